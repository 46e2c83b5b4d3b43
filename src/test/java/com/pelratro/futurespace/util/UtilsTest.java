/*
 * Checks the shared helpers under Robolectric, which supplies the application Context that the
 * cache test needs. The phone-number and date tests are pure input/output checks. The cache test
 * fills and empties the app's cache directory and measures it. The crypto test decrypts AesUtil's
 * output with the JDK Cipher and decodes Base64Utils' output with java.util.Base64.
 */
package com.pelratro.futurespace.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pelratro.futurespace.cache.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The rules the account, comment, enrollment and settings jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mobileNumbers() {
        // Eleven digits beginning "13" or "19" pass; a "12" prefix, ten or twelve digits, a letter
        // or an empty string fail.
        assertTrue(ValidationUtils.isMobileNumber("13812345678"));
        assertTrue(ValidationUtils.isPhoneNumber("19912345678"));
        assertFalse(ValidationUtils.isMobileNumber("12812345678"));
        assertFalse(ValidationUtils.isMobileNumber("1381234567"));
        assertFalse(ValidationUtils.isMobileNumber("138123456789"));
        assertFalse(ValidationUtils.isMobileNumber("1381234567a"));
        assertFalse(ValidationUtils.isMobileNumber(""));
        // Null yields false instead of throwing.
        assertFalse(ValidationUtils.isPhoneNumber(null));
    }

    @Test
    public void datesFormatParseAndAge() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2019, Calendar.MARCH, 5, 14, 7, 9);
        // getInstance keeps the current milliseconds, which the seconds-only format drops, so they
        // are zeroed for the parse to equal the original Date.
        calendar.set(Calendar.MILLISECOND, 0);
        String text = DateUtils.formatDateTime(calendar.getTime());
        assertEquals("2019-03-05 14:07:09", text);
        assertEquals(calendar.getTime(), DateUtils.parseDate(text));

        // The same calendar moved to midnight is what parseDay must give, whether or not the input
        // carries a time.
        calendar.set(2019, Calendar.MARCH, 5, 0, 0, 0);
        assertEquals(calendar.getTime(), DateUtils.parseDay("2019-03-05"));
        assertEquals(calendar.getTime(), DateUtils.parseDay("2019-03-05 18:30:00"));
        assertNull(DateUtils.parseDay("soon"));
        assertNull(DateUtils.parseDate(null));

        // Each offset adds one extra second so the elapsed time is clearly past the unit boundary
        // being tested.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getTimeAgo(new Date(now - 10 * 1000)));
        assertEquals("5分钟前", DateUtils.getTimeAgo(new Date(now - 5 * 60 * 1000 - 1000)));
        assertEquals("3小时前", DateUtils.getTimeAgo(new Date(now - 3 * 3600 * 1000 - 1000)));
        assertEquals("2天前", DateUtils.getTimeAgo(new Date(now - 2 * 86400 * 1000L - 1000)));
        // A date years back is past every relative range and comes out as a plain yyyy-MM-dd day.
        assertEquals("2019-03-05", DateUtils.getTimeAgo(calendar.getTime()));
        assertEquals("", DateUtils.getTimeAgo(null));
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first makes the size start at "0K" whatever earlier tests left behind.
        CacheUtils.clearCache(context);
        assertEquals("0K", CacheUtils.getCacheSize(context));

        DataCache cache = DataCache.getInstance(context);
        cache.put("cache_channel_data_1", "{\"data\":[]}");
        assertEquals("{\"data\":[]}", DataCache.get(context).getAsString("cache_channel_data_1"));
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "image"))) {
            // 3 * 1024 * 1024 / 2 = 1,572,864 bytes, exactly 1.5 MB; the small DataCache entry
            // does not change the formatted figure.
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        assertEquals("1.5MB", CacheUtils.getCacheSize(context));

        CacheUtils.clearCache(context);
        assertEquals("0K", CacheUtils.getCacheSize(context));
        // Clearing also removes the DataCache entry.
        assertNull(cache.getAsString("cache_channel_data_1"));
        // The cache directory itself survives clearing.
        assertTrue(context.getCacheDir().exists());
        // 12.5 * 1024 = 12,800 bytes is shown as "12.5KB"; a whole value such as 2 GB prints
        // without a decimal part.
        assertEquals("12.5KB", CacheUtils.getFormatSize(12.5 * 1024));
        assertEquals("2GB", CacheUtils.getFormatSize(2.0 * 1024 * 1024 * 1024));
    }

    @Test
    public void aesAndBase64RoundTrips() throws Exception {
        String code = "activity-42:13812345678";
        // Sixteen ASCII characters give a 16-byte key, the AES-128 size.
        String key = "YOUR_QR_CODE_KEY";
        String encrypted = AesUtil.encrypt(code.getBytes(StandardCharsets.UTF_8), key);
        // The text is decrypted independently with AES/ECB/PKCS5Padding and the raw UTF-8 key
        // bytes, so AesUtil must use that mode, padding, key derivation and standard Base64.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals(code, new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8));
        // A 5-byte key is not a valid AES length; encrypt returns null rather than throwing.
        assertNull(AesUtil.encrypt(code.getBytes(StandardCharsets.UTF_8), "short"));

        String text = "科普航天 qr?=&";
        String encoded = Base64Utils.encodeBase64(text);
        // java.util.Base64's basic decoder rejects line breaks, so the encoder must not wrap its
        // output.
        assertFalse(encoded.contains("\n"));
        assertEquals(text, new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        // Bytes such as 0, -1 and -128 check the byte[] overload on raw data, not only on text.
        byte[] bytes = {0, -1, 127, -128};
        assertArrayEquals(bytes, Base64.getDecoder().decode(Base64Utils.encodeBase64(bytes)));
    }
}
