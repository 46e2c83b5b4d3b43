package com.pelratro.futurespace.model;

import android.view.View;

/**
 * What the list adapters report about an item's view: a tap on it (onViewAttached / onViewPositionChanged
 * with the item's position) and its release.
 */
public interface OnItemViewListener {

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewPositionChanged(View view, int position);
}
