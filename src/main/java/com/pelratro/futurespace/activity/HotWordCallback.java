/*
 * Handles the search screen's hot-word request: a success response is parsed into the activity's
 * hot-word list and bound to its RecyclerView; a failure is ignored.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HotWordCallback extends StringCallback {
    final com.pelratro.futurespace.activity.SearchActivity activity;

    HotWordCallback(com.pelratro.futurespace.activity.SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        parseHotWords(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void parseHotWords(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A non-JSON body or a missing "data" field throws JSONException, which is printed and
            // leaves the list and views unchanged.
            String data = jsonObject.getString("data");
            Gson gson = new Gson();
            activity.mHotWordInfos = gson.fromJson(data, new HotWordListTypeToken(this).getType());
            // The label is only made visible here, for one or more entries; the adapter still gets
            // the list when it is null or empty.
            if (activity.mHotWordInfos != null && activity.mHotWordInfos.size() != 0) {
                activity.hotWordTv.setVisibility(View.VISIBLE);
            }
            activity.hotWordAdapter.setHotWordInfos(activity.mHotWordInfos);
            activity.hotRecyclerView.setAdapter(activity.hotWordAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
