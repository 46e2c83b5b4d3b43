/*
 * Builds the collected-exhibits list in ZhanxiangFragment from a server response. onSuccess hands
 * the body to handleResponse. There Gson decodes it as ExhibisBean, and its data list becomes a
 * new ExhibiAdapter with an ExhibitClickListener over that same list, set on the fragment's
 * recycler. Failures and empty bodies change nothing.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.MyCollectAdapter.ExhibiAdapter;
import com.pelratro.futurespace.bean.CollectBean.ExhibisBean;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

class ExhibitListCallback extends HttpCallback.StringCallback {
    final ZhanxiangFragment fragment;

    ExhibitListCallback(ZhanxiangFragment fragment) {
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
                List<ExhibisBean.DataBean> data = new Gson().fromJson(response, ExhibisBean.class).getData();
                Log.e("+++", "onRespons++=++==+==e: " + response);
                // Layout manager and adapter are rebuilt on each response, so every reload swaps
                // in a whole new list.
                fragment.exhibitRecycler
                        .setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));

                fragment.exhibitAdapter = new ExhibiAdapter(fragment.getActivity(), data);
                // Sharing the decoded list between adapter and listener keeps row positions and
                // item lookups aligned.
                fragment.exhibitAdapter.setOnItemClickListener(new ExhibitClickListener(this, data));
                fragment.exhibitRecycler.setAdapter(fragment.exhibitAdapter);

            } catch (Exception e) {
                // Any exception from parsing or setup is only logged, leaving whatever list was
                // shown before.
                e.printStackTrace();
            }
        }

    }
}
