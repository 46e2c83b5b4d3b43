/*
 * Gson type token for List<QAInfo>, used by QARefreshCallback to decode a pull-down refresh reply.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

class QARefreshListType extends TypeToken<List<QAInfo>> {
    final QARefreshCallback callback;

    QARefreshListType(QARefreshCallback callback) {
        this.callback = callback;
    }
}
