/*
 * Applies a like or unlike to one comment once the server replies. It flips that comment's isStar
 * flag and ups count in VideoActivity's videoDetails, refreshes the comment adapter and toasts the
 * server's "message". The position given by CommentLikeListener picks the comment, so the list
 * must keep the same order until the reply arrives.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class CommentLikeCallback extends HttpCallback.StringCallback{
    final CommentLikeListener listener;
    final int position;
    CommentLikeCallback(CommentLikeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Log.e("VideoActivity", "onResponse:点赞评论 " + response);
        // The local flag is flipped whatever the reply says. "1" becomes "0" and ups drops by one,
        // e.g. "5" to "4"; any other value becomes "1" and ups rises, "5" to "6". ups must be an
        // integer string, or parseInt throws.
        if ("1".equals(listener.detailsCallback.activity.videoDetails.getComments().get(position).getIsStar())) {
            listener.detailsCallback.activity.videoDetails.getComments().get(position).setIsStar("0");
            listener.detailsCallback.activity.videoDetails.getComments().get(position).setUps(Integer.parseInt(listener.detailsCallback.activity.videoDetails.getComments().get(position).getUps()) - 1 + "");
        } else {
            listener.detailsCallback.activity.videoDetails.getComments().get(position).setIsStar("1");
            listener.detailsCallback.activity.videoDetails.getComments().get(position).setUps(Integer.parseInt(listener.detailsCallback.activity.videoDetails.getComments().get(position).getUps()) + 1 + "");
        }
        listener.detailsCallback.activity.commentAdapter.notifyDataSetChanged();
        // The toast comes after the list refresh, so a reply without "message" still leaves the
        // changed count on screen.
        try {
            JSONObject jsonObject = new JSONObject(response);
            Toast.makeText(listener.detailsCallback.activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
