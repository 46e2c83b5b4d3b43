/*
 * Turns each poll signal from MessagePollTask into a request for a stream's messages, running on
 * the thread whose Looper it was created on. It reads token and uuid from the "userinfo"
 * preferences and takes the stream id from the intent extra "liveId". It then posts these to the
 * get-message endpoint, and MessagePollCallback handles the reply.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class MessagePollHandler extends Handler {
    final MessageFragment messageFragment;

    MessagePollHandler(MessageFragment fragment) {
        super();
        this.messageFragment = fragment;
    }

    @Override
    public void handleMessage(Message msgObj) {
        // what == 1 is posted by the poll timer: fetch the latest messages
        if (msgObj.what == 1) {
            String url = ApiUrls.baseUrl + ApiUrls.getMessageUrl + ApiUrls.jsonSuffix;
            SharedPreferences sp = this.messageFragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = sp.getString("token", "");
            String uuid = sp.getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uuid", uuid);
            params.put("streamId", messageFragment.getActivity().getIntent().getStringExtra("liveId"));
            Http.post(url, params, new MessagePollCallback(this));
        }
        // Messages with any other what value only reach Handler's own handleMessage, which does
        // nothing by default.
        super.handleMessage(msgObj);
    }
}
