/*
 * Performs one blocking GET, optionally redirected through baseUrl, and returns the body decoded
 * as UTF-8. doGet stores the open connection in a volatile field, so stop, called from another
 * thread, can disconnect it while the request is still in flight.
 */
package com.aliyun.vodplayer.callback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET to an SDK service. A non-200 answer comes back as {"StatusCode", "ResponseStr"}; a network failure throws.
 */
public class HttpClient {
    /**
     * Where the services are reached. When set (e.g. "http://127.0.0.1:8080/aliyun"), "https://host/path?query"
     * is fetched from baseUrl + "/host/path?query"; when null, from the service's own host.
     */
    public static String baseUrl = null;

    private final String url;
    private volatile HttpURLConnection connection;

    public HttpClient(String url) {
        this.url = url;
    }

    private static String resolve(String url) {
        if (baseUrl == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        return baseUrl + "/" + (scheme < 0 ? url : url.substring(scheme + 3));
    }

    public String doGet() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
        connection = conn;
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            // Codes below 400 read the normal stream and codes from 400 up read the error stream,
            // which can be null; read turns a null stream into "".
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = read(in);
            // Only 200 passes the body through unchanged. Any other code, including other 2xx and
            // 3xx codes, is wrapped as JSON so callers can spot it by the StatusCode and
            // ResponseStr keys.
            if (code == 200) {
                return body;
            }
            JSONObject error = new JSONObject();
            error.put("StatusCode", code);
            error.put("ResponseStr", body);
            return error.toString();
        } catch (org.json.JSONException e) {
            throw new IOException(e.getMessage());
        } finally {
            // Runs on every path, including the wrapped error answer and thrown exceptions.
            conn.disconnect();
        }
    }

    public void stop() {
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
