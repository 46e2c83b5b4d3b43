/*
 * Gson type token for List<QAInfo>, used by QALoadMoreCallback to decode one page of appended
 * questions.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

class QALoadMoreListType extends TypeToken<List<QAInfo>> {
    final QALoadMoreCallback callback;

    QALoadMoreListType(QALoadMoreCallback callback) {
        this.callback = callback;
    }
}
