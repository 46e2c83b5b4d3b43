package com.pelratro.futurespace.tts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * NonBlockSynthesizer 的工作线程：初始化和释放都在这里进行。
 */
class SynthesizerHandler extends Handler {

    private static final int MSG_INIT = 1;
    private static final int MSG_RELEASE = 11;

    final NonBlockSynthesizer synthesizer;

    SynthesizerHandler(NonBlockSynthesizer synthesizer, Looper looper) {
        super(looper);
        this.synthesizer = synthesizer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                synthesizer.init((SynthesizerConfig) msg.obj);
                break;
            case MSG_RELEASE:
                synthesizer.releaseEngine();
                break;
        }
    }
}
