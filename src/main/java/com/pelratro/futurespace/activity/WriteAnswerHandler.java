/*
 * Handler that inserts an image into the answer editor when a message arrives with what set to 1
 * and the image path as obj; other messages do nothing.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;
import android.os.Message;

class WriteAnswerHandler extends Handler {
    final WriteAnswerActivity activity;

    WriteAnswerHandler(WriteAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String path = (String) msg.obj;
            // The second argument appends an escaped quote and a style attribute with
            // max-width:100% after the path.
            activity.editor.insertImage(path, path + "\" style=\"max-width:100%");
        }
    }
}
