package com.pelratro.futurespace.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * An X5 WebView that opens every link inside itself, through LoadUrlWebViewClient.
 */
public class WebContainer extends WebView {

    public WebContainer(Context context) {
        super(context);
        setWebViewClient(new LoadUrlWebViewClient(this));
    }

    public WebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new LoadUrlWebViewClient(this));
    }
}
