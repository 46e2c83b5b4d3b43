/*
 * Measures and empties the app's cache folders. getCacheSize sums file lengths recursively under
 * the internal cache folder, adds the external folder only while storage is mounted, and formats
 * the total. clearCache walks the same folders and deletes what they contain.
 */
package com.pelratro.futurespace.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CacheUtils {

    /** The total size of the cache folders, as text such as "0K", "12.5KB" or "3.2MB". */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache folders; the folders themselves stay. */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * A null or missing path counts as 0 and a plain file as its length, which ends the recursion.
     * listFiles can return null for an unreadable folder, which then adds nothing.
     */
    static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subfolders are emptied first because File.delete removes a folder only when it is
            // empty.
            if (f.isDirectory()) {
                deleteDir(f);
            }
            f.delete();
        }
    }

    static String getFormatSize(double size) {
        double kb = size / 1024;
        // Anything under 1024 bytes gives 0K. For 1536 bytes kb is 1.5, giving 1.5KB. For
        // 5,242,880 bytes the loop divides once and 5.00 is stripped to 5MB. TB is the highest
        // unit.
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
