/*
 * Declares an empty package-private class with no members.
 */
package com.umeng.commonsdk.c;

class b_2 {
}
