// Stand-in for the Aliyun live push SDK: the AAC profile of the pushed audio.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
