package com.pelratro.futurespace.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelratro.futurespace.base.BaseFragment;

import java.util.List;

/**
 * Pager of the live room (live page and chat): fragments and tab titles are matched by index.
 */
public class LiveFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private String[] mLiveTab;

    public LiveFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setLiveTab(String[] liveTab) {
        mLiveTab = liveTab;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mLiveTab[position];
    }
}
