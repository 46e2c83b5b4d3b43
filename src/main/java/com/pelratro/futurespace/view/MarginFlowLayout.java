/*
 * Lays children out left to right in rows and starts a new row when the next child, margins
 * included, would pass the width. onMeasure and onLayout each walk the visible children with the
 * same rule. onMeasure sizes the container, and onLayout places each child from the measured
 * sizes, so both must wrap at the same points. Gone children take no room and no row.
 */
package com.pelratro.futurespace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子View依次横向排列，超出容器宽度时换行
 */
public class MarginFlowLayout extends ViewGroup {
    public MarginFlowLayout(Context context) {
        super(context);
    }
    public MarginFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MarginFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * 测量容器大小，为onLayout()确定容器大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        // Running state: the width used on the current row, the widest row so far, the height of
        // the finished rows and the tallest child of the current row.
        int curLineWidth = 0;// 累计各View(View.Width)宽度
        int maxLineWidth = 0;    // 最大累计宽度
        int wrapHeight = 0;
        int maxHeight = 0;
        for (int i=0; i<childCount; i++) {
            View child = getChildAt(i);
            // GONE的时候不需要测量和改变位置，在ViewGroup中，可以通过getVisibility()方法来获得View显示的状态
            if (child.getVisibility() != View.GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                // Children added from code must carry MarginLayoutParams too, or this cast throws
                // ClassCastException.
                MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                // 累计宽度超过父容器宽度则换行
                if (curLineWidth + childWidth > widthSize) {
                    // A wrap closes the current row. With width 300 and children 120, 120 and 100
                    // wide, the third would reach 340, so it starts a second row; rows 40 and 30
                    // high give a height of 70. A child wider than the container also wraps first,
                    // closing an empty row of height 0.
                    wrapHeight += maxHeight;
                    maxLineWidth = maxLineWidth < curLineWidth ? curLineWidth : maxLineWidth;

                    curLineWidth = childWidth;
                    maxHeight = childHeight;
                } else {
                    curLineWidth = curLineWidth + childWidth;
                    maxHeight = maxHeight < childHeight ? childHeight : maxHeight;
                }
            }
        }
        // The last row is never closed inside the loop, so its height and width are added here.
        wrapHeight += maxHeight;
        maxLineWidth = maxLineWidth < curLineWidth ? curLineWidth : maxLineWidth;
        // EXACTLY keeps the given size. Other modes use the accumulated width and height.
        setMeasuredDimension(widthModel == MeasureSpec.EXACTLY ? widthSize : maxLineWidth,
                heightModel == MeasureSpec.EXACTLY ? heightSize : wrapHeight);
    }

    /**
     * 为容器内部各子 View 对象确定位置（左边x与上边y）
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 存储已完成各行的高度
        List<Integer> lineHeight = new ArrayList<>();
        // lineHeight gets one entry per finished row, and lines counts rows from 1, so the rows
        // above the current one are the first lines-1 entries.
        int curLineHeight = 0;// 记录当前行最大高度
        int curLineWidth = 0;
        int lines = 1;

        // 遍历所有View
        int childCount = getChildCount();
        for (int i=0; i<childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                System.out.println("getWidth()---->"+getWidth());
                int l, t;
                // Must wrap at the same points as onMeasure. Here the limit is getWidth(), while
                // onMeasure used the spec size.
                if (curLineWidth + childWidth > getWidth()) {// 换行,折行超过容器宽度
                    // The finished row's height is stored before curLineHeight is reset to this
                    // child's height, and the child starts at its own left margin on the new row.
                    lineHeight.add(curLineHeight);
                    lines++;
                    // child l,t计算
                    curLineHeight = childHeight;
                    curLineWidth = childWidth;

                    l = params.leftMargin;
                    if (lines > 1) {
                        // t is the sum of the heights of all finished rows, so with rows of 40 and
                        // 30 above it, a child with topMargin 5 is placed at 75.
                        int totalHeightCount = 0;
                        for (int j=0; j<lines-1; j++) {
                            totalHeightCount = totalHeightCount + lineHeight.get(j);
                        }
                        t = totalHeightCount + params.topMargin;
                    } else {
                        t = params.topMargin;
                    }
                } else {
                    curLineWidth = curLineWidth + childWidth;
                    curLineHeight = curLineHeight < childHeight ? childHeight : curLineHeight;

                    // The left edge is where the previous children ended plus this child's left
                    // margin. After children of 100 and 120, a child with leftMargin 8 starts at
                    // 228.
                    l = curLineWidth - childWidth + params.leftMargin;
                    if (lines > 1) {
                        int totalHeightCount = 0;
                        for (int j=0; j<lines-1; j++) {
                            totalHeightCount = totalHeightCount + lineHeight.get(j);
                        }
                        t = totalHeightCount + params.topMargin;
                    } else {
                        t = params.topMargin;
                    }
                }
                // The child gets exactly its measured size; the margins only shift where it
                // starts.
                child.layout(l, t,
                        l + child.getMeasuredWidth(),
                        t + child.getMeasuredHeight());
            }
        }
    }

    /**
     * XML children get MarginLayoutParams from here, which the casts in onMeasure and onLayout
     * depend on.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
