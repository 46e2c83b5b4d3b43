/*
 * Tracks screen orientation by means of an OrientationEventListener built from
 * OrientationSensorListener, which is given this object. startWatch creates that sensor listener
 * on first use and enables it. stopWatch disables it, and destroy also discards it. The
 * package-private orientation and listener fields are available to classes in the same package,
 * and setListener supplies the OrientationListener.
 */
package com.pelratro.futurespace.aliyun.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.alivc.player.VcPlayerLog;

public class OrientationWatchDog {
    static final String TAG = "OrientationWatchDog";

    private Context mContext;

    //当前屏幕的方向
    Orientation orientation = Orientation.Port;
    //监听器
    OrientationListener listener;
    //方向传感器
    private OrientationEventListener orientationEventListener;

    /**
     * 屏幕方向监听 构造函数
     *
     * @param context Context
     */
    public OrientationWatchDog(Context context) {
        // The application context is stored, so this watcher does not keep the caller's Activity
        // context.
        this.mContext = context.getApplicationContext();
    }


    /**
     * 开启屏幕方向监听
     */
    public void startWatch() {
        VcPlayerLog.e(TAG, "startWatch");
        // Created only once and reused across start/stop cycles. After destroy, the next
        // startWatch builds a new one.
        if (null == orientationEventListener) {
            orientationEventListener = new OrientationSensorListener(this, mContext, SensorManager.SENSOR_DELAY_NORMAL);
        }
        orientationEventListener.enable();
    }

    /**
     * 关闭屏幕方向监听
     */
    public void stopWatch() {
        VcPlayerLog.e(TAG, "stopWatch");
        if (null != orientationEventListener) {
            orientationEventListener.disable();
        }
    }

    public void destroy() {
        VcPlayerLog.e(TAG, "onDestroy");
        // Disables the sensor listener before dropping the reference to it.
        stopWatch();
        orientationEventListener = null;
    }

    /**
     * 设置Oritation监听回调接口
     *
     * @param listener 设置Orientations监听回调
     */
    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    /**
     * 屏幕方向类型,Port:纵向;Land:横向.
     */
    enum Orientation {
        Port, Land
    }

    public interface OrientationListener {
        /**
         * 屏幕纵向时触发
         */
        void onPortrait(boolean is);

        /**
         * 屏幕横向触发
         */
        void onLandscape(boolean is);
    }
}
