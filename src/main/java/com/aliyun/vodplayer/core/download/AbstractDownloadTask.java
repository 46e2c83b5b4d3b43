/*
 * Wraps one media download as a Runnable for the download manager's thread pool. run asks the
 * subclass to find a download source through startWithListener. The subclass reports back through
 * a TaskListener: success lands in startDownloadFinally and failure lands in postError.
 * startDownloadFinally updates the media info, posts a start callback to the main thread and
 * starts the DownloadController under startLock. Engine events return through per-task forwarder
 * objects that update mediaInfo and call the DownloadListener. The volatile wantStop flag is read
 * at each stage; stopDownloadMedia sets it under startLock and then cancels pending subclass
 * requests.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;
import com.aliyun.vodplayer.downloader.DownloadManager;
import com.aliyun.vodplayer.event.DownloadStatsReporter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

/**
 * 这个类封装下载引擎<br/>
 * 有三种继承类：<br/>
 * 1.请求MediaConfig。参看 MediaRequestDownloadTask，<br/>
 * 2.请求PlayAuth。参看 PlayAuthDownloadTask。<br/>
 * 3.参看 DownloadThreadItem。
 */

public abstract class AbstractDownloadTask implements Runnable {

    private static final String TAG = "l";
    /**
     * Shared by all tasks; start and error callbacks are posted through it, so those listener
     * calls run on the main thread rather than the pool worker.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 引擎
     */
    private DownloadController engine;
    /**
     * 下载信息
     */
    protected AliyunDownloadMediaInfo mediaInfo;
    /**
     * 完成标志
     */
    boolean completed = false;

    protected WeakReference<Context> mContextWeak;
    DownloadListener downloadListener;
    /**
     * Each forwarder holds this task and turns one engine callback into mediaInfo updates and
     * DownloadListener calls; field initializers create them before the constructor registers them
     * with the engine.
     */
    private DownloadController.ErrorListener errorListener = new EngineErrorForwarder(this);
    private DownloadController.ConfigListener completeListener = new CompleteForwarder(this);
    private DownloadController.ProgressListener progressListener = new ProgressForwarder(this);
    DownloadController.StatusListener startListener = new StartForwarder(this);
    /**
     * stopDownloadMedia also calls this directly with a null url, so the listener gets onStop when
     * the engine is not asked to stop.
     */
    private DownloadController.UrlListener stopListener = new StopForwarder(this);
    private DownloadController.IndexListener byteCountListener = new ByteCountForwarder(this);
    /**
     * 任务停止标志。
     */
    protected volatile boolean wantStop = false;

    /**
     * Its encrypted, definition and continue_download fields are filled in just before the engine
     * starts.
     */
    private DownloadStatsReporter.DownloadConfig downloadConfig;
    AlivcEventPublicParam eventParam;
    /**
     * Request id from the latest postError; EngineErrorForwarder passes it as the last argument of
     * onError.
     */
    String extraInfo;

    private Future downloadFuture;

    /**
     * Guards the last wantStop check and the engine start against requestStop.
     */
    private final Object startLock = new Object();

    /**
     * info is kept as the same object, so a generated save path is written into the caller's media
     * info. The constructor then builds the reporting parameters, creates the engine, registers
     * every forwarder and gives the engine the save path.
     */
    protected AbstractDownloadTask(AliyunDownloadMediaInfo info, Context context) {
        mediaInfo = info;
        if (TextUtils.isEmpty(mediaInfo.getSavePath())) {
            // 创建下载文件夹路径
            String folder = DownloadUtil.buildFilePath(info, context);
            info.setSavePath(folder);
        }
        mContextWeak = new WeakReference<Context>(context);
        // 创建上报数据
        eventParam = new AlivcEventPublicParam(context);
        eventParam.setProduct("saas_player");
        eventParam.setVideoType(AlivcEventPublicParam.VideoType.vod);
        eventParam.setModule("player");
        eventParam.setSubModule("download");
        eventParam.setAppName("newplayer");
        eventParam.setAppVersion("3.4.8");
        // 创建配置
        downloadConfig = new DownloadStatsReporter.DownloadConfig();
        engine = new DownloadController(mContextWeak.get());
        // 设置回调函数
        engine.setErrorListener(errorListener);
        engine.setProgressListener(progressListener);
        engine.setConfigListener(completeListener);
        engine.setStatusListener(startListener);
        engine.setUrlListener(stopListener);
        engine.setIndexListener(byteCountListener);

        // 设置路径
        File file = new File(mediaInfo.getSavePath());
        // For m3u8 the engine also gets the file's base name and its folder; for example, a save
        // path of /a/b/video.m3u8 gives the name video and the folder /a/b. A name with no dot
        // makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        if ("m3u8".equalsIgnoreCase(mediaInfo.getFormat())) {
            String name = file.getName();
            engine.setSaveM3u8Path(name.substring(0, name.lastIndexOf(".")), file.getParentFile()
                    .getAbsolutePath());
        }

