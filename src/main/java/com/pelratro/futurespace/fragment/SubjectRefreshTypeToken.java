/*
 * Captures List<SubjectInfo> as a runtime type so SubjectListCallback can deserialize the subject
 * array with Gson.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;

class SubjectRefreshTypeToken extends TypeToken<List<SubjectInfo>> {

    final SubjectListCallback owner;

    SubjectRefreshTypeToken(SubjectListCallback owner) {
        this.owner = owner;
    }
}
