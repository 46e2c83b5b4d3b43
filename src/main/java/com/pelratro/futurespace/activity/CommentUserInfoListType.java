/*
 * Captures the generic type List<CommentUserInfo> in a TypeToken subclass so Gson can build the
 * first comment list with its element type.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.CommentUserInfo;

import java.util.List;

class CommentUserInfoListType extends TypeToken<List<CommentUserInfo>> {
    final CommentListCallback callback;

    CommentUserInfoListType(CommentListCallback commentListCallback) {
        this.callback = commentListCallback;
    }
}
