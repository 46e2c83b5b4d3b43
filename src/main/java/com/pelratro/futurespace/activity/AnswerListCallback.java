/*
 * Handles the reply to an answer-list request for AnswerActivity. It stores the "myProblem" flag
 * in the activity and uses it to pick the collection icon. It then turns the "data" field into the
 * list that the answer adapter shows. Only onSuccess does any work, so a failed call leaves the
 * screen as it was.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.AnswerAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class AnswerListCallback extends HttpCallback.StringCallback{
    final AnswerActivity activity;
    AnswerListCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        handleResponse(response);
    }

    /**
     * If the reply is not JSON or lacks either key, the JSONException is caught and printed.
     * Fields set before the throw stay set, such as problemId without a new list.
     */
    public void handleResponse(String response) {
        com.a.a.k.c(response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            activity.problemId = jsonObject.getString("myProblem");
            // "1" shows the passed icon, and any other value, null included, shows the default
            // one.
            if ("1".equals(activity.problemId)) {
                activity.collectionImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
            } else {
                activity.collectionImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_default));
            }
            String data = jsonObject.getString("data");
            activity.mInfos = new Gson().fromJson(data,new AnswerListToken(this).getType());
            // A null or empty list returns before an adapter is made, so the list view keeps
            // whatever adapter it had.
            if (activity.mInfos == null || activity.mInfos.size() == 0) {
                return;
            }
            activity.answerAdapter = new AnswerAdapter(activity, activity.mInfos);
            activity.answerListView.setAdapter(activity.answerAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
