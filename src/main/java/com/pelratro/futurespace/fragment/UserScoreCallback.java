/*
 * Shows the server's "message" field as a toast when a user's integral-scan request returns to
 * HomeFragment. Network failures, and bodies that fail to parse or have no "message" field, are
 * only logged.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserScoreCallback extends HttpCallback.StringCallback {

    final HomeFragment homeFragment;

    UserScoreCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleUserScoreResponse((String) object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        Log.e("HomeFragment", "onFailure: " + e.getMessage());
    }

    public void handleUserScoreResponse(String result) {
        //处理请求结果
        Log.e("HomeFragment", "onResponse:用户扫积分 " + result);
        try {
            // This class has no empty-body check; an empty body fails to parse and ends up in the
            // logged JSONException.
            JSONObject jsonObject = new JSONObject(result);
            // The toast needs the fragment's activity, so the fragment must still be attached when
            // the reply arrives.
            Toast.makeText(homeFragment.getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
