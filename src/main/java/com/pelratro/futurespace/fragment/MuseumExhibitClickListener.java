/*
 * Opens ExhibitActivity for the tapped exhibit. The row position indexes museumInfo.getItem() of
 * the fragment, reached through MuseumDataCallback. Title, id, images and area name travel as
 * intent extras, and attach and detach events are ignored.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.museum.ExhibitActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class MuseumExhibitClickListener implements OnItemViewListener {
    final MuseumDataCallback callback;

    MuseumExhibitClickListener(MuseumDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewPositionChanged(View viewIndicator, int position) {
        Intent intent = new Intent(callback.museumFragment.getActivity(), ExhibitActivity.class);
        intent.putExtra("exhibitTitle", callback.museumFragment.museumInfo.getItem().get(position).getTitle());
        // The extra key is spelled "exhibitisId", so the receiving screen must read that exact
        // key.
        intent.putExtra("exhibitisId", callback.museumFragment.museumInfo.getItem().get(position).getId());
        intent.putExtra("exhibitImg", callback.museumFragment.museumInfo.getItem().get(position).getImgs());
        intent.putExtra("exhibitArea", callback.museumFragment.museumInfo.getItem().get(position).getAreaName());
        callback.museumFragment.startActivity(intent);
    }

    @Override
    public void onViewAttached(View viewIndicator) {

    }

    @Override
    public void onViewDetached(View viewIndicator) {

    }
}
