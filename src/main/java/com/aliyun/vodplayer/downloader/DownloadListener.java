/*
 * Callbacks that DownloadManager hands to each task it creates. For the low-space error that
 * DownloadManager raises itself, onError receives an empty request id.
 */
package com.aliyun.vodplayer.downloader;

/**
 * Events of one download, delivered on the main thread.
 */
public interface DownloadListener {
    void onWait(AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onIndexUpdate(AliyunDownloadMediaInfo info, int index);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onStop(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId);
}
