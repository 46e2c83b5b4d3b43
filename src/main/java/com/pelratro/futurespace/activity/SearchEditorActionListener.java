/*
 * Handles the search field's keyboard action: a search with non-empty text is saved to history,
 * the history section is shown and refreshed, and ResultActivity opens with the query under
 * "searchStr".
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final com.pelratro.futurespace.activity.SearchActivity activity;

    SearchEditorActionListener(com.pelratro.futurespace.activity.SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(activity.searchEdit.getText())) {
                activity.saveHistory(activity.historyWords, activity.searchEdit.getText().toString());
                activity.historyLayout.setVisibility(View.VISIBLE);
                activity.historyAdapter.aiQ();
                Intent intent = new Intent(activity, ResultActivity.class);
                intent.putExtra("searchStr", activity.searchEdit.getText().toString());
                activity.startActivity(intent);
            }
        }
        // True is returned for every action, so the event counts as handled even when it was not a
        // search or the field was empty and nothing happened.
        return true;
    }
}
