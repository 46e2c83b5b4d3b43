/*
 * Adapts a LocalSource so the BasePlayer flow can play it without any server lookup. Authorization
 * succeeds at once and the player always reports itself ready. Both the media info and the quality
 * chooser expose a single quality, OD, built from the source's URL, format, title and cover path.
 */
package com.aliyun.vodplayer.core.source2;

import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoList;
import com.aliyun.vodplayer.media.LocalSource;
import com.aliyun.vodplayer.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class OnDemandPlaySource extends BasePlayer {
    private LocalSource mediaSource;

    public OnDemandPlaySource(LocalSource mediaSource) {
        super();
        this.mediaSource = mediaSource;
    }

    @Override
    public void requestPlayAuth() {
        // Success is reported at once with an empty string; if no callback is set, nothing
        // happens.
        if (innerCallback != null) {
            innerCallback.onSuccess("");
        }
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        // Size and duration are both 0, since this LocalSource code supplies neither.
        info.addQuality(getQuality(), 0L);
        info.setDuration(0);
        info.setCoverUrl(mediaSource.getCoverPath());
        info.setTitle(mediaSource.getTitle());
        return info;
    }

    @Override
    public QualityChooser getQualityChooser() {
        PlayInfo info = new PlayInfo();
        if (mediaSource != null) {
            info.setFormat(mediaSource.getFormat());
            info.setUrl(mediaSource.getUrl());
            // This definition matches getQuality, so the chooser's single entry is the quality
            // that getMediaInfo reports. With a null source, the entry keeps a null URL and
            // format.
            info.setDefinition("OD");
        }

        List<PlayInfo> infoList = new ArrayList<>();
        infoList.add(info);
        PlayInfoList playInfoList = new PlayInfoList(infoList);
        return new QualityChooser(playInfoList, "");
    }

    @Override
    protected boolean hasSource() {
        return mediaSource != null;
    }

    public LocalSource getMediaSource() {
        return mediaSource;
    }

    @Override
    protected void stopInner() {
        // no-op
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getQuality() {
        return "OD";
    }
}
