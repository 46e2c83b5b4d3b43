/*
 * Handles the reply to a suggestion post from SuggestClickListener: when the JSON "code" is "0", a
 * toast on MySuggestActivity reports that sending succeeded. Other codes and network failures show
 * nothing, and malformed JSON only prints a trace.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.pelratro.futurespace.http.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestCallback extends StringCallback {
    final SuggestClickListener suggestClickListener;

    SuggestCallback(SuggestClickListener suggestClickListener){
        this.suggestClickListener = suggestClickListener;
    }

    @Override
    public void onSuccess(Object object) {
        handleSuggestResponse((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {
    }

    public void handleSuggestResponse(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                Toast.makeText(suggestClickListener.suggestActivity, "发送成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
