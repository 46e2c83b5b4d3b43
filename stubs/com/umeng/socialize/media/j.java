// Stand-in for the UMeng social share service: UMWeb under the obfuscated name some callers use
// (b = setThumb).
package com.umeng.socialize.media;

public class j extends UMWeb {

    public j(String url) {
        super(url);
    }

    public void b(UMImage thumb) {
        setThumb(thumb);
    }
}
