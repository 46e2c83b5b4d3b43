/*
 * Item-click handler for the topic's text list that opens WebActivity for the tapped entry,
 * passing its id and newsType taken from activity.topicDetails.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SubjectTextItemClickListener implements AdapterView.OnItemClickListener {
    final com.pelratro.futurespace.activity.SubjectDetailsActivity activity;

    SubjectTextItemClickListener(com.pelratro.futurespace.activity.SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("SubjectDetailsActivity", "onItemClick:视频下面" + position);
        Intent intent = new Intent(activity, WebActivity.class);
        // Position indexes getTxtArr() directly, which lines up because SubjectDetailsCallback
        // builds the list's adapter from that same list; tapping row 2 sends the third entry's id.
        intent.putExtra("id", activity.topicDetails.getTxtArr().get(position).getId());
        intent.putExtra("newsType", activity.topicDetails.getTxtArr().get(position).getNewsType());
        activity.startActivity(intent);
    }
}
