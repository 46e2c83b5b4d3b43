/*
 * Describes one exhibit hall by id, name, description and image string, and lists its exhibits as
 * DisplayInfo entries. Every field is set and read as a plain property.
 */
package com.pelratro.futurespace.bean;

import com.pelratro.futurespace.bean.museum.DisplayInfo;
import java.util.List;

/**
 * One exhibit hall with its exhibits.
 */
public class DisplayAreaInfo {

    private String id;
    private String name;
    private String desc;
    private String imgs;
    /**
     * getItem returns this same list reference, so a caller's changes to it show up in the hall.
     * It is null until setItem runs, so check before iterating.
     */
    private List<DisplayInfo> item;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public List<DisplayInfo> getItem() {
        return item;
    }

    public void setItem(List<DisplayInfo> item) {
        this.item = item;
    }
}