        // 设置保存路径
        engine.setSaveMp4Path(file.getAbsolutePath(), mediaInfo.getFormat());
    }
    /**
     * @param context 内容
     * @return 返回任务对象
     */
    public static AbstractDownloadTask create(AliyunDownloadMediaInfo info, Context context) {

        // Provider precedence: a media result (STS) provider wins over a PlayAuth provider, which wins
        // over a media config provider. With none set, creation throws IllegalStateException.
        DownloadManager manager = DownloadManager.getInstance(context);
        if (manager.getMediaResultProvider() != null) {
            return new DownloadThreadItem(info, context);
        } else if (manager.getPlayAuthProvider() != null) {
            return new PlayAuthDownloadTask(info, context);
        } else if (manager.getMediaConfigProvider() != null) {
            return new MediaRequestDownloadTask(info, context);
        } else {
            throw new IllegalStateException("please set RefreshCallback in AliyunDownloadManager");
        }
    }



    /**
     * 设置下载监听
     */
    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;

    }

    /**
     * 根据信息区分是否为相同任务
     */
    public boolean isSameMedia(AliyunDownloadMediaInfo info) {

        // Null on either side gives false. Otherwise only vid, quality, format and the encrypted
        // flag decide the result, so title, path and progress do not count. equals is called on
        // the passed info's fields, so a null vid, quality or format there throws.
        if (info == null)
            return false;
        if (mediaInfo == null)
            return false;
        // 比较特征不同者或质量不同者或格式不同者或加密方式不同
        if (!info.getVid().equals(mediaInfo.getVid()) ||
                !info.getQuality().equals(mediaInfo.getQuality()) ||
                !info.getFormat().equals(mediaInfo.getFormat()) ||
                info.getEncrypted() != mediaInfo.getEncrypted()) {
            return false;
        }
        return true;
    }
    /**
     * 获取已下载进度
     */
    public int getProgress() {
        return mediaInfo.getProgress();
    }
    /**
     * 获取视频文件大小
     */
    public long getSize() {
        return mediaInfo.getSize();
    }


    /**
     * 启动方法。通过 startWithListener 获取下载源，就绪后回调 startDownloadFinally，出错时回调 postError。
     */
    @Override
    public void run() {
        VcPlayerLog.d(TAG, "run() vid = " + mediaInfo.getVid() + " , wantStop  = " + wantStop);
        // A stop requested while the task waited in the pool queue ends the run here, before any
        // source request is made.
        if (wantStop) {
            return;
        }
        startWithListener(new TaskListenerProxy(this));
    }

    /**
     * 在权限获取并且完成检查后，这里会提供拼接好的视频地址。希望启动下载。
     */
    void startDownloadFinally(DownloadConfigInfo configInfo, String downloadMode) {
        // wantStop is checked several times because a stop can arrive at any point while the
        // source is resolved; each check ends the task before its next side effect.
        if (wantStop) {
            return;
        }

        // Encrypted mode needs an encryption file registered with the manager; without one the
        // task fails with the no-encrypt-file error and does not start.
        if ("on-encryption".equals(downloadMode)) {
            if (!DownloadManager.getInstance(mContextWeak.get()).hasEncryptFile()) {
                postError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getDescription(mContextWeak.get()), "");
                return;
            }
        }

        // 设置mode
        TBMPlayer.setDownloadMode(downloadMode);

        // 更新各类信息
        updateMediaInfo(configInfo.getMediaInfo());

        mediaInfo.setCoverUrl(configInfo.getMediaInfo().getCoverUrl());
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);

        // 进行下载
        final String downloadUrl = configInfo.getDownloadUrl();

        // 回调->开始
        mainHandler.post(new StartCallbackRunnable(this, downloadUrl));

        VcPlayerLog.d(TAG, "startDownloadFinally beforenew, wantStop  = " + wantStop);
        if (wantStop) {
            return;
        }
        int mode = configInfo.getDownloadType();
        engine.setDownloadSourceKey(configInfo.getKey(), configInfo.getDownloadStatus(), mode);

        // 设置上报参数
        downloadConfig.encrypted = mediaInfo.getEncrypted() != 0;
        downloadConfig.definition = mediaInfo.getQuality();
        downloadConfig.continue_download = mediaInfo.getProgress() > 0;

        // The last check and the engine start share startLock with requestStop. Once requestStop
        // returns, either the engine has already been started or this block will never start it.
        synchronized (startLock) {
            if (wantStop) {
                return;
            }
            // 上报参数
            eventParam.setVideoUrl(downloadUrl);
            DownloadStatsReporter.sendDownloadEvent(downloadConfig, eventParam);
            // 通过Url去开始下载
            engine.startDownloadMedia(downloadUrl, mediaInfo.getDownloadIndex());
        }
    }

    /**
     * Duration, size, index, progress and save path always come from the resolved source. Cover
     * url and title are taken only when the task has none, so values the caller gave are kept.
     */
    private void updateMediaInfo(AliyunDownloadMediaInfo storektem) {
        mediaInfo.setDuration(storektem.getDuration());
        mediaInfo.setSize(storektem.getSize());
        mediaInfo.setDownloadIndex(storektem.getDownloadIndex());
        mediaInfo.setProgress(storektem.getProgress());
        mediaInfo.setSavePath(storektem.getSavePath());
        if (TextUtils.isEmpty(mediaInfo.getCoverUrl())) {
            mediaInfo.setCoverUrl(storektem.getCoverUrl());
        }
        if (TextUtils.isEmpty(mediaInfo.getTitle())) {
            mediaInfo.setTitle(storektem.getTitle());
        }
    }

    /**
     * 通知回调监听错误信息
     */
    protected void postError(final int errorCode, final String errorMessage, final String requestId) {

        extraInfo = requestId;
        // Errors after a stop request are dropped, though the request id above is still kept in
        // extraInfo for EngineErrorForwarder.
        if (wantStop) {
            return;
        }

        mainHandler.post(new ErrorPostRunnable(this, errorCode, errorMessage, requestId));
    }

    /**
     * 供外部调用启动下载
     */
    public void startDownloadMedia() {
        VcPlayerLog.d(TAG, "startDownloadMedia vid = " + mediaInfo.getVid() + " , status  = " + mediaInfo.getStatus());

        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        // A task that is waiting, running or complete is not submitted again; any other status,
        // such as Stop or Error, starts a new pool run.
        if (status == AliyunDownloadMediaInfo.Status.Start ||
                status == AliyunDownloadMediaInfo.Status.Wait ||
                status == AliyunDownloadMediaInfo.Status.Complete) {
            VcPlayerLog.e("dev0417", " Download ThreadItem startDownload ... already in" +
                    " wait , start ,or complete ... vid = " + mediaInfo.getVid());
        } else {

            // The flag must be cleared before submit; otherwise the worker's first check in run
            // would end a task that was stopped earlier.
            wantStop = false;
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            downloadListener.onWait(mediaInfo);
            downloadFuture = DownloadManager.getInstance(mContextWeak.get()).getThreadPool().submit(this);
        }
    }
    /**
     * 供外部调用停止下载。
     * 流程：1要求调度线程不再进入工作区间。2调用底层根本停止网络请求，3并修改内部状态标志为 已结束
     */
    public void stopDownloadMedia() {

        // 流程：1要求调度线程不再进入工作区间
        requestStop();

        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        VcPlayerLog.e(TAG, "stopDownloadMedia vid = " + mediaInfo.getVid() + " , status  = "
                + mediaInfo.getStatus());

        // In Start state only the engine is told to stop, and the status is not changed here. In
        // Wait and in other states that are not complete, the listener gets onStop directly and
        // the status becomes Stop.
        if (status == AliyunDownloadMediaInfo.Status.Start) {
            // 2调用底层根本停止网络请求
            if (engine != null) {
                engine.stopDownloadMedia();
            }

        } else if (status == AliyunDownloadMediaInfo.Status.Wait) {
            // 3并修改内部状态标志为 已结束
            stopListener.onStop(null);
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        } else if (status == AliyunDownloadMediaInfo.Status.Complete) {
            // 已完成的任务不处理
        } else {
            stopListener.onStop(null);
            // 3并修改内部状态标志为 已结束
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        }

        DownloadStatsReporter.sendStopEvent(eventParam);

        try {
            // cancel interrupts the worker; get returns at once for a cancelled future. Exceptions
            // from a cancelled or failed future are ignored. remove then drops the task if it was
            // still queued.
            downloadFuture.cancel(true);
            downloadFuture.get();
        } catch (Exception e) {
        }
        DownloadManager.getInstance(mContextWeak.get()).getThreadPool().remove(this);

    }

    /**
     * Setting the flag under startLock waits for any startDownloadFinally inside its locked block.
     * cancelPending then stops subclass requests that are still resolving the source.
     */
    private void requestStop() {
        synchronized (startLock) {
            wantStop = true;
        }
        cancelPending();
    }

    /**
     * 供外部调用删除当前下载任务。流程：<br/>
     * {@link #stopDownloadMedia()}<br/>
     * {@link DownloadController#clearDownloads()}：<br/>
     */
    public void deleteTask() {
        // 内部调用了requestStop
        stopDownloadMedia();

        // 上报
        DownloadStatsReporter.sendRemoveEvent(completed, eventParam);
        // 清空底层的数据
        if (engine != null) {
            // Runs after stopDownloadMedia has set wantStop under startLock, so the worker can no
            // longer start the engine when the engine data is cleared.
            engine.clearDownloads();
        }
    }



    /**
     * 获取任务信息
     */
    public AliyunDownloadMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Called from requestStop after wantStop is set, on the stopping caller's thread rather than
     * the worker; implementations stop any request they have created.
     */
    abstract void cancelPending();

    /** 任务的监听器 */
    public interface TaskListener {

        void onSourceReady(DownloadConfigInfo configInfo, String downloadMode);

        void onError(int errorCode, String errorMsg, String requestId);
    }

    /**
     * Called from run on the pool worker; implementations resolve a source for the listener and
     * report failures through it or through postError.
     */
    abstract void startWithListener(TaskListener listener);
}
