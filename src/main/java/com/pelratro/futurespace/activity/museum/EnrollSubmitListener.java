/*
 * Checks the enrollment form and posts it to the server. Fields are checked in the order name,
 * phone, date and people count, and the first empty one shows a toast and stops the submit. When
 * all are filled, it builds the parameter map with the uuid from the userinfo preferences and the
 * activityId from the launching intent. It then posts with an EnrollResponseCallback that handles
 * the reply.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 报名点击监听
 */

class EnrollSubmitListener implements View.OnClickListener {

    final ActivityEnrollActivity activity;

    EnrollSubmitListener(ActivityEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.nameEdit.getText())) {
            Toast.makeText(activity, "请填入姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
            Toast.makeText(activity, "请填入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.dateView.getText())) {
            Toast.makeText(activity, "请选择日期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.peopleEdit.getText())) {
            Toast.makeText(activity, "请确定人数", Toast.LENGTH_SHORT).show();
        } else {
            String url = ApiUrls.baseUrl + ApiUrls.kjgActivityApplyUrl + ApiUrls.jsonSuffix;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // A missing uuid is sent as an empty string; it does not block the request.
            String uuid = sharedPreferences.getString("uuid", "");
            Map<String, String> map = new HashMap<String, String>();
            map.put("uuid", uuid);
            map.put("activityId", activity.getIntent().getStringExtra("activityId"));
            try {
                // Only the name is URL-encoded as UTF-8, so non-ASCII characters travel as %XX
                // escapes of their bytes. The other values go in exactly as typed.
                map.put("name", URLEncoder.encode(activity.nameEdit.getText().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java runtime must support, so this branch is not
                // expected to run. If it did, the map would have no name entry.
                e.printStackTrace();
            }
            map.put("mobile", activity.phoneEdit.getText().toString());
            map.put("applyDate", activity.dateView.getText().toString());
            map.put("applyNum", activity.peopleEdit.getText().toString());
            // The callback gets the same preferences object so it can store the name and phone
            // after a successful reply.
            Http.post(url , map, new EnrollResponseCallback(this,sharedPreferences));
        }
    }

}
