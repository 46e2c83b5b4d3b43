/*
 * Builds a TimelineInfo from JSON: the current value and a list of segments parsed from the
 * timeline array.
 */
package com.aliyun.vodplayer.core.timeline;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineInfo {
    private static final String TAG = "a";

    public long current;

    // 时间线item
    public List<TimeShiftSegment> timelines;

    public static TimelineInfo parse(JSONObject jsonObject){
        TimelineInfo timelineInfo = new TimelineInfo();
        // Never returns null; a null object gives current 0 and timelines null.
        if (jsonObject == null) return timelineInfo;

        timelineInfo.current = JsonUtils.getLong(jsonObject, "current");

        // A missing or malformed timeline array is logged and leaves timelines null, keeping the
        // current value already read.
        try {
            JSONArray array = jsonObject.getJSONArray("timeline");
            timelineInfo.timelines = TimeShiftSegment.fromJsonArray(array);
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }

        return timelineInfo;
    }
}
