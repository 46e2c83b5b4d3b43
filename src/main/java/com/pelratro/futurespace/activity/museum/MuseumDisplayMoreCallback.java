/*
 * Appends a load-more page of exhibits: the reply's data field is parsed into displayList, added
 * to the end of mDisplayInfos, and the adapter is told to redraw.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class MuseumDisplayMoreCallback extends StringCallback<String>
{
    final MuseumDisplayActivity displayActivity;

    MuseumDisplayMoreCallback(MuseumDisplayActivity displayActivity)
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
            // The old displayList object is emptied before the field is pointed at the newly
            // parsed list.
            displayActivity.displayList.clear();
            //传入集合类型非泛型解析
            Gson gson = new Gson();
            displayActivity.displayList = gson.fromJson(data, new DisplayInfoMoreTypeToken
                    (this).getType());
            if (displayActivity.displayList == null)
            {
                displayActivity.displayList = new ArrayList<>();
            }
            // An empty page adds nothing and skips the redraw.
            if (displayActivity.displayList.size() == 0)
            {
                return;
            }
            // This expects mDisplayInfos to be non-null, as MuseumDisplayCallback leaves it after
            // a parsed first load; the adapter shows this same list.
            displayActivity.mDisplayInfos.addAll(displayActivity.displayList);
            if (displayActivity.adapter != null)
            {
                displayActivity.adapter.notifyDataSetChanged();
            }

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
