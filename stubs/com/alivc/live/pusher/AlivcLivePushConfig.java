// Stand-in for the Aliyun live push SDK: the push settings, handed between activities as a Serializable.
package com.alivc.live.pusher;

import java.io.Serializable;

public class AlivcLivePushConfig implements Serializable {

    AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    boolean enableBitrateControl = true;
    AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private boolean externMainStream;

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setEnableBitrateControl(boolean enable) {
        this.enableBitrateControl = enable;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        this.previewOrientation = orientation;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum profile) {
        this.audioProfile = profile;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    /** Whether the app feeds the video itself (inputStreamVideoData) instead of the camera. */
    public boolean isExternMainStream() {
        return externMainStream;
    }
}
