package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Appends the next page of activities to mActivityInfos, the list the adapter shows. Failures are
 * ignored.
 */
class MuseumActivityNoopCallback extends StringCallback<String>
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityNoopCallback(MuseumActivityActivity museumActivity)
    {
        this.museumActivity = museumActivity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception)
    {

    }

    @Override
    public void onResponse(String response)
    {
        try
        {
            // A null page appends nothing. The adapter is notified here, as the reply may come
            // after MuseumActivityFooterTask.
            ActivityInfo[] page = new Gson().fromJson(new JSONObject(response).getString("data"), ActivityInfo[].class);
            if (page != null)
            {
                if (museumActivity.mActivityInfos == null)
                {
                    museumActivity.mActivityInfos = new ArrayList<>();
                }
                Collections.addAll(museumActivity.mActivityInfos, page);
                if (museumActivity.adapter != null)
                {
                    museumActivity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
