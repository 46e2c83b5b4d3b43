// Stand-in for the Aliyun live push SDK: the pushed video's frame rate.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_20
}
