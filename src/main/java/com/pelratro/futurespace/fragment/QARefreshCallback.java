/*
 * Handles the reply to a pull-down refresh of QAFragment. It caches the raw body, decodes "data"
 * into a new mQAInfos, copies it into cachedQAs and resets pageNo to 1, then notifies the adapter.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelratro.futurespace.bean.QAInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class QARefreshCallback extends HttpCallback.StringCallback {
    final QAFragment qaFragment;

    QARefreshCallback(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleRefreshData((String) response);
    }

    public void handleRefreshData(String response) {
        if (!TextUtils.isEmpty(response)) {
            qaFragment.cacheManager.put("cache_channel_data_" + qaFragment.channelId, response);
            try {
                JSONObject object = new JSONObject(response);
                String dataStr = object.getString("data");
                Log.e("QAFragment", "onResponse: " + dataStr);
                // Parsing happens before any list is cleared, so a malformed "data" leaves
                // mQAInfos, cachedQAs and pageNo untouched.
                List<QAInfo> parsed = new Gson().fromJson(dataStr, new QARefreshListType(this).getType());
                qaFragment.mQAInfos.clear();
                qaFragment.cachedQAs.clear();
                qaFragment.mQAInfos = parsed;
                qaFragment.cachedQAs.addAll(qaFragment.mQAInfos);
                // pageNo returns to 1 only when parsing succeeded.
                qaFragment.pageNo = 1;
            } catch (JSONException | JsonParseException e) {
                e.printStackTrace();
            }
            // Runs whether or not parsing succeeded and redraws from the current mQAInfos.
            qaFragment.qaAdapter.setList(qaFragment.mQAInfos);
            qaFragment.qaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
