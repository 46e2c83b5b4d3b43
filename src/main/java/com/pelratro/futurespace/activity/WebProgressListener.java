/*
 * Watches page-load progress for WebActivity's WebView and only writes a log entry when progress
 * reaches 100; lower values are ignored and nothing in the activity changes.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressListener extends WebChromeClient {
    final WebActivity activity;

    @Override
    public void onProgressChanged(WebView webview, int i) {
        if (i == 100)
            Log.e("WebActivity", "onProgressChanged: 加载到100");
    }

    WebProgressListener(WebActivity webactivity) {
        super();
        activity = webactivity;
    }
}
