/*
 * Handles the first subject request for SubjectFragment: it stores the raw body under
 * "cache_subject", replaces mSubjectInfos and cachedSubjects with the parsed "data" array, and
 * redraws the adapter if one exists.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectInitCallback extends HttpCallback.StringCallback {

    final SubjectFragment fragment;

    SubjectInitCallback(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // A network failure only shows a toast, so the list keeps what it held before.
        Toast.makeText(fragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        parseSubjects((String) response);
    }

    public void parseSubjects(String data) {
        Log.e("SubjectFragment", "onResponse: " + data);
        if (!TextUtils.isEmpty(data)) {
            // The body is cached before parsing, so a body that then fails to parse is still
            // stored.
            fragment.dataCache.
                    put("cache_subject", data);
            //解析数据，显示数据
            try {
                JSONObject jsonObject = new JSONObject(data);
                String subjectData = jsonObject.getString("data");
                fragment.mSubjectInfos.clear();
                fragment.cachedSubjects.clear();
                fragment.mSubjectInfos =
                        new Gson().fromJson(subjectData,
                                new SubjectInitTypeToken(this).getType());
                // cachedSubjects is refilled with a copy of the parsed entries, not given the same
                // list object.
                fragment.cachedSubjects.addAll(fragment.mSubjectInfos);
                if (fragment.subjectAdapter != null) {
                    fragment.subjectAdapter.setSubjectInfos(fragment.mSubjectInfos);
                    fragment.subjectAdapter.notifyDataSetChanged();
                }
                // pageNo is reset to 1 only when parsing succeeds.
                fragment.pageNo = 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
