/*
 * Pages through ChannelFragment instances and labels each page with the name of the RocketInfo at
 * the same position. Both lists come from setters and must be set before paging starts.
 */
package com.pelratro.futurespace.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelratro.futurespace.bean.RocketInfo;
import com.pelratro.futurespace.fragment.ChannelFragment;

import java.util.List;

public class RocketFragmentAdapter extends FragmentStatePagerAdapter {
    private List<ChannelFragment> mFragments;
    private List<RocketInfo> mRocketInfos;
    public RocketFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setFragments(List<ChannelFragment> fragments) {
        this.mFragments = fragments;
    }
    public void setRocketInfos(List<RocketInfo> rocketInfos) {
        this.mRocketInfos = rocketInfos;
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

        // Titles are matched by index, so the rocket list needs at least as many entries as there
        // are fragments.
        return mRocketInfos.get(position).getName();
    }
}
