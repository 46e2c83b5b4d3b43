/*
 * Opens PlaybackActivity for a past-video row tapped in LiveLiveFragment's past list. The extras
 * are the title, the record path as the address, the stream id as liveId, the stream name, a
 * history marker and the like data. Only onViewAttached acts; the position-changed and detached
 * callbacks are empty.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.PlaybackActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class HistoryItemListener implements OnItemViewListener {

    final LiveLiveFragment liveLiveFragment;

    HistoryItemListener(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onViewAttached(View v) {
        //跳转到回放
        int position = liveLiveFragment.pastRecyclerView.getChildAdapterPosition(v);
        // The RecyclerView position is used to index pastVideos, so the adapter's rows and
        // pastVideos must keep the same order. The view must still be an attached child for its
        // position to be valid.
        Intent intent = new Intent(liveLiveFragment.getActivity(), PlaybackActivity.class);
        intent.putExtra("liveTitle", liveLiveFragment.pastVideos.get(position).getTitle());
        intent.putExtra("liveAddress", liveLiveFragment.pastVideos.get(position).getRecordPath());
        intent.putExtra("liveId", liveLiveFragment.pastVideos.get(position).getStreamId());
        intent.putExtra("streamName", liveLiveFragment.pastVideos.get(position).getStreamName());
        // The history marker is passed as the string "yes", not as a boolean extra.
        intent.putExtra("isHistory", "yes");
        intent.putExtra("isUp", liveLiveFragment.pastVideos.get(position).getIsUp());
        intent.putExtra("ups", liveLiveFragment.pastVideos.get(position).getUps());
        liveLiveFragment.startActivity(intent);
    }
    
    @Override
    public void onViewPositionChanged(View view, int position) {

    }

    @Override
    public void onViewDetached(View v) {

    }
}
