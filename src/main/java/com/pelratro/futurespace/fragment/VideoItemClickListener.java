/*
 * Opens VideoActivity for the tapped row of AllVideoFragment's list. It first shifts the list
 * position past the header views so that it indexes mItemInfos. It then copies that ItemInfo's
 * fields into intent extras, such as id, title, time, source, video path and size, counts,
 * content, description, type and picture, before starting the activity.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.bean.ItemInfo;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final AllVideoFragment fragment;

    VideoItemClickListener(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The logged position still counts header rows, e.g. with one header the first video logs
        // 1 and is read below as index 0.
        Log.e("AllVideoFragment", "onItemClick:视频item " + position);
        // the pull-to-refresh list puts its loading header before the rows
        position -= ((ListView) parent).getHeaderViewsCount();
        Intent intent = new Intent(fragment.getActivity(), VideoActivity.class);
        // Every extra re-reads mItemInfos at the same shifted index, so all extras describe the
        // one tapped row.
        intent.putExtra("id", ((ItemInfo) fragment.mItemInfos.get(position)).getId());
        intent.putExtra("title", ((ItemInfo) fragment.mItemInfos.get(position)).getTitle());
        intent.putExtra("time", ((ItemInfo) fragment.mItemInfos.get(position)).getTime());
        intent.putExtra("source", ((ItemInfo) fragment.mItemInfos.get(position)).getSource());
        intent.putExtra("videoPath", ((ItemInfo) fragment.mItemInfos.get(position)).getVideoPath());
        intent.putExtra("videoSize", ((ItemInfo) fragment.mItemInfos.get(position)).getVideoSize());
        intent.putExtra("read", ((ItemInfo) fragment.mItemInfos.get(position)).getRead());
        intent.putExtra("comment", ((ItemInfo) fragment.mItemInfos.get(position)).getComment());
        intent.putExtra("countShow", ((ItemInfo) fragment.mItemInfos.get(position)).getCountShow());
        intent.putExtra("content", ((ItemInfo) fragment.mItemInfos.get(position)).getContent());
        intent.putExtra("desc", ((ItemInfo) fragment.mItemInfos.get(position)).getDesc());
        intent.putExtra("ups", ((ItemInfo) fragment.mItemInfos.get(position)).getUps());
        intent.putExtra("newsType", ((ItemInfo) fragment.mItemInfos.get(position)).getNewsType());
        // The "pic" extra is filled from getVideoImg().
        intent.putExtra("pic", ((ItemInfo) fragment.mItemInfos.get(position)).getVideoImg());
        // The activity is started through the fragment, which must still be attached, as
        // getActivity() above also requires.
        fragment.startActivity(intent);
    }
}
