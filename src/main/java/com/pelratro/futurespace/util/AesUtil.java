package com.pelratro.futurespace.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the key's UTF-8 bytes; the cipher text is handed out as Base64.
 */
public class AesUtil {

    public static String encrypt(byte[] content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64Utils.encodeBase64(cipher.doFinal(content));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
