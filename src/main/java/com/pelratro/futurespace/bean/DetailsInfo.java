/*
 * Holds what a details view needs for one item: title, link, share picture, the user's collect and
 * up flags, counts, comments, recommended items, attached files and an up total. Every accessor is
 * a plain getter or setter, so lists are shared by reference and no field is checked or defaulted.
 * commentCount is an int and reads 0 until set; every other field reads null until set.
 */
package com.pelratro.futurespace.bean;

import java.util.List;

public class DetailsInfo {

    private String title;
    private String url;
    private String sharepicUrl;
    private String isMyCollect;//是否收藏
    private String isUp;//是否赞
    /**
     * The only numeric count in this class; collectCount and transmitCount stay strings and need
     * parsing before any arithmetic.
     */
    private int commentCount;
    private String collectCount;
    private String transmitCount;
    private String isComment;

    private String countShow;
    private List<FileInfo> file;
    /**
     * comments and recommend are independent lists. Neither setter touches the other list or
     * commentCount, so keeping commentCount in step with comments is up to callers.
     */
    private List<CommentUserInfo> comments;
    private List<ItemInfo> recommend;

    private String ups;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSharepicUrl() {
        return sharepicUrl;
    }

    public void setSharepicUrl(String sharepicUrl) {
        this.sharepicUrl = sharepicUrl;
    }

    public String getIsMyCollect() {
        return isMyCollect;
    }

    public void setIsMyCollect(String isMyCollect) {
        this.isMyCollect = isMyCollect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getTransmitCount() {
        return transmitCount;
    }

    public void setTransmitCount(String transmitCount) {
        this.transmitCount = transmitCount;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public List<CommentUserInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentUserInfo> comments) {
        this.comments = comments;
    }

    public List<ItemInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ItemInfo> recommend) {
        this.recommend = recommend;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public List<FileInfo> getFile() {
        return file;
    }

    public void setFile(List<FileInfo> file) {
        this.file = file;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getCountShow() {
        return countShow;
    }

    public void setCountShow(String countShow) {
        this.countShow = countShow;
    }

    /**
     * Prints every field except ups. commentCount is wrapped in quotes like the string fields even
     * though it is an int, e.g. commentCount='3', and each list prints through its elements' own
     * toString.
     */
    @Override
    public String toString() {
        return "DetailsInfo{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", sharepicUrl='" + sharepicUrl + '\'' +
                ", isMyCollect='" + isMyCollect + '\'' +
                ", isUp='" + isUp + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", collectCount='" + collectCount + '\'' +
                ", transmitCount='" + transmitCount + '\'' +
                ", isComment='" + isComment + '\'' +
                ", countShow='" + countShow + '\'' +
                ", file=" + file +
                ", comments=" + comments +
                ", recommend=" + recommend +
                '}';
    }
}
