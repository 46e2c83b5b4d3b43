package com.pelratro.futurespace.model;

/**
 * Told when a channel was moved between the user's channels and the other channels.
 */
public interface OnRefreshListener {

    void onChannelsChanged();
}
