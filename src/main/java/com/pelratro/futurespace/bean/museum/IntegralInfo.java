/*
 * Records one points-history entry as three strings: description, amount and date.
 */
package com.pelratro.futurespace.bean.museum;

/**
 * One entry of the points history.
 */
public class IntegralInfo {

    private String desc;
    /**
     * The amount is text. Summing entries needs Integer.parseInt, which throws on null or
     * non-digit input.
     */
    private String integral;
    private String dateStr;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
