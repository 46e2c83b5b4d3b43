/*
 * Receives time-shift results for a TimeUpdater, syncs its clocks to the server time, restarts
 * ticking and notifies the listener.
 */
package com.aliyun.vodplayer.core.source2;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.timeline.TimelineInfo;

class TimeShiftCallback implements BaseRequest.Callback {

    final TimeUpdater owner;

    TimeShiftCallback(TimeUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, String requestId) {
        handleResponse((TimelineInfo) result, requestId);
    }

    public void handleResponse(TimelineInfo timelineInfo, String requestId) {
        VcPlayerLog.d("LiveTimeUpdater", "GetTimeShiftRequest success ...");
        // Without a listener, or after stop, the response is dropped: no times are stored and
        // ticking does not start.
        if (null != owner.listener && !owner.stopped) {
            long currentTime = timelineInfo.current;
            long beginTime = owner.getStartTime(timelineInfo);
            long endTime = owner.getEndTime(timelineInfo);

            owner.currentTime = currentTime;
            // playedTime is taken from the server time only while it is negative, so a value set
            // earlier through setPlayedTime is kept.
            if (owner.playedTime < 0) {
                owner.playedTime = owner.currentTime;
            }
            // A delay of 0 fires a tick at once. For example, a server current of 1000 gives the
            // listener 1000, and currentTime becomes 1001 right after.
            owner.startTicking(0);
            owner.listener.onTimeShiftUpdate(currentTime, beginTime, endTime);
        }
    }

    @Override
    public void onError(int code, String body, String requestId) {
        // Nothing retries here; the request TickHandler scheduled 60 seconds out tries again.
        VcPlayerLog.d("LiveTimeUpdater", "GetTimeShiftRequest onFail ..." + body);
    }
}
