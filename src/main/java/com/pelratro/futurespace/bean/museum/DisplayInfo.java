/*
 * Describes one exhibit in a list as five strings: id, title, description, image and hall name.
 * DisplayAreaInfo holds these as a hall's items, and CollectBean's collected-exhibit type extends
 * this class.
 */
package com.pelratro.futurespace.bean.museum;

/**
 * One exhibit in a list.
 */
public class DisplayInfo {

    private String id;
    private String title;
    private String desc;
    private String imgs;
    /**
     * areaName is only a name string and does not refer to a DisplayAreaInfo object. Matching an
     * exhibit to its hall by name is up to the reader.
     */
    private String areaName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
