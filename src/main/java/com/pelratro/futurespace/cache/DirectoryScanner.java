/*
 * Rebuilds a cache directory's totals. run lists the directory, adds up each file's sizeOf result,
 * counts the files and records each file's last-modified time, then stores the totals once the
 * loop ends.
 */
package com.pelratro.futurespace.cache;

import java.io.File;

class DirectoryScanner implements Runnable {

    final DataCache.CacheDirectory cacheDir;

    DirectoryScanner(DataCache.CacheDirectory dir) {
        cacheDir = dir;
    }

    @Override
    public void run() {
        File[] files = cacheDir.directory.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // the totals and the map keep their earlier values.
        if (files != null) {
            int size = 0;
            int count = 0;
            for (File file : files) {
                size += cacheDir.sizeOf(file);
                count++;
                cacheDir.lastModifiedMap.put(file, file.lastModified());
            }
            // For example, three files sizing 10, 20 and 30 give a totalSize of 60 and a fileCount
            // of 3.
            cacheDir.totalSize.set(size);
            cacheDir.fileCount.set(count);
        }
    }
}
