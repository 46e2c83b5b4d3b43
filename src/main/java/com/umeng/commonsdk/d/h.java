/*
 * Declares a single callback method, Yx, that takes no arguments.
 */
package com.umeng.commonsdk.d;

public interface h {
    void Yx();
}
