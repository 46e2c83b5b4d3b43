/*
 * Captures List<AnswerInfo> as a Gson TypeToken so answer lists can be deserialized, and holds a
 * reference to the owning AnswerListCallback.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.AnswerInfo;

import java.util.List;

class AnswerListToken extends TypeToken<List<AnswerInfo>> {
    final AnswerListCallback owner;

    AnswerListToken(AnswerListCallback answerlistcallback) {
        super();
        owner = answerlistcallback;
    }
}
