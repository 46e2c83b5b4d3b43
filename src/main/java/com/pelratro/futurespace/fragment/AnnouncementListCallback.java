/*
 * Handles a server reply to an announcement list request: it pulls the "data" string from the JSON
 * body, lets Gson turn it into announcement items, refills the fragment's shared list and then
 * creates or refreshes the list adapter.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.adapter.AnnouncementAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementListCallback extends HttpCallback.StringCallback {
    final AnnouncementHandler holder;

    AnnouncementListCallback(AnnouncementHandler handler) {
        this.holder = handler;
    }

    @Override
    public void onSuccess(Object response) {
        this.parseAnnouncementResponse((String)response);
    }

    public void parseAnnouncementResponse(String response) {
        Log.e("AnnouncementFragment", "onResponse: " + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            List list = (List)this.holder.fragment.gson.fromJson(data, (new AnnouncementListTypeToken(this)).getType());
            // The list is refilled in place rather than reassigned, so the object handed to the
            // adapter when it was built stays the one holding the data.
            this.holder.fragment.mInfos.clear();
            this.holder.fragment.mInfos.addAll(list);
            // The first reply builds and attaches the adapter; later replies only notify it.
            if (this.holder.fragment.adapter == null) {
                Log.e("AnnouncementFragment", "onResponse:1111111111111 ");
                this.holder.fragment.adapter = new AnnouncementAdapter(this.holder.fragment.getActivity(), this.holder.fragment.mInfos);
                this.holder.fragment.listView.setAdapter(this.holder.fragment.adapter);
            } else {
                Log.e("AnnouncementFragment", "onResponse:2222222222222 ");
                this.holder.fragment.adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            // A malformed body or a missing "data" key ends here and leaves the list as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call source, Exception e) {
    }
}
