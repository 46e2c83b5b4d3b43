/*
 * Worker body for AssetCopier: runs copyAssets with the copier's stored paths, then posts message
 * 1 or posts message 0 with errorMessage to the copier's main-thread handler.
 */
package com.pelratro.futurespace.aliyun.utils;

class CopyRunnable implements Runnable {
    final AssetCopier copier;
    CopyRunnable(AssetCopier copier) {
        this.copier = copier;
    }

    @Override
    public void run() {
        copier.copyAssets(copier.context, copier.assetPath, copier.targetName);
        if (copier.copySucceeded) {
            // 1: success
            copier.handler.obtainMessage(1).sendToTarget();
        } else {
            // 0: failed
            copier.handler.obtainMessage(0, copier.errorMessage).sendToTarget();
        }
    }
}
