/*
 * A ListView that measures its height against an AT_MOST spec with a huge limit, so it takes the
 * full height of its rows instead of a bounded one.
 */
package com.pelratro.futurespace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandListView extends ListView {
    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写MeasureSpec.AT_MOST 就是wrap_content
        //Integer.MAX_VALUE >> 2 这是一个很大的数字

        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Only the height constraint is replaced; the width spec passes through. The shift keeps
        // the size inside MeasureSpec's size bits, because the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
