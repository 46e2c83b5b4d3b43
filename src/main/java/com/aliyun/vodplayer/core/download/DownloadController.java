/*
 * Wraps a Downloader and turns its download events into vid-keyed calls on per-event handler
 * objects. Control calls such as start, pause, resume, stop and clear pass straight to the
 * Downloader, which was given downloadHandler at construction. The package-private methods
 * handleDownloadProgress, handleDownloadError and dispatchInfo take raw event data, parse JSON
 * payloads where needed and call the private handlers built with this controller. The set*Listener
 * methods only store the caller's listener in package-visible fields. The progress field is shared
 * between calls: startDownloadMedia resets it, and progress events can only raise it.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.VcPlayerLog;
import com.alivc.player.downloader.Downloader;
import com.alivc.player.downloader.IDownloadHandler;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadController {
    final static String TAG = "a";

    /**
     * Held weakly so the controller does not keep the caller's Context alive.
     */
    private WeakReference<Context> contextRef;
    private Downloader downloader;

    public interface StatusListener {
        void onStart(String vid);
    }

    public interface ProgressListener {
        void onProgress(String vid, int progress);
    }

    public interface ErrorListener {
        void onError(String vid, int errorCode, String errorMsg);
    }

    public interface UrlListener {
        void onStop(String vid);
    }


    public interface ConfigListener {
        void onCompletion(String vid);
    }


    public interface IndexListener {
        void onIndexUpdate(String vid, int index);
    }

    /**
     * Bound to the main Looper, so messages posted to it are handled on the UI thread; it is built
     * with this controller during field initialization, before the constructor body runs.
     */
    Handler handler = new DownloadMessageHandler(this, Looper.getMainLooper());
    /**
     * Highest progress reported since the last startDownloadMedia, and the fallback when a
     * progress message cannot be parsed.
     */
    private int progress = 0;

    //初始化构造
    public DownloadController(Context context) {
        contextRef = new WeakReference<>(context);
        // downloadHandler is declared further down, but as an instance field initializer it is
        // already assigned when this line runs.
        downloader = new Downloader(downloadHandler);
    }


    public void setSaveMp4Path(String vid, String path) {
        downloader.setSaveMp4Path(vid, path);
    }

    public void setSaveM3u8Path(String vid, String path) {
        downloader.setSaveM3u8Path(vid, path);
    }

    public void setDownloadSourceKey(String mp4path, int encSize, int bMask) {
        downloader.setDownloadSourceKey(mp4path, encSize, bMask);
    }

    public int startDownloadMedia(String path, int m3u8Index) {
        // Cleared so the high-water mark of a previous download does not mask the new one: after a
        // run that ended at 100, a new report of 5 would otherwise still be sent as 100.
        progress = 0;
        VcPlayerLog.d(TAG, "sourceUrl = " + path + " , m3u8Index = " + m3u8Index);
        int res = downloader.startDownloadMedia(path, m3u8Index);
        return res;
    }

    //暂停下载
    public void pauseDownloadMedia() {
        downloader.pauseDownloadMedia();
    }

    // 暂停后的恢复下载
    public void resumeDownloadMedia() {
        downloader.resumeDownloadMedia();
    }

    //终止下载
    public void stopDownloadMedia() {
        downloader.stopDownloadMedia();
    }

    //清除所有下载文件
    public void clearDownloads() {
        downloader.clearDownloadMedias();
    }

    //Status通知
    private IDownloadHandler downloadHandler = new DownloadStatusHandler(this);

    // 通知状态
    private StatusListener statusHandler = new DownloadStartListener(this);
    /**
     * Null until the matching setter is called; each setter overwrites the field, so only one
     * listener per event type is kept.
     */
    StatusListener statusListener = null;

    //通知progress进度
    private ProgressListener progressHandler = new DownloadProgressListener(this);
    ProgressListener progressListener = null;

    //通知错误信息
    private ErrorListener errorHandler = new DownloadErrorListener(this);
    ErrorListener errorListener = null;

    private UrlListener urlHandler = new DownloadStopListener(this);
    UrlListener urlListener = null;

    private ConfigListener configHandler = new DownloadCompletionListener(this);
    ConfigListener configListener = null;

    private IndexListener indexHandler = new M3u8IndexListener(this);
    IndexListener indexListener = null;

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setUrlListener(UrlListener listener) {
        urlListener = listener;
    }

    public void setConfigListener(ConfigListener listener) {
        configListener = listener;
    }

    public void setIndexListener(IndexListener listener) {
        indexListener = listener;
    }

    /**
     * Reads "url" and "progress" from progressMsg; a field that is missing or does not parse keeps
     * its default (an empty vid or the stored progress), and the handler is still called.
     */
    final void handleDownloadProgress(int percent, String progressMsg) {
        String vid = "";
        int progress = this.progress;

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(progressMsg);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, "handleDownloadProgress exception = " + e.getMessage());
        }

        if (jsonObj != null) {
            try {
                vid = jsonObj.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadProgress exception url = " + e.getMessage());
            }
            try {
                progress = jsonObj.getInt("progress");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadProgress exception progress= " + e.getMessage());
            }
        }

        // Progress never goes backwards: with 40 stored, a report of 35 is sent as 40, while a
        // report of 60 is stored and sent as 60.
        if (progress > this.progress) {
            this.progress = progress;
        }
        progressHandler.onProgress(vid, this.progress);
    }

    /**
     * errorMsg is a JSON payload; only its "url" and "msg" values are forwarded, each an empty
     * string when absent or when the payload does not parse, while errorCode passes through
     * unchanged.
     */
    final void handleDownloadError(int errorCode, String errorMsg) {
        String vid = "";
        String msg = "";

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(errorMsg);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, "handleDownloadError exception = " + e.getMessage());
        }

        if (jsonObj != null) {
            try {
                vid = jsonObj.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadError exception url = " + e.getMessage());
            }
            try {
                msg = jsonObj.getString("msg");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadError exception errorMsg= " + e.getMessage());
            }
        }

        errorHandler.onError(vid, errorCode, msg);
    }

    /**
     * Codes 12, 13 and 14 pass info through as the raw vid string, while code 16 carries JSON that
     * has to be parsed first.
     */
    final void dispatchInfo(int errorCode, String info) {
        if (errorCode == 12) {
            configHandler.onCompletion(info);
        } else if (errorCode == 13) {
            statusHandler.onStart(info);
        } else if (errorCode == 14) {
            urlHandler.onStop(info);
        } else if (errorCode == 16) {

            String vid = "";
            int index = 0;
            try {
                // onIndexUpdate fires only when both "url" and "index" parse. A parse failure drops
                // the event after logging it.
                JSONObject jsonObj = new JSONObject(info);
                vid = jsonObj.getString("url");
                index = jsonObj.getInt("index");
                indexHandler.onIndexUpdate(vid, index);
            } catch (JSONException e) {
                VcPlayerLog.e(TAG, "e : " + e.getMessage());
            }
        } else {
            // Any other code is only logged as a warning and reaches no handler.
            VcPlayerLog.w(TAG, "没有处理的Info消息：: errorType = " + errorCode);
        }
    }
}
