package com.pelratro.futurespace.activity.museum;

import android.view.View;

class ActivityDetailsBackListener implements View.OnClickListener
{
    final ActivityDetailsActivity activityDetailsActivity;

    ActivityDetailsBackListener(ActivityDetailsActivity activityDetailsActivity1)
    {
        activityDetailsActivity = activityDetailsActivity1;
    }

    @Override
    public void onClick(View v)
    {
        // The back button just finishes the activity details screen.
        activityDetailsActivity.finish();
    }
}
