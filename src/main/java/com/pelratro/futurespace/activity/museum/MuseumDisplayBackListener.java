/*
 * Click listener that closes its MuseumDisplayActivity by calling finish, which returns the user
 * to the previous screen.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class MuseumDisplayBackListener implements View.OnClickListener
{
    final MuseumDisplayActivity displayActivity;

    MuseumDisplayBackListener(MuseumDisplayActivity displayActivity)
    {
        this.displayActivity = displayActivity;
    }

    @Override
    public void onClick(View v)
    {
        displayActivity.finish();
    }
}
