/*
 * Handles the search button: it records a "searchAction" analytics count event, then opens
 * SearchActivity from SubjectFragment.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.pelratro.futurespace.activity.SearchActivity;

class SubjectSearchClickListener implements View.OnClickListener {

    final SubjectFragment fragment;

    SubjectSearchClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //统计
        CountEvent countEvent = new CountEvent("searchAction");
        // The event carries one attribute whose key and value are both the literal "title".
        countEvent.addKeyValue("title", "title");
        // The event is recorded before the intent is built, so each click is counted once.
        JAnalyticsInterface.onEvent(fragment.getActivity(), countEvent);
        //搜索
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
