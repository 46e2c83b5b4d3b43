package com.pelratro.futurespace.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text (no line breaks) of a string's UTF-8 bytes or of raw bytes.
 */
public class Base64Utils {

    public static String encodeBase64(String content) {
        return encodeBase64(content.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeBase64(byte[] content) {
        return Base64.encodeToString(content, Base64.NO_WRAP);
    }
}
