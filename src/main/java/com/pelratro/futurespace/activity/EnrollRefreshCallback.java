/*
 * Handles the enroll-list reply on refresh for MyEnrollActivity, in the same steps as
 * EnrollListCallback but with two differences. A null or empty body is skipped before parsing. Any
 * non-null list, even an empty one, gets a new EnrollInfoAdapter, so a refresh always replaces the
 * adapter on screen.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.EnrollInfoAdapter;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reparses the enroll list on refresh, replaces mEnrollInfos and shows it.
 */
class EnrollRefreshCallback extends StringCallback {
    final MyEnrollActivity enrollActivity;

    EnrollRefreshCallback(MyEnrollActivity activity){
        enrollActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleEnrollRefresh((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {}

    public void handleEnrollRefresh(String response){
        // TextUtils.isEmpty covers both null and "", so an empty body never reaches the JSON
        // parser.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                String dataArray = jsonObject.getString("data");
                // The list view gets a new adapter on the new list, so rows and clicks match it.
                enrollActivity.mEnrollInfos = new Gson().fromJson(dataArray, new EnrollRefreshTypeToken(this).getType());
                // Unlike the first load, size zero passes this check, so an empty list still
                // replaces the old adapter.
                if (enrollActivity.mEnrollInfos != null) {
                    enrollActivity.adapter = new EnrollInfoAdapter(enrollActivity, enrollActivity.mEnrollInfos);
                    enrollActivity.listView.setAdapter(enrollActivity.adapter);
                    enrollActivity.listView.setOnItemClickListener(enrollActivity);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "data" key throws before mEnrollInfos is assigned,
                // so the previous list and adapter stay.
                e.printStackTrace();
            }
        }
    }
}
