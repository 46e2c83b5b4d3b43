/*
 * Runs the fragment's startScanOrLogin on click once camera permission is held, asking for it at
 * runtime on Android 6.0 and later.
 */
package com.pelratro.futurespace.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class CameraPermissionClickListener implements View.OnClickListener {

    final SubjectFragment fragment;

    CameraPermissionClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限处理
            // If the permission is not granted, the request goes through the host activity with
            // code 123, so the result reaches that activity and this click does nothing else.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(fragment.getActivity(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 需要申请权限
                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        123);
            } else {
                //如果有权限，做处理逻辑
                fragment.startScanOrLogin();
            }
        } else { //6.0以下不需要考虑动态权限，直接做业务逻辑
            fragment.startScanOrLogin();
        }
    }
}
