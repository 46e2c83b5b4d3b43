package com.pelratro.futurespace.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player of the video page: the library's JzvdStd, which also tells a listener when a video
 * played in the normal (not full-screen) window has ended.
 */
public class JzvdStd extends cn.jzvd.JzvdStd {

    public interface FinishNormalWindow {
        void finishNormalWindow();
    }

    private FinishNormalWindow finishNormalWindow;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishNormalWindow(FinishNormalWindow finishNormalWindow) {
        this.finishNormalWindow = finishNormalWindow;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (screen == SCREEN_NORMAL && finishNormalWindow != null) {
            finishNormalWindow.finishNormalWindow();
        }
    }
}
