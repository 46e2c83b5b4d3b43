// Stand-in for the native downloader's status callback (AlivcPlayer library, not served).
package com.alivc.player.downloader;

public interface IDownloadHandler {
    int onStatus(int type, int status, int index, String json);
}
