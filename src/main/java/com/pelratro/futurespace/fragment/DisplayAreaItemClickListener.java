/*
 * Opens ExhibitActivity for a tapped item of the display-area list, passing the item's title, id
 * and image together with the area name as intent extras. It reads these from the info object that
 * DisplayAreaDataCallback stored on the fragment, so it relies on that info still holding the list
 * the adapter shows.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.museum.ExhibitActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class DisplayAreaItemClickListener implements OnItemViewListener {

    final DisplayAreaDataCallback displayAreaCallback;

    DisplayAreaItemClickListener(DisplayAreaDataCallback displayAreaCallback) {

        this.displayAreaCallback = displayAreaCallback;
    }

    @Override
    public void onViewPositionChanged(View view, int position) {

        Intent intent = new Intent(displayAreaCallback.displayAreaFragment.getActivity(), ExhibitActivity.class);
        // position indexes info.getItem() directly, which is the same list the adapter was built
        // from.
        intent.putExtra("exhibitTitle", displayAreaCallback.displayAreaFragment.info.getItem().get(position).getTitle());
        intent.putExtra("exhibitisId", displayAreaCallback.displayAreaFragment.info.getItem().get(position).getId());
        intent.putExtra("exhibitImg", displayAreaCallback.displayAreaFragment.info.getItem().get(position).getImgs());
        intent.putExtra("exhibitArea", displayAreaCallback.displayAreaFragment.info.getName());
        displayAreaCallback.displayAreaFragment.startActivity(intent);

    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
