// Stand-in for the Aliyun live push SDK: the states of a preview surface, as the app tracks them.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED, CREATED, CHANGED, DESTROYED, RECREATED
}
