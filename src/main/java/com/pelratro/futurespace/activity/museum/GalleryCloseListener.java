/*
 * Click listener that closes its GalleryActivity by calling finish, which returns the user to the
 * previous screen.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener
{
    final GalleryActivity galleryActivity;

    GalleryCloseListener(GalleryActivity galleryActivity)
    {
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void onClick(View v)
    {
        galleryActivity.finish();
    }
}
