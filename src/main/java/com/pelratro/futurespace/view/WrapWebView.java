/*
 * WebView whose only change is in measuring: it drops the parent's height limit so the view can
 * take the full height of its content.
 */
package com.pelratro.futurespace.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WrapWebView extends WebView {

    //代码创建控件时使用
    public WrapWebView(Context context) {
        super(context);
    }

    //当xml中的属性使用该类时，系统自动调用该方法
    public WrapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //需要解析属性并且设置了style样式时使用。一般不使用
    public WrapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public WrapWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    //高度按内容展开，不设上限
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST then lets the WebView pick any height up to that.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
