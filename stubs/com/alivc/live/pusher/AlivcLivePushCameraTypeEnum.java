// Stand-in for the Aliyun live push SDK: which camera films.
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK
}
