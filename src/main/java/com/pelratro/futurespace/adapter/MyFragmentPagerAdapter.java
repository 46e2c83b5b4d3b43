package com.pelratro.futurespace.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the "my collections" tabs (and, through LiveFragmentAdapter, of the live room): titles and
 * fragments are matched by index.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    String[] mTitles = new String[0];
    List<? extends Fragment> mFragments = new ArrayList<>();

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTitlesAndFragments(String[] titles, List<Fragment> fragments) {
        mTitles = titles;
        mFragments = fragments;
        notifyDataSetChanged();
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
        return mTitles[position];
    }
}
