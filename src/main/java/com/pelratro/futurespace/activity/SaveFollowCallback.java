/*
 * Receives the reply to the follow-save post from SaveFollowClickListener; a success body is cast
 * to String and passed to handleSaveFollowResponse, which takes no action, and failures are
 * ignored.
 */
package com.pelratro.futurespace.activity;

import com.pelratro.futurespace.http.StringCallback;

class SaveFollowCallback extends StringCallback {
    final SaveFollowClickListener saveFollowClickListener;

    SaveFollowCallback(SaveFollowClickListener saveFollowClickListener){
        this.saveFollowClickListener = saveFollowClickListener;
    }

    @Override
    public void onSuccess(Object object) {
        handleSaveFollowResponse((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {
    }

    public void handleSaveFollowResponse(String response){
    }
}
