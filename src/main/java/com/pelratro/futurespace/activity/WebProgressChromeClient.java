/*
 * Mirrors page loading on the activity's progressBar: below 100 the bar is shown with the current
 * value, and at 100 it is hidden.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebProgressChromeClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.e("WebActivity", "onProgressChanged: " + newProgress);
        // Only exactly 100 hides the bar, so any later load reporting less than 100 shows it
        // again.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        }
    }
}
