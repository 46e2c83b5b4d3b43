/*
 * Holds three public static flags that any code can read or flip without an instance, all starting
 * true whenever the process starts.
 */
package com.pelratro.futurespace.app;

import android.app.Application;

/**
 * 应用入口，保存科技馆和直播功能的开关
 */
public class MyApplication extends Application {

    /**
     * 首页频道中是否显示科技馆
     */
    public static boolean showQuestacon = true;
    /**
     * 科技馆和直播功能是否开启，双击切换
     */
    public static boolean featureEnabled = true;
    public static boolean featureSwitch = true;
}
