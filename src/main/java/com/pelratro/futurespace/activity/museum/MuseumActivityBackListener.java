package com.pelratro.futurespace.activity.museum;

import android.view.View;

class MuseumActivityBackListener implements View.OnClickListener
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityBackListener(MuseumActivityActivity museumActivity1)
    {
        museumActivity = museumActivity1;
    }

    @Override
    public void onClick(View v)
    {
        // The back button just closes the activity list screen.
        museumActivity.finish();
    }
}
