// Stand-in for the JiGuang analytics service: a counted event, its id and its key/value pairs. No analytics service is
// rebuilt here, so nothing is kept.
package cn.jiguang.analytics.android.api;

public class CountEvent {

    public CountEvent(String eventId) {
    }

    public void addKeyValue(String key, String value) {
    }
}
