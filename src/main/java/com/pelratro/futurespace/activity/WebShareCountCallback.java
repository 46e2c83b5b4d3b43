/*
 * Raises the share counter shown in WebActivity once the server replies to a share report; replies
 * are logged and failures ignored.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class WebShareCountCallback extends HttpCallback.StringCallback {
    final WebShareResultListener owner;

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object obj) {
        handleShareResult((String) obj);
    }

    public void handleShareResult(String response) {
        Log.e("WebActivity", (new StringBuilder()).append("onResponse: ").append(response).toString());
        // This runs only when counters are shown. parseInt relies on shareText holding a number,
        // which WebDetailsCallback keeps by writing "0" for empty counts; example: "7" becomes
        // "8".
        if (owner.activity.isCountShowEnabled(owner.activity.detailsInfo))
            owner.activity.shareText.setText((new StringBuilder()).append("").append(Integer.parseInt(owner.activity.shareText.getText().toString()) + 1).toString());
    }

    WebShareCountCallback(WebShareResultListener webshareresultlistener) {
        super();
        owner = webshareresultlistener;
    }
}
