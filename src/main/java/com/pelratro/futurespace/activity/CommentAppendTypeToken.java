/*
 * Captures the generic type List<CommentUserInfo> in a TypeToken subclass so Gson can build the
 * appended comment page with its element type.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.CommentUserInfo;

import java.util.List;

class CommentAppendTypeToken extends TypeToken<List<CommentUserInfo>> {
    final CommentAppendCallback callback;

    CommentAppendTypeToken(CommentAppendCallback commentAppendCallback) {
        this.callback = commentAppendCallback;
    }
}
