package com.pelratro.futurespace.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Blanks the page when loading fails and adds side margins after each page finishes.
 */
class WebViewErrorClient extends WebViewClient {
    final WebActivity activity;

    @Override
    public void onReceivedError(WebView webview, WebResourceRequest webresourcerequest,
            WebResourceError webresourceerror) {
        // On a main-frame load error the content is replaced with a blank page. The narrow-column, overview
        // layout stays set for later loads.
        if (!webresourcerequest.isForMainFrame()) {
            return;
        }
        activity.webView.loadUrl("about:blank");
        activity.webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        activity.webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        // Give the page body a small side margin
        webview.loadUrl("javascript:document.body.style.margin=\"0% 2%\"; void 0");
    }

    WebViewErrorClient(WebActivity webactivity) {
        super();
        activity = webactivity;
    }
}
