/*
 * After the save request succeeds, stores the selected identity id and interest ids in
 * "followInfo" under the keys FollowInfoCallback reads back. The values are read from the activity
 * when the reply arrives, after FollowSaveClickListener has already called finish. A failed
 * request writes nothing.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;

import com.pelratro.futurespace.http.HttpCallback;

class FollowSaveCallback extends HttpCallback.StringCallback {
    final FollowSaveClickListener listener;

    FollowSaveCallback(FollowSaveClickListener followSaveClickListener) {
        this.listener = followSaveClickListener;
    }

    @Override
    public void onSuccess(Object o) {
        savePost((String) o);
    }

    public void savePost(String Result) {
        SharedPreferences.Editor shared = this.listener.activity.getSharedPreferences("followInfo", 0).edit();
        shared.putString("iden", this.listener.activity.getSelectedIdentityId());
        shared.putString("interests", this.listener.activity.getSelectedInterestIds());
        shared.commit();
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
