/*
 * Opens the enrollment screen for the current activity when a login token is stored, and the login
 * screen otherwise.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.LoginActivity;

class DetailsEnrollListener implements View.OnClickListener{

    final ActivityDetailsActivity activity;

    DetailsEnrollListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing key reads as the empty string, so both a missing token and an empty token lead
        // to login.
        String token = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", "");
        if (!"".equals(token)) {
            // The four extras are copied unchanged from this screen's own intent; any extra that
            // is missing passes on as null.
            Intent intent = new Intent(activity, ActivityEnrollActivity.class);
            intent.putExtra("activityId", activity.getIntent().getStringExtra("activityId"));
            intent.putExtra("activityTitle", activity.getIntent().getStringExtra("activityTitle"));
            intent.putExtra("activityStart", activity.getIntent().getStringExtra("activityStart"));
            intent.putExtra("activityEnd", activity.getIntent().getStringExtra("activityEnd"));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }

    }
}
