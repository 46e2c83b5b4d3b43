/*
 * Handles a tap on the heart (like) button of a live stream. Without a saved token it opens
 * LoginActivity. Otherwise, if the activity's intent does not already mark the stream as liked, it
 * shows the pressed heart, displays the like count plus one, marks the intent, and posts the uuid
 * and streamName to the like endpoint.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class LikeClick implements View.OnClickListener {
    final MessageFragment messageFragment;

    LikeClick(MessageFragment messageFragment) {
        super();
        this.messageFragment = messageFragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = messageFragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        Intent i;
        // An empty token, which is also the default when none is saved, counts as logged out.
        if ("".equals(token)) {
            i = new Intent(messageFragment.getActivity(), LoginActivity.class);
            messageFragment.startActivity(i);
        } else {
            // The "isUp" extra serves as the liked flag. Any value other than "1", including a
            // missing extra, counts as not yet liked.
            if (!"1".equals(messageFragment.getActivity().getIntent().getStringExtra("isUp"))) {
                messageFragment.heartImage.setImageDrawable(messageFragment.getActivity().getResources().getDrawable(R.mipmap.bottom_icon_praise_pressed));
                Log.e("MessageFragment", "onClick:点赞数 " + Integer.parseInt(messageFragment.getActivity().getIntent().getStringExtra("ups")));
                // The count comes from the "ups" extra as text. For example, "41" is parsed to 41
                // and shown as "42". The "ups" extra itself is left at 41.
                messageFragment.heartCount.setText(Integer.parseInt(messageFragment.getActivity().getIntent().getStringExtra("ups")) + 1 + "");
                String url = ApiUrls.baseUrl + ApiUrls.upLiveBroadcastUrl + ApiUrls.jsonSuffix;
                String streamName = messageFragment.getActivity().getIntent().getStringExtra("streamName");
                String uuid = sp.getString("uuid", "");
                Map<String, String> params = new HashMap<>();
                params.put("uuid", uuid);
                params.put("streamName", streamName);
                // "isUp" is set before the request is sent. A second tap is therefore ignored even
                // while the first request is pending, and even if it fails.
                messageFragment.getActivity().getIntent().putExtra("isUp", "1");
                Http.post(url, params, new LikeCallback(this));
            }
        }
    }
}
