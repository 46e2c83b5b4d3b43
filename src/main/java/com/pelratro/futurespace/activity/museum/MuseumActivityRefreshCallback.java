package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the contents of activityList with a fresh first page, without building a new adapter.
 */
class MuseumActivityRefreshCallback extends StringCallback<String>
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityRefreshCallback(MuseumActivityActivity museumActivity1)
    {
        museumActivity = museumActivity1;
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
            museumActivity.mActivityInfos = gson.fromJson(data, new ActivityInfoTypeToken(this)
                    .getType());

            // A null or empty result returns before the clear, so the old items stay.
            if (museumActivity.mActivityInfos == null || museumActivity.mActivityInfos.size() == 0)
            {
                return;
            }
            // Updating in place keeps activityList the same object. The delayed header task then
            // notifies the adapter.
            museumActivity.activityList.clear();
            museumActivity.activityList.addAll(museumActivity.mActivityInfos);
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
