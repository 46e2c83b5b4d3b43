/*
 * Prepares download entries for a DownloadMediaResult that carries access credentials rather than
 * a play auth. It first sends a PlayAuthRequest with the vid and credentials;
 * PlayAuthRequestCallback then calls prepareWithPlayAuth. That method builds a MediaRequest and
 * hands it to an inner PlayerBase, whose results AuthFlowCallback relays to this object's
 * listener. The sync or async choice carries through both stages.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.aliyun.vodplayer.core.playauth.PlayAuthRequest;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.MediaRequest;

/**
 * 先获取PlayAuth，再通过PlayAuth准备下载信息
 */
public class PlayAuthPlayer extends PlayerBase {
    static final String TAG = "aq";
    private PlayerBase innerPlayer;
    private DownloadMediaResult playerSource;

    PlayAuthPlayer(Context context, DownloadMediaResult playerSource) {
        super(context);
        this.playerSource = playerSource;
    }

    @Override
    public void prepare() {
        startPlayAuthFlow(false);
    }

    @Override
    public void prepareAsync() {
        startPlayAuthFlow(true);
    }

    private void startPlayAuthFlow(boolean isAsync) {
        PlayAuthRequest request = new PlayAuthRequest(mContextWeak.get(),
                playerSource.getVid(), playerSource.getAccessKeyId(), playerSource.getAccessKeySecret(),
                playerSource.getSecurityToken(),
                new PlayAuthRequestCallback(this, isAsync));
        // The same flag that makes this request asynchronous later picks prepareAsync over prepare
        // on the inner player.
        request.setAsync(isAsync);
        request.start2();
    }

    /**
     * 通过播放凭证构造MediaRequest，再创建对应的PlayerBase。
     * PlayAuthRequest的回调会调用此方法。
     *
     */
    final void prepareWithPlayAuth(String playAuth, boolean isAsync) {
        MediaRequest.MediaSourceInfoBuilder builder = new MediaRequest.MediaSourceInfoBuilder();
        builder.setForceQuality(playerSource.isForceQuality());
        builder.setPlayAuth(playAuth);
        builder.setQuality(playerSource.getQuality());
        builder.setVid(playerSource.getVid()); // vid
        builder.setTitle(playerSource.getTitle());
        MediaRequest request = builder.build();
        // For a MediaRequest, PlayerBase.create returns a NetFlowDownloader. The listener is
        // attached before preparing starts so that results reach this object.
        innerPlayer = PlayerBase.create(mContextWeak.get(), request);
        innerPlayer.setListener(new AuthFlowCallback(this));
        if (isAsync) {
            innerPlayer.prepareAsync();
        } else {
            innerPlayer.prepare();
        }
    }
}
