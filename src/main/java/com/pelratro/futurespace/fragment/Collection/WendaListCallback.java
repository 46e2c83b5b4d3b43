/*
 * Fills WendaFragment's recycler from the collected-answers response. The body is decoded with
 * Gson as WenDaBean. The question list is taken from data.myProblem and handed to a new
 * WendaAdapter, and a WendaClickListener is attached over the same list. Empty bodies and failed
 * requests leave the screen as it was.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.MyCollectAdapter.WendaAdapter;
import com.pelratro.futurespace.bean.CollectBean.WenDaBean;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

class WendaListCallback extends HttpCallback.StringCallback {
    final WendaFragment fragment;

    WendaListCallback(WendaFragment fragment) {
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
                // Items sit one level deeper than in the activity and exhibit responses; a null
                // data object throws inside the try and is caught, changing nothing.
                List<WenDaBean.DataBean.MyProblemBean> data = new Gson().fromJson(
                        response, WenDaBean.class).getData().getMyProblem();

                fragment.wendaRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
                // This adapter receives its items through setList after construction rather than
                // through its constructor.
                fragment.wendaAdapter = new WendaAdapter(fragment.getActivity());
                fragment.wendaAdapter.setList(data);
                fragment.wendaRecycler.setAdapter(fragment.wendaAdapter);

                // Attached after the adapter is placed on the recycler, with the same list, so a
                // tap's position indexes the shown item.
                fragment.wendaAdapter.setOnItemClickListener(new WendaClickListener(this, data));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
