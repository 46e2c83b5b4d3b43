/*
 * Receives the reply to the password change request. It shows the server message and closes the
 * screen only when the reply code is "0".
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordSubmitCallback extends HttpCallback.StringCallback
{
  final PasswordSubmitListener submitListener;

  PasswordSubmitCallback(PasswordSubmitListener passwordSubmitListener) {
    super();
    submitListener = passwordSubmitListener;
  }

  @Override
  public void onSuccess(Object response) {
    handleSubmitResponse((String) response);
  }

  @Override
  public void onFailure(okhttp3.Call call, Exception e) {
    Toast.makeText(submitListener.activity, "网络异常", Toast.LENGTH_SHORT).show();
  }

  /**
   * Both branches show the server message; only code "0" also finishes the activity. Malformed
   * JSON or missing fields are only logged, and the screen stays open.
   */
  public void handleSubmitResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if ("0".equals(json.getString("code"))) {
        Toast.makeText(submitListener.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
        submitListener.activity.finish();
      } else {
        Toast.makeText(submitListener.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
