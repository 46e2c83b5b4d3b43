/*
 * Sends a comment when the keyboard's send action fires in the fragment's input field. It requires
 * a saved token, adds the typed text to the fragment's list so it shows at once, posts it with
 * token, uuid, live id and URL-encoded text, then clears the field and hides the keyboard.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.bean.AnnouncementInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final AnnouncementFragment fragment;

    CommentEditorActionListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Action id 4 is EditorInfo.IME_ACTION_SEND; any other action returns false so the default
        // handling runs.
        if (actionId == 4) {
            // 读取保存的用户信息
            SharedPreferences preferences = this.fragment.getActivity().getSharedPreferences("userinfo", 0);
            String token = preferences.getString("token", "");
            // Login is judged by the token here, whereas the click path checks the uuid.
            if (TextUtils.isEmpty(token)) {
                // 没有获取到用户token,判断为没有登陆
                Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                this.fragment.startActivity(intent);
            } else if (!TextUtils.isEmpty(this.fragment.sendView.getText())) {
                // 拿到uuid,请求服务器发表评论
                String uuid = preferences.getString("uuid", "");
                AnnouncementInfo info = new AnnouncementInfo();
                info.setMessage(this.fragment.sendView.getText().toString());
                info.setSendTime(DateUtils.formatDateTime(new Date()));
                info.setStreamName(this.fragment.getActivity().getIntent().getStringExtra("streamName"));
                this.fragment.mInfos.add(info);
                this.fragment.adapter.notifyDataSetChanged();
                String url = ApiUrls.baseUrl + ApiUrls.sendAnnouncementUrl + ApiUrls.jsonSuffix;
                Map params = new HashMap();
                params.put("token", token);
                params.put("uuid", uuid);
                params.put("streamId", this.fragment.getActivity().getIntent().getStringExtra("liveId"));

                try {
                    // The text is read again here, which must stay before the field is cleared
                    // below or an empty message would be posted.
                    params.put("message", URLEncoder.encode(this.fragment.sendView.getText().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Http.post(url, params, new SendCommentCallback(this));
                // Clearing happens as soon as Http.post returns, not when the server answers.
                this.fragment.sendView.setText("");
                this.fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.sendView.getWindowToken(), 0);
                // Returning true marks the send action as handled.
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
