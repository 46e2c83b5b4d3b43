/*
 * Tracks a live stream's current time and played time, resynchronized from the server. start
 * clears pending work and posts a request at once. TickHandler then repeats requests every 60
 * seconds and ticks every second, while TimeShiftCallback writes the server time into currentTime
 * and restarts ticking. pause and resume only gate playedTime. stop removes the pending messages
 * and makes later responses be ignored.
 */
package com.aliyun.vodplayer.core.source2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.core.player.source.request.TimeShiftRequest;
import com.aliyun.vodplayer.core.timeline.TimeShiftSegment;
import com.aliyun.vodplayer.core.timeline.TimelineInfo;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.LocalSource;

import java.lang.ref.WeakReference;
import java.util.List;

public class TimeUpdater {

    private static final String TAG = "LiveTimeUpdater";
    /**
     * These message codes let removeMessages cancel each timer separately.
     */
    static int MSG_TICK = 1;
    static int MSG_REQUEST = 0;
    IAliyunVodPlayer.TimeShiftListener listener;

    private Handler handler = new TickHandler(this, Looper.getMainLooper());
    boolean paused = false;
    /**
     * Set by stop and cleared by start, so a reply to a request sent before stop starts nothing.
     */
    boolean stopped = false;

    /**
     * Because the context is held weakly, get may return null once it has been collected.
     */
    private WeakReference<Context> contextRef;
    private final LocalSource source;

    public TimeUpdater(Context context, LocalSource source) {
        this.contextRef = new WeakReference<>(context);
        this.source = source;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    long currentTime;
    long playedTime;

    final void requestTimeShift() {
        new TimeShiftRequest(contextRef.get(), source, new TimeShiftCallback(this)).start2();
    }

    /**
     * The range runs from the start of the first segment to the end of the last. For example,
     * segments 100-200 and 300-400 give a begin of 100 and an end of 400, and a null or empty list
     * gives 0.
     */
    final long getEndTime(TimelineInfo timelineObj) {
        List<TimeShiftSegment> lists = timelineObj.timelines;
        if (lists != null && lists.size() > 0) {
            TimeShiftSegment shiftSegment = lists.get(lists.size() - 1);
            return shiftSegment.end;
        } else {
            return 0;
        }
    }

    long getStartTime(TimelineInfo timelineObj) {
        List<TimeShiftSegment> lists = timelineObj.timelines;
        if (lists != null && lists.size() > 0) {
            TimeShiftSegment shiftSegment = lists.get(0);
            return shiftSegment.start;
        } else {
            return 0;
        }
    }

    public void setListener(IAliyunVodPlayer.TimeShiftListener listener) {
        this.listener = listener;
    }

    final void startTicking(int delayInSeconds) {
        // Removing any pending tick first keeps only one tick loop alive, so repeated calls never
        // make the clock run faster.
        stopTicking();
        handler.sendEmptyMessageDelayed(MSG_TICK, delayInSeconds * 1000);
    }

    private void stopTicking() {
        handler.removeMessages(MSG_TICK);
    }

    final void startRequesting(int delayInSeconds) {
        stopRequesting();
        handler.sendEmptyMessageDelayed(MSG_REQUEST, delayInSeconds * 1000);
    }

    private void stopRequesting() {
        handler.removeMessages(MSG_REQUEST);
    }


    public void start() {
        // stop drops any pending messages first; stopped is then cleared so the reply to the new
        // request is accepted.
        stop();
        stopped = false;
        startRequesting(0);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        // Times are not reset, so the getters keep returning the last values after stop.
        stopped = true;
        stopRequesting();
        stopTicking();
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
