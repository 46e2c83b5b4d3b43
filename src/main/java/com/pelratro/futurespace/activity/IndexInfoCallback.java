/*
 * Turns the first-page response into IndexActivity state. Gson maps the "data" object to
 * firstPageInfo, then each non-null list gets its adapter attached to its grid, and the radio
 * adapter is also given an IndexRadioUpdateCallback. A list that comes back null leaves its grid
 * empty and its adapter null, so the selection helpers return "" for it.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.CheckBoxAdapter;
import com.pelratro.futurespace.adapter.RadioAdapter;
import com.pelratro.futurespace.bean.FirstPageInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the identity radio list and the interest check boxes of the first-run picker.
 */
class IndexInfoCallback extends HttpCallback.StringCallback {

    final IndexActivity activity;

    IndexInfoCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // getString yields the nested object as JSON text; a missing "data" key throws, is
            // only logged, and leaves firstPageInfo as it was.
            String data = new JSONObject(result).getString("data");
            activity.firstPageInfo = new Gson().fromJson(data, FirstPageInfo.class);
            if (activity.firstPageInfo.getIden() != null) {
                activity.radioAdapter = new RadioAdapter(activity.firstPageInfo.getIden(), activity);
                activity.radioAdapter.setCallback(new IndexRadioUpdateCallback(activity));
                activity.radioRecycler.setAdapter(activity.radioAdapter);
            }
            if (activity.firstPageInfo.getInterest() != null) {
                activity.checkBoxAdapter = new CheckBoxAdapter(activity.firstPageInfo.getInterest(), activity);
                activity.interestRecycler.setAdapter(activity.checkBoxAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
