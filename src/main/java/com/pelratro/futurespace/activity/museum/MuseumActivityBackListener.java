/*
 * Click listener that closes its MuseumActivityActivity by calling finish, which returns the user
 * to the previous screen.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class MuseumActivityBackListener implements View.OnClickListener
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityBackListener(MuseumActivityActivity museumActivity)
    {
        this.museumActivity = museumActivity;
    }

    @Override
    public void onClick(View v)
    {
        museumActivity.finish();
    }
}
