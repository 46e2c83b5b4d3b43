/*
 * Process-wide singleton that holds the save folder, encrypt file path, credential providers,
 * listener and download task list. prepareDownloadMedia builds a player that reports a source's
 * streams to a listener. addDownloadMedia creates a task for a stream unless a matching task
 * already exists, and startDownloadMedia checks free space before starting it. Each task captures
 * the listener that is set when it is added, so setDownloadListener must be called before
 * addDownloadMedia for that task to report.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.core.download.AbstractDownloadTask;
import com.aliyun.vodplayer.core.download.DownloadErrorCode;
import com.aliyun.vodplayer.core.download.DownloadUtil;
import com.aliyun.vodplayer.core.download.MediaListListener;
import com.aliyun.vodplayer.core.download.PlayerBase;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.MediaConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Offline downloads: lists the downloadable streams of a source, then adds, starts and stops their downloads.
 * Each download fetches fresh credentials from the provider that is set (STS, PlayAuth or MTS) when it starts.
 */
public class DownloadManager {
    public interface MediaResultProvider {
        DownloadMediaResult getMediaResult(String vid, String quality, String format, String title, boolean encrypted);
    }

    public interface MediaConfigProvider {
        MediaConfig getMediaConfig(String vid, String quality, String format, String title, boolean encrypted);
    }

    private static DownloadManager instance;

    private final Context context;
    /**
     * Two fixed threads with an unbounded queue, so at most two submitted jobs run at once and the
     * rest wait. The 30-second keep-alive does not apply to core threads unless core-thread
     * timeout is turned on.
     */
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final List<AbstractDownloadTask> tasks = new ArrayList<>();
    /**
     * Error callbacks raised here are posted to the main thread, as the listener interface
     * promises.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String saveDir;
    private String encryptFilePath;
    private MediaResultProvider mediaResultProvider;
    private PlayAuthProvider playAuthProvider;
    private MediaConfigProvider mediaConfigProvider;
    private DownloadListener downloadListener;

    private DownloadManager(Context context) {
        // Keeping the application context stops the singleton from holding a shorter-lived context
        // alive.
        this.context = context.getApplicationContext();
        // The default folder sits inside the app's private files directory.
        saveDir = new File(this.context.getFilesDir(), "aliyun_download").getAbsolutePath();
    }

    /**
     * Only the first call's context is used; later calls return the same instance, whatever
     * context they pass.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveDir() {
        // Creates the folder on every read so callers get a path that exists; mkdirs failures are
        // not reported.
        new File(saveDir).mkdirs();
        return saveDir;
    }

    public void setEncryptFilePath(String encryptFilePath) {
        this.encryptFilePath = encryptFilePath;
    }

    public boolean hasEncryptFile() {
        // False when no path is set or when the file does not exist at the moment of the call.
        return encryptFilePath != null && new File(encryptFilePath).exists();
    }

    public void setMediaResultProvider(MediaResultProvider provider) {
        mediaResultProvider = provider;
    }

    public MediaResultProvider getMediaResultProvider() {
        return mediaResultProvider;
    }

    public void setPlayAuthProvider(PlayAuthProvider provider) {
        playAuthProvider = provider;
    }

    public PlayAuthProvider getPlayAuthProvider() {
        return playAuthProvider;
    }

    public void setMediaConfigProvider(MediaConfigProvider provider) {
        mediaConfigProvider = provider;
    }

    public MediaConfigProvider getMediaConfigProvider() {
        return mediaConfigProvider;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Lists the downloadable streams of a source (DownloadMediaResult, MediaConfig or MediaRequest) to the listener.
     */
    public <T> void prepareDownloadMedia(T source, MediaListListener listener) {
        // Each call creates a new player and prepares it asynchronously; results arrive only
        // through the listener.
        PlayerBase player = PlayerBase.create(context, source);
        player.setListener(listener);
        player.prepareAsync();
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        // A stream whose task reports isSameMedia is skipped without notice, so adding it twice
        // keeps the first task and that task's listener.
        if (findTask(info) != null) {
            return;
        }
        AbstractDownloadTask task = AbstractDownloadTask.create(info, context);
        // Captures the current listener; a later setDownloadListener does not reach tasks that
        // already exist.
        task.setDownloadListener(downloadListener);
        tasks.add(task);
    }

    public void startDownloadMedia(final AliyunDownloadMediaInfo info) {
        AbstractDownloadTask task = findTask(info);
        // A stream that was never added is ignored, and no callback fires.
        if (task == null) {
            return;
        }
        // Low space is reported as CODE_103 through the listener on the main thread, and the task
        // is not started.
        if (DownloadUtil.isSpaceNotEnough(context, task)) {
            final DownloadErrorCode code = DownloadErrorCode.CODE_103;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onError(info, code.getCode(), code.getDescription(context), "");
                }
            });
            return;
        }
        task.startDownloadMedia();
    }

    /**
     * Linear search in insertion order; the first matching task wins.
     */
    private AbstractDownloadTask findTask(AliyunDownloadMediaInfo info) {
        for (AbstractDownloadTask task : tasks) {
            if (task.isSameMedia(info)) {
                return task;
            }
        }
        return null;
    }
}
