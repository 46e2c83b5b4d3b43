package com.aliyun.vodplayer.callback;

import org.json.JSONObject;

/**
 * Reads the fields of a decoded PlayAuth: strings ("" when absent) and nested objects (null when absent).
 */
public class MediaJsonParser {
    public static String getString(JSONObject o, String key) {
        return JsonUtils.getString(o, key);
    }

    public static JSONObject getJsonObject(JSONObject o, String key) {
        return o.optJSONObject(key);
    }
}
