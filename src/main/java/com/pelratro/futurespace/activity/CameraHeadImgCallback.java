/*
 * Handles the server reply to a head image upload from CameraActivity. The returned headImg value
 * is broadcast with the action com.zkr.headImgChange under the extra headimg. The same value is
 * then saved as headid in the SharedPreferences given to the constructor.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CameraHeadImgCallback extends HttpCallback.StringCallback {
    final CameraActivity activity;
    final SharedPreferences preferences;

    CameraHeadImgCallback(CameraActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(Object result) {
        saveHeadImg((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void saveHeadImg(String result) {
        String headImg = null;
        try {
            JSONObject json = new JSONObject(result);
            // A missing headImg key throws before the broadcast, so nothing is sent and nothing is
            // stored.
            headImg = json.getString("headImg");
            Intent intent = new Intent();
            intent.setAction("com.zkr.headImgChange");
            intent.putExtra("headimg", headImg);
            activity.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // This runs only when parsing succeeds, so the stored head image is kept otherwise.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("headid", headImg);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }
}
