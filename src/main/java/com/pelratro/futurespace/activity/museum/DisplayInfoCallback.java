package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.MuseumDisplayAdapter;
import com.pelratro.futurespace.bean.museum.DisplayInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Parses a display-list response and refills activity.displayList and activity.mDisplayInfos, the
 * list the adapter shows, with the items it contains.
 */
class DisplayInfoCallback extends HttpCallback.StringCallback {

    final MuseumDisplayActivity activity;

    DisplayInfoCallback(MuseumDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseDisplayInfos((String) response);
    }


    public void parseDisplayInfos(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String strDisplayInfos = jsonObject.getString("data");
            Gson gson = new Gson();
            List<DisplayInfo> displayInfos = gson.fromJson(strDisplayInfos, new DisplayInfoListType(this).getType());
            // A null or empty "data" array leaves both lists as they were. Only a non-empty result
            // refills them.
            if (displayInfos != null && displayInfos.size() != 0) {
                activity.displayList.clear();
                activity.displayList.addAll(displayInfos);
                activity.mDisplayInfos.clear();
                activity.mDisplayInfos.addAll(displayInfos);
                // Built here after an empty first load; notified here, as the reply may come after
                // the header task.
                if (activity.adapter == null) {
                    activity.adapter = new MuseumDisplayAdapter(activity, activity.mDisplayInfos);
                    activity.listView.setAdapter(activity.adapter);
                }
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A body that is not JSON, or has no "data" key, is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {

    }
}
