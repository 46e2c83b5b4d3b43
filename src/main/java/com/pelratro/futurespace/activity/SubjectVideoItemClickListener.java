/*
 * Item listener attached by SubjectDetailsCallback to the topic video adapter: onViewAttached
 * receives a row view and opens VideoActivity with that video's details, while the detach and
 * position callbacks do nothing.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.model.OnItemViewListener;

class SubjectVideoItemClickListener implements OnItemViewListener {
    final SubjectDetailsCallback owner;

    SubjectVideoItemClickListener(SubjectDetailsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttached(View view) {
        // The row's adapter position in videoRecycler is used as an index into getVideoArr(), the
        // list the adapter was built from, so the third row maps to the third video.
        int position = owner.activity.videoRecycler.getChildAdapterPosition(view);
        Log.e("SubjectDetailsActivity", "onItemClick:专题视频 " + position);
        // Seven fields go in as extras under fixed keys (id, title, time, source, videoPath,
        // videoSize, read), which the receiving activity has to read under the same names.
        Intent intent = new Intent(owner.activity, VideoActivity.class);
        intent.putExtra("id", owner.activity.topicDetails.getVideoArr().get(position).getId());
        intent.putExtra("title", owner.activity.topicDetails.getVideoArr().get(position).getTitle());
        intent.putExtra("time", owner.activity.topicDetails.getVideoArr().get(position).getTime());
        intent.putExtra("source", owner.activity.topicDetails.getVideoArr().get(position).getSource());
        intent.putExtra("videoPath", owner.activity.topicDetails.getVideoArr().get(position).getVideoPath());
        intent.putExtra("videoSize", owner.activity.topicDetails.getVideoArr().get(position).getVideoSize());
        intent.putExtra("read", owner.activity.topicDetails.getVideoArr().get(position).getRead());
        owner.activity.startActivity(intent);
    }

    @Override
    public void onViewDetached(View view) {

    }

    @Override
    public void onViewPositionChanged(View view, int i) {

    }
}
