/*
 * Converts a JSON array of {start, end} objects into segment objects.
 */
package com.aliyun.vodplayer.core.timeline;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One span of a live stream that can be played back, in seconds since the epoch.
 */
public class TimeShiftSegment {
    public long start;
    public long end;

    /**
     * A null array gives an empty list. Elements that are not objects are skipped, and a missing
     * or non-numeric start or end reads as 0.
     */
    public static List<TimeShiftSegment> fromJsonArray(JSONArray array) {
        List<TimeShiftSegment> segments = new ArrayList<>();
        if (array == null) {
            return segments;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                TimeShiftSegment segment = new TimeShiftSegment();
                segment.start = o.optLong("start");
                segment.end = o.optLong("end");
                segments.add(segment);
            }
        }
        return segments;
    }
}
