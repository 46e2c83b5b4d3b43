/*
 * Runs one background job and delivers its success or error result to a Callback. start2 hands
 * runInBackground2 to an executor or a new thread, or, when async is false, runs it on the
 * caller's thread; the subclass reports through sendSuccessResult or sendErrorResult. In async
 * mode each result becomes a Message posted to a handler on the main looper, so callbacks run on
 * the main thread. Otherwise the Message is dispatched at once on the reporting thread. The
 * requestId travels in the Message's Bundle and an error code in arg1.
 */
package com.aliyun.vodplayer.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.PlayerProxy;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public abstract class BaseRequest {

    /**
     * Bundle key under which both send methods store the requestId; dispatchMessage reads it back
     * and uses "" when it is absent.
     */
    public static final String REQUEST_ID_KEY = "requestId";
    Callback callback = null;
    private RequestHandler handler;
    /**
     * Read by start2, createMessage and postMessage at each call, so it should be set before
     * start2 and left alone until the result is delivered.
     */
    private boolean async = true;
    /**
     * Every result passes through this forwarder, which reads callback only at delivery time.
     */
    private Callback callbackForwarder = new CallbackForwarder(this);
    /**
     * Volatile because stop runs on one thread while runInBackground2 reads the flag on the worker
     * thread; nothing resets it, so a stopped request stays stopped.
     */
    protected volatile boolean wantStop = false;
    /**
     * Values of Message.what; dispatchMessage ignores any other value.
     */
    public static final int WHAT_ERROR = 0;
    public static final int WHAT_SUCCESS = 1;
    /**
     * Weak so the request does not keep the Context alive; get() may return null, and subclasses
     * pass that null on.
     */
    public WeakReference<Context> mContextWeak;

    public BaseRequest(Context context, Callback callback) {
        mContextWeak = new WeakReference<>(context);
        this.callback = callback;
        handler = new RequestHandler(this);
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    /***
     * 在主线程中分发请求结果
     */
    private static class RequestHandler extends Handler {
        /**
         * Strong reference back to the request, so queued messages keep the request reachable
         * until they are handled.
         */
        private BaseRequest request;

        public RequestHandler(BaseRequest request) {
            // Binding to the main looper explicitly lets a request be built on any thread while
            // async results still arrive on the main thread.
            super(Looper.getMainLooper());
            this.request = request;
        }

        @Override
        public void handleMessage(Message msg) {
            if (request != null) {
                request.dispatchMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Runs on the main thread in async mode, or on the thread that called a send method otherwise.
     * For example, what = 0, arg1 = 5, obj = "x" becomes onError(5, "x", requestId).
     */
    private void dispatchMessage(Message msg) {
        String requestId = "";
        Bundle data = msg.getData();
        if (data != null) {
            requestId = data.getString(REQUEST_ID_KEY, "");
        }
        if (msg.what == WHAT_SUCCESS) {
            VcPlayerLog.d("0824", "dealMsg obj = " + msg.obj);
            callbackForwarder.onSuccess(msg.obj, requestId);
        } else if (msg.what == WHAT_ERROR) {
            // The cast holds because sendErrorResult stores the message text, a String, in obj.
            callbackForwarder.onError(msg.arg1, (String) msg.obj, requestId);
        }
    }

    public void start2() {
        if (async) {
            RequestRunnable runnable = new RequestRunnable(this);

            ExecutorService executorService = PlayerProxy.JR();
            // A null executor falls back to a dedicated thread named "BaseRequest"; either way
            // start2 returns before the work begins.
            if (executorService == null) {
                Thread thread = new Thread(runnable, "BaseRequest");
                thread.start();
            } else {
                executorService.execute(runnable);
            }

        } else {
            // Runs on the caller, and because postMessage then dispatches directly, the callback
            // fires before start2 returns.
            runInBackground2();
        }
    }

    public abstract void runInBackground2();

    public void stop() {
        // The flag is raised before stopInner so that any work checking wantStop after stopInner
        // has run already sees the stop.
        this.wantStop = true;
        this.stopInner();
    }

    public abstract void stopInner();

    public void sendSuccessResult(Object result, String requestId) {
        // The result object is passed on untouched; the receiving callback casts it, as
        // PlayAuthCallback does to String.
        VcPlayerLog.d("0824", "sendSuccessResult obj = " + result);
        Message message = this.createMessage();
        message.what = WHAT_SUCCESS;
        message.obj = result;
        Bundle data = new Bundle();
        data.putString(REQUEST_ID_KEY, requestId);
        message.setData(data);
        this.postMessage(message);
    }

    public void sendErrorResult(int code, String message, String requestId) {
        Message msg = this.createMessage();
        msg.what = WHAT_ERROR;
        msg.arg1 = code;
        msg.obj = message;
        Bundle data = new Bundle();
        data.putString(REQUEST_ID_KEY, requestId);
        msg.setData(data);
        this.postMessage(msg);
    }

    private Message createMessage() {
        // obtainMessage takes a pooled Message already targeted at the handler; the sync path uses
        // a plain Message because it is never queued.
        if (async) {
            return this.handler.obtainMessage();
        } else {
            return new Message();
        }
    }

    private void postMessage(Message msg) {
        if (async) {
            handler.sendMessage(msg);
        } else {
            this.dispatchMessage(msg);
        }
    }

    public interface Callback<T> {
        void onSuccess(T data, String requestId);

        void onError(int errorCode, String msg, String requestId);
    }
}
