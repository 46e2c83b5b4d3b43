/*
 * Response side of answer submission, created by WriteAnswerSubmitListener for each post. The
 * toast text is whatever the reply's message field holds. A reply without a message key, or one
 * with malformed JSON, shows nothing.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message as a toast after an answer is submitted, or a failure toast.
 */
class WriteAnswerSubmitCallback extends HttpCallback.StringCallback {
    final WriteAnswerSubmitListener owner;

    WriteAnswerSubmitCallback(WriteAnswerSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        showResultMessage((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        Toast.makeText(owner.activity, "回答提交失败，请重试", Toast.LENGTH_SHORT).show();
    }

    public void showResultMessage(String result) {
        com.a.a.k.c(result);
        // An empty or null reply shows no toast.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String message = json.getString("message");
                Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
