/*
 * Runs synthesizer preparation as a task, then marks the given manager finished. It then sends
 * message 100 to the handler, carrying the prepared manager.
 */
package com.pelratro.futurespace.tts;

import android.os.Handler;
import android.os.Message;

/**
 * 准备合成器，完成后通过 handler 发送消息 100
 *
 */
class ReleaseRunnable implements Runnable {

    final SpeechManager synthesizer;
    final SynthesizerConfig config;
    final Handler handler;

    ReleaseRunnable(SpeechManager synthesizer, SynthesizerConfig config, Handler handler) {
        this.synthesizer = synthesizer;
        this.config = config;
        this.handler = handler;
    }

    @Override
    public void run() {
        SpeechManager lock = SpeechManager.prepareSynthesizer(synthesizer, config);
        // Set whatever prepareSynthesizer returned, before message 100 is sent.
        synthesizer.isFinished = true;
        // The message is sent while holding the prepared object's monitor.
        synchronized (lock) {
            Message message = handler.obtainMessage(100, lock);
            handler.sendMessage(message);
        }
    }
}
