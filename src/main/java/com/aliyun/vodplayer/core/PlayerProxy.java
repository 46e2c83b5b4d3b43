package com.aliyun.vodplayer.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker threads that the SDK's requests run on.
 */
public class PlayerProxy {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService JR() {
        return executor;
    }
}
