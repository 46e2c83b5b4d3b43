// Stand-in for the Flyco tab layout library: a scrolling strip of title tabs bound to a ViewPager.
// The titles are the pager adapter's page titles; a tap on a tab selects its page; the tab of the
// selected page is shown as selected and its position is reported (getSelectedPosition).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.BLACK;
    private static final int UNSELECTED_COLOR = Color.GRAY;

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showSelected(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the strip to the pager, whose adapter must already be set, and makes one tab a page. */
    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager has no adapter");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabs.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int k = 0; k < adapter.getCount(); k++) {
            final int position = k;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(k));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        showSelected(pager.getCurrentItem());
    }

    /** The title view of tab {@code position}. */
    public TextView getTitleView(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    /** The position of the selected tab (the pager's current page). */
    public int getSelectedPosition() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    private void showSelected(int position) {
        for (int k = 0; k < tabs.getChildCount(); k++) {
            TextView tab = (TextView) tabs.getChildAt(k);
            tab.setSelected(k == position);
            tab.setTextColor(k == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        if (position < tabs.getChildCount()) {
            smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
        }
    }
}
