/*
 * Gson type token for List<QAInfo>, letting ZixunCallback decode the question list with typed
 * elements.
 */
package com.pelratro.futurespace.fragment.Collection;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

class QAInfoListToken extends TypeToken<List<QAInfo>> {
    final ZixunCallback outer;

    QAInfoListToken(ZixunCallback outer) {
        this.outer = outer;
    }
}
