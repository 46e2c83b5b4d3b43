// Stand-in for the UMeng social share service: a web link to share, with its title, text and thumbnail. No platform
// receives it here, so nothing of it is kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
