package com.pelratro.futurespace.model;

/**
 * Told which item is pressed (-1 once it is released). The adapter reports it as onItemTouched, the
 * screens take it as onPositionSelected.
 */
public interface OnPositionSelectedListener {

    void onPositionSelected(int position);

    default void onItemTouched(int position) {
        onPositionSelected(position);
    }
}
