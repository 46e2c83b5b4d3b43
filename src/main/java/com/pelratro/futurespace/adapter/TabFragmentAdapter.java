/*
 * Serves a ViewPager with fragments taken from one list and page titles taken from a parallel
 * RocketInfo list, matched by index. Both setters must be called before the pager asks for pages.
 */
package com.pelratro.futurespace.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelratro.futurespace.bean.RocketInfo;
import com.pelratro.futurespace.fragment.TabFragment;

import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<TabFragment> mFragments;
    private List<RocketInfo> mRocketInfos;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<TabFragment> fragments) {
        mFragments = fragments;
    }

    public void setRocketInfos(List<RocketInfo> rocketInfos) {
        mRocketInfos = rocketInfos;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes the info list is at least as long as the fragment list, since it is indexed by
        // page position.
        return mRocketInfos.get(position).getName();
    }
}
