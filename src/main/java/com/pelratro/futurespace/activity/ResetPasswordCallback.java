/*
 * Handles the password-reset reply. When its code is "0", it shows the server's message and closes
 * ForgetActivity; any other code, a failure or unparsable JSON leaves the screen open with nothing
 * shown.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordCallback extends HttpCallback.StringCallback {
    final ResetPasswordClickListener listener;

    ResetPasswordCallback(ResetPasswordClickListener resetPasswordClickListener) {
        this.listener = resetPasswordClickListener;
    }

    @Override
    public void onSuccess(Object o) {
        codePost((String) o);
    }

    public void codePost(String Result) {
        try {
            JSONObject object = new JSONObject(Result);
            // code is compared as a string, and a reply with no code throws JSONException, which
            // is only logged.
            if ("0".equals(object.getString("code"))) {
                Toast.makeText(this.listener.activity, object.getString("message"), 0).show();
                this.listener.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
