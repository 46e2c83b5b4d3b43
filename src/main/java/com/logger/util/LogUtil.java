package com.logger.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's debug log of server replies and request parameters (tag "LogUtil"). Long texts are logged in
 * pieces, as logcat cuts a line at about 4000 characters.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    private static final int CHUNK = 3000;

    public static void log(String text) {
        print(text);
    }

    public static void print(String text) {
        if (text == null) {
            Log.d(TAG, "null");
            return;
        }
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.d(TAG, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
    }

    /** Logs a JSON text indented; a text that isn't JSON is logged as it is. */
    public static void printJson(String json) {
        String text = json;
        try {
            if (json != null && json.trim().startsWith("{")) {
                text = new JSONObject(json).toString(2);
            } else if (json != null && json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(2);
            }
        } catch (JSONException e) {
            text = json;
        }
        print(text);
    }

    public static void logMap(Map<?, ?> map) {
        if (map == null) {
            print(null);
            return;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Log.d(TAG, entry.getKey() + " = " + entry.getValue());
        }
    }
}
