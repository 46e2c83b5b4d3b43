package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.MediaRequest;

/**
 * Hands the download a fresh PlayAuth source for the stream it is about to fetch.
 */
public interface PlayAuthProvider {
    MediaRequest getPlayAuth(String vid, String quality, String format, String title, boolean encrypted);
}
