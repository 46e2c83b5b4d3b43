/*
 * Shows a points total from an HTTP response in the science museum fragment's totalIntegralText
 * and ignores network failures.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralCallback extends HttpCallback.StringCallback {

    final ScienceMuseumFragment fragment;

    IntegralCallback(ScienceMuseumFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(Object response) {
        parseIntegral((String) response);
    }

    public void parseIntegral(String data) {
        Log.e("ScienceMuseumFragment", "onResponse: " + data);
        // An empty or null body is skipped, so the total on screen does not change.
        if (!TextUtils.isEmpty(data)) {
            //解析数据，显示数据
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing "integral" key makes getString throw, which lands in the catch and
                // leaves the text as it was; an empty value is shown as "0".
                if (TextUtils.isEmpty(jsonObject.getString("integral"))) {
                    fragment.totalIntegralText.setText("0");
                } else {
                    fragment.totalIntegralText.setText(jsonObject.getString("integral"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
