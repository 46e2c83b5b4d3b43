/*
 * Fetches a play-auth string for one video over HTTP through the BaseRequest worker path.
 * runInBackground2 merges the common parameters and the play-auth parameters into a signed GET
 * URL, performs the request and sorts the JSON reply into success or one of several error codes.
 * Each outcome is reported through the BaseRequest send methods. stop raises wantStop, which is
 * checked once before the HTTP call, and stopInner stops the client if it already exists.
 */
package com.aliyun.vodplayer.core.playauth;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.HttpClient;
import com.aliyun.vodplayer.callback.JsonUtils;
import com.aliyun.vodplayer.sign.CommonParams;
import com.aliyun.vodplayer.sign.UrlSigner;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAuthRequest extends BaseRequest {
    private static final String TAG = "a";
    /**
     * Kept in a field so that stopInner, called on another thread, can reach the client in use; it
     * stays null until the HTTP call begins.
     */
    private HttpClient httpRequest = null;
    private WeakReference<Context> mContextWeak;
    private String mAccessKey;
    private String accessKeySecret;
    private String securityToken;
    private String videoId;

    /***
     * @param callback 返回callback回调的是playauth字符串
     */
    public PlayAuthRequest(Context context, String videoId, String mAccessKey, String accessKeySecret,
                           String securityToken, BaseRequest.Callback callback) {
        super(context, callback);
        mContextWeak = new WeakReference<>(context);
        this.videoId = videoId;
        this.mAccessKey = mAccessKey;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    @Override
    public void runInBackground2() {
        CommonParams commonParams = new CommonParams(mAccessKey, accessKeySecret);
        PlayAuthParams authInfoParams = new PlayAuthParams(videoId, securityToken);
        UrlSigner credential = new UrlSigner(mAccessKey, accessKeySecret);

        String endPoint = "https://vod.cn-shanghai.aliyuncs.com/";
        Map<String, String> params = commonParams.buildParams();
        // Added to the common parameter map so it reaches the signer along with the other common
        // parameters.
        params.put("Version", "2017-03-21");
        String playUrl = credential.buildSignedUrl(endPoint, "GET", params, authInfoParams.buildParams());
        VcPlayerLog.d(TAG, "GetPlayAuthRequest url = " + playUrl);

        VcPlayerLog.e("lfj0417_2", "GetPlayAuthRequest runInBackground().... wantStop = " + this.wantStop);
        // Checked only here, after the URL is built and before the HTTP call. A stop that comes
        // later relies on stopInner and the client instead.
        if (this.wantStop) {
            VcPlayerLog.e(TAG, " fail : stop..");
            this.sendErrorResult(-1, "", "");

            VcPlayerLog.e("lfj0417_2", "GetPlayAuthRequest runInBackground().... return! ");
            return;
        }

        try {
            httpRequest = new HttpClient(playUrl);
            String jsonResult = httpRequest.doGet();

            VcPlayerLog.d(TAG, "GetPlayAuthRequest response : " + jsonResult);
            // An empty or null body is reported as a data error with an empty request id.
            if (TextUtils.isEmpty(jsonResult)) {
                this.sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
                return;
            }
            JSONObject jsonResponse = new JSONObject(jsonResult);
            // The mere presence of a StatusCode key marks an error reply, whatever its value; the
            // details are a JSON string in ResponseStr, whose RequestId goes into the report.
            if (jsonResponse.has("StatusCode")) {
                String responseStr = JsonUtils.getString(jsonResponse, "ResponseStr");
                VcPlayerLog.e(TAG, "GetMediaInfo response error: " + responseStr);
                JSONObject jsonElement = new JSONObject(responseStr);
                //请求失败
                String requestId = JsonUtils.getString(jsonElement, "RequestId");
                // A plain substring test over the whole ResponseStr text, so "Expired" anywhere in
                // it, even in a message field, yields the auth-expired code. Any other text yields
                // the server error code.
                if (responseStr.contains("Expire") || responseStr.contains("expire")) {
                    //AuthInfo过期
                    this.sendErrorResult(AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode(),
                            AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getDescription(mContextWeak.get()), requestId);
                } else {
                    //其他错误
                    this.sendErrorResult(AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getCode(),
                            AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getDescription(mContextWeak.get()), requestId);
                }
            } else {
                // A reply without StatusCode counts as success, and its RequestId and PlayAuth
                // fields are passed to sendSuccessResult.
                String requestId = JsonUtils.getString(jsonResponse, "RequestId");
                String playAuth = JsonUtils.getString(jsonResponse, "PlayAuth");
                //返回结果
                this.sendSuccessResult(playAuth, requestId);
            }
        } catch (JSONException e) {
            // Covers both a malformed top-level reply and a ResponseStr that is not valid JSON;
            // both report a data error with an empty request id.
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            this.sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
        } catch (Exception e) {
            // Any other exception, including a failure inside the HTTP client, is reported as no
            // network, with an empty request id.
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            this.sendErrorResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(),
                    AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(mContextWeak.get()), "");
        }
    }

    @Override
    public void stopInner() {
        VcPlayerLog.e("lfj0417_2", "GetPlayAuthRequest stopInner().... httpClientHelper = " + httpRequest);
        // Does nothing if the HTTP client has not been created yet.
        if (httpRequest != null) {
            httpRequest.stop();
        }
    }
}
