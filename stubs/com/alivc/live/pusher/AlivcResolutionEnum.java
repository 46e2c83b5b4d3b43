// Stand-in for the Aliyun live push SDK: the pushed video's resolution.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
