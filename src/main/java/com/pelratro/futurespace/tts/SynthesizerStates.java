/*
 * Integer state constants, where STATE_FINISHED and STATE_DONE share value 2.
 */
package com.pelratro.futurespace.tts;

public interface SynthesizerStates {
    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_FINISHED = 2;

    int STATE_DONE = 2;
}
