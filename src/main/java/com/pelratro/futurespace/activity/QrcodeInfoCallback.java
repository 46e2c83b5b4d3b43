/*
 * Fills MyQrcodeActivity from its info reply. The top-level "Integral" value goes into
 * integralText, and the "data" array is parsed by Gson through IntegralTypeToken into
 * List<IntegralInfo>. A non-empty list gets a new IntegralAdapter on the integral recycler view.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.IntegralAdapter;
import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodeInfoCallback extends StringCallback {
    final MyQrcodeActivity qrcodeActivity;

    QrcodeInfoCallback(MyQrcodeActivity activity){
        qrcodeActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleQrcodeResponse((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {
    }

    public void handleQrcodeResponse(String response){
        // Null or empty bodies are skipped before parsing.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                // The text is set before the list is parsed, so a reply with "Integral" but no
                // "data" still updates it before the JSONException.
                qrcodeActivity.integralText.setText(jsonObject.getString("Integral"));

                String dataArray = jsonObject.getString("data");
                qrcodeActivity.mIntegralInfos = new Gson().fromJson(dataArray, new IntegralTypeToken(this).getType());

                // A null or empty list leaves whatever adapter was already attached.
                if (qrcodeActivity.mIntegralInfos != null && qrcodeActivity.mIntegralInfos.size() != 0) {
                    qrcodeActivity.adapter = new IntegralAdapter(qrcodeActivity, qrcodeActivity.mIntegralInfos);
                    qrcodeActivity.integralRecyclerView.setAdapter(qrcodeActivity.adapter);
                }
            } catch (JSONException e) {
                // Only a trace is printed; fields already updated stay updated.
                e.printStackTrace();
            }
        }
    }
}
