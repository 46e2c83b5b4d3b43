/*
 * Reads a question's initial collected state from the server reply and sets the activity's
 * problemId flag and collection icon to match. A myProblem value of "1" shows the collected icon;
 * any other value shows the default one.
 */
package com.pelratro.futurespace.activity;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerCollectStatusCallback extends HttpCallback.StringCallback {
    final AnswerActivity activity;

    AnswerCollectStatusCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleCollectStatus((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleCollectStatus(String result) {
        com.a.a.k.c(result);
        // No empty check comes before parsing, so an empty reply throws here. A missing myProblem
        // key also throws before the assignment, so problemId and the icon keep their previous
        // values.
        try {
            JSONObject json = new JSONObject(result);
            activity.problemId = json.getString("myProblem");
            if ("1".equals(activity.problemId)) {
                activity.collectionImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
            } else {
                activity.collectionImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_default));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
