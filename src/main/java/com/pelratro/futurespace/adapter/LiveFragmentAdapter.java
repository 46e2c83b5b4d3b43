package com.pelratro.futurespace.adapter;

import android.support.v4.app.FragmentManager;

import com.pelratro.futurespace.base.BaseFragment;

import java.util.List;

/**
 * Pager of the live room (live page and chat): fragments and tab titles are matched by index; the
 * fragments come with the constructor, the tab titles afterwards.
 */
public class LiveFragmentAdapter extends MyFragmentPagerAdapter {

    public LiveFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setLiveTab(String[] liveTab) {
        mTitles = liveTab;
    }
}
