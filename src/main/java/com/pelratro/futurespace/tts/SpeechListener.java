/*
 * Turns engine callbacks into Handler messages: synthesis start and finish and playback start go
 * out as STATE_RUNNING, playback finish as STATE_FINISHED and errors as STATE_IDLE, each with the
 * utterance id in its text.
 */
package com.pelratro.futurespace.tts;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 合成与播放的回调：每个事件作为一条消息发给 handler，what 为 SynthesizerStates 中的状态，obj 为说明文字。
 */
public class SpeechListener implements SpeechSynthesizerListener {

    private final Handler handler;

    public SpeechListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        send(SynthesizerStates.STATE_RUNNING, "准备开始合成，序列号:" + utteranceId);
    }

    /**
     * Audio data and progress produce no message.
     */
    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        send(SynthesizerStates.STATE_RUNNING, "合成结束回调，序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        send(SynthesizerStates.STATE_RUNNING, "播放开始回调，序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        // Only this event sends STATE_FINISHED, so it marks the end of playback, not of synthesis.
        send(SynthesizerStates.STATE_FINISHED, "播放结束回调，序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        send(SynthesizerStates.STATE_IDLE, "错误发生：" + error + "，序列号:" + utteranceId);
    }

    private void send(int what, String text) {
        // With a null handler every event is dropped.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, text));
        }
    }
}
