// Stand-in for the Aliyun live push SDK: the push settings, handed between activities as a Serializable. There is no
// camera or encoder here to apply them to.
package com.alivc.live.pusher;

import java.io.Serializable;

public class AlivcLivePushConfig implements Serializable {

    public void setResolution(AlivcResolutionEnum resolution) {
    }

    public void setFps(AlivcFpsEnum fps) {
    }

    public void setEnableBitrateControl(boolean enable) {
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum profile) {
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
    }

    /** Whether the app feeds the video itself (inputStreamVideoData) instead of the camera: never set here. */
    public boolean isExternMainStream() {
        return false;
    }
}
