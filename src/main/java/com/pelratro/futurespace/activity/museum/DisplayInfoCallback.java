package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a display-list response and replaces activity.displayList with the items it contains.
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
            activity.mDisplayInfos = gson.fromJson(strDisplayInfos, new DisplayInfoListType(this).getType());
            // A null or empty "data" array leaves displayList as it was. Only a non-empty result
            // replaces it.
            if (activity.mDisplayInfos != null && activity.mDisplayInfos.size() != 0) {
                activity.displayList.clear();
                activity.displayList.addAll(activity.mDisplayInfos);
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
