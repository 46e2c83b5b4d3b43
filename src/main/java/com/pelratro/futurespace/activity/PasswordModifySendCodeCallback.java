/*
 * Receives the reply to the verification code SMS request. It shows the server's message, or a
 * network error toast on failure.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordModifySendCodeCallback extends HttpCallback.StringCallback
{
  final PasswordModifySendCodeClickListener parentListener;

  PasswordModifySendCodeCallback(PasswordModifySendCodeClickListener sendCodeClickListener) {
    super();
    parentListener = sendCodeClickListener;
  }

  @Override
  public void onSuccess(Object response) {
    handleSendCodeResponse((String) response);
  }

  @Override
  public void onFailure(okhttp3.Call call, Exception e) {
    Toast.makeText(parentListener.activity, "网络异常", Toast.LENGTH_SHORT).show();
  }

  /**
   * Shows the message field whatever the server's code is. Malformed JSON or a missing message
   * field is only logged, so the user sees no toast.
   */
  public void handleSendCodeResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      Toast.makeText(parentListener.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
