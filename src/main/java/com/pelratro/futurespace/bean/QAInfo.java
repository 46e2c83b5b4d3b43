/*
 * Describes one question as five strings: id, title, description, time and answer count, each
 * behind a plain getter and setter. CollectBean's collected-question type extends this class and
 * adds a likes string.
 */
package com.pelratro.futurespace.bean;

/**
 * One question of the Q&A list.
 */
public class QAInfo {

    private String problemId;
    private String problemName;
    private String problemDesc;
    /**
     * The time stays an unparsed string, so ordering questions by it compares text unless the
     * reader parses it first.
     */
    private String problemTime;
    /**
     * The answer count is text. Integer.parseInt throws on null or non-digit input, so convert it
     * with a fallback.
     */
    private String problemAnswerCount;

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getProblemTime() {
        return problemTime;
    }

    public void setProblemTime(String problemTime) {
        this.problemTime = problemTime;
    }

    public String getProblemAnswerCount() {
        return problemAnswerCount;
    }

    public void setProblemAnswerCount(String problemAnswerCount) {
        this.problemAnswerCount = problemAnswerCount;
    }
}
