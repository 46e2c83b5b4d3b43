/*
 * Runs on the main looper and turns the copy result from CopyRunnable into CopyCallback calls:
 * what 1 calls onSuccess and what 0 calls onError with the message text. After a message of either
 * kind it removes the task and clears the copier's context and the AssetCopier singleton.
 */
package com.pelratro.futurespace.aliyun.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CopyHandler extends Handler {
    final AssetCopier copier;

    CopyHandler(AssetCopier copier,Looper mainLooper) {
        super(mainLooper);
        this.copier = copier;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (copier.callback != null) {
            // 1: success
            if (msg.what == 1) {
                copier.callback.onSuccess();
            }

            // 0: failed
            if (msg.what == 0) {
                copier.callback.onError(msg.obj.toString());
            }
        }

        // Runs after every result, even when no callback is set, so each finished copy releases
        // the singleton.
        copier.executor.remove(copier.copyTask);
        copier.context = null;
        AssetCopier.instance = null;
    }
}
