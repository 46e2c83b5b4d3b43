/*
 * Positive button of the close-live dialog. It dismisses the dialog and POSTs the activity's
 * stream id to the end-broadcast endpoint. CloseLiveCallback then decides whether to navigate once
 * the reply arrives.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class CloseLiveConfirmListener implements DialogInterface.OnClickListener {

    final CloseLiveClickListener parentListener;

    CloseLiveConfirmListener(CloseLiveClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.activity.close.dismiss();
        String url = ApiUrls.baseUrl + ApiUrls.sendLiveBroadCastEndUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        // HashMap accepts null values, so an unset mStreamId is still put in the map and handed to
        // Http.post.
        map.put("streamId", parentListener.activity.mStreamId);
        Http.post(url, map, new CloseLiveCallback(this));
    }
}
