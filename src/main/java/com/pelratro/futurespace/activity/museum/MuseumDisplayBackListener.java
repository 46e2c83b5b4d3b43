package com.pelratro.futurespace.activity.museum;

import android.view.View;

class MuseumDisplayBackListener implements View.OnClickListener
{
    final MuseumDisplayActivity displayActivity;

    MuseumDisplayBackListener(MuseumDisplayActivity displayActivity1)
    {
        displayActivity = displayActivity1;
    }

    @Override
    public void onClick(View v)
    {
        // The back button just closes the display list screen.
        displayActivity.finish();
    }
}
