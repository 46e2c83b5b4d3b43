/*
 * Opens the detail screen for a tapped TabFragment item, reading fragment.mItemInfos directly:
 * type "1" opens VideoActivity and any other type opens WebActivity.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class TabItemClickListener implements OnItemViewListener {

    final TabFragment fragment;

    TabItemClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositionChanged(View itemView, int position) {
        // The type is compared as the string "1", and position must be a valid index into
        // mItemInfos as it stands at tap time.
        if (fragment.mItemInfos.get(position).getType().equals("1")) {
            // The video branch sends ten extras, with "pic" filled from getVideoImg, not getPic.
            Intent intent = new Intent(fragment.getActivity(), VideoActivity.class);
            intent.putExtra("id", fragment.mItemInfos.get(position).getId());
            intent.putExtra("title", fragment.mItemInfos.get(position).getTitle());
            intent.putExtra("time", fragment.mItemInfos.get(position).getTime());
            intent.putExtra("source", fragment.mItemInfos.get(position).getSource());
            intent.putExtra("videoPath", fragment.mItemInfos.get(position).getVideoPath());
            intent.putExtra("videoSize", fragment.mItemInfos.get(position).getVideoSize());
            intent.putExtra("read", fragment.mItemInfos.get(position).getRead());
            intent.putExtra("ups", fragment.mItemInfos.get(position).getUps());
            intent.putExtra("content", fragment.mItemInfos.get(position).getContent());
            intent.putExtra("pic", fragment.mItemInfos.get(position).getVideoImg());
            fragment.startActivity(intent);
        } else {
            // The web branch sends five extras: it adds newsType and takes "pic" from getPic, and
            // leaves out title, time, source and the video fields.
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            intent.putExtra("id", fragment.mItemInfos.get(position).getId());
            intent.putExtra("newsType", fragment.mItemInfos.get(position).getNewsType());
            intent.putExtra("ups", fragment.mItemInfos.get(position).getUps());
            intent.putExtra("content", fragment.mItemInfos.get(position).getContent());
            intent.putExtra("pic", fragment.mItemInfos.get(position).getPic());
            fragment.startActivity(intent);
        }
    }

    /**
     * Attach and detach events are ignored.
     */
    @Override
    public void onViewAttached(View itemView) {

    }

    @Override
    public void onViewDetached(View itemView) {

    }
}
