/*
 * Bundles the TTS credentials, mode, extra string parameters and listener into one value. Fields
 * are set only by the public constructor and read through getters, with no setters.
 */
package com.pelratro.futurespace.tts;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class SynthesizerConfig {


    private String appId;

    private String appKey;

    private String secretKey;

    private TtsMode ttsMode;


    private Map<String, String> params;

    /**
     * Being private, this no-argument constructor stops outside code from creating a config with
     * every field unset.
     */
    private SynthesizerConfig() {

    }

    private SpeechSynthesizerListener listener;

    public SynthesizerConfig(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params,
            SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        // The map reference is kept as given, so later changes by the caller show through
        // getParams.
        this.params = params;
        this.listener = listener;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }
}
