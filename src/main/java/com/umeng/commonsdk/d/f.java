/*
 * Handler callback that performs each tick of the e countdown timer. It holds the timer's monitor
 * so a tick cannot interleave with start or cancel.
 */
package com.umeng.commonsdk.d;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class f implements Handler.Callback {
    final e cTF;

    f(e timer) {
        this.cTF = timer;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        synchronized (this.cTF) {
            // A cancelled timer stops here and schedules nothing further.
            if (this.cTF.d) {
                return true;
            }
            long millisLeft = this.cTF.c - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                this.cTF.c();
                if (this.cTF.f != null) {
                    this.cTF.f.quit();
                }
            } else if (millisLeft < this.cTF.b) {
                this.cTF.cFz.sendMessageDelayed(this.cTF.cFz.obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                this.cTF.a(millisLeft);
                // Subtracts the time a() took and adds whole intervals if it overran; with an
                // interval of 1000 and a 2500 ms callback, -1500 becomes 500.
                long delay = (lastTickStart + this.cTF.b) - SystemClock.elapsedRealtime();
                while (delay < 0) {
                    delay += this.cTF.b;
                }
                this.cTF.cFz.sendMessageDelayed(this.cTF.cFz.obtainMessage(1), delay);
            }
            return false;
        }
    }
}
