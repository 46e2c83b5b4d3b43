/*
 * Runs NonBlockSynthesizer's init and releaseEngine on the looper it is given, so they take place
 * one after another in message order on that thread; any other what is ignored.
 */
package com.pelratro.futurespace.tts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * NonBlockSynthesizer 的工作线程：初始化和释放都在这里进行。
 */
class SynthesizerHandler extends Handler {

    final NonBlockSynthesizer synthesizer;

    SynthesizerHandler(NonBlockSynthesizer synthesizer, Looper looper) {
        super(looper);
        this.synthesizer = synthesizer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case NonBlockSynthesizer.MSG_INIT:
                synthesizer.init((SynthesizerConfig) msg.obj);
                break;
            case NonBlockSynthesizer.MSG_RELEASE:
                synthesizer.releaseEngine();
                break;
        }
    }
}
