/*
 * Handles each periodic poll reply for a live stream's messages. The parsed "data" array replaces
 * the contents of mInfos. The list view gets an adapter on the first reply and is refreshed on
 * later ones. The reply's "viewCount" is then passed to the fragment's listener if one is set.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.adapter.MessageAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessagePollCallback extends HttpCallback.StringCallback {
    final MessagePollHandler outerHandler;

    MessagePollCallback(MessagePollHandler messagePollHandler) {
        super();
        this.outerHandler = messagePollHandler;
    }

    @Override
    public void onSuccess(Object obj) {
        parseMessages((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    public void parseMessages(String response) {
        com.a.a.k.c(response);
        try {
            JSONObject object = new JSONObject(response);
            String str = object.getString("data");
            List list = outerHandler.messageFragment.gson.fromJson(str, new MessagePollTypeToken(this).getType());
            // Clearing and refilling keeps the same list object in mInfos, so references taken
            // earlier from that field see the new rows. Comments added on screen but absent from
            // the reply disappear here.
            outerHandler.messageFragment.mInfos.clear();
            outerHandler.messageFragment.mInfos.addAll(list);
            // The adapter is null until either MessageListCallback or an earlier poll has created
            // one. The first successful reply therefore creates it.
            if (outerHandler.messageFragment.messageAdapter == null) {
                Log.e("MessageFragment", "onResponse:1111111111111 ");
                outerHandler.messageFragment.messageAdapter = new MessageAdapter(outerHandler.messageFragment.getActivity(), outerHandler.messageFragment.mInfos);
                outerHandler.messageFragment.msgListView.setAdapter(outerHandler.messageFragment.messageAdapter);
            } else {
                Log.e("MessageFragment", "onResponse:2222222222222 ");
                outerHandler.messageFragment.messageAdapter.notifyDataSetChanged();
            }
            // viewCount is read only when a listener exists. If the reply lacks that field, a
            // JSONException is thrown after the list has already been updated.
            if (outerHandler.messageFragment.listener != null) {
                Log.e("MessageFragment", "onResponse: " + object.getString("viewCount"));
                outerHandler.messageFragment.listener.onMessage(object.getString("viewCount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
