/*
 * A click listener that, when two clicks come less than 500 ms apart, flips the MyApplication
 * feature flags, shows a toast and restarts MainActivity in a cleared task.
 */
package com.pelratro.futurespace.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.aliyun.utils.ToastUtils;
import com.pelratro.futurespace.app.MyApplication;

public final class DoubleClickListener implements View.OnClickListener {

    /**
     * 两次点击的间隔小于该值（毫秒）时视为双击
     */
    private static final long clickInterval = 500;
    /**
     * 上次点击按钮的时间
     */
    private static long lastClickTime;

    private Context mContext;

    public DoubleClickListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {

        long currentTime = System.currentTimeMillis();
        // lastClickTime is static, so two quick clicks on different instances also count. It
        // starts at 0, so the first click never toggles.
        if (currentTime - lastClickTime < clickInterval) {
            //快速双击时切换科技馆和直播功能
            toggleFeatures();
        }
        // This runs after every click, including a toggling one, so a third quick click toggles
        // again.
        lastClickTime = currentTime;
    }

    private void toggleFeatures() {
        if (MyApplication.featureEnabled) {
            ToastUtils.show(mContext,"已关闭科技馆和直播功能");
        } else {
            ToastUtils.show(mContext,"已开启科技馆和直播功能");
        }
        // Both flags are inverted, not set from one another, so they keep whatever relation they
        // had.
        MyApplication.featureEnabled = !MyApplication.featureEnabled;
        MyApplication.featureSwitch = !MyApplication.featureSwitch;

        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TASK with NEW_TASK finishes the activities in the current task and starts
        // MainActivity as its new root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
