package com.aliyun.vodplayer.callback;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the storage a download goes to, in KB.
 */
public class StorageUtil {
    /** Below this much free space (KB) the storage counts as low. */
    public static final long LOW_SPACE_THRESHOLD = 200 * 1024;
    /** This much space (KB) stays free after a download. */
    public static final long RESERVED_SPACE = 50 * 1024;

    public static boolean isOnExternalStorage(String path) {
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path != null && path.startsWith(external);
    }

    public static long getExternalAvailableSpace() {
        return availableKb(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static long getInternalAvailableSpace() {
        return availableKb(Environment.getDataDirectory().getAbsolutePath());
    }

    private static long availableKb(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getAvailableBytes() / 1024;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
