/*
 * Defines a fixed set of download error codes, 100 through 109, each paired with a string resource
 * that holds its description. Callers map a raw integer to one of the shared constants with
 * fromCode. They then read the number with getCode or resolve the localized text with
 * getDescription, which needs a Context.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.aliyun.vodplayer.media.R;

/**
 * 下载相关的错误码定义
 */
public class DownloadErrorCode {
    public final static DownloadErrorCode CODE_100 = new DownloadErrorCode(100, R.string.download_error_100);
    public final static DownloadErrorCode CODE_101 = new DownloadErrorCode(101, R.string.download_error_101);
    public final static DownloadErrorCode CODE_102 = new DownloadErrorCode(102, R.string.download_error_102);
    public final static DownloadErrorCode CODE_103 = new DownloadErrorCode(103, R.string.download_error_103);
    public final static DownloadErrorCode CODE_104 = new DownloadErrorCode(104, R.string.download_error_104);
    public final static DownloadErrorCode CODE_105 = new DownloadErrorCode(105, R.string.download_error_105);
    public final static DownloadErrorCode CODE_106 = new DownloadErrorCode(106, R.string.download_error_106);
    public final static DownloadErrorCode CODE_107 = new DownloadErrorCode(107, R.string.download_error_107);
    public final static DownloadErrorCode CODE_108 = new DownloadErrorCode(108, R.string.download_error_108);
    public final static DownloadErrorCode CODE_109 = new DownloadErrorCode(109, R.string.download_error_109);
    private int code;
    private int descriptionResId;

    /**
     * The constructor is package-private, so code outside the package can only use the ten
     * predefined constants.
     */
    DownloadErrorCode(int code, int descriptionResId) {
        this.code = code;
        this.descriptionResId = descriptionResId;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null instead of text when no Context is given, because the resource lookup needs
     * one.
     */
    public String getDescription(Context context) {
        if (context == null) {
            return null;
        }
        return context.getResources().getString(descriptionResId);
    }

    public static DownloadErrorCode fromCode(int from) {
        switch (from) {
            case 100:
                return CODE_100;
            case 101:
                return CODE_101;
            case 102:
                return CODE_102;
            case 103:
                return CODE_103;
            case 104:
                return CODE_104;
            case 105:
                return CODE_105;
            case 106:
                return CODE_106;
            case 107:
                return CODE_107;
            case 108:
                return CODE_108;
            case 109:
                return CODE_109;
            default:
                break;
        }
        // Unknown values fall back to CODE_101 instead of null; for example, fromCode(42) or
        // fromCode(0) both return the 101 constant, so callers never receive a null.
        return CODE_101;
    }
}
