/*
 * Reloads the first page of subjects for SubjectFragment through its RefreshReceiver: it replaces
 * the list and its cached copy, resets pageNo to 1 and redraws the adapter.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectHolderCallback extends HttpCallback.StringCallback {

    final SubjectFragment.RefreshReceiver owner;

    SubjectHolderCallback(SubjectFragment.RefreshReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        parseSubjects((String) response);
    }

    public void parseSubjects(String data) {
        //解析数据，显示数据
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "data" key throws here before anything is cleared, so the old list is
            // redrawn unchanged and pageNo is kept.
            String subjectData = jsonObject.getString("data");
            owner.fragment.mSubjectInfos.clear();
            owner.fragment.cachedSubjects.clear();
            owner.fragment.mSubjectInfos =
                    new Gson().fromJson(subjectData, new SubjectHolderTypeToken(this).getType());
            owner.fragment.cachedSubjects.addAll(owner.fragment.mSubjectInfos);
            owner.fragment.pageNo = 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a parse failure and has no null check, so the fragment's adapter
        // must exist when this callback fires.
        owner.fragment.subjectAdapter.setSubjectInfos(owner.fragment.mSubjectInfos);
        owner.fragment.subjectAdapter.notifyDataSetChanged();
    }
}
