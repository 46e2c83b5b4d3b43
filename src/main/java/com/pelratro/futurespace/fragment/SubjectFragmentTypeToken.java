/*
 * Subclassing TypeToken captures List<SubjectInfo> at runtime, so Gson can deserialize a JSON
 * array into that type.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;

class SubjectFragmentTypeToken extends TypeToken<List<SubjectInfo>> {

    final SubjectFragment fragment;

    SubjectFragmentTypeToken(SubjectFragment fragment) {
        this.fragment = fragment;
    }
}
