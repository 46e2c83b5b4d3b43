/*
 * WebViewClient from the com.tencent.smtt SDK that loads each requested URL in the same WebView
 * and returns true to mark the navigation handled.
 */
package com.pelratro.futurespace.view;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class LoadUrlWebViewClient extends WebViewClient{
final WebContainer owner;

LoadUrlWebViewClient(WebContainer webView){
    this.owner = webView;
}


@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
}
}
