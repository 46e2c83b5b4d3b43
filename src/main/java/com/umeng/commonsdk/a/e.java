/*
 * Declares one method taking a tag and message text; in this package it is implemented by classes
 * that each forward to one android.util.Log level.
 */
package com.umeng.commonsdk.a;

public interface e {
    void X(String tag, String content);
}
