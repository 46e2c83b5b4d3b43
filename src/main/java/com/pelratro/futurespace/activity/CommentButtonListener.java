/*
 * Opens CommentActivity when the comment button is tapped, passing the hosting WebActivity's id
 * field as the "contentId" extra.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class CommentButtonListener implements View.OnClickListener {
    final WebActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(activity, CommentActivity.class);
        // activity.id is read at click time, so the extra carries whatever id the activity holds
        // when tapped.
        intent.putExtra("contentId", activity.id);
        activity.startActivity(intent);
    }

    CommentButtonListener(WebActivity webactivity) {
        activity = webactivity;
    }
}
