package com.pelratro.futurespace.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text of the app: "yyyy-MM-dd HH:mm:ss" for times sent and shown, "yyyy-MM-dd" for days.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /** The time of a "yyyy-MM-dd HH:mm:ss" text, null when it isn't one. */
    public static Date parseDate(String text) {
        return parse(text, DATE_TIME);
    }

    /** The start of the day of a "yyyy-MM-dd" text (a time after it is ignored), null when it isn't one. */
    public static Date parseDay(String text) {
        return parse(text, DAY);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** How long ago a time was: 刚刚, N分钟前, N小时前, N天前, or the day itself after 30 days. */
    public static String getTimeAgo(Date date) {
        if (date == null) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }
}
