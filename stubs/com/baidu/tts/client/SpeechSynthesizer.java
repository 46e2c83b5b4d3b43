// Stand-in for the Baidu speech synthesis engine. There is no synthesizer or speaker here: the
// engine takes the utterances in order on its own thread and "speaks" each one a few characters
// at a time, reporting synthesis start/data/finish and speech start/progress/finish to the
// listener from that thread, as the engine does. pause, resume and stop act on the utterance being
// spoken and the queue. Calls before initTts return ERROR_NOT_INIT.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static final int ERROR_NOT_INIT = -1;
    private static final int ERROR_TEXT_EMPTY = -2;

    /** Characters spoken per progress step, and the time a step takes. */
    private static final int STEP_CHARS = 8;
    private static final long STEP_MILLIS = 40;

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private String appId;
    private HandlerThread thread;
    private Handler engine;
    private String[] current; // {utteranceId, text}
    private int spoken;
    private boolean paused;
    private int nextId;

    private final Runnable step = this::speakStep;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    /**
     * In this stub the key pair is ignored and 0 is always returned, whereas the Baidu engine uses
     * these keys to authorize online synthesis.
     */
    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    /**
     * In this stub speaker, volume, speed and pitch are only stored and logged at initTts,
     * changing nothing, whereas the Baidu engine uses them to shape the synthesized voice.
     */
    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        if (thread == null) {
            thread = new HandlerThread("SpeechSynthesizer");
            thread.start();
            engine = new Handler(thread.getLooper());
        }
        log("initTts " + mode + " appId=" + appId + " params=" + params);
        return 0;
    }

    /** Queues the text as the next utterance, whose id is its number. */
    public synchronized int speak(String text) {
        if (engine == null) {
            return ERROR_NOT_INIT;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_TEXT_EMPTY;
        }
        queue.add(new String[] {String.valueOf(nextId++), text});
        engine.post(this::startNext);
        return 0;
    }

    public synchronized int pause() {
        if (engine == null) {
            return ERROR_NOT_INIT;
        }
        paused = true;
        engine.removeCallbacks(step);
        return 0;
    }

    public synchronized int resume() {
        if (engine == null) {
            return ERROR_NOT_INIT;
        }
        if (paused) {
            paused = false;
            engine.post(current != null ? step : this::startNext);
        }
        return 0;
    }

    public synchronized int stop() {
        if (engine == null) {
            return ERROR_NOT_INIT;
        }
        queue.clear();
        current = null;
        paused = false;
        engine.removeCallbacksAndMessages(null);
        return 0;
    }

    public synchronized void release() {
        if (thread != null) {
            stop();
            thread.quitSafely();
            thread = null;
            engine = null;
        }
        instance = null;
    }

    private void startNext() {
        String[] utterance;
        synchronized (this) {
            if (current != null || paused || queue.isEmpty()) {
                return;
            }
            utterance = queue.poll();
            current = utterance;
            spoken = 0;
        }
        String id = utterance[0];
        byte[] audio = utterance[1].getBytes(StandardCharsets.UTF_8);
        if (listener != null) {
            listener.onSynthesizeStart(id);
            // In this stub the listener gets the text's UTF-8 bytes rather than synthesized audio,
            // with the text length as progress, and nothing is played aloud, whereas the Baidu
            // engine delivers audio data and plays it.
            listener.onSynthesizeDataArrived(id, audio, utterance[1].length());
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        synchronized (this) {
            if (engine != null) {
                engine.post(step);
            }
        }
    }

    /** Speaks the next few characters (the engine's thread is busy meanwhile), then reports them. */
    private void speakStep() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        String id;
        int progress;
        boolean finished;
        synchronized (this) {
            if (current == null || paused) {
                return;
            }
            id = current[0];
            spoken = Math.min(current[1].length(), spoken + STEP_CHARS);
            progress = spoken;
            finished = spoken == current[1].length();
            if (finished) {
                current = null;
            }
        }
        if (listener != null) {
            listener.onSpeechProgressChanged(id, progress);
            if (finished) {
                listener.onSpeechFinish(id);
            }
        }
        synchronized (this) {
            if (engine != null) {
                if (finished) {
                    engine.post(this::startNext);
                } else {
                    engine.post(step);
                }
            }
        }
    }

    private static void log(String message) {
        if (LoggerProxy.isPrintable()) {
            Log.i("SpeechSynthesizer", message);
        }
    }
}
