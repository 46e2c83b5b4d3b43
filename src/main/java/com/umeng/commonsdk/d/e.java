/*
 * Abstract countdown timer. aaw starts a run lasting a milliseconds; subclasses get a(millisLeft)
 * roughly every b milliseconds and c() once the time is up. a() cancels the run. Ticks are
 * messages with what 1, handled by the f callback under this object's lock. Built off the main
 * thread, the timer starts its own HandlerThread; built on the main thread, it posts to the main
 * looper.
 */
package com.umeng.commonsdk.d;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public abstract class e {
    private static final int e = 1;
    private final long a;
    /**
     * Cancel flag read by the callback; a() sets it and aaw clears it.
     */
    boolean d = false;
    Handler cFz;
    final long b;
    HandlerThread f;
    /**
     * Deadline in elapsed-realtime milliseconds, set by aaw.
     */
    long c;

    public abstract void c();

    public abstract void a(long millisUntilFinished);

    public e(long millisInFuture, long countDownInterval) {
        this.a = millisInFuture;
        this.b = countDownInterval;
        if (!d()) {
            this.f = new HandlerThread("CountDownTimerThread");
            this.f.start();
            this.cFz = new Handler(this.f.getLooper(), this.cTE);
        } else {
            // Handler(Callback) binds to the current thread's looper, which here is the main one.
            this.cFz = new Handler(this.cTE);
        }
    }

    public final synchronized void a() {
        this.d = true;
        this.cFz.removeMessages(1);
        if (this.f != null) {
            this.f.quit();
        }
    }

    public final synchronized e aaw() {
        this.d = false;
        // A zero or negative duration finishes immediately without any tick.
        if (this.a <= 0) {
            c();
            if (this.f != null) {
                this.f.quit();
            }
            return this;
        }
        this.c = SystemClock.elapsedRealtime() + this.a;
        this.cFz.sendMessage(this.cFz.obtainMessage(1));
        return this;
    }

    /**
     * Field initializers run before the constructor body, so cTE is already set when the handler
     * is built.
     */
    private Handler.Callback cTE = new f(this);

    private boolean d() {
        return Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }
}
