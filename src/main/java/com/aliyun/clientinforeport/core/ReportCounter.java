package com.aliyun.clientinforeport.core;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the reports sent per event code, for the log store named by the public param.
 */
public class ReportCounter {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void count(AlivcEventPublicParam param, int eventCode) {
        String key = param.getLogStore() + "/" + eventCode;
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }
}
