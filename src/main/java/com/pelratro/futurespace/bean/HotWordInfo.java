/*
 * Wraps a single hot-word name string, which stays null until setName runs.
 */
package com.pelratro.futurespace.bean;

/**
 * One search hot word.
 */
public class HotWordInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
