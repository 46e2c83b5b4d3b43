// Stand-in for the JiGuang analytics service: takes the app's events and keeps them in memory, as
// the service's client holds them until it reports (there is no analytics server here).
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JAnalyticsInterface {

    static final List<CountEvent> events = new ArrayList<>();

    private JAnalyticsInterface() {
    }

    public static void onEvent(Context context, CountEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }
}
