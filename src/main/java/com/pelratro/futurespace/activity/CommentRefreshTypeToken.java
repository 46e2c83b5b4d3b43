/*
 * Captures the generic type List<CommentUserInfo> in a TypeToken subclass so Gson can build the
 * refreshed comment list with its element type.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.CommentUserInfo;

import java.util.List;

class CommentRefreshTypeToken extends TypeToken<List<CommentUserInfo>> {
    final CommentRefreshCallback callback;

    CommentRefreshTypeToken(CommentRefreshCallback commentRefreshCallback) {
        this.callback = commentRefreshCallback;
    }
}
