package com.aliyun.vodplayer.callback;

import org.json.JSONObject;

/**
 * Reads a value by key, or by a second key when the first is absent. Missing values read as "" or 0.
 */
public class JsonUtils {
    public static String getString(JSONObject o, String key) {
        return o.optString(key, "");
    }

    public static String getString(JSONObject o, String key, String fallbackKey) {
        return getString(o, o.has(key) ? key : fallbackKey);
    }

    public static int getInt(JSONObject o, String key) {
        return o.optInt(key, 0);
    }

    public static int getInt(JSONObject o, String key, String fallbackKey) {
        return getInt(o, o.has(key) ? key : fallbackKey);
    }

    public static long getLong(JSONObject o, String key) {
        return o.optLong(key, 0L);
    }

    public static long getLong(JSONObject o, String key, String fallbackKey) {
        return getLong(o, o.has(key) ? key : fallbackKey);
    }

    public static double getDouble(JSONObject o, String key, String fallbackKey) {
        return o.optDouble(o.has(key) ? key : fallbackKey, 0d);
    }
}
