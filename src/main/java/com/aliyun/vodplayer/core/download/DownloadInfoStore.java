/*
 * Persists download records as a JSON array in downloads.json under the given folder. save reads
 * the whole file, drops any record with the same vid, quality, format and encrypted flag as the
 * new one, appends the new record and rewrites the file. One static lock serializes saves across
 * all instances, so two stores on the same folder cannot interleave their read and write. Read,
 * parse and write failures are logged and that save is abandoned.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The download records of a folder, kept in its downloads.json: one record per stream (vid, quality, format,
 * encrypted); saving a stream again replaces its record.
 */
public class DownloadInfoStore {
    private static final String TAG = "DownloadInfoStore";
    private static final Object LOCK = new Object();
    private final File file;

    public DownloadInfoStore(String dir) {
        file = new File(dir, "downloads.json");
    }

    public void save(AliyunDownloadMediaInfo info) {
        synchronized (LOCK) {
            try {
                JSONArray records = read();
                JSONArray kept = new JSONArray();
                // Identity key: vid "v1", quality "HD", format "mp4" and encrypted 0 give
                // "v1_HD_mp4_0". Stored records are keyed the same way from their saved fields.
                String key = key(info.getVid(), info.getQuality(), info.getFormat(), info.getEncrypted());
                for (int i = 0; i < records.length(); i++) {
                    JSONObject o = records.getJSONObject(i);
                    if (!key.equals(key(o.optString("vid"), o.optString("quality"), o.optString("format"), o.optInt("encrypted")))) {
                        kept.put(o);
                    }
                }
                // The new record always goes last, so the array lists streams in the order they
                // were last saved.
                kept.put(new JSONObject()
                        .put("vid", info.getVid())
                        .put("quality", info.getQuality())
                        .put("format", info.getFormat())
                        .put("encrypted", info.getEncrypted())
                        .put("title", info.getTitle())
                        .put("coverUrl", info.getCoverUrl())
                        .put("savePath", info.getSavePath())
                        .put("duration", info.getDuration())
                        .put("size", info.getSize())
                        .put("progress", info.getProgress())
                        .put("status", info.getStatus().name()));
                // Creates the folder if needed, so the first save into a new directory can open
                // the file.
                file.getParentFile().mkdirs();
                // Opening the stream truncates the file, so the whole array is rewritten on every
                // save.
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(kept.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            } catch (IOException | JSONException e) {
                VcPlayerLog.e(TAG, "save failed: " + e.getMessage());
            }
        }
    }

    /**
     * A missing file reads as an empty array. Otherwise the buffer is sized from the file length
     * and filled until it is full or the stream ends, and only the bytes actually read are
     * decoded.
     */
    private JSONArray read() throws IOException, JSONException {
        if (!file.exists()) {
            return new JSONArray();
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
            return new JSONArray(new String(bytes, 0, off, "UTF-8"));
        } finally {
            in.close();
        }
    }

    private static String key(String vid, String quality, String format, int encrypted) {
        return vid + "_" + quality + "_" + format + "_" + encrypted;
    }
}
