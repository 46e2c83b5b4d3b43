/*
 * Carries one feed item as twenty string fields: identity and kind, text, counters, flags, video
 * details and a joined list of image URLs. Every field is read and written through a plain getter
 * and setter, and no value is parsed or checked. A field stays null until its setter runs. Counts,
 * flags and the image list therefore have to be converted by whoever reads them. The search result
 * (ResultInfo) and the exhibit page (ExhibitInfo) both hold lists of this type.
 */
package com.pelratro.futurespace.bean;

/**
 * One news item of a feed (article, video, topic ...). Every field is a string as the server sends it; pic holds
 * the image URLs joined by ";".
 */
public class ItemInfo {

    private String id;
    /**
     * newsType and type are two independent string fields. Nothing here relates them, so each one
     * must be read and set on its own.
     */
    private String newsType;
    private String type;
    private String title;
    private String content;
    private String desc;
    private String time;
    private String source;
    /**
     * read, comment, ups, collectCount and countShow are counts held as text. Integer.parseInt
     * throws for null or non-digit input, so convert each with a fallback.
     */
    private String read;
    private String comment;
    private String ups;
    private String collectCount;
    private String countShow;
    /**
     * isComment and zhiding are flags stored as strings. Tests compare text, and a null value
     * matches no expected flag.
     */
    private String isComment;
    private String zhiding;
    /**
     * The four video fields are set independently. An item with its other fields filled may still
     * leave all of them null.
     */
    private String videoPath;
    private String videoSize;
    private String videoTime;
    private String videoImg;
    /**
     * pic holds the URLs joined by ";". For example, "a.jpg;b.jpg".split(";") gives two URLs. A
     * trailing ";" adds no empty element, because split drops trailing empties. An empty string
     * yields one empty element, and null throws.
     */
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getCountShow() {
        return countShow;
    }

    public void setCountShow(String countShow) {
        this.countShow = countShow;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getZhiding() {
        return zhiding;
    }

    public void setZhiding(String zhiding) {
        this.zhiding = zhiding;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
