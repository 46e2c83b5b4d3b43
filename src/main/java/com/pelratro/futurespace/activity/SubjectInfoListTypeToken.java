/*
 * Gson type token whose getType() yields List<SubjectInfo>, used by ResultSearchCallback to decode
 * the topic array.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;

class SubjectInfoListTypeToken extends TypeToken<List<SubjectInfo>>
{
  final ResultSearchCallback owner;

  SubjectInfoListTypeToken(ResultSearchCallback resultSearchCallback) {
    super();
    owner = resultSearchCallback;
  }
}
