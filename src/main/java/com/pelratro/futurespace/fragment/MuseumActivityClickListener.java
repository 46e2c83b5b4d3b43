/*
 * Opens ActivityDetailsActivity for the tapped entry of the museum fragment's activity list,
 * reaching the fragment through the MuseumDataCallback that installed this listener. The row
 * position indexes museumInfo.getActivityList() directly. The entry's id, status, title and full
 * start and end dates go in as intent extras; attach and detach events do nothing.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.activity.museum.ActivityDetailsActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class MuseumActivityClickListener implements OnItemViewListener {
    final MuseumDataCallback callback;

    MuseumActivityClickListener(MuseumDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewPositionChanged(View viewIndicator, int position) {
        // Logs the entry's apply flag before navigating; an out-of-range position throws on this
        // first list access.
        Log.e("applyFlag", "+++++======: " + callback.museumFragment.museumInfo.getActivityList().get(position).getApplyFlag());
        Intent intent = new Intent(callback.museumFragment.getActivity(), ActivityDetailsActivity.class);
        intent.putExtra("activityId", callback.museumFragment.museumInfo.getActivityList().get(position).getId());
        intent.putExtra("activityStatus", callback.museumFragment.museumInfo.getActivityList().get(position).getStatus());
        intent.putExtra("activityTitle", callback.museumFragment.museumInfo.getActivityList().get(position).getTitle());
        intent.putExtra("activityStart", callback.museumFragment.museumInfo.getActivityList().get(position).getStartDateAll());
        intent.putExtra("activityEnd", callback.museumFragment.museumInfo.getActivityList().get(position).getEndDateAll());
        callback.museumFragment.startActivity(intent);
    }

    @Override
    public void onViewAttached(View viewIndicator) {

    }

    @Override
    public void onViewDetached(View viewIndicator) {

    }
}
