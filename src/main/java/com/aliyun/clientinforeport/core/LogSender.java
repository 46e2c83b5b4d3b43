/*
 * Sends one event report as an HTTP GET whose query string carries the fields of an
 * AlivcEventPublicParam, an error code and an extra argument map. send checks the static enabled
 * switch and counts the event. It then builds the base URL from logUrlPrefix, the param's log
 * store and the track suffix, and passes the full URL to doHttpGet, only logging the outcome.
 * buildQueryString packs the extra map into one encoded value for the args key, and buildUrl
 * appends every field in a fixed order. All state is static, so the switch and the URL prefix are
 * shared by every caller.
 */
package com.aliyun.clientinforeport.core;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class LogSender {
    private static final String TAG = "LogSender";
    /**
     * Public and non-final, so other code can redirect all later reports; the log store name is
     * appended straight after it and needs this trailing '/'.
     */
    public static String logUrlPrefix = "http://videocloud.cn-hangzhou.log.aliyuncs.com/logstores/";
    private static String trackUrlSuffix = "/track?APIVersion=0.6.0";

    // default value true
    private static boolean enabled = true;

    /**
     * Process-wide: once off, every later send returns before counting or checking its param.
     */
    public static void setEnable(boolean isEnable) {
        enabled = isEnable;
    }

    /**
     * Query parameter names used by buildUrl; changing a value renames that parameter in every
     * report.
     */
    public static final String KEY_TIME="t";
    public static final String KEY_LOG_LEVEL="ll";
    public static final String KEY_LOG_VERSION="lv";
    public static final String KEY_PRODUCT="pd";
    public static final String KEY_MODULE="md";
    public static final String KEY_SUB_MODULE="sm";
    public static final String KEY_TITLE="ti";
    public static final String KEY_HOST_NAME="hn";
    public static final String KEY_BUILD_ID="bi";
    public static final String KEY_REQUEST_ID="ri";
    public static final String KEY_ERROR_CODE="e";
    public static final String KEY_ARGS="args";
    public static final String KEY_VIDEO_TYPE="vt";
    public static final String KEY_TOTAL_TIME="tt";
    public static final String KEY_DEVICE_MODEL="dm";
    public static final String KEY_DEVICE_BRAND="db";
    public static final String KEY_DEVICE_MANUFACTURER="dma";
    public static final String KEY_OS="os";
    public static final String KEY_OS_VERSION="ov";
    public static final String KEY_APP_VERSION="av";
    public static final String KEY_UUID="uuid";
    public static final String KEY_VIDEO_URL="vu";
    public static final String KEY_COUNTRY="co";
    public static final String KEY_USER_AGENT="uat";
    public static final String KEY_APP_ID="app_id";
    public static final String KEY_APP_NAME="app_n";
    public static final String KEY_APP_VERSION_CODE="app_v";
    public static final String KEY_CDN_IP="cdn_ip";
    public static final String KEY_RESULT="r";

    /**
     * Blocks the calling thread for the whole request. Failures are logged and never thrown,
     * except for a null param.
     */
    public static void send(AlivcEventPublicParam param, final int errCode, Map<String, String> args) {
        if(!enabled){
            Logger.d(TAG, "sendEnable : "+enabled);
            return;
        }
        // Checked only after the enabled switch, so a disabled sender accepts null without error.
        if (param == null) {
            throw new IllegalAccessError("report log's publicparam can NOT be null!");
        }
        // Invoked before any URL is built or request made, so it runs even when the request later
        // fails.
        ReportCounter.count(param, errCode);
        // For a log store named S this gives logUrlPrefix + "S/track?APIVersion=...".
        StringBuilder urlBuilder = new StringBuilder(logUrlPrefix).append(param.getLogStore()).append(trackUrlSuffix);
        final String argsStr = buildQueryString(args);
        final String logFinalUrl = buildUrl(urlBuilder.toString(), param, errCode, argsStr);
        Logger.d(TAG, "logFinalUrl "+logFinalUrl);
        Logger.d(TAG, "requestId =  "+param.getRequestId());

        // The response is only logged, so success and failure look the same to the caller.
        try {
            String response = doHttpGet(logFinalUrl);
            Logger.i(TAG, "onResponse " + response);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns the body on 200. Any other status is wrapped, e.g. 404 with body x gives
     * {"StatusCode":404,"ResponseStr":"x"}. On an exception it returns that exception's message,
     * which may be null.
     */
    private static String doHttpGet(String logFinalUrl) {
        URL url = null;
        StringBuilder result = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String json = null;
        try {
            url = new URL(logFinalUrl);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("GET");
            // Each limit is 10000 ms; the read limit applies to each blocking read, not to the
            // whole body.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            // The code is read first so that error replies are read from the error stream.
            int code = conn.getResponseCode();
            is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();

            String line = null;
            result = new StringBuilder();
            // getErrorStream may return null when there is no body, leaving result empty instead
            // of failing.
            if (is != null) {
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                // readLine drops line breaks, so a multi-line body is joined into one line.
                while ((line=br.readLine()) != null){
                    result.append(line);
                }
            }
            // Codes below 400 other than 200, such as 204, were read from the normal stream but
            // are still wrapped.
            if (code == 200) {
                json = result.toString();
            } else {
                JSONObject obj = new JSONObject();
                obj.put("StatusCode", code);
                obj.put("ResponseStr", result.toString());
                json = obj.toString();
            }
        } catch (Exception e) {
            json = e.getMessage();
        } finally {
            // Each close is tried separately and its IOException ignored, so one failure does not
            // skip the others; disconnect comes last.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e1) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                }
            }
            if(conn != null) {
                conn.disconnect();
            }
        }
        return json;
    }

    /**
     * URL-encodes the whole joined string, so it travels as one value under the args key: {a=1,
     * b=x y} becomes a=1&b=x y, then a%3D1%26b%3Dx+y. Pair order follows the map's iteration
     * order. A null or empty map, or an encoding failure, yields "".
     */
    private static String buildQueryString(Map<String, String> args) {
        // argsStr k1=v1&k2=v2&...kn=vn
        if (args == null || args.size() <= 0) {
            return "";
        }
        StringBuilder argsStrBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : args.entrySet()) {
            argsStrBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // The map is non-empty here, so a trailing '&' always exists to remove.
        argsStrBuilder.deleteCharAt(argsStrBuilder.lastIndexOf("&"));
        String result = "";
        try {
             result = URLEncoder.encode(argsStrBuilder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Encodes String.valueOf(value), so null becomes the text null and "A B/C" becomes A+B%2FC; if
     * UTF-8 were unsupported the raw text is returned.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, e.toString());
            return String.valueOf(value);
        }
    }

    /**
     * urlTmp already carries "?APIVersion=...", so the pairs below continue that query with '&'.
     * argsStr arrives encoded and the video URL, device model and user agent are encoded here;
     * other param values are appended as their toString() output, and null values appear as "null".
     */
    private static String buildUrl(String urlTmp, AlivcEventPublicParam param, int errCode, String argsStr) {
        StringBuilder urlBuilder = new StringBuilder(urlTmp);
        urlBuilder.append("&");
        // each pair is appended as key=value followed by '&'; the trailing '&' is removed at the end
        urlBuilder.append(KEY_TIME).append("=").append(param.getTime()).append("&");
        urlBuilder.append(KEY_LOG_LEVEL).append("=").append(param.getLogLevel()).append("&");
        urlBuilder.append(KEY_LOG_VERSION).append("=").append(param.getLogVersion()).append("&");
        urlBuilder.append(KEY_PRODUCT).append("=").append(param.getProduct()).append("&");
        urlBuilder.append(KEY_MODULE).append("=").append(param.getModule()).append("&");
        urlBuilder.append(KEY_SUB_MODULE).append("=").append(param.getSubModule()).append("&");
        urlBuilder.append(KEY_TITLE).append("=").append(param.getTitle()).append("&");
        urlBuilder.append(KEY_HOST_NAME).append("=").append(param.getHostName()).append("&");
        urlBuilder.append(KEY_BUILD_ID).append("=").append(param.getBuildId()).append("&");
        urlBuilder.append(KEY_REQUEST_ID).append("=").append(param.getRequestId()).append("&");
        urlBuilder.append(KEY_ERROR_CODE).append("=").append(errCode).append("&");
        // argsStr was encoded by buildQueryString, so its own '=' and '&' appear as %3D and %26
        // and do not split into separate parameters; an empty map gives "args=".
        urlBuilder.append(KEY_ARGS).append("=").append(argsStr).append("&");
        urlBuilder.append(KEY_VIDEO_TYPE).append("=").append(param.getVideoType()).append("&");
        urlBuilder.append(KEY_TOTAL_TIME).append("=").append(param.getTotalTime()).append("&");
        urlBuilder.append(KEY_DEVICE_MODEL).append("=").append(encodeValue(param.getDeviceModel())).append("&");
        urlBuilder.append(KEY_DEVICE_BRAND).append("=").append(param.getDeviceBrand()).append("&");
        urlBuilder.append(KEY_DEVICE_MANUFACTURER).append("=").append(param.getDeviceManufacturer()).append("&");
        urlBuilder.append(KEY_OS).append("=").append(param.getOs()).append("&");
        urlBuilder.append(KEY_OS_VERSION).append("=").append(param.getOsVersion()).append("&");
        urlBuilder.append(KEY_APP_VERSION).append("=").append(param.getAppVersion()).append("&");
        urlBuilder.append(KEY_UUID).append("=").append(param.getUuid()).append("&");
        // Encoding keeps the video URL's own '?', '&' and '=' from merging into this query.
        urlBuilder.append(KEY_VIDEO_URL).append("=").append(encodeValue(param.getVideoUrl())).append("&");
        urlBuilder.append(KEY_COUNTRY).append("=").append(param.getCountry()).append("&");
        urlBuilder.append(KEY_USER_AGENT).append("=").append(encodeValue(param.getUserAgent())).append("&");
        urlBuilder.append(KEY_APP_ID).append("=").append(param.getAppId()).append("&");
        urlBuilder.append(KEY_APP_NAME).append("=").append(param.getAppName()).append("&");
        urlBuilder.append(KEY_APP_VERSION_CODE).append("=").append(param.getAppVersionCode()).append("&");
        urlBuilder.append(KEY_CDN_IP).append("=").append(param.getCdnIp()).append("&");
        urlBuilder.append(KEY_RESULT).append("=").append(param.getResult()).append("&");
        // The last append ends in '&', so lastIndexOf finds that trailing one and the URL ends
        // with r=<result>.
        urlBuilder.deleteCharAt(urlBuilder.lastIndexOf("&"));
        return urlBuilder.toString();
    }
}
