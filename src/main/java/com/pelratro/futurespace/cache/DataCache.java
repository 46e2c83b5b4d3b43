/*
 * Keeps string values on disk in a folder under the app cache directory, with one file per key,
 * and hands out one shared instance per folder path. get builds the folder path from the context
 * and returns the instance kept for that path, creating it on first use. put writes a value's
 * UTF-8 bytes to the key's file, and getAsString reads them back. The nested directory holder
 * names each file after the key's hash code and starts a thread running a DirectoryScanner on
 * itself when it is built.
 */
package com.pelratro.futurespace.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The screens' offline copy of the last server replies: one file per key in the app's cache folder
 * ("DataCache"), so clearing the cache clears it too.
 */
public class DataCache {

    /**
     * Keyed by the folder's absolute path and only accessed inside the synchronized get, so every
     * caller sees one consistent map.
     */
    private static final Map<String, DataCache> instances = new HashMap<>();
    private final CacheDirectory cacheDirectory;

    private DataCache(File directory) {
        cacheDirectory = new CacheDirectory(directory);
    }

    public static DataCache getInstance(Context context) {
        return get(context);
    }

    /**
     * Synchronized so that two callers cannot both miss the map and build two instances for the
     * same folder, each starting its own scan thread.
     */
    public static synchronized DataCache get(Context context) {
        File directory = new File(context.getCacheDir(), "DataCache");
        String path = directory.getAbsolutePath();
        DataCache cache = instances.get(path);
        if (cache == null) {
            cache = new DataCache(directory);
            instances.put(path, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        // Called on every put because the folder may have been deleted since the instance was
        // built, for example when the cache is cleared. Its result is ignored.
        cacheDirectory.directory.mkdirs();
        try (OutputStream out = new FileOutputStream(cacheDirectory.fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only printed, and the caller gets no signal. A file already
            // truncated by opening the stream can remain.
            e.printStackTrace();
        }
    }

    /** The value kept under the key, null when there is none (or the cache was cleared). */
    public String getAsString(String key) {
        File file = cacheDirectory.fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length at the moment reading starts.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read can return fewer bytes than requested, so the loop continues until the buffer
            // is full. If the stream ends early, only the bytes actually read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The cache's folder with its totals; a DirectoryScanner counts what is already there.
     */
    static class CacheDirectory {
        final File directory;
        final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());
        final AtomicLong totalSize = new AtomicLong();
        final AtomicInteger fileCount = new AtomicInteger();

        CacheDirectory(File directory) {
            this.directory = directory;
            // Started from the constructor, so this runs once per DataCache instance, since get
            // keeps one instance per path.
            new Thread(new DirectoryScanner(this)).start();
        }

        /**
         * Keys with equal hashCode share one file, so the later put overwrites the earlier one.
         * For example, "Aa" and "BB" both hash to 2112.
         */
        File fileOf(String key) {
            return new File(directory, String.valueOf(key.hashCode()));
        }

        long sizeOf(File file) {
            return file.length();
        }
    }
}
