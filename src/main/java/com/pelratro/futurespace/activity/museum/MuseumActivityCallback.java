/*
 * Handles the first page of museum activities: it parses the reply's data field into
 * mActivityInfos, copies the items into activityList, and builds a new MuseumActivityAdapter on
 * the list view.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.MuseumActivityAdapter;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class MuseumActivityCallback extends StringCallback<String>
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityCallback(MuseumActivityActivity museumActivity)
    {
        this.museumActivity = museumActivity;
    }

    @Override
    public void onResponse(String response)
    {
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            //传入集合类型非泛型解析
            Gson gson = new Gson();
            museumActivity.mActivityInfos = gson.fromJson(data, new MuseumActivityInfoToken(this).getType());
            // Gson yields null for null or empty data, so an empty list replaces it and the size
            // check below never sees null.
            if (museumActivity.mActivityInfos == null)
            {
                museumActivity.mActivityInfos = new ArrayList<>();
            }
            // A null page has become an empty list, so an empty result leaves activityList empty.
            museumActivity.activityList.clear();
            museumActivity.activityList.addAll(museumActivity.mActivityInfos);
            // With no items no adapter is built, and adapter keeps its earlier value, possibly
            // null, which the header and footer tasks check for.
            if (museumActivity.mActivityInfos.size() == 0)
            {
                return;
            }
            // The adapter gets mActivityInfos itself, so later in-place changes to that list
            // appear after notifyDataSetChanged.
            museumActivity.adapter = new MuseumActivityAdapter(museumActivity, museumActivity
                    .mActivityInfos);
            museumActivity.listView.setAdapter(museumActivity.adapter);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception)
    {

    }
}
