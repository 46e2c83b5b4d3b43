/*
 * Captures List<SubjectInfo> as a runtime type so SubjectLoadMoreCallback can deserialize one page
 * of subjects with Gson.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;

class SubjectLoadMoreTypeToken extends TypeToken<List<SubjectInfo>> {

    final SubjectLoadMoreCallback owner;

    SubjectLoadMoreTypeToken(SubjectLoadMoreCallback owner) {
        this.owner = owner;
    }
}
