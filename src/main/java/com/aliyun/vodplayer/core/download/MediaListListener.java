package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.List;

/**
 * 获取媒体列表回调
 */
public interface MediaListListener {

    /**
     * @param mediaInfoList 获取的媒体列表信息
     */
    void onInfoList(List<AliyunDownloadMediaInfo> mediaInfoList);

    /**
     * @param code 错误码
     * @param msg 错误信息
     */
    void onError(int code,String msg, String requestId);
}
