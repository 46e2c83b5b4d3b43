/*
 * Sends the download's analytics events through EventSender, one static method per event, each
 * with its fixed event id. Each method flattens its arguments into a string map. The caller
 * supplies the public parameters that every event shares; the two nested classes only carry the
 * arguments of the start and error events.
 */
package com.aliyun.vodplayer.event;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.EventSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Download events: start (3001, with the stream's encryption, definition and whether it resumes), completion (3002),
 * stop (3003), removal (3004, whether it had completed) and error (3005, code and message).
 */
public class DownloadStatsReporter {
    /**
     * Arguments of the start event (3001), read field by field by sendDownloadEvent.
     */
    public static class DownloadConfig {
        public boolean encrypted;
        public String definition;
        public boolean continue_download;
    }

    /**
     * Arguments of the error event (3005), read by sendErrorEvent.
     */
    public static class DownloadErrorInfo {
        public int error_code;
        public String error_msg;
    }

    public static void sendDownloadEvent(DownloadConfig config, AlivcEventPublicParam param) {
        Map<String, String> args = new HashMap<>();
        // Booleans go out as "1" or "0". The definition is concatenated onto "", so a null
        // definition is sent as the text "null" and the key is still present.
        args.put("encrypted", config.encrypted ? "1" : "0");
        args.put("definition", "" + config.definition);
        args.put("continue_download", config.continue_download ? "1" : "0");
        EventSender.sendEvent(param, 3001, args);
    }

    public static void sendCompletionEvent(AlivcEventPublicParam param) {
        // This event has no arguments, so the map passed is null.
        EventSender.sendEvent(param, 3002, null);
    }

    public static void sendStopEvent(AlivcEventPublicParam param) {
        EventSender.sendEvent(param, 3003, null);
    }

    public static void sendRemoveEvent(boolean completed, AlivcEventPublicParam param) {
        Map<String, String> args = new HashMap<>();
        // Same "1"/"0" encoding as the start event's flags.
        args.put("completed", completed ? "1" : "0");
        EventSender.sendEvent(param, 3004, args);
    }

    public static void sendErrorEvent(DownloadErrorInfo info, AlivcEventPublicParam param) {
        Map<String, String> args = new HashMap<>();
        // Both fields become text by concatenation: error code 404 is sent as "404", and a null
        // message is sent as "null".
        args.put("error_code", "" + info.error_code);
        args.put("error_msg", "" + info.error_msg);
        EventSender.sendEvent(param, 3005, args);
    }
}
