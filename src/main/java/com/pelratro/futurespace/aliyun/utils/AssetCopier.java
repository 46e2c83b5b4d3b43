/*
 * Copies a file or directory tree from the app's assets to a path under external storage on a
 * background thread, then reports the result on the main thread. start stores the paths and runs a
 * CopyRunnable on a single-thread executor. That runnable calls copyAssets and posts message 1 or
 * message 0 to a CopyHandler bound to the main looper. The handler then invokes the CopyCallback
 * and clears the singleton. The worker thread and the handler share the fields copySucceeded,
 * errorMessage, context and executor. setCallback should be called before the result message
 * arrives.
 */
package com.pelratro.futurespace.aliyun.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AssetCopier {
    /**
     * These codes match the literal 1 and 0 used by CopyRunnable and CopyHandler.
     */
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;

    /**
     * Reset to null by onDestroy and by CopyHandler after a result, so the next getInstance call
     * builds a new copier.
     */
    static AssetCopier instance;

    Context context;
    String assetPath;
    String targetName;
    CopyCallback callback;

    /**
     * Written by copyAssets on the worker thread and read by CopyRunnable once copyAssets returns.
     */
    volatile boolean copySucceeded;
    String errorMessage;
    ThreadPoolExecutor executor;

    /**
     * Bound to the main looper, so CopyCallback methods run on the UI thread.
     */
    Handler handler = new CopyHandler(this,Looper.getMainLooper());

    Runnable copyTask = new CopyRunnable(this);

    /**
     * 获取单例对象
     *
     * @param context Context
     * @return AssetCopier
     */
    public static AssetCopier getInstance(Context context) {
        // Double-checked creation. Only the first caller's context is stored, and later calls
        // return that same instance whatever context they pass in.
        if (instance == null) {
            synchronized (AssetCopier.class) {
                if (instance == null) {
                    instance = new AssetCopier(context);
                }
            }
        }
        return instance;
    }

    private AssetCopier(Context context) {
        this.context = context;
    }

    /**
     * 开始拷贝
     *
     * @param assetPath  assets资源路径
     * @param targetName 目标文件地址
     * @return AssetCopier
     */
    public AssetCopier start(String assetPath, String targetName) {
        this.assetPath = assetPath;
        this.targetName = targetName;
        // A new single-thread executor is created on each start and replaces any earlier one in
        // this field.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        Thread thread = Executors.defaultThreadFactory().newThread(copyTask);
        // The Thread is submitted as a plain Runnable, so the pool's worker calls its run(), and
        // that runs copyTask.
        executor.execute(thread);
        // shutdown still lets the submitted task finish, after which the pool's thread ends.
        executor.shutdown();
        return this;
    }

    /**
     * 拷贝回调
     *
     * @param callback CopyCallback
     */
    public void setCallback(CopyCallback callback) {
        this.callback = callback;
    }

    /**
     * Recurses on the asset listing. A path that lists entries is treated as a directory and
     * mirrored under external storage. A path that lists nothing is opened as a file and streamed
     * in 1024-byte chunks.
     */
    final void copyAssets(Context context, String assetPath, String targetName) {
        try {
            String[] fileNames = context.getAssets().list(assetPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(Environment.getExternalStorageDirectory(), targetName);

                if (!file.exists()) {
                    file.mkdirs();
                }

                for (String fileName : fileNames) {
                    // At the assets root, assetPath is "", so the child name is used alone. For
                    // example, a child "fonts" gives "fonts" rather than "/fonts", while the
                    // target still becomes targetName + "/fonts".
                    if (!"".equals(assetPath)) { //再次遍历
                        copyAssets(context, assetPath + File.separator + fileName, targetName + File.separator + fileName);
                    } else {//assets根目录
                        copyAssets(context, fileName, targetName + File.separator + fileName);
                    }
                    // Stops at the first child whose copy failed, so copySucceeded and
                    // errorMessage still describe that failure.
                    if (!copySucceeded) {
                        return;
                    }
                }
            } else {//如果是文件
                File file = new File(Environment.getExternalStorageDirectory(), targetName);
                InputStream is = context.getAssets().open(assetPath);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }

            // Reached only when this level finished without an exception. For a directory, that
            // means every child also set it to true.
            copySucceeded = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            copySucceeded = false;
        }
    }

    /**
     * 清理静态变量和copyTask
     */
    public void onDestroy() {
        if (executor != null && copyTask != null) {
            executor.remove(copyTask);
        }

        // Drops any pending result messages so neither callback method runs after destroy.
        if (handler != null) {
            handler.removeMessages(SUCCESS);
            handler.removeMessages(FAILED);
            handler = null;
        }

        instance = null;
        callback = null;
        context = null;
    }

    /**
     * 拷贝回调
     */
    public interface CopyCallback {
        void onSuccess();

        void onError(String text);
    }
}
