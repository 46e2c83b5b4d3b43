/*
 * Gson type token for List<HotWordInfo>. Subclassing TypeToken lets getType() return the full
 * generic list type for fromJson. Each constructor sets one back-reference and leaves the other
 * null.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.HotWordInfo;

import java.util.List;

class HotWordListTypeToken extends TypeToken<List<HotWordInfo>>
{
  final SearchActivity activity;
  final HotWordCallback owner;

  HotWordListTypeToken(SearchActivity searchActivity) {
    super();
    activity = searchActivity;
    owner = null;
  }

  HotWordListTypeToken(HotWordCallback owner) {
    this.owner = owner;
    activity = null;
  }
}
