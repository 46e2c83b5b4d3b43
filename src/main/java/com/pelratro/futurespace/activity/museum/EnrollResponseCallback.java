/*
 * Handles the server's reply to an activity enrollment. On code "0" it saves the entered name and
 * phone to preferences, opens EnrollSuccessActivity with the returned activity details and closes
 * the form. On any other code it toasts the server's message. It reaches the form through the
 * submit listener that created it.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EnrollResponseCallback extends HttpCallback.StringCallback {
    final EnrollSubmitListener clickListener;
    final SharedPreferences preferences;
    /**
     * Holds the most recently parsed reply. It is replaced on each response and read only inside
     * handleResponse.
     */
    private JSONObject responseJson;

    EnrollResponseCallback(EnrollSubmitListener clickListener, SharedPreferences preferences) {
        this.clickListener = clickListener;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
    }

    public void handleResponse(String response) {
        Log.e("ActivityEnrollActivity", "onResponse+++++: " + response);
        try {
            responseJson = new JSONObject(response);
            // The code is compared as text. getString also turns a numeric 0 into "0", so both
            // forms count as success.
            if ("0".equals(responseJson.getString("code"))) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("enrollName", clickListener.activity.nameEdit.getText().toString());
                editor.putString("enrollPhone", clickListener.activity.phoneEdit.getText().toString());
                // commit writes synchronously, so name and phone are already stored when the
                // success screen starts.
                editor.commit();
                Intent intent = new Intent(clickListener.activity, EnrollSuccessActivity.class);
                Log.e("activityName", "onResponse++++: " + responseJson.getString("activityName"));
                // Every extra is read with getString. If any of these keys is missing, the
                // JSONException stops the method before startActivity and the form stays open.
                intent.putExtra("activityTitle", responseJson.getString("activityName"));
                intent.putExtra("activityDate", responseJson.getString("activityTime"));
                intent.putExtra("activityAddress", responseJson.getString("activityAddress"));
                intent.putExtra("activitySequence", responseJson.getString("sequence"));
                intent.putExtra("activityYzm", responseJson.getString("yzm"));
                intent.putExtra("activityQrCode", responseJson.getString("QRcode"));
                clickListener.activity.startActivity(intent);
                // The form is finished after the success screen starts, so pressing back does not
                // return to the submitted form.
                clickListener.activity.finish();
            } else {
                Toast.makeText(clickListener.activity, responseJson.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
