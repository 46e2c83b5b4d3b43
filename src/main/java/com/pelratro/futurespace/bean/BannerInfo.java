/*
 * Carries one channel banner as four string fields, each read and written through its own getter
 * and setter with no checks, and null until its setter runs.
 */
package com.pelratro.futurespace.bean;

/**
 * One banner of a channel. titile is the key the server sends (sic).
 */
public class BannerInfo {

    private String id;
    private String img;
    /**
     * The field and its accessors are spelled titile, so renaming them would no longer match the
     * server's key.
     */
    private String titile;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
