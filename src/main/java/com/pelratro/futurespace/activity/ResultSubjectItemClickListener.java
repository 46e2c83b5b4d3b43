/*
 * Opens the topic detail screen for a tapped topic in the search results. Its extras are the topic
 * id, name, date, image, description and attention value from the activity's mSubjectInfos.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelratro.futurespace.bean.SubjectInfo;

class ResultSubjectItemClickListener implements AdapterView.OnItemClickListener
{
  final ResultActivity activity;

  ResultSubjectItemClickListener(ResultActivity resultActivity) {
    activity = resultActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    Intent intent = new Intent(activity, SubjectDetailsActivity.class);
    intent.putExtra("topicId", ((SubjectInfo)activity.mSubjectInfos.get(position)).getTopicId());
    // The name goes out under the key topicTitle, and the date under topicTime.
    intent.putExtra("topicTitle", ((SubjectInfo)activity.mSubjectInfos.get(position)).getTopicName());
    intent.putExtra("topicTime", ((SubjectInfo)activity.mSubjectInfos.get(position)).getDate());
    intent.putExtra("topicPic", ((SubjectInfo)activity.mSubjectInfos.get(position)).getTopicImg());
    intent.putExtra("topicDesc", ((SubjectInfo)activity.mSubjectInfos.get(position)).getTopicDesc());
    intent.putExtra("topicAttention", ((SubjectInfo)activity.mSubjectInfos.get(position)).getAttention());
    activity.startActivity(intent);
  }
}
