/*
 * Holds four lists for a first page: the available identities and interests, and the user's own
 * identities and interests. The fields are public and also have getters and setters, so direct
 * assignment and the setter have the same effect. toString prints all four lists through their
 * elements' own toString.
 */
package com.pelratro.futurespace.bean;

import java.util.List;

public class FirstPageInfo {

    public List<IdentityInfo> iden;
    public List<InterestInfo> interest;
    public List<IdentityInfo> myIden;
    public List<InterestInfo> myInterest;

    public List<IdentityInfo> getIden() {
        return iden;
    }

    public void setIden(List<IdentityInfo> iden) {
        this.iden = iden;
    }

    public List<InterestInfo> getInterest() {
        return interest;
    }

    public void setInterest(List<InterestInfo> interest) {
        this.interest = interest;
    }

    public List<IdentityInfo> getMyIden() {
        return myIden;
    }

    public void setMyIden(List<IdentityInfo> myIden) {
        this.myIden = myIden;
    }

    public List<InterestInfo> getMyInterest() {
        return myInterest;
    }

    public void setMyInterest(List<InterestInfo> myInterest) {
        this.myInterest = myInterest;
    }

    @Override
    public String toString() {
        return "FirstPageInfo{" +
                "iden=" + iden +
                ", interest=" + interest +
                ", myIden=" + myIden +
                ", myInterest=" + myInterest +
                '}';
    }
}
