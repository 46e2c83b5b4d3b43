/*
 * Pairs the list of all channels with the user's own channel list. Setters keep the List reference
 * they are given, and getters return that same reference, so callers share one list object and
 * either list may be null.
 */
package com.pelratro.futurespace.bean;

import java.util.List;

public class CustomChannelInfo {

    private List<ChannelInfo> allChannel;
    private List<ChannelInfo> myChannel;

    public List<ChannelInfo> getAllChannel() {
        return allChannel;
    }

    public void setAllChannel(List<ChannelInfo> allChannel) {
        this.allChannel = allChannel;
    }

    public List<ChannelInfo> getMyChannel() {
        return myChannel;
    }

    public void setMyChannel(List<ChannelInfo> myChannel) {
        this.myChannel = myChannel;
    }

}
