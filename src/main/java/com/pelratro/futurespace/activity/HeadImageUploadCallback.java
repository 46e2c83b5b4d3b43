/*
 * Handles the server reply to a head image upload. It reads the new image value from the JSON,
 * broadcasts it with action com.zkr.headImgChange and extra headimg, stores it under headid in the
 * given preferences, and closes the PhotoActivity. Network failures are ignored and leave the
 * screen open.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HeadImageUploadCallback extends HttpCallback.StringCallback
{
  final PhotoActivity activity;
  final SharedPreferences preferences;

  HeadImageUploadCallback(PhotoActivity photoActivity, SharedPreferences sharedPreferences) {
    super();
    activity = photoActivity;
    preferences = sharedPreferences;
  }

  @Override
  public void onSuccess(Object response) {
    saveHeadImage((String) response);
  }

  @Override
  public void onFailure(okhttp3.Call call, Exception e) {
  }

  /**
   * If parsing fails, no broadcast goes out and headid keeps its saved value; the screen still
   * closes.
   */
  public void saveHeadImage(String response) {
    // Declared outside the try so the parsed value is still in scope for the preference write
    // after the broadcast.
    String headImage = null;
    try {
      JSONObject json = new JSONObject(response);
      // getString throws JSONException when headImg is absent, which sends control to the catch
      // block before any broadcast.
      headImage = json.getString("headImg");
      Intent intent = new Intent();
      intent.setAction("com.zkr.headImgChange");
      intent.putExtra("headimg", headImage);
      activity.sendBroadcast(intent);
    } catch (JSONException e) {
      e.printStackTrace();
      activity.finish();
      return;
    }
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("headid", headImage);
    // commit writes synchronously, so headid is already on disk when the activity finishes on the
    // next line.
    editor.commit();

    activity.finish();
  }
}
