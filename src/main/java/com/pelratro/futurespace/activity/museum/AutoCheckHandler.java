/*
 * Handler that reacts only to messages whose what is 100, taking the AutoCheck object from obj and
 * logging its check message as a warning.
 */
package com.pelratro.futurespace.activity.museum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelratro.futurespace.check.AutoCheck;

class AutoCheckHandler extends Handler
{
    final ExhibitActivity activity;

    AutoCheckHandler(ExhibitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 100)
        {
            AutoCheck autoCheck = (AutoCheck) msg.obj;
            // Locking on the AutoCheck instance keeps this read in step with any other code that
            // synchronizes on the same object.
            synchronized (autoCheck)
            {
                String message = autoCheck.getCheckMessage();
                Log.w("AutoCheckMessage", message);
            }
        }
    }
}
