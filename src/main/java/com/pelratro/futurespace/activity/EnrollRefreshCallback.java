package com.pelratro.futurespace.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reparses the enroll list on refresh and replaces mEnrollInfos.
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
        // An empty response keeps the previous list.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                String dataArray = jsonObject.getString("data");
                // Only the field is replaced; no adapter is created or notified here.
                enrollActivity.mEnrollInfos = new Gson().fromJson(dataArray, new EnrollRefreshTypeToken(this).getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
