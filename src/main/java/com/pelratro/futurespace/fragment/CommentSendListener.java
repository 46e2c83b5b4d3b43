/*
 * Sends a comment typed in SendDialog to a live stream. It first shows the comment at once by
 * building a MessageInfo from the saved name and headid, the current time and the intent's
 * streamName. It then posts the text, the user's uuid and the intent's liveId to the send-message
 * endpoint, with CommentSendCallback receiving the reply.
 */
package com.pelratro.futurespace.fragment;

import android.content.SharedPreferences;

import com.pelratro.futurespace.bean.MessageInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.DateUtils;
import com.pelratro.futurespace.view.SendDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class CommentSendListener implements SendDialog.SendListener {
    final SendCommentClick outerClick;
    final SharedPreferences preferences;
    final String uuid;

    CommentSendListener(SendCommentClick click, SharedPreferences sharedPreferences, String userUuid) {
        super();
        this.outerClick = click;
        this.preferences = sharedPreferences;
        this.uuid = userUuid;
    }

    @Override
    public void onSend(String content) {
        // Missing preference values fall back to empty strings, so the local message may show a
        // blank name or image id.
        String name = preferences.getString("name", "");
        String headid = preferences.getString("headid", "");
        MessageInfo info = new MessageInfo();
        info.setMessage(content);
        info.setSendTime(DateUtils.formatDateTime(new Date()));
        info.setStreamName(outerClick.messageFragment.getActivity().getIntent().getStringExtra("streamName"));
        info.setUserName(name);
        info.setUserImg(headid);
        // The list shows the message before any request is made. A later poll in
        // MessagePollCallback clears mInfos and refills it from the server's reply, which then
        // decides whether the message stays.
        outerClick.messageFragment.mInfos.add(info);
        outerClick.messageFragment.messageAdapter.notifyDataSetChanged();
        String url = ApiUrls.baseUrl + ApiUrls.sendMessageUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("streamId", outerClick.messageFragment.getActivity().getIntent().getStringExtra("liveId"));
        try {
            // Only the copy sent to the server is URL-encoded, while the local MessageInfo keeps
            // the raw text. UTF-8 is a charset every Java platform must support.
            params.put("message", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Http.post(url, params, new CommentSendCallback(this));
    }
}
