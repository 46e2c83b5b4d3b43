/*
 * Handles the reply to the first announcement load: it parses the "data" array with Gson and
 * builds a fresh adapter over the result.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.adapter.AnnouncementAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementLoadCallback extends HttpCallback.StringCallback {
    final AnnouncementFragment fragment;

    AnnouncementLoadCallback(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        this.showAnnouncementResponse((String)response);
    }

    public void showAnnouncementResponse(String response) {
        Log.e("AnnouncementFragment", "onResponse: " + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            // Unlike the list callback, this replaces the fragment's list reference, so later
            // in-place updates must act on this new object.
            this.fragment.mInfos = (List)this.fragment.gson.fromJson(data, (new AnnouncementLoadTypeToken(this)).getType());
            // A new adapter is always created and attached, replacing any earlier one.
            this.fragment.adapter = new AnnouncementAdapter(this.fragment.getActivity(), this.fragment.mInfos);
            this.fragment.listView.setAdapter(this.fragment.adapter);
        } catch (JSONException e) {
            // Parse errors are only printed; the list view keeps its previous adapter.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call source, Exception e) {
    }
}
