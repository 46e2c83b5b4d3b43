/*
 * Fills MyFollowActivity's channel list from the server reply. The "data" object is parsed by Gson
 * into a CustomChannelInfo kept on the activity, and all its channels go into a new
 * AllChannelAdapter. The positions the activity reports as its own channels are then marked
 * selected, and the adapter is attached to the recycler view.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.AllChannelAdapter;
import com.pelratro.futurespace.bean.CustomChannelInfo;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FollowListCallback extends StringCallback {
    final MyFollowActivity followActivity;

    FollowListCallback(MyFollowActivity activity){
        followActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleFollowList((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {
    }

    public void handleFollowList(String data){
        followActivity.getSharedPreferences("followInfo", Context.MODE_PRIVATE);

        // 从网络获取
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            String dataArray = jsonObject.getString("data");
            // Here "data" is a single object rather than an array, so Gson maps it straight to
            // CustomChannelInfo.class without a TypeToken.
            followActivity.channelInfo = new Gson().fromJson(dataArray, CustomChannelInfo.class);

            followActivity.adapter = new AllChannelAdapter(followActivity.channelInfo.getAllChannel(), followActivity);
            // The selection is computed by the activity from the same parsed channelInfo, so
            // positions refer to the getAllChannel list given to the adapter.
            followActivity.adapter.setSelectedPosition(followActivity.getMyChannelPositions(followActivity.channelInfo));
            followActivity.recyclerView.setAdapter(followActivity.adapter);
        } catch (JSONException e) {
            // On a JSON error the recycler view gets no new adapter; the trace is only printed.
            e.printStackTrace();
        }
    }
}
