/*
 * Plain data holder with only a private string id and no accessors.
 */
package com.pelratro.futurespace.bean.museum;

public class MuseumNewsInfo {

    private String id;
}
