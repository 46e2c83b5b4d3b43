/*
 * Opens the system camera through HomeFragment when the view is clicked. On API 23 and above it
 * first checks the CAMERA permission. If the permission is missing, it sends a permission request
 * and does not call openCamera on that click.
 */
package com.pelratro.futurespace.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class CameraPermissionListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    CameraPermissionListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        //判断安卓版本号，如果是在6.0以上，则必须动态获取相机权限
        if (Build.VERSION.SDK_INT >= 23) {
            // The check runs against the fragment's activity, so the fragment must be attached
            // when the click arrives. Request code 123 in the request below identifies this
            // request in the permission result.
            if (ContextCompat.checkSelfPermission(homeFragment.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //如果没有权限，则申请权限
                ActivityCompat.requestPermissions(homeFragment.getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
            } else {
                //打开系统相机
                homeFragment.openCamera();
            }
        } else {
            //打开系统相机
            homeFragment.openCamera();
        }
    }
}
