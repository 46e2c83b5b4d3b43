/*
 * Confirm button of the start-play dialog. It POSTs the stored user uuid and the live id from
 * LiveActivity's intent to the prediction-to-broadcast endpoint. StartPlayLiveCallback handles the
 * reply and dismisses the dialog.
 */
package com.pelratro.futurespace.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class StartPlayConfirmClickListener implements View.OnClickListener {

    final StartPlayDialogClickListener parentListener;
    final AlertDialog dialog;

    StartPlayConfirmClickListener(StartPlayDialogClickListener parentListener, AlertDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.baseUrl + ApiUrls.prediction2broadcastUrl + ApiUrls.jsonSuffix;
        // A missing stored uuid is sent as an empty string rather than null.
        String uuid = parentListener.liveActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // getStringExtra returns null when the launching intent lacks "liveId".
        map.put("broadcastId", parentListener.liveActivity.getIntent().getStringExtra("liveId"));

        Http.post(url, map, new StartPlayLiveCallback(this));
    }
}
