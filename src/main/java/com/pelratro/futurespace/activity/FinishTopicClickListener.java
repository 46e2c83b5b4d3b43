/*
 * Click listener that calls finish() on the MyTopicActivity it was given, closing that screen on
 * any click.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishTopicClickListener implements View.OnClickListener {
    final MyTopicActivity topicActivity;

    FinishTopicClickListener(MyTopicActivity activity){
        topicActivity = activity;
    }

    @Override
    public void onClick(View v) {
        topicActivity.finish();
    }
}
