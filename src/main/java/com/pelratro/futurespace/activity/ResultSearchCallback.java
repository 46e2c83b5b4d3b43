/*
 * Handles the search response for the result screen. It parses the result object into the
 * activity's ResultInfo, content item list and topic list, and then either shows the no-result
 * view or builds both adapters with the keyword highlighted. The lists and adapters are written
 * onto the activity, and the item click listeners read those lists by position.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.adapter.ResultItemAdapter;
import com.pelratro.futurespace.adapter.ResultTopicAdapter;
import com.pelratro.futurespace.bean.ResultInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResultSearchCallback extends HttpCallback.StringCallback
{
  final ResultActivity activity;
  final String keyword;

  ResultSearchCallback(ResultActivity resultActivity, String keyword) {
    super();
    activity = resultActivity;
    this.keyword = keyword;
  }

  @Override
  public void onFailure(okhttp3.Call call, Exception e) {
  }

  /**
   * An empty or null response is skipped, leaving the screen as it was.
   */
  public void handleResultResponse(String response) {
    com.a.a.k.c(response);
    if (!TextUtils.isEmpty(response)) {
      try {
        JSONObject o = new JSONObject(response);
        // org.json getString returns a nested object as its JSON text, so the result is parsed
        // again below as its own object.
        String resultJson = o.getString("result");
        JSONObject resultObj = new JSONObject(resultJson);
        // The ResultInfo is decoded from the whole result object, and its content and topic are
        // replaced below by the lists decoded with the type tokens.
        activity.resultInfo = (activity.gson.fromJson(resultJson, ResultInfo.class));
        String contentJson = resultObj.getString("content");
        String topicJson = resultObj.getString("topic");
        activity.mItemInfos = (activity.gson.fromJson(contentJson, new ItemInfoListTypeToken(this).getType()));
        activity.mSubjectInfos = (activity.gson.fromJson(topicJson, new SubjectInfoListTypeToken(this).getType()));
        // The no-result view is shown only when both lists are null or empty. For example, an
        // empty content array with one topic still builds both adapters.
        if (((activity.mItemInfos == null) || (activity.mItemInfos.size() == 0)) && ((activity.mSubjectInfos == null) || (activity.mSubjectInfos.size() == 0))) {
          activity.noResultView.setVisibility(View.VISIBLE);
        } else {
          activity.resultInfo.setContent(activity.mItemInfos);
          activity.resultInfo.setTopic(activity.mSubjectInfos);
          activity.topicAdapter = new ResultTopicAdapter(activity, activity.mSubjectInfos);
          // The search keyword is passed to each adapter through setLight.
          activity.topicAdapter.setLight(keyword);
          activity.topicListView.setAdapter(activity.topicAdapter);
          // Each list gets its adapter before setListViewHeight is called on it.
          this.activity.setListViewHeight(activity.topicListView);

          activity.itemAdapter = new ResultItemAdapter(activity, activity.mItemInfos);
          activity.itemAdapter.setLight(keyword);
          activity.contentListView.setAdapter(activity.itemAdapter);
          this.activity.setListViewHeight(activity.contentListView);
        }

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onSuccess(Object response) {
    handleResultResponse((String) response);
  }
}
