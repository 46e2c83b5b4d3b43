/*
 * On click with non-empty text, posts the suggestion together with the stored uuid to the
 * send-suggest endpoint, the text URL-encoded as UTF-8, and SuggestCallback handles the reply;
 * empty text does nothing.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class SuggestClickListener implements View.OnClickListener {
    final MySuggestActivity suggestActivity;

    SuggestClickListener(MySuggestActivity activity){
        suggestActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(suggestActivity.suggestEdit.getText())) {
            String url = ApiUrls.baseUrl + ApiUrls.sendSuggestUrl + ApiUrls.jsonSuffix;
            // A missing uuid falls back to "", and the post still goes out.
            String uuid = suggestActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");

            Map<String, String> params = new HashMap<>();
            params.put("uuid", uuid);
            try {
                // The message is encoded before Http.post sees it, so a space arrives as "+" and
                // each non-ASCII character as %XX bytes of its UTF-8 form.
                params.put("message", URLEncoder.encode(suggestActivity.suggestEdit.getText().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java platforms must support UTF-8, so this branch is not expected; if it ran,
                // "message" would be absent from the post.
                e.printStackTrace();
            }
            Http.post(url, params, new SuggestCallback(this));
        }
    }
}
