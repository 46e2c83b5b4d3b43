/*
 * Callback that receives an AliyunVodPlayerView.Theme value through onThemeChange.
 */
package com.pelratro.futurespace.aliyun.callback;

import com.pelratro.futurespace.aliyun.widget.AliyunVodPlayerView;

public interface ThemeChangeListener {
    void onThemeChange(AliyunVodPlayerView.Theme theme);
}
