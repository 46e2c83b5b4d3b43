package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a refreshed item list and replaces infoList with it.
 */
class ItemListCallback extends HttpCallback.StringCallback {

    final MuseumInfoActivity activity;

    ItemListCallback(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseItemList((String) response);
    }

    public void parseItemList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String strItemList = jsonObject.getString("data");
            Gson gson = new Gson();
            activity.mItemInfos = gson.fromJson(strItemList, new ItemListType(this).getType());
            // A null or empty result keeps the old infoList. No adapter notification happens here.
            if (activity.mItemInfos != null && activity.mItemInfos.size() != 0) {
                activity.infoList.clear();
                activity.infoList.addAll(activity.mItemInfos);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {

    }
}
