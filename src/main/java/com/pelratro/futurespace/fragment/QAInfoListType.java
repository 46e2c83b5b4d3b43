/*
 * Gson type token describing a List<QAInfo>, carrying a reference to the QAFragment that created
 * it.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

class QAInfoListType extends TypeToken<List<QAInfo>> {
    final QAFragment qaFragment;

    QAInfoListType(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }
}
