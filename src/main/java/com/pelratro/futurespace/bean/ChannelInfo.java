package com.pelratro.futurespace.bean;

import java.io.Serializable;

/**
 * One channel of the home tabs. Serializable, as the channel lists travel in Intent extras.
 */
public class ChannelInfo implements Serializable {

    private String id;
    private String name;
    private String hasChild;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }
}
