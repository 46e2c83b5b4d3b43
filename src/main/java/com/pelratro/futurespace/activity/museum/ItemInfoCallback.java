/*
 * Parses the first item list for the museum info screen and, when it holds items, shows them
 * through a newly built adapter.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.MuseumInfoAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class ItemInfoCallback extends HttpCallback.StringCallback {

    final MuseumInfoActivity activity;

    ItemInfoCallback(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseItemInfos((String) response);
    }

    public void parseItemInfos(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String strItemInfos = jsonObject.getString("data");
            Gson gson = new Gson();
            // Replaces mItemInfos with a new list; the adapter built below is given that list,
            // which MoreItemsCallback later appends to.
            activity.mItemInfos = gson.fromJson(strItemInfos, new ItemInfoListType(this).getType());
            if (activity.mItemInfos == null) {
                activity.mItemInfos = new ArrayList<>();
            }
            if (activity.mItemInfos.size() != 0) {
                // infoList is appended to without being cleared first.
                activity.infoList.addAll(activity.mItemInfos);
                activity.adapter = new MuseumInfoAdapter(activity, activity.mItemInfos);
                activity.listView.setAdapter(activity.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {

    }
}
