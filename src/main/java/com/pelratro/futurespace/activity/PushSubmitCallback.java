/*
 * Receives the reply to the push upload and closes the push screen when the server code is "0".
 */
package com.pelratro.futurespace.activity;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PushSubmitCallback extends HttpCallback.StringCallback
{
  final PushSubmitListener submitListener;

  PushSubmitCallback(PushSubmitListener pushSubmitListener) {
    super();
    submitListener = pushSubmitListener;
  }

  @Override
  public void onSuccess(Object response) {
    handleUploadResponse((String) response);
  }

  @Override
  public void onFailure(okhttp3.Call call, Exception e) {
    Log.e("PushActivity", "onFailure: " + e.getMessage());
  }

  /**
   * The raw reply is logged at error level under the PushActivity tag. Any code other than "0", or
   * unparseable JSON, leaves the screen open with no message to the user.
   */
  public void handleUploadResponse(String response) {
    Log.e("PushActivity", "onResponse: " + response);
    try {
      JSONObject json = new JSONObject(response);
      if ("0".equals(json.getString("code")))
        submitListener.activity.finish();
      return;
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
