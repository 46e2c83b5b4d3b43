/*
 * Gson type token for List<QAInfo>, used by QAListCallback to decode the cached reply after a
 * failed request.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

class QAListCacheType extends TypeToken<List<QAInfo>> {
    final QAListCallback owner;

    QAListCacheType(QAListCallback owner) {
        this.owner = owner;
    }
}
