/*
 * Reacts to a tap on a museum activity's sign-up control by reading the entry's applyFlag. A flag
 * of "1" shows an expired-activity toast and a flag of "0" shows a sign-up-full toast. Both then
 * open ActivityDetailsActivity with the same five extras as the plain item click. Any other flag,
 * including null, does nothing.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.activity.museum.ActivityDetailsActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class MuseumActivitySignupListener implements OnItemViewListener {
    final ScienceMuseumFragment museumFragment;

    MuseumActivitySignupListener(ScienceMuseumFragment museumFragment) {
        this.museumFragment = museumFragment;
    }

    @Override
    public void onViewPositionChanged(View viewIndicator, int position) {
        // Comparing with "1".equals(flag) keeps a null flag from throwing; a null flag falls
        // through both branches.
        String flag = museumFragment.museumInfo.getActivityList().get(position).getApplyFlag();
        if ("1".equals(flag)) {
            // The toast is shown before the new screen starts, so it appears over
            // ActivityDetailsActivity for the long duration.
            Toast.makeText(museumFragment.getActivity(), "活动已过期，无法报名", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(museumFragment.getActivity(), ActivityDetailsActivity.class);
            intent.putExtra("activityId", museumFragment.museumInfo.getActivityList().get(position).getId());
            intent.putExtra("activityStatus", museumFragment.museumInfo.getActivityList().get(position).getStatus());
            intent.putExtra("activityTitle", museumFragment.museumInfo.getActivityList().get(position).getTitle());
            intent.putExtra("activityStart", museumFragment.museumInfo.getActivityList().get(position).getStartDateAll());
            intent.putExtra("activityEnd", museumFragment.museumInfo.getActivityList().get(position).getEndDateAll());
            museumFragment.startActivity(intent);
        } else if ("0".equals(flag)) {
            // Same extras as the expired branch with only the message changed, so any edit to the
            // extra keys must be made in both places.
            Toast.makeText(museumFragment.getActivity(), "报名人数已满，无法报名", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(museumFragment.getActivity(), ActivityDetailsActivity.class);
            intent.putExtra("activityId", museumFragment.museumInfo.getActivityList().get(position).getId());
            intent.putExtra("activityStatus", museumFragment.museumInfo.getActivityList().get(position).getStatus());
            intent.putExtra("activityTitle", museumFragment.museumInfo.getActivityList().get(position).getTitle());
            intent.putExtra("activityStart", museumFragment.museumInfo.getActivityList().get(position).getStartDateAll());
            intent.putExtra("activityEnd", museumFragment.museumInfo.getActivityList().get(position).getEndDateAll());
            museumFragment.startActivity(intent);
        }
    }

    @Override
    public void onViewAttached(View viewIndicator) {

    }

    @Override
    public void onViewDetached(View viewIndicator) {

    }
}
