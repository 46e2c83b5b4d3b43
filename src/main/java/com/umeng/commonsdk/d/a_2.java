/*
 * Declares the three callbacks that b_2 invokes while it holds an exclusive lock on a file: e gets
 * a name and an object, c gets the File and an int, and er gets the name alone.
 */
package com.umeng.commonsdk.d;

import java.io.File;

public interface a_2 {
    boolean e(String name, Object obj);

    boolean c(File file, int i);

    boolean er(String name);
}
