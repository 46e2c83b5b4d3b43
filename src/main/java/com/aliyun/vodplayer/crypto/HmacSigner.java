/*
 * Signs a string with a key using HMAC-SHA1 and returns the digest as Base64.
 */
package com.aliyun.vodplayer.crypto;

import android.util.Base64;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private static final String ALGORITHM = "HmacSHA1";

    /**
     * HMAC-SHA1 of data with key (RFC 2104), Base64-encoded on one line.
     */
    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
