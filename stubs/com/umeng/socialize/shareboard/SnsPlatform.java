// Stand-in for the UMeng social share service: one item of the share board, a platform or a button
// that the app added (deN = its keyword, deQ = its icon).
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String showWord;
    public String deN;
    public String deQ;
}
