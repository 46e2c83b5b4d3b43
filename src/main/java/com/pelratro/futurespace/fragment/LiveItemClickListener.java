/*
 * Opens LiveActivity for a tapped live row, reaching LiveLiveFragment through the LiveCallback
 * that installed it. It sends the same extras as LiveFragmentItemListener plus "descroption".
 * Which of the two listeners is active depends on whether the first load or a refresh built the
 * adapter, so LiveActivity may or may not receive that extra.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.LiveActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class LiveItemClickListener implements OnItemViewListener {

    final LiveCallback parent;

    LiveItemClickListener(LiveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onViewAttached(View v) {
        //跳转到观看直播
        int position = parent.liveLiveFragment.liveRecyclerView.getChildAdapterPosition(v);
        // Items are read by position from the fragment's current mLiveInfos. The refresh paths
        // pass that same list to setLiveInfos, which keeps the rows and the list aligned.
        Intent intent = new Intent(parent.liveLiveFragment.getActivity(), LiveActivity.class);
        intent.putExtra("liveId", parent.liveLiveFragment.mLiveInfos.get(position).getBroadcastId());
        intent.putExtra("liveTitle", parent.liveLiveFragment.mLiveInfos.get(position).getTitle());
        intent.putExtra("liveAddress", parent.liveLiveFragment.mLiveInfos.get(position).getBroadcastAddress());
        intent.putExtra("streamName", parent.liveLiveFragment.mLiveInfos.get(position).getStreamName());
        intent.putExtra("liveImg", parent.liveLiveFragment.mLiveInfos.get(position).getLiveImg());
        intent.putExtra("viewCount", parent.liveLiveFragment.mLiveInfos.get(position).getViewCount());
        intent.putExtra("isUp", parent.liveLiveFragment.mLiveInfos.get(position).getIsUp());
        intent.putExtra("ups", parent.liveLiveFragment.mLiveInfos.get(position).getUps());
        intent.putExtra("flag", parent.liveLiveFragment.mLiveInfos.get(position).getFlag());
        intent.putExtra("descroption", parent.liveLiveFragment.mLiveInfos.get(position).getDescroption());
        parent.liveLiveFragment.startActivity(intent);
    }
    
    @Override
    public void onViewPositionChanged(View view, int position) {

    }

    @Override
    public void onViewDetached(View v) {

    }
}
