/*
 * Implements the e logging interface by writing each message through Android's warning level.
 */
package com.umeng.commonsdk.a;

import android.util.Log;

public class j implements e {
    @Override // com.umeng.commonsdk.a.e
    public void X(String tag, String content) {
        Log.w(tag, content);
    }
}
