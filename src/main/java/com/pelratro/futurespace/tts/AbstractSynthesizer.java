/*
 * Keeps one SpeechSynthesizer engine behind a flag: init configures it from the config and sets
 * the flag only when initTts returns 0, and the four playback calls forward to the engine and
 * return its code only while the flag is set. release stops and frees the engine, drops the
 * reference and clears the flag, so playback calls are refused again until init runs anew.
 */
package com.pelratro.futurespace.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * 合成器：用 SynthesizerConfig 初始化百度合成引擎，之后朗读、暂停、继续、停止和释放。
 * 初始化前调用返回 ERROR_NOT_INIT。引擎的消息以文本发给 mainHandler。
 */
public abstract class AbstractSynthesizer {

    public static final int ERROR_NOT_INIT = -1;

    protected Context context;
    protected Handler mainHandler;
    protected SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Volatile because init can run on another thread, such as SynthesizerHandler's looper, than
     * the calls that read it.
     */
    private volatile boolean isInited = false;

    public AbstractSynthesizer(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    protected boolean init(SynthesizerConfig config) {
        sendToUiThread("初始化开始");
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        for (Map.Entry<String, String> entry : config.getParams().entrySet()) {
            mSpeechSynthesizer.setParam(entry.getKey(), entry.getValue());
        }
        // A non-zero result returns false with the flag still false, though the engine stays in
        // mSpeechSynthesizer; releaseEngine still stops and frees it.
        int result = mSpeechSynthesizer.initTts(config.getTtsMode());
        if (result != 0) {
            sendToUiThread("initTts 初始化失败，错误码：" + result);
            return false;
        }
        isInited = true;
        sendToUiThread("合成引擎初始化成功");
        return true;
    }

    public int speak(String text) {
        return isInited ? mSpeechSynthesizer.speak(text) : ERROR_NOT_INIT;
    }

    public int pause() {
        return isInited ? mSpeechSynthesizer.pause() : ERROR_NOT_INIT;
    }

    public int resume() {
        return isInited ? mSpeechSynthesizer.resume() : ERROR_NOT_INIT;
    }

    public int stop() {
        return isInited ? mSpeechSynthesizer.stop() : ERROR_NOT_INIT;
    }

    public void release() {
        releaseEngine();
    }

    void releaseEngine() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        isInited = false;
    }

    protected void sendToUiThread(String message) {
        if (mainHandler != null) {
            // Status text always uses what = STATE_IDLE, so a handler cannot tell these from
            // SpeechListener's error messages by what alone.
            mainHandler.sendMessage(Message.obtain(mainHandler, SynthesizerStates.STATE_IDLE, message));
        }
    }
}
