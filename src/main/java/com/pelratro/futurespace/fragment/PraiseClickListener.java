/*
 * Handles taps on the praise button: without a saved token it opens login; otherwise, if the
 * activity's intent does not mark the stream as praised, it shows the pressed heart and a count
 * one higher, marks the intent, and posts uuid and stream name to the server.
 */
package com.pelratro.futurespace.fragment;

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

class PraiseClickListener implements View.OnClickListener {
    final AnnouncementFragment fragment;

    PraiseClickListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 读取保存的用户信息
        SharedPreferences preferences = this.fragment.getActivity().getSharedPreferences("userinfo", 0);
        String token = preferences.getString("token", "");
        if ("".equals(token)) {
            // 获取不到token值，说明用户没有登陆
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            this.fragment.startActivity(intent);
        } else {
            String isUp = this.fragment.getActivity().getIntent().getStringExtra("isUp");
            // A missing "isUp" extra counts as not praised, like any value other than "1".
            if (!"1".equals(isUp)) {
                // 返回不为1，说明未点赞，可以点赞
                this.fragment.heartImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(R.mipmap.bottom_icon_praise_pressed));
                Log.e("AnnouncementFragment", "onClick:点赞数 " + Integer.parseInt(this.fragment.getActivity().getIntent().getStringExtra("ups")));
                // The "ups" extra must parse as an integer or parseInt throws; for "12" the label
                // shows "13", while the extra itself stays "12".
                this.fragment.heartText.setText("" + (Integer.parseInt(this.fragment.getActivity().getIntent().getStringExtra("ups")) + 1));
                // 拿到streamname，uuid，请求服务器点赞
                String url = ApiUrls.baseUrl + ApiUrls.upLiveBroadcastUrl + ApiUrls.jsonSuffix;
                String streamName = this.fragment.getActivity().getIntent().getStringExtra("streamName");
                String uuid = preferences.getString("uuid", "");
                Map params = new HashMap();
                params.put("uuid", uuid);
                params.put("streamName", streamName);
                // Setting "isUp" before the request means a second tap does nothing, even if the
                // request later fails.
                this.fragment.getActivity().getIntent().putExtra("isUp", "1");
                Http.post(url, params, new PraiseResultCallback(this));
            }
        }

    }
}
