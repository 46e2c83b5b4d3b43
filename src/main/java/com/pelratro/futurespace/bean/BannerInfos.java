/*
 * Carries one museum-tab banner as eight string fields, each read and written through a plain
 * getter and setter with no validation or conversion. Nothing here limits type to the two
 * documented values, and every field stays null until its setter runs. pic and imgs are separate
 * strings that are set independently.
 */
package com.pelratro.futurespace.bean;

/**
 * One banner of the museum tab: a news item (type "0") or an activity (type "1").
 */
public class BannerInfos {

    private String id;
    /**
     * Held as text, so a test for a news item must compare against the string "0", not the number
     * 0, and a null type matches neither value.
     */
    private String type;
    private String title;
    private String pic;
    private String imgs;
    private String status;
    /**
     * Both dates stay unparsed strings, and nothing here checks that startDate falls before
     * endDate.
     */
    private String startDate;
    private String endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
