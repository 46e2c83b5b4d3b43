/*
 * Toggles the area description between a five-line preview and an expanded view, flipping the
 * loaded flag and swapping the icon on each click. When loaded is true the text is expanded, so a
 * click collapses it to 5 lines and shows icon_display. Otherwise a click raises the line limit to
 * 536870911 and shows icon_back.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

import com.pelratro.futurespace.R;

class DisplayAreaDescToggleListener implements View.OnClickListener {

    final DisplayAreaFragment displayAreaFragment;

    DisplayAreaDescToggleListener(DisplayAreaFragment displayAreaFragment) {

        this.displayAreaFragment = displayAreaFragment;
    }

    @Override
    public void onClick(View view) {
        if (displayAreaFragment.loaded) {
            displayAreaFragment.loaded = !displayAreaFragment.loaded;
            displayAreaFragment.contentView.setMaxLines(5);
            displayAreaFragment.displayImage.setImageDrawable(displayAreaFragment.getResources().getDrawable(R.mipmap.icon_display));
            displayAreaFragment.displayLinear.invalidate();
        } else {
            displayAreaFragment.loaded = !displayAreaFragment.loaded;
            displayAreaFragment.contentView.setMaxLines(536870911);
            displayAreaFragment.displayImage.setImageDrawable(displayAreaFragment.getResources().getDrawable(R.mipmap.icon_back));
            displayAreaFragment.displayLinear.invalidate();
        }
    }
}
