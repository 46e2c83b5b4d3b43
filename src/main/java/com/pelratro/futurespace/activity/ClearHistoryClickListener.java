/*
 * Click handler on the search screen that erases search history in memory and in storage, then
 * refreshes the history adapter and hides the history section.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SearchActivity activity;

    ClearHistoryClickListener(com.pelratro.futurespace.activity.SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.historyWords.clear();

        SharedPreferences mySpStrings = activity.getSharedPreferences("historySp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySpStrings.edit();
        // An empty string, not a removed key, is stored under "history" in "historySp"; commit
        // writes it synchronously before the adapter is refreshed.
        editor.putString("history", "");
        editor.commit();//提交数据存入xml中

        activity.historyAdapter.aiQ();

        activity.historyLayout.setVisibility(View.GONE);
    }
}
