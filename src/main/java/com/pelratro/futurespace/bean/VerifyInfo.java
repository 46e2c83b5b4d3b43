/*
 * Carries a code and a message as public strings that are read and set directly.
 */
package com.pelratro.futurespace.bean;

public class VerifyInfo {

    public String code;
    public String message;
}
