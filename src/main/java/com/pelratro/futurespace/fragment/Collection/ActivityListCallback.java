/*
 * Turns the collected-activities response into the list shown by HuoDongFragment. A successful
 * body is parsed with Gson into ActivityBean. Its data list feeds a new ActivityAdapter, which is
 * wired to an ActivityClickListener over that same list and then set on the fragment's recycler.
 * Empty bodies and failed requests leave the recycler untouched.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.MyCollectAdapter.ActivityAdapter;
import com.pelratro.futurespace.bean.CollectBean.ActivityBean;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

class ActivityListCallback extends HttpCallback.StringCallback {
    final HuoDongFragment fragment;

    ActivityListCallback(HuoDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                List<ActivityBean.DataBean> data = new Gson().fromJson(response, ActivityBean.class).getData();
                Log.e("+++", "onRespons++=++==+==e: " + response);
                // A new layout manager and adapter are set on every response, so each reload
                // replaces the whole list rather than updating it; a parse error above is caught
                // before this point.
                fragment.activityRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));

                fragment.activityAdapter = new ActivityAdapter(fragment.getActivity(), data);
                // The listener gets the same list the adapter shows, so a tapped position maps to
                // the right item.
                fragment.activityAdapter.setOnItemClickListener(new ActivityClickListener(this, data));
                fragment.activityRecycler.setAdapter(fragment.activityAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
