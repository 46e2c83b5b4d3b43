/*
 * Opens LiveActivity for a row tapped in LiveLiveFragment's live list. Its extras are the
 * broadcast id, title, address, stream name, image, view count, like data and flag, all taken from
 * mLiveInfos. LiveRefreshCallback installs it when a refresh builds the adapter. Unlike
 * LiveItemClickListener, it sends no "descroption" extra.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.LiveActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class LiveFragmentItemListener implements OnItemViewListener {

    final LiveLiveFragment liveLiveFragment;

    LiveFragmentItemListener(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onViewAttached(View v) {
        //跳转到观看直播
        int position = liveLiveFragment.liveRecyclerView.getChildAdapterPosition(v);
        // The position indexes mLiveInfos, the same list the refresh path gives the adapter, so
        // rows and items line up. The view must still be an attached child for its position to be
        // valid.
        Intent intent = new Intent(liveLiveFragment.getActivity(), LiveActivity.class);
        intent.putExtra("liveId", liveLiveFragment.mLiveInfos.get(position).getBroadcastId());
        intent.putExtra("liveTitle", liveLiveFragment.mLiveInfos.get(position).getTitle());
        intent.putExtra("liveAddress", liveLiveFragment.mLiveInfos.get(position).getBroadcastAddress());
        intent.putExtra("streamName", liveLiveFragment.mLiveInfos.get(position).getStreamName());
        intent.putExtra("liveImg", liveLiveFragment.mLiveInfos.get(position).getLiveImg());
        intent.putExtra("viewCount", liveLiveFragment.mLiveInfos.get(position).getViewCount());
        intent.putExtra("isUp", liveLiveFragment.mLiveInfos.get(position).getIsUp());
        intent.putExtra("ups", liveLiveFragment.mLiveInfos.get(position).getUps());
        intent.putExtra("flag", liveLiveFragment.mLiveInfos.get(position).getFlag());
        liveLiveFragment.startActivity(intent);
    }

    @Override
    public void onViewPositionChanged(View view, int position) {

    }

    @Override
    public void onViewDetached(View v) {

    }
}
