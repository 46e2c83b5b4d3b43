/*
 * Opens PlaybackActivity for a tapped past-video row, reaching LiveLiveFragment through the
 * PastVideoListCallback that installed it. The extras match HistoryItemListener's: the title, the
 * record path as the address, the stream id as liveId, the stream name, the history marker "yes"
 * and the like data.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.PlaybackActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class PastVideoItemListener implements OnItemViewListener {

    final PastVideoListCallback parent;

    PastVideoItemListener(PastVideoListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onViewAttached(View v) {
        //跳转到回放
        int position = parent.liveLiveFragment.pastRecyclerView.getChildAdapterPosition(v);
        // The RecyclerView position indexes pastVideos, so the adapter rows and the list must
        // share order. The view must be an attached child for its position to be valid.
        Intent intent = new Intent(parent.liveLiveFragment.getActivity(), PlaybackActivity.class);
        intent.putExtra("liveTitle", parent.liveLiveFragment.pastVideos.get(position).getTitle());
        intent.putExtra("liveAddress", parent.liveLiveFragment.pastVideos.get(position).getRecordPath());
        intent.putExtra("liveId", parent.liveLiveFragment.pastVideos.get(position).getStreamId());
        intent.putExtra("streamName", parent.liveLiveFragment.pastVideos.get(position).getStreamName());
        intent.putExtra("isHistory", "yes");
        intent.putExtra("isUp", parent.liveLiveFragment.pastVideos.get(position).getIsUp());
        intent.putExtra("ups", parent.liveLiveFragment.pastVideos.get(position).getUps());
        parent.liveLiveFragment.startActivity(intent);
    }
    
    @Override
    public void onViewPositionChanged(View view, int position) {

    }

    @Override
    public void onViewDetached(View v) {

    }
}
