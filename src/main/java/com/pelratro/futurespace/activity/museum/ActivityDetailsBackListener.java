/*
 * Click listener that closes the ActivityDetailsActivity it was built with by calling its finish
 * method, which removes that screen from the back stack.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class ActivityDetailsBackListener implements View.OnClickListener
{
    final ActivityDetailsActivity activityDetailsActivity;

    ActivityDetailsBackListener(ActivityDetailsActivity activityDetailsActivity)
    {
        this.activityDetailsActivity = activityDetailsActivity;
    }

    @Override
    public void onClick(View v)
    {
        activityDetailsActivity.finish();
    }
}
