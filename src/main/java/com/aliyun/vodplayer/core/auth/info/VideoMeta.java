/*
 * Holds the status, video id, cover URL and title read from a play-auth "VideoMeta" JSON object;
 * PlayAuthInfo builds it through fromJson, and callers read it through the getters.
 */
package com.aliyun.vodplayer.core.auth.info;

import com.aliyun.vodplayer.callback.MediaJsonParser;

import org.json.JSONObject;

public class VideoMeta {
    private String status = "";
    private String videoId = "";
    private String coverUrl = "";
    private String title = "";

    /**
     * Never returns null: with no JSON object all four fields keep their empty-string defaults;
     * otherwise each takes the parser's value for Status, VideoId, Title and CoverURL.
     */
    public static VideoMeta fromJson(JSONObject videoMetaJson) {
        VideoMeta videoMeta = new VideoMeta();
        if (videoMetaJson == null) {
            return videoMeta;
        }
        videoMeta.status = MediaJsonParser.getString(videoMetaJson, "Status");
        videoMeta.videoId = MediaJsonParser.getString(videoMetaJson, "VideoId");
        videoMeta.title = MediaJsonParser.getString(videoMetaJson, "Title");
        videoMeta.coverUrl = MediaJsonParser.getString(videoMetaJson, "CoverURL");
        return videoMeta;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
