/*
 * Holds one answer as plain strings: the author's name and image, the time, the text, the images,
 * the up count, and a longer text in answerDescAll. Each getter returns its stored value, and each
 * setter stores its argument without any checks, so nulls pass through unchanged. toString renders
 * the answer on a single line for logging.
 */
package com.pelratro.futurespace.bean;

public class AnswerInfo {

    private String answerId;
    private String answerUsername;
    private String answerUserImg;
    private String answerTime;
    private String answerDesc;
    /**
     * Held as a single String rather than a list.
     */
    private String answerImgs;

    private String answerUps;

    /**
     * Stored apart from answerDesc, so setting one leaves the other unchanged.
     */
    private String answerDescAll;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerUsername() {
        return answerUsername;
    }

    public void setAnswerUsername(String answerUsername) {
        this.answerUsername = answerUsername;
    }

    public String getAnswerUserImg() {
        return answerUserImg;
    }

    public void setAnswerUserImg(String answerUserImg) {
        this.answerUserImg = answerUserImg;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }

    public String getAnswerImgs() {
        return answerImgs;
    }

    public void setAnswerImgs(String answerImgs) {
        this.answerImgs = answerImgs;
    }

    public String getAnswerUps() {
        return answerUps;
    }

    public void setAnswerUps(String answerUps) {
        this.answerUps = answerUps;
    }

    public String getAnswerDescAll() {
        return answerDescAll;
    }

    public void setAnswerDescAll(String answerDescAll) {
        this.answerDescAll = answerDescAll;
    }

    /**
     * Leaves out answerImgs and answerDescAll, so a logged AnswerInfo shows neither the images nor
     * the full text. Each string is wrapped in single quotes, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AnswerInfo{" +
                "answerId='" + answerId + '\'' +
                ", answerUsername='" + answerUsername + '\'' +
                ", answerUserImg='" + answerUserImg + '\'' +
                ", answerTime='" + answerTime + '\'' +
                ", answerDesc='" + answerDesc + '\'' +
                ", answerUps='" + answerUps + '\'' +
                '}';
    }
}
