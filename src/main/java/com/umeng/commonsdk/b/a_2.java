/*
 * Declares a single callback that receives one string value.
 */
package com.umeng.commonsdk.b;

public interface a_2 {
    void eN(String value);
}
