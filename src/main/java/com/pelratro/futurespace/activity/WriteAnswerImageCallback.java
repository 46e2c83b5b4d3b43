/*
 * Handles the server reply to an image upload from the answer editor. It reads imgPath from the
 * JSON reply, waits five seconds and then inserts the image into the editor with a max-width
 * style.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WriteAnswerImageCallback extends HttpCallback.StringCallback {
    final WriteAnswerActivity activity;

    WriteAnswerImageCallback(WriteAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleUploadResponse((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleUploadResponse(String result) {
        com.a.a.k.c(result);
        // An empty or null reply inserts nothing.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String path = obj.getString("imgPath");
                Log.e("WriteAnswerActivity", "onResponse:图片 -  " + path);
                // This blocks the calling thread for 5000 ms before the insertion; an interrupt
                // lands in the catch and skips the insertion.
                Thread.sleep(5000);
                activity.editor.insertImage(path, "local_pic\" style=\"max-width:100%");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
