/*
 * Holds the details of one video: title, link, share picture, the user's collect and up flags,
 * comment, collect and transmit counts, a comment flag, recommended items, comments, a display
 * count and an up total. Each field has a plain getter and setter with no checks, so lists are
 * shared by reference and unset fields read null. Unlike DetailsInfo, every count here,
 * commentCount included, is a String, and there is no file list.
 */
package com.pelratro.futurespace.bean;

import java.util.List;

public class VideoDetailsInfo {
    
    private String title;
    private String url;
    private String sharepicUrl;
    private String isMyCollect;//是否收藏
    private String isUp;//是否赞
    /**
     * A String, so it can be displayed as is, but incrementing it means parsing, e.g. "4" to 4,
     * adding one, then storing "5".
     */
    private String commentCount;
    private String collectCount;
    private String transmitCount;
    private String isComment;

    /**
     * recommend and comments are set independently. Setting comments does not change commentCount,
     * so callers must keep the two in step.
     */
    private List<ItemInfo> recommend;
    private List<CommentUserInfo> comments;
    private String countShow;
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

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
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

    public List<ItemInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ItemInfo> recommend) {
        this.recommend = recommend;
    }

    public List<CommentUserInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentUserInfo> comments) {
        this.comments = comments;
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

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    /**
     * Prints every field except ups. Strings appear in single quotes, e.g. commentCount='4', and
     * each list prints through its elements' toString.
     */
    @Override
    public String toString() {
        return "VideoDetailsInfo{" +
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
                ", recommend=" + recommend +
                ", comments=" + comments +
                '}';
    }
}
