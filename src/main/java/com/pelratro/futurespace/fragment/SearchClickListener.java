/*
 * Records a "searchAction" count event through JAnalytics, then opens SearchActivity from
 * HomeFragment with no extras.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.pelratro.futurespace.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    SearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        //统计搜索行为
        CountEvent countEvent = new CountEvent("searchAction");
        // The value is the literal text "title", not any search text, so every event carries the
        // same key-value pair.
        countEvent.addKeyValue("title", "title");
        // The event is sent before the activity is started, using the fragment's activity as
        // context.
        JAnalyticsInterface.onEvent(homeFragment.getActivity(), countEvent);
        Intent intent = new Intent(homeFragment.getActivity(), SearchActivity.class);
        homeFragment.startActivity(intent);
    }
}
