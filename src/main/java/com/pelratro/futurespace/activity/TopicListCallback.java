/*
 * Loads MyTopicActivity's topic list. The "data" array is parsed by Gson through TopicTypeToken
 * into SubjectInfo items stored on the activity. A null or empty result shows the empty-state
 * text, and any other result gets a new SubjectAdapter on the list view.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.SubjectAdapter;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TopicListCallback extends StringCallback {
    final MyTopicActivity topicActivity;

    TopicListCallback(MyTopicActivity activity){
        topicActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleTopicList((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {
    }

    public void handleTopicList(String data){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            String dataArray = jsonObject.getString("data");
            // The list is stored before the size check, and TopicItemClickListener later reads it
            // by row position.
            topicActivity.mSubjectInfos = new Gson().fromJson(dataArray, new TopicTypeToken(this).getType());

            if (topicActivity.mSubjectInfos == null || topicActivity.mSubjectInfos.size() == 0) {
                // 设置页面显示为空
                topicActivity.emptyText.setVisibility(View.VISIBLE);
            } else {
                topicActivity.adapter = new SubjectAdapter(topicActivity, topicActivity.mSubjectInfos);
                // The adapter wraps the same list object kept in mSubjectInfos, so rows and click
                // lookups refer to the same items.
                topicActivity.listView.setAdapter(topicActivity.adapter);
            }
        } catch (JSONException e) {
            // Parse errors leave both the empty text and the list view as they were.
            e.printStackTrace();
        }
    }
}
