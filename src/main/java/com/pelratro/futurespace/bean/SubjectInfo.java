/*
 * Describes one topic with six string fields: id, name, description, image, date and attention.
 * Each field is read and written through a plain getter and setter with no conversion, and is null
 * until set. ResultInfo carries these as the topic half of a search answer.
 */
package com.pelratro.futurespace.bean;

/**
 * One topic (subject).
 */
public class SubjectInfo {

    private String topicId;
    private String topicName;
    private String topicDesc;
    private String topicImg;
    /**
     * The date is kept as the raw string, so sorting or comparing it works on text unless it is
     * parsed first.
     */
    private String date;
    /**
     * attention is a string and is not interpreted here. If it is read as a number, parse it with
     * a fallback for null or non-digit text.
     */
    private String attention;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
