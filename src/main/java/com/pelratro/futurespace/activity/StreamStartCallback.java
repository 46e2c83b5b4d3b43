/*
 * Reads the restart-broadcast reply and starts streaming. Code "0" dismisses the dialog, builds a
 * fixed push configuration and launches LivePushActivity with the returned push address and the
 * live id. Code "3" dismisses the dialog and tells the user the state has changed. The chain
 * parentListener.parentListener reaches LiveActivity through the confirm and share-dialog
 * listeners.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StreamStartCallback extends HttpCallback.StringCallback {

    final StreamConfirmClickListener parentListener;

    StreamStartCallback(StreamConfirmClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // On request failure, a fixed short toast is shown and the dialog stays open.
        Toast.makeText(parentListener.parentListener.liveActivity, "aaa", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object data) {
        handleResponse((String) data);
    }

    public void handleResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException if "code" is absent, and the catch logs it. Codes
            // other than "0" and "3" leave the dialog open with no message.
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                parentListener.dialog.dismiss();
                // pushAddress is read after the dismiss, so a missing field leaves the dialog
                // closed and nothing launched.
                String pushAddress = jsonObject.getString("pushAddress");
                // The settings are 540p at 20 fps, with bitrate control on, a landscape home-right
                // preview, AAC-LC audio and the back camera, matching StartPlayLiveCallback.
                AlivcLivePushConfig config = new AlivcLivePushConfig();
                config.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
                config.setFps(AlivcFpsEnum.FPS_20);
                config.setEnableBitrateControl(true);
                config.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
                config.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
                config.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
                // The landscape orientation is passed again here, and the live id is reread from
                // LiveActivity's launching intent.
                LivePushActivity.startActivity(
                        parentListener.parentListener.liveActivity,
                        config,
                        pushAddress,
                        true,
                        false,
                        false,
                        AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT,
                        0,
                        false,
                        "",
                        "",
                        false,
                        config.isExternMainStream(),
                        parentListener.parentListener.liveActivity.getIntent().getStringExtra("liveId")
                );
            } else if ("3".equals(code)) {
                parentListener.dialog.dismiss();
                Toast.makeText(parentListener.parentListener.liveActivity, "当前状态已变，请返回刷新", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
