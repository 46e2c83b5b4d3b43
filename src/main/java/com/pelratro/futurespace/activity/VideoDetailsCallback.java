/*
 * Builds VideoActivity's detail view from a details reply. It parses "data" into videoDetails,
 * then shows the send button, counters, collection and praise state, comment list and recommend
 * list as the reply allows. It also attaches CommentLikeListener to the comment adapter, and that
 * listener reaches the activity through this object. collectCount and transmitCount come from the
 * caller, not from the reply, and token decides whether per-user flags are read.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.CommentUserAdapter;
import com.pelratro.futurespace.adapter.VideoMoreAdapter;
import com.pelratro.futurespace.bean.VideoDetailsInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class VideoDetailsCallback extends HttpCallback.StringCallback{
    final VideoActivity activity;
    final String collectCount;
    final String transmitCount;
    final String token;
    VideoDetailsCallback(VideoActivity activity, String collectCount, String transmitCount, String token) {
        this.activity = activity;
        this.collectCount = collectCount;
        this.transmitCount = transmitCount;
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
     * A reply that is not JSON or lacks "data" is caught and printed before any view changes.
     */
    public void handleResponse(String response) {
        com.a.a.k.c(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            activity.videoDetails = activity.gson.fromJson(data, VideoDetailsInfo.class);
            // The send button is only ever made visible here; any value other than "1" leaves it
            // as the layout set it.
            if ("1".equals(activity.videoDetails.getIsComment())) {
                activity.sendBtn.setVisibility(View.VISIBLE);
            }
            // With countShow "1", the button texts come from the reply, and a null or empty count
            // is shown as "0".
            if ("1".equals(activity.videoDetails.getCountShow())) {
                activity.collectionBtn.setVisibility(View.VISIBLE);
                activity.shareBtn.setVisibility(View.VISIBLE);
                activity.collectionBtn.setText(TextUtils.isEmpty(activity.videoDetails.getCollectCount()) ? "0" : activity.videoDetails.getCollectCount());
                activity.shareBtn.setText(TextUtils.isEmpty(activity.videoDetails.getTransmitCount()) ? "0" : activity.videoDetails.getTransmitCount());
            }
            // This second countShow block fills viewNum and praiseNum from the constructor
            // arguments, not from the reply. For example, collectCount "" shows "0" in viewNum,
            // and transmitCount "7" shows "7" in praiseNum.
            if ("1".equals(activity.videoDetails.getCountShow())) {
                activity.countLayout.setVisibility(View.VISIBLE);
                activity.praiseNum.setVisibility(View.VISIBLE);
                activity.viewNum.setText(TextUtils.isEmpty(collectCount) ? "0" : collectCount);
                activity.praiseNum.setText(TextUtils.isEmpty(transmitCount) ? "0" : transmitCount);
            }
            // token must not be null here, since equals is called on it; an empty token skips the
            // per-user flags.
            if (!token.equals("")) {
                activity.collection = activity.videoDetails.getIsMyCollect();
                activity.commentContent = activity.videoDetails.getIsUp();
                Log.e("VideoActivity", "onResponse:收藏 " + activity.collection);
                // Only "1" and "0" set the collection icon, while the praise icon treats every
                // value except "0" as praised.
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
            // An adapter is made here only for a non-empty list, which is why
            // CommentSubmitCallback creates one itself when it finds none.
            if (activity.videoDetails.getComments() != null && activity.videoDetails.getComments().size() != 0) {
                activity.commentsLayout.setVisibility(View.VISIBLE);

                activity.commentNum.setText(activity.getString(R.string.comment_num_right, activity.videoDetails.getComments().size()));
                activity.commentAdapter = new CommentUserAdapter(activity, activity.videoDetails.getComments());
                activity.commentList.setAdapter(activity.commentAdapter);
                // The like listener is attached only here, so an adapter made later by
                // CommentSubmitCallback has no like handler.
                activity.commentAdapter.setListener(new CommentLikeListener(this));
            }
            // An empty or missing recommend list hides that section, while the comment section is
            // never hidden here.
            if (activity.videoDetails.getRecommend() != null && activity.videoDetails.getRecommend().size() != 0) {
                activity.recommendLayout.setVisibility(View.VISIBLE);
                activity.moreAdapter = new VideoMoreAdapter(activity, activity.videoDetails.getRecommend());
                activity.moreList.setAdapter(activity.moreAdapter);
                activity.moreAdapter.notifyDataSetChanged();
            } else {
                activity.recommendLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
