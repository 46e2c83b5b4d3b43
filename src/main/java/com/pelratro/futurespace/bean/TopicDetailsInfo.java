/*
 * Holds a topic page: its description, share picture, comment and transmit counts as strings,
 * separate video and text item lists, comments and an attention value. All fields are public and
 * also have plain getters and setters, so the two ways of access are interchangeable.
 */
package com.pelratro.futurespace.bean;

import java.util.List;

public class TopicDetailsInfo {

    public String topicDesc;
    public String sharepicUrl;
    /**
     * A String here, unlike the int commentCount in DetailsInfo, so code moving counts between the
     * two types must convert.
     */
    public String commentCount;
    public String transmitCount;
    /**
     * Videos and text items share the ItemInfo type, so the list an item sits in, not its type, is
     * what tells them apart.
     */
    public List<ItemInfo> videoArr;
    public List<ItemInfo> txtArr;
    public List<CommentUserInfo> comments;
    public String attention;

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getSharepicUrl() {
        return sharepicUrl;
    }

    public void setSharepicUrl(String sharepicUrl) {
        this.sharepicUrl = sharepicUrl;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getTransmitCount() {
        return transmitCount;
    }

    public void setTransmitCount(String transmitCount) {
        this.transmitCount = transmitCount;
    }

    public List<ItemInfo> getVideoArr() {
        return videoArr;
    }

    public void setVideoArr(List<ItemInfo> videoArr) {
        this.videoArr = videoArr;
    }

    public List<ItemInfo> getTxtArr() {
        return txtArr;
    }

    public void setTxtArr(List<ItemInfo> txtArr) {
        this.txtArr = txtArr;
    }

    public List<CommentUserInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentUserInfo> comments) {
        this.comments = comments;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    /**
     * Omits attention, so a logged topic does not show it. The counts print in quotes because they
     * are strings.
     */
    @Override
    public String toString() {
        return "TopicDetailsInfo{" +
                "topicDesc='" + topicDesc + '\'' +
                ", sharepicUrl='" + sharepicUrl + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", transmitCount='" + transmitCount + '\'' +
                ", videoArr=" + videoArr +
                ", txtArr=" + txtArr +
                ", comments=" + comments +
                '}';
    }
}
