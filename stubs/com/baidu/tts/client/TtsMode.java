// Stand-in for the Baidu speech synthesis engine: where the engine synthesizes (on the server, on
// the device, or both).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
