/*
 * Watches the navigation ViewPager and moves on to the main screen when a given page is selected.
 */
package com.pelratro.futurespace.activity;

import android.support.v4.view.ViewPager;

class NavigationPageChangeListener implements ViewPager.OnPageChangeListener
{
  final NavigationActivity activity;

  NavigationPageChangeListener(NavigationActivity navigationActivity) {
    activity = navigationActivity;
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int i) {

    // Page indices start at 0, so selecting the fourth page calls enterMain. Scrolling alone does
    // nothing.
    if(i == 3){
      activity.enterMain();
    }

  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }
}
