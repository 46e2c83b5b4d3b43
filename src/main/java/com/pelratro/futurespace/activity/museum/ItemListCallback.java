package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.MuseumInfoAdapter;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Parses a refreshed item list and refills infoList and mItemInfos, the list the adapter shows,
 * with it.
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
            List<ItemInfo> itemInfos = gson.fromJson(strItemList, new ItemListType(this).getType());
            // A null or empty result keeps both lists. Otherwise the adapter is built after an empty
            // first load, and notified here, as the reply may come after the pull-down task.
            if (itemInfos != null && itemInfos.size() != 0) {
                activity.infoList.clear();
                activity.infoList.addAll(itemInfos);
                activity.mItemInfos.clear();
                activity.mItemInfos.addAll(itemInfos);
                if (activity.adapter == null) {
                    activity.adapter = new MuseumInfoAdapter(activity, activity.mItemInfos);
                    activity.listView.setAdapter(activity.adapter);
                }
                activity.adapter.notifyDataSetChanged();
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
