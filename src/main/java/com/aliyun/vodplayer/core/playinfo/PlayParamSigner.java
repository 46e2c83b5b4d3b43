/*
 * Builds the play-specific query parameters and signs them. The five base parameters are sorted by
 * key and joined as text, then Base64-encoded, suffixed with the secret and MD5-hashed. PlaySign
 * and Action are put in afterwards, so the signature does not cover them.
 */
package com.aliyun.vodplayer.core.playinfo;

import com.aliyun.vodplayer.callback.CodecUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayParamSigner {

    private String videoId;
    private String signSecret;

    public PlayParamSigner(String videoId, String signSecret) {
        this.videoId = videoId;
        this.signSecret = signSecret;
    }

    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("Channel", "Android");
        // A millisecond timestamp, so two calls rarely produce the same PlaySign.
        map.put("ClientTS", System.currentTimeMillis() + "");
        map.put("ClientVersion", "0.0.1");
        map.put("SignVersion", "0.0.1");
        map.put("VideoId", videoId);

        String sign = sign(map);
        map.put("PlaySign", sign);
        map.put("Action", "GetVideoPlayInfo");

        return map;
    }

    private String sign(Map<String, String> map) {
        // sort and order
        List<String> keys = new ArrayList<>();
        keys.addAll(map.keySet());
        // Sorting fixes the join order, giving Channel, ClientTS, ClientVersion, SignVersion,
        // VideoId whatever order the HashMap holds them in.
        Collections.sort(keys);
        Map<Object, Object> orderedMap = new LinkedHashMap<>();
        for (String key : keys) {
            orderedMap.put(key, map.get(key));
        }

        // 1. join param
        String joinParam = orderedMap.toString();
        // remove invalid char
        joinParam = joinParam.replace(":", "=");
        // LinkedHashMap.toString gives text like {Channel=Android, ClientTS=…}; colons become "="
        // and every space is dropped, so the braces stay and the separator becomes a bare comma.
        joinParam = joinParam.replace(" ", "");

        // sign 1
        String sign = CodecUtils.encodeBase64(joinParam);

        // remove invalid char
        sign = sign.replaceAll("\n", "");
        // Line breaks that the Base64 encoder may insert are stripped, so a single line is hashed.
        sign = sign.replaceAll("\r", "");

        // 2. append the secret, sign 2
        sign += this.signSecret;

        // sign 3
        sign = CodecUtils.md5(sign);

        return sign;
    }
}
