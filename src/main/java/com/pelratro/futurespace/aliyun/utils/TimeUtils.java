/*
 * Formats times as text. formatDuration turns a millisecond length into "[hh:]mm:ss", and
 * formatClock turns a time in seconds into "HH:mm:ss" in the default time zone. formatTime builds
 * on formatClock to produce "mm:ss".
 */
package com.pelratro.futurespace.aliyun.utils;

import java.util.Calendar;

public class TimeUtils {
    public static String formatDuration(int duration) {
        // For example, 3725000 ms gives second=3725, second_r=5, min=62, min_r=2 and hour=1, so
        // the result is "01:02:05". The hour part is left out when it is zero, so 65000 ms gives
        // "01:05".
        int second = duration / 1000;
        int second_r = second % 60;
        int min = second / 60;
        int min_r = min % 60;
        int hour = min / 60;

        String durationTime = "";

        if (hour > 9) {
            // Hours are not capped, so 100 hours prints as "100:".
            durationTime = durationTime + hour + ":";//小时
        } else if (hour > 0) {
            durationTime = durationTime + "0" + hour + ":";//小时
        }
        if (min_r > 9) {
            durationTime = durationTime + min_r + ":";//分钟
        } else if (min_r > 0) {
            durationTime = durationTime + "0" + min_r + ":";//分钟
        } else {
            durationTime = durationTime + "00:";//分钟
        }
        if (second_r > 9) {
            durationTime = durationTime + second_r;//秒
        } else if (second_r > 0) {
            durationTime = durationTime + "0" + second_r;//秒
        } else {
            durationTime = durationTime + "00";//秒
        }
        return durationTime;
    }

    public static String formatClock(long time) {
        Calendar calendar = Calendar.getInstance();
        // The argument is in seconds, so it is scaled to milliseconds here.
        calendar.setTimeInMillis(time * 1000);
        String time_ = "";
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        time_ = time_ + (hour < 10 ? "0" + hour : hour) + ":";
        int minute = calendar.get(Calendar.MINUTE);
        time_ = time_ + (minute < 10 ? "0" + minute : minute) + ":";
        int second = calendar.get(Calendar.SECOND);
        time_ = time_ + (second < 10 ? "0" + second : second);
        return time_;
    }

    public static String formatTime(double time) {
        // Truncates the value to whole seconds, shifts it by 28800 seconds (8 hours), and formats
        // it with formatClock. substring(3) then drops the "HH:" prefix, leaving "mm:ss".
        String t = formatClock(new Double(time).longValue() - 28800);
        return t.substring(3);
    }
}
