/*
 * Holds the account data a login returns: token, uuid, phone, live flag, user name and head value.
 * All six are strings behind plain getters and setters, with no checks or conversion.
 */
package com.pelratro.futurespace.bean;

/**
 * The account returned by a login.
 */
public class UserInfo {

    /**
     * The token is stored as given and travels with the rest of the account in memory. This class
     * adds no expiry, refresh or emptiness check.
     */
    private String token;
    private String uuid;
    private String phone;
    /**
     * isLive is a flag held as text, so tests compare strings, and a null value matches no
     * expected flag.
     */
    private String isLive;
    private String username;
    private String headid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadid() {
        return headid;
    }

    public void setHeadid(String headid) {
        this.headid = headid;
    }
}
