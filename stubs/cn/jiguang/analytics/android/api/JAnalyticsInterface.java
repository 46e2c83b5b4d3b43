// Stand-in for the JiGuang analytics service: takes the app's events. There is no analytics server here, so they go
// nowhere.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    private JAnalyticsInterface() {
    }

    public static void onEvent(Context context, CountEvent event) {
    }
}
