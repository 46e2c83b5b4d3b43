/*
 * On a tap, opens CommentActivity, passing VideoActivity's id as the "contentId" extra.
 * VideoActivity is not finished, so it stays beneath the new screen.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class OpenCommentListener implements View.OnClickListener{
    final VideoActivity activity;
    OpenCommentListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("contentId", activity.id);
        activity.startActivity(intent);
    }
}
