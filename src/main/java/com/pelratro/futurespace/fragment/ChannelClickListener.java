/*
 * Opens ChannelActivity for channel management from a HomeFragment click. It passes both the full
 * channel list and the user's own channel list. Before starting, it records the selected tab
 * position and that tab's channel id on the fragment, then starts the activity for a result with
 * request code 0.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.activity.ChannelActivity;

import java.io.Serializable;

class ChannelClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    ChannelClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless both lists are non-null and non-empty. This guarantees that the
        // selected-position lookup below has a list to index.
        if (homeFragment.allChannel != null && homeFragment.allChannel.size() != 0 && homeFragment.mChannelInfos != null && homeFragment.mChannelInfos.size() != 0) {
            //跳转到频道管理
            Intent intent = new Intent(homeFragment.getActivity(), ChannelActivity.class);
            // The casts only succeed if the runtime list objects implement Serializable.
            intent.putExtra("allChannel", (Serializable) homeFragment.allChannel);
            intent.putExtra("myChannel", (Serializable) homeFragment.mChannelInfos);
            //保存选择的位置和ID
            homeFragment.channelId = homeFragment.mChannelInfos.get(homeFragment.channelTabs.getSelectedPosition()).getId();
            // The saved index and the channel id come from the same tab position, so they stay
            // consistent. That position must be within mChannelInfos.
            homeFragment.selectedIndex = homeFragment.channelTabs.getSelectedPosition();
            Log.e("HomeFragment", "onClick:跳转频道页 " + homeFragment.channelId);
            homeFragment.startActivityForResult(intent, 0);
        }
    }
}
