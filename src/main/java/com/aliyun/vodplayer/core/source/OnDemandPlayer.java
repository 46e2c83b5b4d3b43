/*
 * Plays a single media source at one fixed quality, "OD", instead of choosing among streams.
 * requestPlayAuth starts a LocalMetadataTask whose PlayInfoListener stores the result in playData
 * and then signals the inner callback. getMediaInfo and getQualityChooser read playData, so until
 * that callback they return objects that hold only the fixed quality and status.
 */
package com.aliyun.vodplayer.core.source;

import android.content.Context;

import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoList;
import com.aliyun.vodplayer.core.source.local.LocalMetadataTask;
import com.aliyun.vodplayer.core.source.model.VideoInfo2;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.MediaSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnDemandPlayer extends BasePlayer {

    private WeakReference<Context> mContextWeak;
    private MediaSource source;
    /**
     * Package-private so PlayInfoListener, in the same package, can set it; it is null until the
     * task succeeds.
     */
    VideoInfo2 playData;

    public OnDemandPlayer(Context context, MediaSource source) {
        this.mContextWeak = new WeakReference<>(context);
        this.source = source;
    }

    @Override
    public void requestPlayAuth() {
        // The Context is taken from the weak reference at call time and may be null if it has
        // already been collected.
        new LocalMetadataTask(
            mContextWeak.get(), source, new PlayInfoListener(this)).start2();
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo mediaInfo = new MediaInfo();

        mediaInfo.addQuality(getQuality(), 0L);
        mediaInfo.setStatus("\u5df2\u5b8c\u6210");

        if (playData != null) {
            mediaInfo.setDuration(playData.duration);
            mediaInfo.setCoverPath(playData.coverPath);
            mediaInfo.setTitle(playData.title);
            mediaInfo.setSource(source.getSource());
        }
        return mediaInfo;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public QualityChooser getQualityChooser() {
        PlayInfo playInfo = new PlayInfo();
        if (playData != null) {
            playInfo.setFormat(playData.format);
            playInfo.setDuration(playData.duration);
            playInfo.setUrl(playData.url);
            playInfo.setWidth(playData.width);
            playInfo.setDefinition("OD");
        }

        List<PlayInfo> list = new ArrayList<>();
        // The list holds exactly one PlayInfo, filled from playData when it is present and left
        // blank otherwise.
        list.add(playInfo);
        PlayInfoList infoList = new PlayInfoList(list);
        return new QualityChooser(infoList, "");
    }

    @Override
    protected boolean hasSource() {
        return source != null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getQuality() {
        return "OD";
    }

    @Override
    protected void stopInner() {

    }
}
