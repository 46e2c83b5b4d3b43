/*
 * Opens a recommended item. When a view is attached, its position in recommendRecycler selects an
 * ItemInfo from detailsInfo's recommendations, and a new WebActivity is started with its id and
 * newsType. The current activity then finishes, so moving between recommendations replaces the
 * screen rather than stacking it.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

class WebRecommendItemClickListener implements OnItemViewListener {
    final WebDetailsCallback owner;

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewPositionChanged(View view, int i) {
    }

    WebRecommendItemClickListener(WebDetailsCallback webdetailscallback) {
        owner = webdetailscallback;
    }

    @Override
    public void onViewAttached(View view) {
        int position = owner.activity.recommendRecycler.getChildAdapterPosition(view);
        Log.e("WebActivity", (new StringBuilder()).append("onItemClick: ").append(position).toString());
        Intent intent = new Intent(owner.activity, WebActivity.class);
        // The "id" extra is what CommentSender later reads back as contentId in the new activity.
        intent.putExtra("id", ((ItemInfo) owner.activity.detailsInfo.getRecommend().get(position)).getId());
        intent.putExtra("newsType", ((ItemInfo) owner.activity.detailsInfo.getRecommend().get(position)).getNewsType());
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
