/*
 * Holds a video's descriptive metadata (creation time, cover URL, status, media type, id, title
 * and duration), read from a JSON object by parse. With no setters, an instance stays as parse
 * filled it. A null object yields null rather than an empty instance.
 */
package com.aliyun.vodplayer.core.player.stream.info;

import com.aliyun.vodplayer.callback.JsonUtils;

import org.json.JSONObject;

public class VideoBase {


    private String creationTime;
    private String coverUrl;
    private String status;
    private String mediaType;
    private String videoId;
    private String title;
    private float duration;

    public static VideoBase parse(JSONObject object) {
        if (null == object) {
            return null;
        }
        VideoBase result = new VideoBase();
        result.creationTime = JsonUtils.getString(object, "CreationTime");
        result.coverUrl = JsonUtils.getString(object, "CoverURL");
        result.status = JsonUtils.getString(object, "Status");
        result.mediaType = JsonUtils.getString(object, "MediaType");
        result.videoId = JsonUtils.getString(object, "VideoId");
        // Duration is read as an int and widened to float, so 125 is stored as 125.0 and never has
        // a fraction.
        result.duration = JsonUtils.getInt(object, "Duration");
        result.title = JsonUtils.getString(object, "Title");
        return result;
    }

    public String getCreationTime() {
        return this.creationTime;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public float getDuration() {
        return this.duration;
    }

    public String getTitle() {
        return this.title;
    }

}
