/*
 * Gson type token for List<QAInfo>, used by QAListCallback to decode a fresh network reply.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

class QAListNetType extends TypeToken<List<QAInfo>> {
    final QAListCallback owner;

    QAListNetType(QAListCallback owner) {
        this.owner = owner;
    }
}
