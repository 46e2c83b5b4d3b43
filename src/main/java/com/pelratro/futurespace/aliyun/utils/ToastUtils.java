/*
 * Shows short toasts through one shared Toast whose text is replaced on each call. On API 25
 * (N_MR1) only, the static block gets reflective access to the Toast's mTN field and that object's
 * mHandler field. When the toast is first created, hookHandler swaps that handler for a
 * SafeToastHandler, which forwards messages to the original handler but catches exceptions thrown
 * while they are dispatched.
 */
package com.pelratro.futurespace.aliyun.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {
    private static Toast toast;
    private static Field handlerField;
    private static Field toastField;

    static {
        // If either lookup fails, the fields remain null, and the exception hookHandler later hits
        // is caught there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                toastField = Toast.class.getDeclaredField("mTN");
                toastField.setAccessible(true);
                handlerField = toastField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Toast show(Context context, String text) {
        // Created once with the application context and reused afterwards, so a newer call
        // replaces the text of the current toast instead of queueing another one.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Runs only when the shared toast is created, because later calls reuse that
                // already-hooked instance.
                hookHandler(toast);
            }
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
        }

        toast.show();

        return toast;
    }

    public static Toast show(Context context, int resId) {
        String text = context.getResources().getString(resId);
        return show(context, text);
    }

    private static void hookHandler(Toast toast) {
        try {
            Object tn = toastField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            // The original handler is kept as the delegate, so messages are still handled by it.
            handlerField.set(tn, new SafeToastHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SafeToastHandler extends Handler {
        private Handler target;

        SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Delegates all handling to the original mTN handler.
            target.handleMessage(msg);
        }
    }

}
