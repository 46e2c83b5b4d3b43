// Stand-in for an outside logging library, called under its obfuscated name (k.c = log a message,
// here a server response): writes the message to logcat.
package com.a.a;

import android.util.Log;

public class k {

    private k() {
    }

    public static void c(String message) {
        Log.d("Logger", String.valueOf(message));
    }
}
