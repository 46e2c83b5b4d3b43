/*
 * Handles the reply carrying the follow-screen options. It reads the saved identity and interest
 * choices from the "followInfo" preferences and parses "data" into FirstPageInfo. When identity
 * options exist, it shows the follow layout and builds a RadioAdapter for identities and a
 * CheckBoxAdapter for interests, with the saved choices preselected. The saved values are the ones
 * FollowSaveCallback writes after a save.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.CheckBoxAdapter;
import com.pelratro.futurespace.adapter.RadioAdapter;
import com.pelratro.futurespace.bean.FirstPageInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FollowInfoCallback extends HttpCallback.StringCallback {
    final FollowActivity activity;

    FollowInfoCallback(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onSuccess(Object o) {
        infoPost((String) o);
    }

    public void infoPost(String Result) {
        SharedPreferences sp = this.activity.getSharedPreferences("followInfo", 0);
        // Both default to "1" when nothing has been saved yet, which selects radio index 0.
        String iden = sp.getString("iden", "1");
        String interests = sp.getString("interests", "1");
        try {
            String data = new JSONObject(Result).getString("data");
            this.activity.firstPageInfo = new Gson().fromJson(data, FirstPageInfo.class);
            if (this.activity.firstPageInfo.getIden() != null && this.activity.firstPageInfo.getIden().size() != 0) {
                this.activity.followLayout.setVisibility(View.VISIBLE);
                this.activity.radioAdapter = new RadioAdapter(this.activity.firstPageInfo.getIden(), this.activity);
                // The stored identity is 1-based and the adapter index is 0-based, so "3" selects
                // index 2. A non-numeric value makes Integer.valueOf throw NumberFormatException.
                this.activity.radioAdapter.setIndex(Integer.valueOf(iden).intValue() - 1);
                this.activity.radioAdapter.setCallback(new RadioUpdateCallback(this));
                this.activity.radioRecycler.setAdapter(this.activity.radioAdapter);
                this.activity.checkBoxAdapter = new CheckBoxAdapter(this.activity.firstPageInfo.getInterest(), this.activity);
                this.activity.checkBoxAdapter.setSelectedPosition(interests);
                this.activity.interestRecycler.setAdapter(this.activity.checkBoxAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
