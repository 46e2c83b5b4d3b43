/*
 * Holds the shared fields sent with every report event. Most fields are fixed when the instance is
 * built: model, brand, manufacturer and OS version come from the build info, country from the
 * default locale, and the app id and version string from the package manager when a context is
 * given. Callers fill in product, module, sub-module, app name, app version, video URL and video
 * type through setters. EventSender sets the time on its worker thread just before handing the
 * instance to LogSender, so one shared instance carries the time of the latest event.
 */
package com.aliyun.clientinforeport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

/**
 * The public part of every report: who sends it (app, device, system) and about what (product, module, video).
 * Device and app values are read once from the system; the callers set product, module and video.
 */
public class AlivcEventPublicParam {
    public enum VideoType {
        vod, live
    }

    /**
     * Generated once per process when the class loads, so every instance in that process reports
     * the same uuid; nothing here stores it, so a new process gets a new value.
     */
    private static final String DEVICE_UUID = UUID.randomUUID().toString();

    private String logStore = "newplayer";
    /**
     * Random per instance, so every report sent through the same instance shares this id, while
     * separate instances get different ones.
     */
    private String requestId = UUID.randomUUID().toString();
    /**
     * Creation time in milliseconds since the epoch until setTime replaces it.
     */
    private long time = System.currentTimeMillis();
    private String logLevel = "info";
    private String logVersion = "1";
    private String product;
    private String module;
    private String subModule;
    private String title;
    private String hostName = "";
    private String buildId = "";
    /**
     * Stays vod unless setVideoType is called.
     */
    private VideoType videoType = VideoType.vod;
    private long totalTime;
    private String deviceModel = Build.MODEL;
    private String deviceBrand = Build.BRAND;
    private String deviceManufacturer = Build.MANUFACTURER;
    private String os = "android";
    private String osVersion = Build.VERSION.RELEASE;
    private String appVersion;
    private String uuid = DEVICE_UUID;
    private String videoUrl;
    /**
     * Country code of the default locale at construction, e.g. "US"; it is empty when the locale
     * has no country.
     */
    private String country = Locale.getDefault().getCountry();
    private String userAgent = "";
    private String appId;
    private String appName;
    private String appVersionCode = "";
    private String cdnIp = "";
    private String result = "0";

    /**
     * With a null context, appId stays null and appVersionCode keeps its empty default.
     */
    public AlivcEventPublicParam(Context context) {
        if (context != null) {
            appId = context.getPackageName();
            try {
                // Any exception from the package lookup is swallowed and leaves appVersionCode as
                // the empty string.
                PackageInfo info = context.getPackageManager().getPackageInfo(appId, 0);
                appVersionCode = info.versionName;
            } catch (Exception ignored) {
            }
        }
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSubModule(String subModule) {
        this.subModule = subModule;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    /**
     * Called by EventSender with the moment the event was raised, which overwrites the
     * construction time.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public String getLogStore() {
        return logStore;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getTime() {
        return time;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String getLogVersion() {
        return logVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getModule() {
        return module;
    }

    public String getSubModule() {
        return subModule;
    }

    public String getTitle() {
        return title;
    }

    public String getHostName() {
        return hostName;
    }

    public String getBuildId() {
        return buildId;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public String getResult() {
        return result;
    }
}
