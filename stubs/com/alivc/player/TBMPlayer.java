// Stand-in for the native engine's key helper (AlivcPlayer library, not served). It makes the client random and derives
// the stream key from the client random, the server random and the plaintext, as the native code would.
package com.alivc.player;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

public class TBMPlayer {
    /** The download mode matters only to the native engine's own downloads, which don't exist here. */
    public static void setDownloadMode(String mode) {
    }

    public static String getClientRand() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return hex(bytes);
    }

    public static String getEncryptRand(String clientRand) {
        if (clientRand == null) {
            return null;
        }
        return Base64.encodeToString(clientRand.getBytes(), Base64.NO_WRAP);
    }

    public static String getKey(String clientRand, String serverRand, String plaintext) {
        if (clientRand == null || serverRand == null || plaintext == null) {
            return null;
        }
        return hex(md5(clientRand + serverRand + plaintext));
    }

    public static int getCircleCount(String clientRand, String serverRand, String plaintext) {
        if (clientRand == null || serverRand == null) {
            return 10;
        }
        return 1 + (md5(clientRand + serverRand + plaintext)[0] & 0x0f);
    }

    private static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
