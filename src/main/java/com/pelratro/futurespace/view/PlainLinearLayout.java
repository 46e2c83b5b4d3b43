/*
 * A LinearLayout subclass that only adds two constructors, so it lays out exactly like
 * LinearLayout.
 */
package com.pelratro.futurespace.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PlainLinearLayout extends LinearLayout {
    public PlainLinearLayout(Context context) {
        super(context);
    }

    public PlainLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
