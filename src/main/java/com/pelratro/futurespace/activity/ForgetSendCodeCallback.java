/*
 * Toasts the server's "message" after the forgot-password SMS request. A body that isn't JSON or
 * lacks that key is only logged, and a network failure shows nothing while the countdown started
 * by the click keeps running.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetSendCodeCallback extends HttpCallback.StringCallback {
    final ForgetSendCodeClickListener listener;

    ForgetSendCodeCallback(ForgetSendCodeClickListener sendCodeClickListener) {
        this.listener = sendCodeClickListener;
    }

    @Override
    public void onSuccess(Object o) {
        // The response object is cast to String before it is parsed.
        messagePost((String) o);
    }

    public void messagePost(String Result) {
        try {
            // Shows the server "message" whatever the result code; a failed send does not stop the
            // countdown.
            Toast.makeText(this.listener.activity, new JSONObject(Result).getString("message"), 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
