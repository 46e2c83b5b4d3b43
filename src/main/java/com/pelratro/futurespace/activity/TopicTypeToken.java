/*
 * Gson TypeToken subclass that keeps the generic type List<SubjectInfo>, which erasure would
 * otherwise lose, for TopicListCallback's parse.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;

class TopicTypeToken extends TypeToken<List<SubjectInfo>> {
    final TopicListCallback topicCallback;

    TopicTypeToken(TopicListCallback topicCallback){
        this.topicCallback = topicCallback;
    }
}
