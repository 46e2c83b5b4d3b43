/*
 * Sends a comment typed in the send dialog: the comment is appended to the fragment's list and
 * shown at once, then posted to the server with the logged-in user's uuid, the live id and the
 * encoded text.
 */
package com.pelratro.futurespace.fragment;

import android.content.SharedPreferences;

import com.pelratro.futurespace.bean.AnnouncementInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.DateUtils;
import com.pelratro.futurespace.view.SendDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class AnnouncementSendListener implements SendDialog.SendListener {
    final CommentClickListener clickListener;
    final SharedPreferences preferences;
    /**
     * Read by CommentClickListener just before the dialog opened, so it is non-empty whenever
     * onSend runs.
     */
    final String uuid;

    AnnouncementSendListener(CommentClickListener clickListener, SharedPreferences preferences, String uuid) {
        this.clickListener = clickListener;
        this.preferences = preferences;
        this.uuid = uuid;
    }

    // 评论窗口发送时调用：先在本地列表显示，再提交到服务器
    @Override
    public void onSend(String message) {
        preferences.getString("name", "");
        preferences.getString("headid", "");
        AnnouncementInfo info = new AnnouncementInfo();
        info.setMessage(message);
        info.setSendTime(DateUtils.formatDateTime(new Date()));
        // The stream name and live id come from the hosting activity's intent extras, not from the
        // fragment.
        info.setStreamName(this.clickListener.fragment.getActivity().getIntent().getStringExtra("streamName"));
        this.clickListener.fragment.mInfos.add(info);
        this.clickListener.fragment.adapter.notifyDataSetChanged();
        String url = ApiUrls.baseUrl + ApiUrls.sendAnnouncementUrl + ApiUrls.jsonSuffix;
        Map params = new HashMap();
        params.put("uuid", uuid);
        params.put("streamId", this.clickListener.fragment.getActivity().getIntent().getStringExtra("liveId"));

        try {
            // UTF-8 is a charset every Java platform must support, so the catch should not run; if
            // it did, the request would carry no message.
            params.put("message", URLEncoder.encode(message, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // No token is sent on this path; the reply is only logged.
        Http.post(url, params, new CommentResultCallback(this));
    }
}
