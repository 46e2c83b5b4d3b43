/*
 * Switches VideoActivity in place to a recommended video when a row of the recommend list is
 * tapped. The row fills the title, description, source, time and read count, and its image, title
 * and content become the share fields. All playing videos are released and the new one is set up
 * and started. Its details are then requested with the stored token and uuid, and
 * RecommendVideoDetailsCallback handles the reply.
 */
package com.pelratro.futurespace.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import cn.jzvd.Jzvd;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class RecommendItemClickListener implements AdapterView.OnItemClickListener{
    final VideoActivity activity;
    RecommendItemClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.videoTitle.setText(activity.videoDetails.getRecommend().get(position).getTitle());
        activity.videoDesc.setText(activity.videoDetails.getRecommend().get(position).getDesc());
        activity.videoSource.setText(activity.videoDetails.getRecommend().get(position).getSource() + " " + activity.videoDetails.getRecommend().get(position).getTime());
        activity.viewNum.setText(activity.videoDetails.getRecommend().get(position).getRead());

        activity.picUrl = activity.videoDetails.getRecommend().get(position).getVideoImg();
        activity.shareTitle = activity.videoDetails.getRecommend().get(position).getTitle();
        activity.shareDesc = activity.videoDetails.getRecommend().get(position).getContent();
        // Releasing first stops the current clip before the player is set up with the new path.
        Jzvd.releaseAllVideos();
        activity.videoPlayer.setUp(activity.videoDetails.getRecommend().get(position).getVideoPath(), activity.videoDetails.getRecommend().get(position).getTitle(), 0);
        activity.videoPlayer.startVideo();
        final String videoContent = ApiUrls.baseUrl
                + ApiUrls.CONTENT
                + ApiUrls.jsonSuffix;
        // Missing preferences give empty strings, so the details request is still sent for a
        // logged-out user.
        SharedPreferences preferences = activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        String uuid = preferences.getString("uuid", "");
        Map<String, String> params = new HashMap<>();
        params.put("id", activity.videoDetails.getRecommend().get(position).getId());
        params.put("token", token);
        params.put("uuid", uuid);
        Http.post(videoContent, params, new RecommendVideoDetailsCallback(this));
    }
}
