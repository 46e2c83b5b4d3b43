/*
 * Captures List<SubjectInfo> as a runtime type so SubjectInitCallback can deserialize the "data"
 * array with Gson.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;

class SubjectInitTypeToken extends TypeToken<List<SubjectInfo>> {

    final SubjectInitCallback owner;

    SubjectInitTypeToken(SubjectInitCallback owner) {
        this.owner = owner;
    }
}
