/*
 * Handles the first load of a live stream's messages. It parses the reply's "data" array into
 * MessageInfo objects with the fragment's Gson instance, replaces mInfos with the result, and
 * creates and attaches a new MessageAdapter over it. A failed request or a JSON error leaves the
 * list as it was.
 */
package com.pelratro.futurespace.fragment;

import com.pelratro.futurespace.adapter.MessageAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback extends HttpCallback.StringCallback {
    final MessageFragment messageFragment;

    MessageListCallback(MessageFragment messageFragment) {
        super();
        this.messageFragment = messageFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        parseMessageList((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    public void parseMessageList(String response) {
        com.a.a.k.c(response);
        try {
            JSONObject object = new JSONObject(response);
            String str = object.getString("data");
            // mInfos is reassigned rather than refilled. Any adapter created earlier, for example
            // by a poll reply, is replaced by the new one below.
            messageFragment.mInfos = (List) messageFragment.gson.fromJson(str, new MessageListTypeToken(this).getType());
            messageFragment.messageAdapter = new MessageAdapter(messageFragment.getActivity(), messageFragment.mInfos);
            messageFragment.msgListView.setAdapter(messageFragment.messageAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
