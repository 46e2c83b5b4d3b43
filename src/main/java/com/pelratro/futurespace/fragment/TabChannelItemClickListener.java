/*
 * Opens the detail screen for a tapped channel item: type "1" goes to VideoActivity with its video
 * fields as extras, and any other type goes to WebActivity with a shorter set.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class TabChannelItemClickListener implements OnItemViewListener {

    final TabChannelCallback owner;

    TabChannelItemClickListener(TabChannelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onViewPositionChanged(View itemView, int position) {
        // position indexes owner.fragment.mItemInfos at tap time through the owning
        // TabChannelCallback, so it must match the list the adapter is showing.
        if (owner.fragment.mItemInfos.get(position).getType().equals("1")) {
            // Video items pass ten extras, including videoPath, videoSize, read and ups, and "pic"
            // is filled from getVideoImg.
            Intent intent = new Intent(owner.fragment.getActivity(), VideoActivity.class);
            intent.putExtra("id", owner.fragment.mItemInfos.get(position).getId());
            intent.putExtra("title", owner.fragment.mItemInfos.get(position).getTitle());
            intent.putExtra("time", owner.fragment.mItemInfos.get(position).getTime());
            intent.putExtra("source", owner.fragment.mItemInfos.get(position).getSource());
            intent.putExtra("videoPath", owner.fragment.mItemInfos.get(position).getVideoPath());
            intent.putExtra("videoSize", owner.fragment.mItemInfos.get(position).getVideoSize());
            intent.putExtra("read", owner.fragment.mItemInfos.get(position).getRead());
            intent.putExtra("ups", owner.fragment.mItemInfos.get(position).getUps());
            intent.putExtra("content", owner.fragment.mItemInfos.get(position).getContent());
            intent.putExtra("pic", owner.fragment.mItemInfos.get(position).getVideoImg());
            owner.fragment.startActivity(intent);
        } else {
            // Other items pass five extras: newsType is added and "pic" comes from getPic, while
            // title, time, source and the video fields are not sent.
            Intent intent = new Intent(owner.fragment.getActivity(), WebActivity.class);
            intent.putExtra("id", owner.fragment.mItemInfos.get(position).getId());
            intent.putExtra("newsType", owner.fragment.mItemInfos.get(position).getNewsType());
            intent.putExtra("ups", owner.fragment.mItemInfos.get(position).getUps());
            intent.putExtra("content", owner.fragment.mItemInfos.get(position).getContent());
            intent.putExtra("pic", owner.fragment.mItemInfos.get(position).getPic());
            owner.fragment.startActivity(intent);
        }
    }

    /**
     * Attach and detach events need no handling for channel items.
     */
    @Override
    public void onViewAttached(View itemView) {

    }

    @Override
    public void onViewDetached(View itemView) {

    }
}
