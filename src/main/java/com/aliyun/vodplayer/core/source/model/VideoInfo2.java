package com.aliyun.vodplayer.core.source.model;

/**
 * @Description: 描述一个待播放视频的信息，如宽高、时长等。
 */
public class VideoInfo2 {
    /** 播放时长 */
    public int duration;
    /** 视频高度 */
    public int height;
    /** 视频宽度 */
    public int width;
    /** 视频标题 */
    public String title;
    /** 视频封面 */
    public String coverPath;
    /** 视频格式 */
    public String format;
    /** 视频源 */
    public String url;
    /** 视频id */
    public String defaultVideoId = "loal_S00000001-100000";
}
