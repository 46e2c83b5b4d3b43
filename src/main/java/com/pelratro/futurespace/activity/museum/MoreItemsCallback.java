/*
 * Parses a next-page response for the museum info screen and appends its items to mItemInfos, the
 * list given to the adapter. It then redraws the list when an adapter exists.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class MoreItemsCallback extends HttpCallback.StringCallback {

    final MuseumInfoActivity activity;

    MoreItemsCallback(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseMoreItems((String) response);
    }

    public void parseMoreItems(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String strMoreItems = jsonObject.getString("data");
            // infoList ends up holding only this page: it is cleared, then replaced by the parsed
            // list, or by an empty one when the parse gives null.
            activity.infoList.clear();
            Gson gson = new Gson();
            activity.infoList = gson.fromJson(strMoreItems, new MoreItemsType(this).getType());
            if (activity.infoList == null) {
                activity.infoList = new ArrayList<>();
            }
            if (activity.infoList.size() != 0) {
                activity.mItemInfos.addAll(activity.infoList);
                // Before the first load has built an adapter, the items are still kept in
                // mItemInfos but nothing is redrawn.
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {

    }
}
