/*
 * Asks the VOD service whether a video may be downloaded. runInBackground2 merges the common
 * parameters and the GetVideoConfig parameters into a signed GET URL for the region's endpoint and
 * fetches it. It then reports, through the callback given to BaseRequest, either a
 * DownloadSwitchResponse or an error code. stopInner can cut the HTTP call short because
 * runInBackground2 keeps its HttpClient in a field.
 */
package com.aliyun.vodplayer.core.download.auth;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.HttpClient;
import com.aliyun.vodplayer.callback.JsonUtils;
import com.aliyun.vodplayer.core.config.model.DownloadSwitchResponse;
import com.aliyun.vodplayer.sign.CommonParams;
import com.aliyun.vodplayer.sign.UrlSigner;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoConfigRequest extends BaseRequest {

    private static final String TAG = "b";

    private String videoId = null;
    private String mAccessKey = null;
    private String accessKeySecret = null;
    private String authInfo = null;
    private String region = null;
    private String securityToken = null;

    /**
     * Weak so a pending request does not keep the Context reachable; get() may return null, and
     * that null is passed on to getDescription.
     */
    private WeakReference<Context> mContextWeak;

    public GetVideoConfigRequest(Context context, String authInfo, String accessKey, String accessKeySecret,
                                 String region, String securityToken, String videoId, Callback callback) {
        super(context, callback);
        mContextWeak = new WeakReference<Context>(context);
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.mAccessKey = accessKey;
        this.accessKeySecret = accessKeySecret;
        this.region = region;
        this.securityToken = securityToken;
    }

    /**
     * Null until runInBackground2 reaches the HTTP step, and stopInner does nothing while it is
     * null.
     */
    private HttpClient httpClient;

    @Override
    public void runInBackground2() {

        CommonParams common = new CommonParams(mAccessKey, accessKeySecret);
        GetVideoConfigParams getVideoParams = new GetVideoConfigParams(authInfo, securityToken, videoId);
        UrlSigner signer = new UrlSigner(mAccessKey, accessKeySecret);

        String endpoint = "https://vod." + region + ".aliyuncs.com/";
        Map<String, String> commonParamsQueryMap = common.buildParams();
        // Added to the common map before signing, so the API version is part of the signed query.
        commonParamsQueryMap.put("Version", "2017-03-21");
        String url = signer.buildSignedUrl(endpoint, "GET", commonParamsQueryMap, getVideoParams.toQueryMap());

        // the signed url carries the security token, so only the endpoint is logged
        VcPlayerLog.d(TAG, "GetVideoConfigRequest url = " + endpoint);

        VcPlayerLog.e("hm0417_2", "GetVideoConfigRequest  runInBackground().... wantStop = " + wantStop);
        // Checked after the URL is built but before any network I/O; a stop reported here uses
        // code -1 with an empty message and request id.
        if (wantStop) {
            sendErrorResult(-1, "", "");
            VcPlayerLog.e("hm0417_2", "GetVideoConfigRequest  runInBackground().... return ");
            return;
        }

        try {
            // Assigned before doGet so that a stopInner running meanwhile can reach this client
            // while the call is in progress.
            httpClient = new HttpClient(url);
            String response = httpClient.doGet();
            VcPlayerLog.d(TAG, "GetVideoConfigRequest url response = " + response);

            // An empty body is a data error with no request id, since nothing could be parsed.
            if (TextUtils.isEmpty(response)) {
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
                return;
            }

            JSONObject root = new JSONObject(response);
            String requestId = JsonUtils.getString(root, "RequestId");
            // A body carrying both StatusCode and ResponseStr counts as a service error, and the
            // request id read above goes out with it.
            if (root.has("StatusCode") && root.has("ResponseStr")) {
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(mContextWeak.get()), requestId);
                return;
            }

            DownloadSwitchResponse mediaMetaRsp = DownloadSwitchResponse.parse(root);
            sendSuccessResult(mediaMetaRsp, requestId);
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(),
                    AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(mContextWeak.get()), "");
        }
    }

    @Override
    public void stopInner() {
        // Only aborts an HTTP call that has already started; it sends no result itself.
        VcPlayerLog.e("hm0417_2", "GetVideoConfigRequest  stopInner().... httpClientHelper =  " + httpClient);
        if (httpClient != null) {
            VcPlayerLog.e("hm0417_2", "GetVideoConfigRequest  stopInner().... httpClientHelper.stop()");
            httpClient.stop();
        }
    }
}
