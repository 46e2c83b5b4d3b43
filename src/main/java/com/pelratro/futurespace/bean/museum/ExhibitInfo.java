/*
 * Holds one exhibit page's text, image and video URL lists, and a list of ItemInfo entries. Each
 * is set and returned as the same object, with no copying.
 */
package com.pelratro.futurespace.bean.museum;

import com.pelratro.futurespace.bean.ItemInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * One exhibit page: its text, images, videos and related news (xgtj).
 */
public class ExhibitInfo {

    private String content;
    /**
     * imgs and videos are declared as ArrayList, so their setters accept only that class, while
     * setXgtj takes any List. Each getter returns the stored list, so a caller's changes show up
     * here.
     */
    private ArrayList<String> imgs;
    private ArrayList<String> videos;
    private List<ItemInfo> xgtj;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<String> videos) {
        this.videos = videos;
    }

    public List<ItemInfo> getXgtj() {
        return xgtj;
    }

    public void setXgtj(List<ItemInfo> xgtj) {
        this.xgtj = xgtj;
    }
}
