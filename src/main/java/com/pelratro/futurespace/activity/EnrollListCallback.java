/*
 * Turns the enroll-list reply into the list shown by MyEnrollActivity. The JSON body's "data"
 * field is parsed by Gson into List<ActivityInfo> through EnrollListTypeToken and stored on the
 * activity. Only a non-empty list gets a new EnrollInfoAdapter, with the activity set as
 * item-click listener.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.EnrollInfoAdapter;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EnrollListCallback extends StringCallback {
    final MyEnrollActivity enrollActivity;

    EnrollListCallback(MyEnrollActivity activity){
        enrollActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleEnrollList((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {}

    public void handleEnrollList(String data){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            String dataArray = jsonObject.getString("data");
            // getString returns the array as text, so Gson parses it a second time into the list
            // type.
            enrollActivity.mEnrollInfos = new Gson().fromJson(dataArray, new EnrollListTypeToken(this).getType());

            // With null or an empty list, no adapter or click listener is set.
            if (enrollActivity.mEnrollInfos != null && enrollActivity.mEnrollInfos.size() != 0) {
                enrollActivity.adapter = new EnrollInfoAdapter(enrollActivity, enrollActivity.mEnrollInfos);
                enrollActivity.listView.setAdapter(enrollActivity.adapter);
                enrollActivity.listView.setOnItemClickListener(enrollActivity);
            }
        } catch (JSONException e) {
            // A body that is not JSON or has no "data" key throws JSONException, which is only
            // printed.
            e.printStackTrace();
        }
    }
}
