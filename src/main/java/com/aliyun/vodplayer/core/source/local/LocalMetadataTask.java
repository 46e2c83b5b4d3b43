/*
 * Builds a VideoInfo2 for a local video file without any network request. runInBackground2 checks
 * that the source path is present and fills in the URL and a fixed format. It then calls
 * extractMetadata, which reads duration, size and title through MediaMetadataRetriever and saves a
 * cover frame when no cover was supplied. The success result is sent once extraction returns, even
 * if extraction stopped part way, so any field that could not be read keeps its default.
 */
package com.aliyun.vodplayer.core.source.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.ImageSaver;
import com.aliyun.vodplayer.core.source.model.VideoInfo2;
import com.aliyun.vodplayer.media.MediaSource;

import java.io.File;

/**
 * @Description: 获取本地视频元数据请求
 */
public class LocalMetadataTask extends BaseRequest {

    /** 视频源对象 */
    private MediaSource mediaSource;

    /** 视频信息对象 */
    private VideoInfo2 videoInfo;

    /**
     * The source is only stored here and is read when runInBackground2 runs.
     */
    public LocalMetadataTask(Context context, MediaSource mediaSource, Callback callback) {
        super(context, callback);
        this.mediaSource = mediaSource;
    }

    @Override
    public void runInBackground2() {
        // A null or empty source is reported as a data error before any VideoInfo2 is created.
        if (TextUtils.isEmpty(mediaSource.getSource())) {
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
            return;
        }
        // url and format are filled here; extractMetadata adds duration, size, title and cover when
        // the file can be read.
        videoInfo = new VideoInfo2();
        videoInfo.url = mediaSource.getSource();
        // The format is set to mp4 for every local file, whatever its real container.
        videoInfo.format = "mp4";
        extractMetadata();
        sendSuccessResult(videoInfo, "");
    }

    /**
     * 抽取视频信息
     */
    private void extractMetadata() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            String source = mediaSource.getSource();
            mediaMetadataRetriever.setDataSource(source);
            // 视频时长，单位为毫秒
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = 0;
            try {
                // Integer.valueOf throws on a null or non-numeric string, so a missing duration
                // leaves 0. For example, a value of 125000 becomes 125000 milliseconds.
                duration = Integer.valueOf(durationStr);
            } catch (Exception e) {
            }
            videoInfo.duration = duration;
            // 视频高度，单位为像素
            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int videoHeight = 0;
            if (!TextUtils.isEmpty(height)) {
                try {
                    videoHeight = Integer.valueOf(height);
                } catch (Exception e) {
                }
            }
            videoInfo.height = videoHeight;
            // 视频宽度，单位为像素
            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int videoWidth = 0;
            if (!TextUtils.isEmpty(width)) {
                try {
                    videoWidth = Integer.valueOf(width);
                } catch (Exception e) {
                }
            }
            videoInfo.width = videoWidth;
            // 视频标题，依次取传入的标题、元数据标题、文件名
            String title = mediaSource.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            }
            if (TextUtils.isEmpty(title)) {
                title = new File(source).getName();
            }
            videoInfo.title = title;
            String coverPath = mediaSource.getCoverPath();
            // 优先使用传递进来的视频封面，若无则截取视频帧作为封面
            if (TextUtils.isEmpty(coverPath)) {
                Bitmap coverBitmap = mediaMetadataRetriever.getFrameAtTime();
                if (coverBitmap != null) {
                    File videoSrc = new File(source);
                    // The frame is saved in the video's own directory with the title as its name,
                    // and the value returned by saveBitmap becomes coverPath.
                    coverPath = ImageSaver.saveBitmap(coverBitmap, videoInfo.title, videoSrc.getParentFile().getAbsolutePath());
                }
            }
            videoInfo.coverPath = coverPath;
        } catch (RuntimeException e) {
        } finally {
            try {
                // Releasing in the finally block frees the retriever on both the normal and the
                // failing path. Any exception from release itself is ignored.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * There is nothing to cancel, because runInBackground2 completes synchronously.
     */
    @Override
    public void stopInner() {
    }
}
