/*
 * Opens a search result item from the result list. Items with type "1" open VideoActivity with the
 * video fields, and every other type opens WebActivity.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelratro.futurespace.bean.ItemInfo;

class ResultItemClickListener implements AdapterView.OnItemClickListener
{
  final ResultActivity activity;

  ResultItemClickListener(ResultActivity resultActivity) {
    activity = resultActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Comparing with "1".equals sends a null type to the WebActivity branch instead of throwing.
    if ("1".equals(((ItemInfo)activity.mItemInfos.get(position)).getType())) {
      Intent intent = new Intent(activity, VideoActivity.class);
      intent.putExtra("id", ((ItemInfo)activity.mItemInfos.get(position)).getId());
      intent.putExtra("title", ((ItemInfo)activity.mItemInfos.get(position)).getTitle());
      intent.putExtra("time", ((ItemInfo)activity.mItemInfos.get(position)).getTime());
      intent.putExtra("source", ((ItemInfo)activity.mItemInfos.get(position)).getSource());
      intent.putExtra("videoPath", ((ItemInfo)activity.mItemInfos.get(position)).getVideoPath());
      intent.putExtra("videoSize", ((ItemInfo)activity.mItemInfos.get(position)).getVideoSize());
      intent.putExtra("read", ((ItemInfo) activity.mItemInfos.get(position)).getRead());
      intent.putExtra("ups", ((ItemInfo) activity.mItemInfos.get(position)).getUps());
      intent.putExtra("content", ((ItemInfo) activity.mItemInfos.get(position)).getContent());
      intent.putExtra("pic", ((ItemInfo) activity.mItemInfos.get(position)).getVideoImg());
      activity.startActivity(intent);
    } else {
      Intent intent = new Intent(activity, WebActivity.class);
      intent.putExtra("id", ((ItemInfo) activity.mItemInfos.get(position)).getId());
      intent.putExtra("newsType", ((ItemInfo) activity.mItemInfos.get(position)).getNewsType());
      intent.putExtra("ups", ((ItemInfo) activity.mItemInfos.get(position)).getUps());
      intent.putExtra("content", ((ItemInfo) activity.mItemInfos.get(position)).getContent());
      // This branch sends getPic as pic, while the video branch sends getVideoImg under the same
      // key.
      intent.putExtra("pic", ((ItemInfo) activity.mItemInfos.get(position)).getPic());
      activity.startActivity(intent);
    }
  }
}
