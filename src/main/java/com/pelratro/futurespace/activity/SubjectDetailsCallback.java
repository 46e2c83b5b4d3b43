/*
 * Handles the topic details request: the response's "data" field is parsed into TopicDetailsInfo,
 * stored on the activity, and used to fill the video list, the text list and the follow button.
 * Each list that has entries gets a fresh adapter, and the video item listener reads back from
 * activity.topicDetails, so clicks follow the latest parse. Failed requests and empty bodies
 * change nothing.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.SubjectRecommentAdapter;
import com.pelratro.futurespace.adapter.SubjectVideoAdapter;
import com.pelratro.futurespace.bean.TopicDetailsInfo;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectDetailsCallback extends StringCallback {
    final com.pelratro.futurespace.activity.SubjectDetailsActivity activity;

    SubjectDetailsCallback(com.pelratro.futurespace.activity.SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        parseTopicDetails(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void parseTopicDetails(String response) {

        com.a.a.k.c(response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getString("data");
                Gson mGson = new Gson();
                TopicDetailsInfo details = mGson.fromJson(data, TopicDetailsInfo.class);
                // A null parse returns before topicDetails or any view is changed, so the previous
                // details stay in place.
                if (details == null) {
                    return;
                }
                activity.topicDetails = details;
                // The video section is shown only for a non-empty list and hidden otherwise; each
                // time, a new listener built on this callback is attached.
                if (activity.topicDetails.getVideoArr() != null && activity.topicDetails.getVideoArr().size() != 0) {
                    activity.videoLayout.setVisibility(View.VISIBLE);

                    activity.videoAdapter = new SubjectVideoAdapter(activity, activity.topicDetails.getVideoArr());
                    activity.videoRecycler.setAdapter(activity.videoAdapter);
                    activity.videoAdapter.setListener(new SubjectVideoItemClickListener(this));
                } else {
                    activity.videoLayout.setVisibility(View.GONE);
                }

                // The text section is only ever shown here, never hidden, so a later empty list
                // leaves an earlier adapter and section in place.
                if (activity.topicDetails.getTxtArr() != null && activity.topicDetails.getTxtArr().size() != 0) {
                    activity.itemLayout.setVisibility(View.VISIBLE);
                    // 文本列表
                    activity.recommendAdapter = new SubjectRecommentAdapter(activity, activity.topicDetails.getTxtArr());
                    activity.recommendList.setAdapter(activity.recommendAdapter);
                    // Called after setAdapter, so it runs against the adapter just built from the
                    // new text list.
                    activity.fixListViewHeight(activity.recommendList);
                }
                activity.attention = activity.topicDetails.getAttention();
                // Only the exact string "1" counts as followed; "0", null or anything else gets
                // the default background, opaque white text (0xffffffff) and the unfollowed label.
                if ("1".equals(activity.attention)) {
                    activity.attentionView.setBackground(activity.getResources().getDrawable(R.drawable.attention_bg_press));
                    activity.attentionView.setText("已关注");
                    activity.attentionView.setTextColor(activity.getResources().getColor(R.color.text_color));
                } else {
                    activity.attentionView.setBackground(activity.getResources().getDrawable(R.drawable.attention_bg_default));
                    activity.attentionView.setTextColor(0xffffffff);
                    activity.attentionView.setText("关注");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
