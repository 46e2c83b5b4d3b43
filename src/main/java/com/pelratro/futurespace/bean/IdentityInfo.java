/*
 * Holds one identity's id and name as two strings. equals is not overridden, so two instances with
 * the same id are still unequal.
 */
package com.pelratro.futurespace.bean;

/**
 * One identity offered on the interest picker.
 */
public class IdentityInfo {

    private String id;
    private String name;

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
}
