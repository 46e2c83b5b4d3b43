/*
 * 非阻塞式合成器: commands are posted as messages to a handler on a dedicated HandlerThread, so the
 * caller never blocks on them. The constructor starts the thread and then queues MSG_INIT with the
 * config. release queues MSG_RELEASE and then stops the thread's looper.
 */
package com.pelratro.futurespace.tts;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 非阻塞式合成器。
 * 初始化在一个新的线程内进行。
 *
 */
public class NonBlockSynthesizer extends AbstractSynthesizer {

    private static final String TAG = "NonBlockSyntherizer";

    // 初始化消息
    static final int MSG_INIT = 1;

    static final int MSG_RELEASE = 11;


    private HandlerThread handlerThread;
    private Handler handler;

    public NonBlockSynthesizer(Context context, SynthesizerConfig config, Handler handler) {
        super(context, handler);
        // Must run before postMessage, because postMessage dereferences the handler field, which
        // is null until this creates it.
        startHandlerThread();
        postMessage(MSG_INIT, config);
    }


    protected void startHandlerThread() {
        // 创建一个新的线程，在线程中做初始化
        handlerThread = new HandlerThread("NonBlockSyntherizer-thread");
        handlerThread.start();
        handler = new SynthesizerHandler(this, handlerThread.getLooper());
    }


    @Override
    public void release() {
        sendCommand(MSG_RELEASE);
        // quitSafely exists from API 18; it lets the already queued MSG_RELEASE be handled before
        // the looper stops.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            handlerThread.quitSafely();
        }
    }

    private void sendCommand(int command) {
        postMessage(command, null);
    }

    /**
     * 向消息队列中加入消息
     */
    private void postMessage(int action, Object request) {
        Message message = Message.obtain();
        message.what = action;
        message.obj = request;
        handler.sendMessage(message);
    }

}
