/*
 * Opens SubjectDetailsActivity for the tapped row of MyTopicActivity's list. It copies the id,
 * title, date, image, description and attention fields of the matching SubjectInfo into intent
 * extras.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final MyTopicActivity topicActivity;

    TopicItemClickListener(MyTopicActivity activity){
        topicActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(topicActivity, SubjectDetailsActivity.class);
        // position indexes mSubjectInfos directly, which matches because TopicListCallback builds
        // the adapter from that same list; each field is read from the same element.
        intent.putExtra("topicId", topicActivity.mSubjectInfos.get(position).getTopicId());
        intent.putExtra("topicTitle", topicActivity.mSubjectInfos.get(position).getTopicName());
        intent.putExtra("topicTime", topicActivity.mSubjectInfos.get(position).getDate());
        intent.putExtra("topicPic", topicActivity.mSubjectInfos.get(position).getTopicImg());
        intent.putExtra("topicDesc", topicActivity.mSubjectInfos.get(position).getTopicDesc());
        intent.putExtra("topicAttention", topicActivity.mSubjectInfos.get(position).getAttention());
        topicActivity.startActivity(intent);
    }
}
