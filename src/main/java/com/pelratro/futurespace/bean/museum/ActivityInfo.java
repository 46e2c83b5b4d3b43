/*
 * Carries a museum activity and a user's sign-up to it in one flat set of fifteen string fields.
 * Each field has a plain getter and setter, and none is validated, parsed or linked to another. A
 * list entry may therefore fill only the activity fields, and leave the sign-up fields null, or
 * the reverse. CollectBean's collected-activity type extends this class unchanged, so a field
 * added here also appears there.
 */
package com.pelratro.futurespace.bean.museum;

/**
 * One museum activity, or one of my sign-ups (userApplyDate, sequence, yzm, flag). stratDate is the key the
 * server sends (sic).
 */
public class ActivityInfo {

    private String id;
    private String title;
    private String imgs;
    private String status;
    /**
     * applyFlag, status and flag are three independent status strings. Setting one never changes
     * another, and tests on them compare text, so a null value matches no expected state.
     */
    private String applyFlag;
    /**
     * stratDate, endDate, startDateAll and endDateAll are four separate unparsed strings. Setting
     * one never fills another, and nothing checks that a start falls before its end.
     */
    private String stratDate;
    private String endDate;
    private String startDateAll;
    private String endDateAll;
    private String userApplyDate;
    private String userId;
    /**
     * sequence is stored as text. Ordering sign-ups by it compares strings, so "10" sorts before
     * "9" unless it is parsed as a number first.
     */
    private String sequence;
    private String yzm;
    private String flag;
    /**
     * The accessors are getAdress and setAdress, spelled like the field, so a search for the
     * correctly spelled word will not find them.
     */
    private String adress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getApplyFlag() {
        return applyFlag;
    }

    public void setApplyFlag(String applyFlag) {
        this.applyFlag = applyFlag;
    }

    public String getStratDate() {
        return stratDate;
    }

    public void setStratDate(String stratDate) {
        this.stratDate = stratDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDateAll() {
        return startDateAll;
    }

    public void setStartDateAll(String startDateAll) {
        this.startDateAll = startDateAll;
    }

    public String getEndDateAll() {
        return endDateAll;
    }

    public void setEndDateAll(String endDateAll) {
        this.endDateAll = endDateAll;
    }

    public String getUserApplyDate() {
        return userApplyDate;
    }

    public void setUserApplyDate(String userApplyDate) {
        this.userApplyDate = userApplyDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
