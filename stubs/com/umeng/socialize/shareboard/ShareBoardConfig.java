// Stand-in for the UMeng social share service: how the share board looks (fs = show the page
// indicator, which the plain board here has none of; gf = the cancel button's text).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private String cancelText = "Cancel";

    public ShareBoardConfig fs(boolean visible) {
        return this;
    }

    public ShareBoardConfig gf(String text) {
        cancelText = text;
        return this;
    }

    /** The cancel button's text. */
    public String getCancelText() {
        return cancelText;
    }
}
