package com.aliyun.clientinforeport;

import com.aliyun.clientinforeport.core.HandlerWorker;
import com.aliyun.clientinforeport.core.LogSender;

import java.util.Map;

/**
 * Sends playback events to the log store on a worker thread, so the callers (player and download code, often on the
 * main thread) never wait on the network. Each event takes the time of the moment it was raised.
 */
public class EventSender {
    private static HandlerWorker worker;

    public static synchronized void sendEvent(final AlivcEventPublicParam param, final int eventCode,
                                              final Map<String, String> args) {
        if (worker == null) {
            worker = new HandlerWorker("EventSender");
        }
        final long time = System.currentTimeMillis();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                param.setTime(time);
                LogSender.send(param, eventCode, args);
            }
        });
    }
}
