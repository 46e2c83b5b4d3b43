/*
 * Confirm button of the share-path start dialog. It POSTs the user id and the live id, sent as
 * streamId, to the restart-broadcast endpoint. StreamStartCallback handles the reply.
 */
package com.pelratro.futurespace.activity;

import android.app.AlertDialog;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class StreamConfirmClickListener implements View.OnClickListener {

    final ShareDialogClickListener parentListener;
    final AlertDialog dialog;

    StreamConfirmClickListener(ShareDialogClickListener parentListener, AlertDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.baseUrl + ApiUrls.restartAliveBroadUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        map.put("uuid", parentListener.userId);
        // The same "liveId" extra serves as streamId here and as broadcastId in
        // StartPlayConfirmClickListener.
        map.put("streamId", parentListener.liveActivity.getIntent().getStringExtra("liveId"));

        Http.post(url, map, new StreamStartCallback(this));
    }
}
