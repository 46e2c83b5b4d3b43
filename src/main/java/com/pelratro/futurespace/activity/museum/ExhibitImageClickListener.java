/*
 * Opens GalleryActivity with all images of the current exhibit when a media item is tapped. The
 * image list goes in a Bundle under gallery_imgs, and the title is copied from the launching
 * intent's exhibitTitle extra. Only onViewPositionChanged does anything. It ignores the position,
 * so every tap passes the whole list.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelratro.futurespace.model.OnItemViewListener;

class ExhibitImageClickListener implements OnItemViewListener {
    final ExhibitCallback outer;

    ExhibitImageClickListener(ExhibitCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewPositionChanged(View view, int position) {
        Intent intent = new Intent(outer.activity, GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("gallery_imgs", outer.activity.exhibitInfo.getImgs());
        intent.putExtra("gallery", bundle);
        intent.putExtra("gallery_name", outer.activity.getIntent().getStringExtra("exhibitTitle"));
        outer.activity.startActivity(intent);
    }
}
