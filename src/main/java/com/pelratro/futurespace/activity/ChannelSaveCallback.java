/*
 * Receives the reply to the channel-save POST that SaveChannelClickListener sends. onSuccess casts
 * the result to String and passes it to handleResponse.
 */
package com.pelratro.futurespace.activity;

import com.pelratro.futurespace.http.HttpCallback;

class ChannelSaveCallback extends HttpCallback.StringCallback {

    final SaveChannelClickListener parentListener;

    ChannelSaveCallback(SaveChannelClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        
    }
    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if data is not a String.
        handleResponse((String) data);
    }

    public void handleResponse(String data) {

    }
}
