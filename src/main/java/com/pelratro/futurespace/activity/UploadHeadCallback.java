/*
 * Handles the avatar upload for the account screen: a success response's "headImg" value triggers
 * a success toast and is saved under "headid" in the preferences given to the constructor; a
 * failed request is only logged.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadHeadCallback extends StringCallback {
    final com.pelratro.futurespace.activity.AccountManagerActivity activity;
    /**
     * Preferences that receive the new avatar address; the caller picks the file, and this class
     * never opens one itself.
     */
    final SharedPreferences preferences;

    UploadHeadCallback(com.pelratro.futurespace.activity.AccountManagerActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        parseUploadResult(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        Log.e("AccountManagerActivity", "onFailure: " + e.getMessage());
    }

    public void parseUploadResult(String response) {
        Log.e("AccountManagerActivity", "onResponse: " + response);
        // Starts as null; when parsing fails the method returns before the store step, so "headid"
        // keeps its saved value.
        String headImg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when "headImg" is absent, so such a body counts as a parse failure
            // and shows no success toast.
            headImg = jsonObject.getString("headImg"); // 获取新的头像地址
            Log.e("AccountManagerActivity", "onResponse:headimg " + headImg);
            Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("AccountManagerActivity", "parseUploadResult: " + e.getMessage());
            e.printStackTrace();
            return;
        }
        // 存储新的头像地址
        SharedPreferences.Editor editor = preferences.edit();
        // The stored key is "headid", not "headImg"; commit writes synchronously and its result is
        // ignored.
        editor.putString("headid", headImg);
        editor.commit();
    }
}
