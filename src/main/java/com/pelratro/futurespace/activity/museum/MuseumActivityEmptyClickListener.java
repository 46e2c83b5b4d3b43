/*
 * Click listener that holds a MuseumActivityActivity but does nothing when clicked.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class MuseumActivityEmptyClickListener implements View.OnClickListener
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityEmptyClickListener(MuseumActivityActivity museumActivity)
    {
        this.museumActivity = museumActivity;
    }

    @Override
    public void onClick(View v)
    {
    }
}
