/*
 * Fills both lists of ZixunFragment from one response that carries collected news and collected
 * questions side by side. org.json pulls out the data object and, from it, the myProblem and
 * myContent strings. Gson decodes each of these through its type token into the fragment's
 * itemInfos and mQAInfos, which the click listeners later index by position. The empty label shows
 * only when both lists are empty.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.ChannelAdapter;
import com.pelratro.futurespace.adapter.CollectQaAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ZixunCallback extends HttpCallback.StringCallback {
    final ZixunFragment fragment;

    ZixunCallback(ZixunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleResponse(String response) {
        Log.e("ContentValues", "onResponse: " + response);

        try {
            // getString throws JSONException when a key is absent, so a response lacking data,
            // myProblem or myContent changes nothing on screen before the catch logs it.
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            // The text of data is parsed a second time into its own object to reach the two lists.
            JSONObject jsonObject1 = new JSONObject(data);
            String myProblem = jsonObject1.getString("myProblem");
            String myContent = jsonObject1.getString("myContent");
            fragment.itemInfos = new Gson().fromJson(myContent, new ItemInfoListToken(this).getType());
            // A null or empty news list clears the list view. Only a non-empty list gets a
            // new adapter.
            if (fragment.itemInfos != null && fragment.itemInfos.size() != 0) {
                //设置adapter
                fragment.channelAdapter = new ChannelAdapter(fragment.getActivity(), fragment.itemInfos, true);
                // The list and its adapter are set together, so ZixunItemClickListener's positions
                // match the rows shown.
                fragment.newsListView.setAdapter(fragment.channelAdapter);
            } else {
                fragment.newsListView.setAdapter(null);
            }

            fragment.mQAInfos = new Gson().fromJson(myProblem, new QAInfoListToken(this).getType());
            // The question list follows the same rule: only a non-empty list replaces the adapter,
            // otherwise the list view is cleared.
            if (fragment.mQAInfos != null && fragment.mQAInfos.size() != 0) {
                fragment.qaAdapter = new CollectQaAdapter(fragment.getActivity(), fragment.mQAInfos);
                fragment.qaListView.setAdapter(fragment.qaAdapter);
            } else {
                fragment.qaListView.setAdapter(null);
            }
            // Example: 0 news items and 3 questions hide the label; 0 and 0, or two null lists,
            // show it.
            if ((fragment.itemInfos == null || fragment.itemInfos.size() == 0)
                    && (fragment.mQAInfos == null || fragment.mQAInfos.size() == 0)) {
                fragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyText.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
