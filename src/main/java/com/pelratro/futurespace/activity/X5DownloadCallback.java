/*
 * Download callback for X5Activity. The constructor hands the target directory and file name to
 * FileCallback. A downloaded file is shown with displayFile using its path and name, and a failed
 * download shows a toast.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback;

import java.io.File;

class X5DownloadCallback extends HttpCallback.FileCallback {
    final X5Activity activity;
    X5DownloadCallback(X5Activity activity, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        openFile((File) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
    }

    public void openFile(File file){
        // A result file that does not exist on disk is not displayed.
        if(file.exists()) {
            activity.displayFile(file.getPath(), file.getName());
        }
    }
}
