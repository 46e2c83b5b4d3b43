/*
 * Fetches playback information for one media ID from the regional mts service and reports it
 * through the BaseRequest callback. runInBackground2 combines the common signing parameters with
 * the MediaInfoParams query, signs a GET URL, downloads the body with an HttpClient and turns it
 * into a PlayInfoResponse success or a coded error. The HttpClient is held in a field so that
 * stopInner can abort a download in progress. The stop check and each branch of the response
 * handling end in a sendSuccessResult or sendErrorResult call.
 */
package com.aliyun.vodplayer.core.player.stream;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.HttpClient;
import com.aliyun.vodplayer.callback.JsonUtils;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse;
import com.aliyun.vodplayer.sign.CommonParams;
import com.aliyun.vodplayer.sign.UrlSigner;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取视频源请求
 */
public class GetMediaInfoTask extends BaseRequest {
    private static final String TAG = "b";

    /** 请求参数-视频所在地域 */
    private String region;

    /** 请求-Context-上下文 */
    private WeakReference<Context> mContextWeak;

    /** Http服务请求对象 */
    private HttpClient request = null;

    /** 请求参数-视频源ID */
    private String mediaId;

    /** 请求参数-鉴权信息 */
    private String authInfo;

    /** 请求参数-AccessKeyId，签名使用 */
    private String accessKeyId;

    /** 请求参数-AccessKeySecret，签名使用 */
    private String accessKeySecret;

    /** 请求签名参数-SecurityToken */
    private String securityToken;

    /** 请求参数-自定义视频播放域名 */
    private String playDomain;

    /** 请求参数-随机字符串 */
    private String rand;

    /** 请求参数-鉴权token */
    private String hlsUriToken;

    /**
     * 构建GetMediaInfo获取视频源信息
     * @param region 视频所在地域
     * @param mediaId 视频源ID，区分不同视频的唯一标识
     * @param authInfo 视频的鉴权信息
     * @param accessKeyId 签名需要使用
     * @param accessKeySecret 签名需要使用
     * @param securityToken 签名需要使用
     * @param playDomain 自定义播放域名
     * @param rand 随机字符串
     * @param hlsUriToken 鉴权信息
     * @param callback GetMediaInfo请求结果回调
     */
    public GetMediaInfoTask(Context context, String region, String mediaId, String authInfo,
                            String accessKeyId, String accessKeySecret, String securityToken,
                            String playDomain, String rand, String hlsUriToken, Callback callback) {
        super(context, callback);
        // Only a weak reference is kept, and it is used solely to look up localised error
        // descriptions; get() may return null once the Context has been collected.
        mContextWeak = new WeakReference<>(context);
        this.region = region;
        this.mediaId = mediaId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
        this.hlsUriToken = hlsUriToken;
    }

    @Override
    public void runInBackground2() {
        CommonParams sysParams = new CommonParams(accessKeyId, accessKeySecret);
        MediaInfoParams requestParams = new MediaInfoParams(mediaId, authInfo, securityToken, playDomain, rand, hlsUriToken);
        UrlSigner signer = new UrlSigner(accessKeyId, accessKeySecret);
        String url = signer.buildSignedUrl("https://mts." + region + ".aliyuncs.com/", "GET", sysParams.buildParams(), requestParams.buildParams());
        // 签名后的地址含有鉴权信息，只记录服务地址
        VcPlayerLog.d(TAG, "GetMediaInfo url = " + "https://mts." + region + ".aliyuncs.com/");
        // This check runs after signing but before any network work. A stop requested early
        // therefore reports code -1 with an empty message and request ID, and no download starts.
        if (wantStop) {
            VcPlayerLog.e(TAG, " fail : stop..");
            sendErrorResult(-1, "", "");
            return;
        }
        try {
            // The client is stored in the field before doGet so that stopInner can reach it while
            // the call is in progress.
            request = new HttpClient(url);
            String receiveBufffer = request.doGet();
            VcPlayerLog.d(TAG, "GetMediaInfo response : " + receiveBufffer);
            // A null or empty body is reported as a data error with no request ID, because there
            // is no JSON to read.
            if (!TextUtils.isEmpty(receiveBufffer)) {
                JSONObject dataObj = new JSONObject(receiveBufffer);
                int code;
                String msg;
                String requestID = JsonUtils.getString(dataObj, "RequestId");
                // The service marks an internal failure by sending both StatusCode and
                // ResponseStr. A body that has only one of these keys is parsed as a normal
                // response.
                if (dataObj.has("StatusCode") && dataObj.has("ResponseStr")) {
                    // 服务内部异常，进行容错处理
                    msg = JsonUtils.getString(dataObj, "ResponseStr");
                    VcPlayerLog.e(TAG, "GetMediaInfo response error: " + msg);
                    // 服务内部异常返回视频地址过期错误信息
                    if (msg.contains("Expire") || msg.contains("expire")) {
                        code = AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode();
                        msg = AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getDescription(mContextWeak.get());
                        sendErrorResult(code, msg, requestID);
                    } else {    // 服务内部返回其他异常信息
                        code = AliyunErrorCode.ALIVC_ERR_QEQUEST_MTS_SERVER_ERROR.getCode();
                        msg = AliyunErrorCode.ALIVC_ERR_QEQUEST_MTS_SERVER_ERROR.getDescription(mContextWeak.get());
                        sendErrorResult(code, msg, requestID);
                    }
                } else {
                    // 解析媒体信息请求返回的数据
                    PlayInfoResponse mediaInfo = PlayInfoResponse.parse(dataObj);
                    if (mediaInfo == null) {
                        code = AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode();
                        msg = AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get());
                        sendErrorResult(code, msg, requestID);
                    } else {
                        sendSuccessResult(mediaInfo, requestID);
                    }
                }
            } else {
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
            }
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(mContextWeak.get()), "");
        }
    }

    @Override
    public void stopInner() {
        // request stays null when stop is called before runInBackground2 has created the client.
        if (request != null) {
            request.stop();
        }
    }
}
