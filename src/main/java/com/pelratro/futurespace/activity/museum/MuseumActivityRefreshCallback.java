package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.MuseumActivityAdapter;
import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Replaces the contents of activityList and mActivityInfos, the list the adapter shows, with a
 * fresh first page, without building a new adapter.
 */
class MuseumActivityRefreshCallback extends StringCallback<String>
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityRefreshCallback(MuseumActivityActivity museumActivity)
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
            List<ActivityInfo> activityInfos = gson.fromJson(data, new ActivityInfoTypeToken(this)
                    .getType());

            // A null or empty result returns before the clear, so the old items stay.
            if (activityInfos == null || activityInfos.size() == 0)
            {
                return;
            }
            // Updating in place keeps both lists the same objects. The adapter is built here after
            // an empty first load, and notified here, as the reply may come after the header task.
            museumActivity.activityList.clear();
            museumActivity.activityList.addAll(activityInfos);
            museumActivity.mActivityInfos.clear();
            museumActivity.mActivityInfos.addAll(activityInfos);
            if (museumActivity.adapter == null)
            {
                museumActivity.adapter = new MuseumActivityAdapter(museumActivity, museumActivity
                        .mActivityInfos);
                museumActivity.listView.setAdapter(museumActivity.adapter);
            }
            museumActivity.adapter.notifyDataSetChanged();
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
