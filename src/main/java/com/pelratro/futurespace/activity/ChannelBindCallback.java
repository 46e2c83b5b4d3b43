/*
 * Receives the reply to the channel-bind post sent by LoginResponseCallback after a login; a
 * success body is cast to String and passed to handleChannelBindResponse, which takes no action,
 * and failures are ignored.
 */
package com.pelratro.futurespace.activity;

import com.pelratro.futurespace.http.StringCallback;

class ChannelBindCallback extends StringCallback {
    final LoginResponseCallback loginCallback;

    ChannelBindCallback(LoginResponseCallback loginCallback){
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object object) {
        handleChannelBindResponse((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {}

    public void handleChannelBindResponse(String data){
    }
}
