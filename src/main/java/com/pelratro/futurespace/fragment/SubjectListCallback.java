/*
 * Loads the subject list for SubjectFragment and puts a new SubjectAdapter on the pull-refresh
 * list; a network failure shows errorLayout, which SubjectRetryClickListener hides again before
 * calling initData.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.SubjectAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectListCallback extends HttpCallback.StringCallback {

    final SubjectFragment fragment;

    SubjectListCallback(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Object response) {
        parseSubjects((String) response);
    }

    public void parseSubjects(String data) {
        if (!TextUtils.isEmpty(data)) {
            // The raw body is cached under "cache_subject" before parsing and overwrites any
            // earlier cached subject response.
            fragment.dataCache.
                    put("cache_subject", data);
            //解析数据，显示数据
            try {
                JSONObject jsonObject = new JSONObject(data);
                String subjectData = jsonObject.getString("data");
                fragment.mSubjectInfos.clear();
                // Unlike the init and refresh callbacks, this one leaves cachedSubjects and pageNo
                // untouched.
                fragment.mSubjectInfos =
                        new Gson().fromJson(subjectData,
                                new SubjectRefreshTypeToken(this).getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed after the clear, or "data" held no entries, no adapter is created
            // and the list view keeps its previous adapter.
            if (fragment.mSubjectInfos == null || fragment.mSubjectInfos.size() == 0) {
                return;
            }
            fragment.subjectAdapter = new SubjectAdapter(fragment.getActivity(), fragment.mSubjectInfos);
            fragment.pullRefreshListView.setAdapter(fragment.subjectAdapter);
        }
    }
}
