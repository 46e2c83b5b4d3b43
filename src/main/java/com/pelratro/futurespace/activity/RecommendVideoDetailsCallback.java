/*
 * Handles the video-details reply. The JSON reply's "data" field is mapped by Gson into a
 * VideoDetailsInfo stored on activity.activity. That object then drives the send button, the
 * collect and share counts, the collect icon, the recommendation section and the comment list. The
 * collect state it copies into collection is the value later read when the collect state is
 * toggled. If parsing the reply throws a JSONException, the catch prints it and nothing on screen
 * changes.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.logger.util.LogUtil;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.VideoMoreAdapter;
import com.pelratro.futurespace.bean.VideoDetailsInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendVideoDetailsCallback extends HttpCallback.StringCallback {
    /**
     * Outer listener that created this callback; every read and write goes through its activity
     * field.
     */
    final RecommendItemClickListener activity;

    RecommendVideoDetailsCallback(RecommendItemClickListener recommendItemClickListener) {
        this.activity = recommendItemClickListener;
    }

    @Override
    public void onSuccess(Object data) {
        parseVideoDetails((String) data);
    }

    public void parseVideoDetails(String str) {
        LogUtil.print(str);
        try {
            JSONObject response = new JSONObject(str);
            // The "data" value is read as a string and parsed again by Gson, so it must be JSON
            // text matching VideoDetailsInfo. If the key is absent, getString throws and every
            // update below is skipped.
            String data = response.getString("data");
            this.activity.activity.videoDetails = this.activity.activity.gson.fromJson(data, VideoDetailsInfo.class);
            // Only "1" shows the send button; any other value leaves its visibility as it was, and
            // it is never hidden here.
            if ("1".equals(this.activity.activity.videoDetails.getIsComment())) {
                this.activity.activity.sendBtn.setVisibility(View.VISIBLE);
            }
            this.activity.activity.collectionBtn.setText(this.activity.activity.videoDetails.getCollectCount());
            this.activity.activity.shareBtn.setText(this.activity.activity.videoDetails.getTransmitCount());
            // Mode 0 is MODE_PRIVATE. The collect state is taken from the reply only when a token
            // is stored; a logged-out user keeps the earlier collection value and icon.
            SharedPreferences sp = this.activity.activity.getSharedPreferences("userinfo", 0);
            String token = sp.getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                this.activity.activity.collection = this.activity.activity.videoDetails.getIsMyCollect();
                Log.e("VideoActivity", "onResponse:收藏 " + this.activity.activity.collection);
                // Values other than "1" or "0", such as null, leave the icon unchanged.
                if ("1".equals(this.activity.activity.collection)) {
                    this.activity.activity.collectionImg.setImageDrawable(this.activity.activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                } else if ("0".equals(this.activity.activity.collection)) {
                    this.activity.activity.collectionImg.setImageDrawable(this.activity.activity.getResources().getDrawable(R.mipmap.icon_collection_default));
                }
            }
            // A null or empty recommendation list hides the section. Both branches still push the
            // reply's comments into commentAdapter when it exists.
            if (this.activity.activity.videoDetails.getRecommend() == null || this.activity.activity.videoDetails.getRecommend().size() == 0) {
                this.activity.activity.recommendLayout.setVisibility(View.GONE);
                if (this.activity.activity.commentAdapter != null) {
                    this.activity.activity.commentAdapter.setList(this.activity.activity.videoDetails.getComments());
                    this.activity.activity.commentAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            this.activity.activity.recommendLayout.setVisibility(View.VISIBLE);
            // A new adapter is built for each reply, so the list shows only this reply's
            // recommendations.
            this.activity.activity.moreAdapter = new VideoMoreAdapter(this.activity.activity, this.activity.activity.videoDetails.getRecommend());
            this.activity.activity.moreList.setAdapter(this.activity.activity.moreAdapter);
            this.activity.activity.moreAdapter.notifyDataSetChanged();
            if (this.activity.activity.commentAdapter != null) {
                this.activity.activity.commentAdapter.setList(this.activity.activity.videoDetails.getComments());
                this.activity.activity.commentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
