/*
 * Click handler that submits the editor's HTML as an answer to the question named by the intent's
 * problemId. It posts uuid, problemId and the URL-encoded HTML as desc, and
 * WriteAnswerSubmitCallback handles the reply. The uuid defaults to an empty string when none is
 * stored and is sent as it is.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class WriteAnswerSubmitListener implements View.OnClickListener {
    final WriteAnswerActivity activity;

    WriteAnswerSubmitListener(WriteAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences shareUser = activity.getSharedPreferences("userinfo", 0);
        String uuid = shareUser.getString("uuid", "");

        String params2 = ApiUrls.baseUrl + ApiUrls.userAnswerUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("problemId", activity.getIntent().getStringExtra("problemId"));

        Log.e("WriteAnswerActivity", "onClick: "+activity.editor.getHtml());
        try {
            // If encoding throws, desc is left out of the map and the post still goes out.
            map.put("desc", URLEncoder.encode(activity.editor.getHtml(), "UTF-8"));//内容转码（UTF-8），否则无法识别
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Log.e("WriteAnswerActivity", "onClick: "+uuid+"\n"+activity.getIntent().getStringExtra("problemId")+"\n"+activity.editor.getHtml());
        Http.post(params2, map, new WriteAnswerSubmitCallback(this));
    }
}
