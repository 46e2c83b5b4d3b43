/*
 * Handles a string HTTP response by parsing it as a JSON object and reading its "data" field,
 * which is then parsed as a nested JSON object.
 */
package com.pelratro.futurespace.adapter;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelDataCallback extends HttpCallback.StringCallback {
    final ChannelAdapter adapter;

    ChannelDataCallback(ChannelAdapter channelAdapter) {
        this.adapter = channelAdapter;
    }

    @Override
    public void onSuccess(Object o) {
        parseData((String) o);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void parseData(String json) {
        try {
            // Throws JSONException, caught below, when the body is not a JSON object, has no
            // "data" key, or "data" is not itself an object.
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getString("data");
            new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
