/*
 * Reloads a video's details after a collect change and refreshes the parts of VideoActivity that
 * depend on them. The collection and praise icons are updated when the user has a token, and the
 * comment list when an adapter already exists. It reads the same "data" field as
 * VideoDetailsCallback and replaces videoDetails, but leaves counts, the recommend list and
 * visibility alone.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.VideoDetailsInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class VideoCollectCallback extends HttpCallback.StringCallback{
    final VideoActivity activity;
    final String token;
    VideoCollectCallback(VideoActivity activity,String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public void onSuccess(String response) {
        handleResponse(response);
    }

    /**
     * A reply that is not JSON or lacks "data" throws JSONException before videoDetails is
     * assigned, so the old details stay in place.
     */
    public void handleResponse(String response) {
        com.a.a.k.c(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            activity.videoDetails = activity.gson.fromJson(data, VideoDetailsInfo.class);
            // Without a token the per-user flags are not read, so collection, commentContent and
            // both icons keep their previous values.
            if (!TextUtils.isEmpty(token)) {
                activity.collection = activity.videoDetails.getIsMyCollect();
                activity.commentContent = activity.videoDetails.getIsUp();
                Log.e("VideoActivity", "onResponse:收藏 " + activity.collection);
                // Only "1" and "0" change the collection icon, and any other value leaves it as it
                // was. The praise icon treats every value except "0" as praised.
                if ("1".equals(activity.collection)) {
                    activity.collectionImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                } else if ("0".equals(activity.collection)) {
                    activity.collectionImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_default));
                }
                if ("0".equals(activity.videoDetails.getIsUp())) {
                    activity.praiseImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_d));
                } else {
                    activity.praiseImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_p));
                }
            }
            // setList hands the adapter the comment list from the newly parsed videoDetails object
            // before the refresh.
            if (activity.commentAdapter != null) {
                activity.commentAdapter.setList(activity.videoDetails.getComments());
                activity.commentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
