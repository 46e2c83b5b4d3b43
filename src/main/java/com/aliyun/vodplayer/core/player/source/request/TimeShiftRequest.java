/*
 * Runs on the request's background path. It takes the host, app and stream name from the source
 * URL, builds a timeline query on that host, fetches it with HttpClient and passes the parsed
 * TimelineInfo to the success callback. Every failure ends in sendErrorResult: a malformed URL as
 * a data error, a stop request as code -1, a non-200 answer as a request error, unparsable JSON as
 * a data error and any other exception as a network error. stopInner disconnects the HttpClient
 * kept in a field, which cuts off a GET that is still running.
 */
package com.aliyun.vodplayer.core.player.source.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.HttpClient;
import com.aliyun.vodplayer.core.timeline.TimelineInfo;
import com.aliyun.vodplayer.media.LocalSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Asks the live stream's host which spans of the stream can be played back (time shift). The stream is named by the
 * last two parts of its URL path (app and stream name); the answer is {current, timeline:[{start, end}]}.
 */
public class TimeShiftRequest extends BaseRequest {
    private static final String TAG = "TimeShiftRequest";
    private final LocalSource source;
    private HttpClient httpClient;

    public TimeShiftRequest(Context context, LocalSource source, Callback callback) {
        super(context, callback);
        this.source = source;
    }

    @Override
    public void runInBackground2() {
        Context context = mContextWeak.get();
        Uri uri = source == null || TextUtils.isEmpty(source.getUrl()) ? null : Uri.parse(source.getUrl());
        List<String> path = uri == null ? null : uri.getPathSegments();
        // Needs a host and at least two path segments. For example, path /live/cam1.m3u8 yields
        // the segments [live, cam1.m3u8].
        if (uri == null || uri.getHost() == null || path.size() < 2) {
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(context), "");
            return;
        }
        String stream = path.get(path.size() - 1);
        // Everything from the first dot is cut, so "cam1.m3u8" becomes "cam1" and "a.b.flv"
        // becomes "a".
        if (stream.contains(".")) {
            stream = stream.substring(0, stream.indexOf('.'));
        }
        // The second-to-last segment is the app, so /live/cam1.m3u8 queries app=live&stream=cam1.
        // The query always uses https, whatever the source's scheme, and both parts are
        // URL-encoded.
        String url = "https://" + uri.getHost() + "/openapi/timeline/query?app=" + Uri.encode(path.get(path.size() - 2))
                + "&stream=" + Uri.encode(stream) + "&format=ts";
        // Checked only once, before the network call. A stop after this point is handled by
        // stopInner closing the connection.
        if (wantStop) {
            sendErrorResult(-1, "", "");
            return;
        }
        try {
            httpClient = new HttpClient(url);
            String response = httpClient.doGet();
            JSONObject root = new JSONObject(response);
            // HttpClient reports non-200 answers as an object with exactly these two keys, so
            // their presence marks a failed request rather than a timeline.
            if (root.has("StatusCode") && root.has("ResponseStr")) {
                sendErrorResult(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(context), "");
                return;
            }
            sendSuccessResult(TimelineInfo.parse(root), "");
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(context), "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            sendErrorResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(),
                    AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(context), "");
        }
    }

    @Override
    public void stopInner() {
        if (httpClient != null) {
            httpClient.stop();
        }
    }
}
