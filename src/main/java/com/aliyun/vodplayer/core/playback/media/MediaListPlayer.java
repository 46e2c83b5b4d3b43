/*
 * Plays a video identified by a vid and a Base64 play auth, in two steps. requestPlayAuth decodes
 * the play auth into PlayAuthInfo and, through MediaInfoStepCallback, calls requestMediaInfo. That
 * starts a GetPlayInfoTask built from the region and keys in the play auth.
 * MediaInfoRequestCallback stores the returned PlayInfoResponse in mediaListData, and the result
 * travels through MediaListCallbackForwarder to innerCallback. The getters then build MediaInfo
 * and QualityChooser from mediaListData, falling back to the play auth's video meta.
 */
package com.aliyun.vodplayer.core.playback.media;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.CodecUtils;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.auth.info.PlayAuthInfo;
import com.aliyun.vodplayer.core.auth.info.VideoMeta;
import com.aliyun.vodplayer.core.player.stream.GetPlayInfoTask;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoList;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse;
import com.aliyun.vodplayer.core.player.stream.info.VideoBase;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.MediaRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaListPlayer extends BasePlayer {

    static final String TAG = "a";

    /**
     * Null until MediaInfoRequestCallback stores a response; isReady, getMediaInfo and
     * getQualityChooser all read it.
     */
    protected PlayInfoResponse mediaListData;

    private MediaRequest vidAuthSource;

    /**
     * A random value made for each play-info request. Its encrypted form is sent with the request,
     * and the raw value is copied onto the response for getClientRand.
     */
    protected String clientRand;

    private WeakReference<Context> mContextWeak;
    private PlayAuthInfo playAuthInfo;

    /**
     * Kept so stopInner can stop a running play-info request; null before the first
     * fetchMediaInfo.
     */
    private GetPlayInfoTask mediaInfoRequest = null;

    public MediaListPlayer(Context activity, MediaRequest source) {
        mContextWeak = new WeakReference<Context>(activity);
        vidAuthSource = source;
    }


    @Override
    protected boolean hasSource() {
        return vidAuthSource != null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo mediaInfo = new MediaInfo();
        PlayInfoList data = getMediaListInfo();
        if (data != null) {
            List<PlayInfo> playInfoList = data.getPlayInfos();
            // Ends up as the duration of the last play info, since each pass overwrites it. For
            // example, durations 60 then 61 give 61, and an empty or null list gives 0.
            int durationVal = 0;
            if (playInfoList != null) {
                // Built with an empty client rand and the Saas source, only to turn each play info
                // into a quality key.
                QualityChooser chooser = new QualityChooser(data, "", IQualityChooser.InfoFrom.Saas);
                for(PlayInfo item : playInfoList) {
                    String key = chooser.getQuality(item);
                    VcPlayerLog.d(TAG, "quality = " + key);
                    mediaInfo.addQuality(key, item.getSize());
                    durationVal = item.getDuration();
                }
            }
            mediaInfo.setDuration(durationVal);
        }

        // Title, status, id and cover come from the play-info VideoBase when it is present; the
        // play auth's video meta is used only when it is absent.
        VideoBase base = getVideoBase();
        if (base != null) {
            mediaInfo.setTitle(base.getTitle());
            mediaInfo.setStatus(base.getStatus());
            mediaInfo.setVideoId(base.getVideoId());
            mediaInfo.setCoverUrl(base.getCoverUrl());
            return mediaInfo;
        }

        VideoMeta meta = getPlayAuthDetail();
        if (meta != null) {
            mediaInfo.setTitle(meta.getTitle());
            mediaInfo.setStatus(meta.getStatus());
            mediaInfo.setVideoId(meta.getVideoId());
            mediaInfo.setCoverUrl(meta.getCoverUrl());
        }

        return mediaInfo;
    }

    /**
     * Returns a chooser even before data loads; in that case it is built over a null list and a
     * null client rand.
     */
    @Override
    public QualityChooser getQualityChooser() {
        PlayInfoList d = getMediaListInfo();
        String cr = getClientRand();
        VcPlayerLog.w("hm1022", "0824 getQualityChooser = otherFlow , playInfoList = " + d);
        QualityChooser chooser = new QualityChooser(d, cr);
        return chooser;
    }

    protected PlayInfoList getMediaListInfo() {
        VcPlayerLog.w("hm1022", "0824 mMediaListInfo  = " + mediaListData);
        if (mediaListData != null) {
            return mediaListData.getPlayInfoList();
        } else {
            return null;
        }
    }

    protected String getClientRand() {
        if (mediaListData != null) {
            return mediaListData.getClientRand();
        } else {
            return null;
        }
    }

    private VideoBase getVideoBase() {
        if (mediaListData != null) {
            return mediaListData.getVideoBase();
        }
        return null;
    }

    /**
     * Ready only after play info has loaded and the source itself reports ready.
     */
    @Override
    public boolean isReady() {
        if(mediaListData != null) {
            return vidAuthSource.isReady();
        } else {
            return false;
        }
    }

    @Override
    public void requestPlayAuth() {
        fetchPlayAuth(mContextWeak.get(), new MediaInfoStepCallback(this));
    }

    /**
     * Only the play-info task can be stopped; the play-auth step runs entirely inside
     * fetchPlayAuth and leaves nothing to cancel.
     */
    @Override
    protected void stopInner() {
        if(mediaInfoRequest != null) {
            mediaInfoRequest.stop();
        }
    }

    /**
     * Called by MediaInfoStepCallback once the play auth has parsed; the forwarder sends the
     * outcome to innerCallback.
     */
    final void requestMediaInfo() {
        fetchMediaInfo(mContextWeak.get(), new MediaListCallbackForwarder(this));
    }

    @Override
    public String getQuality() {
        if (vidAuthSource != null) {
            return vidAuthSource.getQuality();
        } else {
            return null;
        }
    }

    public String getRegion() {
        if (vidAuthSource != null) {
            return vidAuthSource.getRegion();
        } else {
            return null;
        }
    }

    /**
     * The id comes from the play auth's video meta, so it is null until fetchPlayAuth has parsed
     * one.
     */
    @Override
    public String getVideoId() {
        if (playAuthInfo != null && playAuthInfo.getVideoMeta() != null) {
            return playAuthInfo.getVideoMeta().getVideoId();
        } else {
            return null;
        }
    }

    private VideoMeta getPlayAuthDetail() {
        if (playAuthInfo != null) {
            return playAuthInfo.getVideoMeta();
        }
        return null;
    }

    /**
     * Runs synchronously: decode the Base64, parse the JSON into playAuthInfo, then call back. A
     * failed decode, a null parse result and malformed JSON each give the data-error code with an
     * empty request id; success passes an empty request id.
     */
    protected void fetchPlayAuth(Context context, PlayerCallback callback) {

        String base64PlayAuth = vidAuthSource.getPlayAuth();
        String playAuthJson = CodecUtils.decodeBase64(base64PlayAuth);

        // the decoded play auth holds access keys, so only whether it decoded is logged
        VcPlayerLog.d("hanmei" + TAG, "playAuthJson decoded = " + (playAuthJson != null));

        if (playAuthJson == null) {
            callback.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
            return;
        }

        try {
            // playAuthInfo is overwritten even when parsing yields null, so a failed later call
            // clears an earlier result.
            playAuthInfo = PlayAuthInfo.fromJson(new JSONObject(playAuthJson));
            if (playAuthInfo == null) {
                if (callback != null) {
                    callback.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                            AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
                }
            } else {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            if (callback != null) {
                callback.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
            }
        }
    }

    protected void fetchMediaInfo(Context context, PlayerCallback callback) {
        // A stop before this step reports code -1 instead of starting a network request.
        if(stopped) {
            if (DEBUG) {
                VcPlayerLog.e(TAG, " fail : stop..");
            }
            if (callback != null) {
                callback.onError(-1, "", "");
            }

            return;
        }
        // Requires fetchPlayAuth to have succeeded first; MediaInfoStepCallback takes this path
        // only after that success.
        String region = playAuthInfo.getRegion();
        String accessKeyId = playAuthInfo.getAccessKeyId();
        String accessKeySecret = playAuthInfo.getAccessKeySecret();
        String authInfo = playAuthInfo.getAuthInfo();
        String securityToken = playAuthInfo.getSecurityToken();
        String playDomain = playAuthInfo.getPlayDomain();
        // A fresh client rand for each request; the raw value is kept for the response and only
        // its encrypted form is sent.
        String clientRand = TBMPlayer.getClientRand();
        this.clientRand = clientRand;
        String b64ClientRand = TBMPlayer.getEncryptRand(clientRand);

        // The result goes to MediaInfoRequestCallback, which stores it in this player before
        // invoking callback.
        mediaInfoRequest = new GetPlayInfoTask(mContextWeak.get(), region, vidAuthSource.getVid(), authInfo, accessKeyId, accessKeySecret,
                securityToken, playDomain, b64ClientRand, new MediaInfoRequestCallback(this, callback));

        // setAsync receives the autoRetry flag, which is true by default.
        mediaInfoRequest.setAsync(isAutoRetry());
        mediaInfoRequest.start2();
    }

}
