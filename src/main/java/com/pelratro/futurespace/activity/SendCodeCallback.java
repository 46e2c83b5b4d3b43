/*
 * Shows the result of the send-SMS request as a toast: the reply's "message" on success, or a
 * network-error text when the request fails. A reply without a "message" string only logs the
 * JSONException.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

// 发送短信回调
class SendCodeCallback extends StringCallback {
    final SendCodeClickListener owner;

    SendCodeCallback(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        showMessage(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // Unlike the other callbacks here, a failed request is reported to the user.
        Toast.makeText(owner.activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
