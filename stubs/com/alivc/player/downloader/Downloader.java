// Stand-in for the native downloader (AlivcPlayer library, not served). It fetches the media URL over HTTP on its own
// thread, writes it to the save path, and reports through IDownloadHandler as the engine does:
// onStatus(19, 26, 13, url) start, (19, 24, percent, {url,progress}) progress, (19, 26, 12, url) done,
// (19, 26, 14, url) stopped, (19, 25, code, {url,msg}) error.
package com.alivc.player.downloader;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    private static final int MSG = 19, PROGRESS = 24, ERROR = 25, INFO = 26;
    private static final int INFO_COMPLETE = 12, INFO_START = 13, INFO_STOP = 14;

    private final IDownloadHandler handler;
    private String savePath;
    private String m3u8Name;
    private String m3u8Dir;
    private volatile boolean stopped;
    private volatile boolean paused;

    public Downloader(IDownloadHandler handler) {
        this.handler = handler;
    }

    public void setSaveMp4Path(String path, String format) {
        savePath = path;
    }

    public void setSaveM3u8Path(String name, String dir) {
        m3u8Name = name;
        m3u8Dir = dir;
    }

    /**
     * In this stub the key, circle count and encryption type are ignored, so bytes are saved
     * exactly as served, unlike the native downloader, which uses them for encrypted downloads.
     */
    public void setDownloadSourceKey(String key, int circleCount, int encryptionType) {
    }

    public int startDownloadMedia(final String url, final int index) {
        stopped = false;
        paused = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }, "Downloader").start();
        return 0;
    }

    private void download(String url) {
        handler.onStatus(MSG, INFO, INFO_START, url);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            if (code != 200) {
                error(url, code, "HTTP " + code);
                return;
            }
            long total = conn.getContentLength();
            // For an m3u8 URL this stub saves only the playlist file itself, whereas the native
            // downloader also fetches the media segments the playlist lists.
            File target = new File(m3u8Name != null && url.contains(".m3u8") ? m3u8Dir + "/" + m3u8Name + ".m3u8" : savePath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    while (paused && !stopped) {
                        Thread.sleep(50);
                    }
                    if (stopped) {
                        handler.onStatus(MSG, INFO, INFO_STOP, url);
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        handler.onStatus(MSG, PROGRESS, percent,
                                new JSONObject().put("url", url).put("progress", percent).toString());
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            handler.onStatus(MSG, INFO, INFO_COMPLETE, url);
        } catch (Exception e) {
            error(url, 1, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void error(String url, int code, String msg) {
        try {
            handler.onStatus(MSG, ERROR, code, new JSONObject().put("url", url).put("msg", msg).toString());
        } catch (Exception ignored) {
        }
    }

    public void pauseDownloadMedia() {
        paused = true;
    }

    public void resumeDownloadMedia() {
        paused = false;
    }

    public void stopDownloadMedia() {
        stopped = true;
    }

    public void clearDownloadMedias() {
        stopped = true;
        if (savePath != null) {
            new File(savePath).delete();
        }
    }
}
