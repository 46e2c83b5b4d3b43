// Stand-in for the Baidu speech synthesis engine: an error reported for an utterance (this engine reports none).
package com.baidu.tts.client;

public class SpeechError {
}
