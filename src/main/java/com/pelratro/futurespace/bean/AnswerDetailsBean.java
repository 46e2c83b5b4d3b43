/*
 * Holds an answer's collect flag and display count as plain strings, read and written through
 * getter/setter pairs.
 */
package com.pelratro.futurespace.bean;

public class AnswerDetailsBean {

    private String isCollect;
    /**
     * Accessed as getCountShow/setCountShow, without the m prefix that the field name carries.
     */
    private String mCountShow;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCountShow() {
        return mCountShow;
    }

    public void setCountShow(String mCountShow) {
        this.mCountShow = mCountShow;
    }
}
