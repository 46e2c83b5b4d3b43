/*
 * Opens VideoActivity for a tapped row of a channel's video list and copies that row's ItemInfo
 * fields into the intent as extras with string keys. The listener reads the fragment's mItemInfos
 * list directly, so the row position must match an index in that list once the header views are
 * subtracted.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.bean.ItemInfo;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final LiveVideoChannelFragment channelFragment;

    ChannelItemClickListener(LiveVideoChannelFragment liveVideoChannelFragment) {
        super();
        this.channelFragment = liveVideoChannelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("VideoChannelFragment", "onItemClick:视频item " + position);
        // the pull-to-refresh list puts its loading header before the rows
        position -= ((ListView) parent).getHeaderViewsCount();
        // After the shift, position indexes mItemInfos. With one header view, the first video row
        // (position 1) maps to index 0. Without the shift, every tap would open the next item, and
        // the last row would fall past the end of the list.
        Intent intent = new Intent(this.channelFragment.getActivity(), VideoActivity.class);
        // Each extra fetches the same element again by index. All of these reads happen in this
        // one call, so they all see the same list.
        intent.putExtra("id", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getId());
        intent.putExtra("title", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getTitle());
        intent.putExtra("time", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getTime());
        intent.putExtra("source", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getSource());
        intent.putExtra("videoPath", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getVideoPath());
        intent.putExtra("videoSize", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getVideoSize());
        intent.putExtra("read", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getRead());
        intent.putExtra("comment", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getComment());
        intent.putExtra("countShow", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getCountShow());
        intent.putExtra("content", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getContent());
        intent.putExtra("ups", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getUps());
        intent.putExtra("newsType", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getNewsType());
        // The image travels under the key "pic", while the other extras use keys that match their
        // getters. The receiving activity must read "pic" to find the video image.
        intent.putExtra("pic", ((ItemInfo) this.channelFragment.mItemInfos.get(position)).getVideoImg());
        this.channelFragment.startActivity(intent);
    }
}
