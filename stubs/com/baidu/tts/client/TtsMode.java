// Stand-in for the Baidu speech synthesis engine: where the engine synthesizes (the app asks for the server).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
