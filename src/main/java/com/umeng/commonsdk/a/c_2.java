/*
 * Implements the e logging interface by writing each message through Android's info level.
 */
package com.umeng.commonsdk.a;

import android.util.Log;

public class c_2 implements e {
    @Override // com.umeng.commonsdk.a.e
    public void X(String tag, String content) {
        Log.i(tag, content);
    }
}
