// Stand-in for the UMeng social share service: the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("新浪微博"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间");

    final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform's name as the share board shows it. */
    public String getShowWord() {
        return showWord;
    }
}
