/*
 * Item listener that opens GalleryDetailsActivity for a tapped gallery item, passing the shared
 * gallery bundle and the tapped position; attach and detach events are ignored.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelratro.futurespace.model.OnItemViewListener;

class GalleryItemListener implements OnItemViewListener
{
    final GalleryActivity galleryActivity;
    final Bundle bundle;

    GalleryItemListener(GalleryActivity galleryActivity, Bundle bundle)
    {
        this.galleryActivity = galleryActivity;
        this.bundle = bundle;
    }

    @Override
    public void onViewPositionChanged(View view, int position)
    {
        Intent intent = new Intent(galleryActivity, GalleryDetailsActivity.class);
        intent.putExtra("gallery", bundle);
        // The position is passed unchanged as gallery_num, and every item sends the same bundle.
        intent.putExtra("gallery_num", position);
        galleryActivity.startActivity(intent);
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    @Override
    public void onViewDetached(View view)
    {

    }
}
