/*
 * Handles the sign-up request: a success string is parsed as VerifyInfo, its message shown in a
 * toast and the sign page closed on the right code; failures are ignored.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.VerifyInfo;
import com.pelratro.futurespace.http.StringCallback;

class SignUpCallback extends StringCallback {
    final SignUpClickListener owner;

    SignUpCallback(SignUpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;

        parseSignUpResponse(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    /**
     * Any parsed response shows its message; only code "0" closes the page.
     */
    public void parseSignUpResponse(String response) {
        Log.e("SignActivity", "onResponse: " + response);
        Gson gson = new Gson();
        // Unlike HotWordCallback, the whole body, not a "data" field, is mapped to VerifyInfo.
        VerifyInfo verifyInfo = gson.fromJson(response, VerifyInfo.class);
        Toast.makeText(owner.activity, verifyInfo.message, Toast.LENGTH_SHORT).show();
        if ("0".equals(verifyInfo.code)) {
            owner.activity.finish();
        }
    }
}
