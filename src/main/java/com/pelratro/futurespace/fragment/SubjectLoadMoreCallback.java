/*
 * Appends the next page of subjects to SubjectFragment's list: the parsed page goes into
 * cachedSubjects, is added to the end of mSubjectInfos, and the adapter is redrawn.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectLoadMoreCallback extends HttpCallback.StringCallback {

    final SubjectFragment fragment;

    SubjectLoadMoreCallback(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // pageNo drops by one on a network failure, as it does on a parse failure below (for
        // example from 3 back to 2), so the counter does not count a page that never arrived.
        fragment.pageNo--;
        Toast.makeText(fragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        parseMoreSubjects((String) response);
    }

    public void parseMoreSubjects(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Each page's body overwrites "cache_subject", so only the latest page stays cached,
            // not the combined list.
            fragment.dataCache.
                    put("cache_subject", data);
            //解析数据，显示数据
            try {
                JSONObject jsonObject = new JSONObject(data);
                String subjectData = jsonObject.getString("data");
                fragment.cachedSubjects.clear();
                // When "data" is JSON null, parsing is skipped, nothing is appended and pageNo
                // stays as it is.
                if (!jsonObject.isNull("data")) {
                    fragment.cachedSubjects = new Gson().fromJson(subjectData,
                            new SubjectLoadMoreTypeToken(this).getType());
                    fragment.mSubjectInfos.addAll(fragment.cachedSubjects);
                    if (fragment.subjectAdapter != null) {
                        fragment.subjectAdapter.setSubjectInfos(fragment.mSubjectInfos);
                        fragment.subjectAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.pageNo--;
                Toast.makeText(fragment.getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
