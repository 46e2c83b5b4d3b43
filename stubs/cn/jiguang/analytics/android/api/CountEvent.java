// Stand-in for the JiGuang analytics service: a counted event, its id and its key/value pairs.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class CountEvent {

    final String eventId;
    final Map<String, String> values = new LinkedHashMap<>();

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent addKeyValue(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return eventId + values;
    }
}
