/*
 * Fetches playback information for one video from a remote service on a background thread and
 * reports it through the BaseRequest callback. The constructor copies the video id, key pair and
 * auth info from the source. runInBackground2 builds a signed query with CommonParams,
 * PlayParamSigner and UrlSigner, sends a GET and turns the outcome into one sendErrorResult or
 * sendSuccessResult call. The HttpClient is kept in a field so that stopInner can abort a request
 * that is in flight.
 */
package com.aliyun.vodplayer.core.playinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.sign.CommonParams;
import com.aliyun.vodplayer.sign.UrlSigner;
import com.aliyun.vodplayer.core.playinfo.model.PlayInfoResponse;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.HttpClient;
import com.aliyun.vodplayer.callback.JsonUtils;
import com.aliyun.vodplayer.media.UrlSource;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayInfoTask extends BaseRequest {

    private static final String TAG = "b";

    /**
     * Held weakly so a pending request does not keep the Context alive, which means get() may
     * return null by the time an error description is built.
     */
    private WeakReference<Context> mContextWeak;
    private HttpClient httpRequest;

    /**
     * These empty defaults stay in place when the source is null, so signing still runs, on empty
     * strings rather than on null.
     */
    private String videoId = "";
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String authInfo = "";

    public GetPlayInfoTask(Context context, UrlSource source , Callback callback) {
        super(context, callback);

        mContextWeak = new WeakReference<>(context);
        if (source != null) {
            this.videoId = source.getVideoId();
            this.accessKeyId = source.getAccessKeyId();
            this.accessKeySecret = source.getAccessKeySecret();
            this.authInfo = source.getAuthInfo();
        }
    }

    @Override
    public void runInBackground2() {
        CommonParams commonParams = new CommonParams(accessKeyId, accessKeySecret);
        // The auth info is passed as the secret that PlayParamSigner appends before hashing.
        PlayParamSigner playParamSigner = new PlayParamSigner(videoId, authInfo);
        UrlSigner urlSigner = new UrlSigner(accessKeyId, accessKeySecret);

        Map<String, String> params = commonParams.buildParams();
        // Added to the common parameters before buildSignedUrl, so it is part of the parameter map
        // handed to the signer.
        params.put("Version", "2017-03-21");
        String url = urlSigner.buildSignedUrl("https://vod.cn-shanghai.aliyuncs.com/", "GET", params, playParamSigner.buildParams());
        VcPlayerLog.d(TAG, "vod.cn-shanghai url = " + url);

        // Checked after the URL is built but before any network traffic, so a stop requested
        // during signing still skips the request; it is reported as error -1 with an empty message
        // and request id.
        if (wantStop) {
            VcPlayerLog.e(TAG, " fail : stop..");
            sendErrorResult(-1, "", "");
            return;
        }

        String responseStr;
        try {
            // Stored in the field before doGet blocks, so stopInner can reach this client while
            // the request runs.
            httpRequest = new HttpClient(url);
            responseStr = httpRequest.doGet();
            // the response carries temporary credentials, so its body is not logged
            VcPlayerLog.d(TAG, "vod.cn-shanghai response received");

            // An empty or null body counts as a data error, with no request id because nothing
            // could be parsed.
            if (TextUtils.isEmpty(responseStr)) {
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
                return;
            }

            JSONObject responseObj = new JSONObject(responseStr);
            String requestId = JsonUtils.getString(responseObj, "RequestId");
            // An error reply is recognised by StatusCode and ResponseStr both being present; the
            // request id read just above is still passed on so the failure can be traced.
            if (responseObj.has("StatusCode") && responseObj.has("ResponseStr")) {
                VcPlayerLog.e(TAG, "vod response fail : " + JsonUtils.getString(responseObj, "ResponseStr"));
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(mContextWeak.get()), requestId);
                return;
            }

            PlayInfoResponse playInfoResponse = PlayInfoResponse.parse(responseObj);
            if (playInfoResponse == null) {
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), requestId);
                return;
            }

            sendSuccessResult(playInfoResponse, requestId);

        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());

            // Malformed JSON is reported as a data error; this catch must come before the general
            // one, which would otherwise take the JSONException.
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(mContextWeak.get()), "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());

            // Any other failure, including I/O errors thrown by doGet, is reported as a no-network
            // error.
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(mContextWeak.get()), "");
        }
    }

    @Override
    public void stopInner() {
        // Null until runInBackground2 creates the client, so a stop before that point has no
        // connection to abort here.
        if (httpRequest != null) {
            httpRequest.stop();
        }
    }
}
