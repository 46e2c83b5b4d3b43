package com.pelratro.futurespace.model;

/**
 * An adapter whose items can be dragged from one position to another.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
