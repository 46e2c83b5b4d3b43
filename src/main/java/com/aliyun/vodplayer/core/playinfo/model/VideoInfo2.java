/*
 * Holds the basic metadata of one video: customer id, video id, title, status and cover URL. parse
 * fills it from a VideoInfo JSON object and fromVideoItem fills it from a MediaConfig; both return
 * null for null input.
 */
package com.aliyun.vodplayer.core.playinfo.model;

import com.aliyun.vodplayer.callback.JsonUtils;
import com.aliyun.vodplayer.media.MediaConfig;

import org.json.JSONObject;

public class VideoInfo2 {

    private String customerId = "";
    private String videoId = "";
    private String status = "";
    private String title = "";
    private String coverUrl = "";

    private VideoInfo2() {}

    public static VideoInfo2 parse(JSONObject o) {
        if (o == null) {
            return null;
        }
        VideoInfo2 videoInfo = new VideoInfo2();
        videoInfo.customerId = JsonUtils.getString(o, "CustomerId");
        videoInfo.videoId = JsonUtils.getString(o, "VideoId");
        videoInfo.title = JsonUtils.getString(o, "Title");
        videoInfo.status = JsonUtils.getString(o, "Status");
        // The JSON key is CoverURL, with URL in capitals, unlike the field name.
        videoInfo.coverUrl = JsonUtils.getString(o, "CoverURL");
        return videoInfo;
    }

    public static VideoInfo2 fromVideoItem(MediaConfig item) {
        if (item == null) {
            return null;
        }
        VideoInfo2 videoInfo = new VideoInfo2();
        // A MediaConfig carries no customer id, so it is left empty, and the status is fixed to
        // "Normal" because the item supplies none.
        videoInfo.customerId = "";
        videoInfo.videoId = item.getVid();
        videoInfo.title = item.getTitle();
        videoInfo.status = "Normal";
        videoInfo.coverUrl = item.getCoverUrl();
        return videoInfo;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
