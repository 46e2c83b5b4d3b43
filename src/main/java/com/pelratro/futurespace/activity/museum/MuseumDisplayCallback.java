/*
 * Handles the first page of exhibits: it parses the reply's data field into mDisplayInfos, copies
 * the items into displayList, and builds a new MuseumDisplayAdapter on the list view.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.MuseumDisplayAdapter;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class MuseumDisplayCallback extends StringCallback<String>
{
    final MuseumDisplayActivity displayActivity;

    MuseumDisplayCallback(MuseumDisplayActivity displayActivity)
    {
        this.displayActivity = displayActivity;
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
            displayActivity.mDisplayInfos = gson.fromJson(data, new DisplayInfoTypeToken
                    (this).getType());
            // Gson yields null for null or empty data, so an empty list replaces it; this also
            // leaves mDisplayInfos non-null for later load-more appends.
            if (displayActivity.mDisplayInfos == null)
            {
                displayActivity.mDisplayInfos = new ArrayList<>();
            }
            // A null page has become an empty list, so an empty result leaves displayList empty.
            displayActivity.displayList.clear();
            displayActivity.displayList.addAll(displayActivity.mDisplayInfos);
            // With no items no adapter is built, and adapter keeps its earlier value, possibly
            // null, which the header and footer tasks check for.
            if (displayActivity.mDisplayInfos.size() == 0)
            {
                return;
            }
            // The adapter gets mDisplayInfos itself, so appends made by MuseumDisplayMoreCallback
            // appear after notifyDataSetChanged.
            displayActivity.adapter = new MuseumDisplayAdapter(displayActivity, displayActivity
                    .mDisplayInfos);
            displayActivity.listView.setAdapter(displayActivity.adapter);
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
