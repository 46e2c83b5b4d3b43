/*
 * Loads the integral records into the all-integral screen's list. The response's data field is
 * parsed with Gson into mIntegralInfos using IntegralTypeToken. An IntegralAdapter is attached to
 * the RecyclerView only when the list has entries, and request failures are only logged.
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.IntegralAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralCallback extends HttpCallback.StringCallback {
    final AllIntegralActivity activity;

    IntegralCallback(AllIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
        Log.e("AllIntegralActivity", "onFailure: " + exception.getMessage());
    }

    public void handleResponse(String response) {
        com.a.a.k.c(response);
        // An empty body skips parsing, so mIntegralInfos and the adapter keep their previous
        // values.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getString("data");
                activity.mIntegralInfos = new Gson().fromJson(data, new IntegralTypeToken(this).getType());
                // With a null or empty list no adapter is set, so the RecyclerView keeps any
                // earlier adapter or stays blank.
                if (activity.mIntegralInfos != null && activity.mIntegralInfos.size() != 0) {
                    activity.adapter = new IntegralAdapter(activity, activity.mIntegralInfos);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
