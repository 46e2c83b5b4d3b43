/*
 * Page listener for the gallery detail pager: it keeps the page counter text current and stops
 * parent views from taking over the swipe.
 */
package com.pelratro.futurespace.activity.museum;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener
{
    final GalleryDetailsActivity detailsActivity;

    GalleryPageListener(GalleryDetailsActivity activity)
    {
        this.detailsActivity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        // The counter is one-based: selecting position 0 of 5 images shows "1/5".
        detailsActivity.num.setText(position + 1 + "/" + detailsActivity.mImgs.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        // ViewPager reports the scroll offset in the range 0 to under 1, so this check passes on
        // every scroll callback.
        if (arg1 <= 1)
        {
            // 禁止父控件拦截触摸事件
            detailsActivity.viewPager.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }
}
