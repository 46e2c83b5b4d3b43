/*
 * Holds a title and a picture string, both private, with no accessors in this class.
 */
package com.pelratro.futurespace.bean;

public class TopicVideoInfo {

    private String title;
    private String pic;

}
