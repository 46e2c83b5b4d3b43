/*
 * Saves the user's first-page choices and moves on. It POSTs the selected identity and interest
 * ids, stores the interest ids locally in "channelInfo", then opens MainActivity with "skip" set
 * and finishes IndexActivity.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class SaveChannelClickListener implements View.OnClickListener {

    final IndexActivity indexActivity;

    SaveChannelClickListener(IndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    @Override
    public void onClick(View v) {

        String url = ApiUrls.baseUrl + ApiUrls.setFirstPageUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        map.put("uuid", "");
        map.put("idenId", indexActivity.getSelectedIdentityId());
        map.put("interestIds", indexActivity.getSelectedInterestIds());

        Http.post(url, map, new ChannelSaveCallback(this));
        SharedPreferences preferences = indexActivity.getSharedPreferences("channelInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();


        // The local copy is written in this method regardless of the reply, so the choice is
        // stored even if the POST fails.
        edit.putString("channel", indexActivity.getSelectedInterestIds());
        // commit() writes synchronously, so the value is saved before MainActivity starts.
        edit.commit();

        Intent intent = new Intent(indexActivity, MainActivity.class);
        intent.putExtra("skip", true);
        indexActivity.startActivity(intent);
        // Finishing IndexActivity keeps back navigation from MainActivity away from channel
        // selection.
        indexActivity.finish();
    }
}
