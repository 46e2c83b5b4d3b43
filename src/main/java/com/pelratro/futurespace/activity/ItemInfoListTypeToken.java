/*
 * Gson type token whose getType() yields List<ItemInfo>, used by ResultSearchCallback to decode
 * the search result content array.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ItemInfoListTypeToken extends TypeToken<List<ItemInfo>>
{
  final ResultSearchCallback owner;

  ItemInfoListTypeToken(ResultSearchCallback resultSearchCallback) {
    super();
    owner = resultSearchCallback;
  }
}
