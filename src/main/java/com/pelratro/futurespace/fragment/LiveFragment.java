/*
 * Builds the live tab as a three-page pager with a sliding tab strip and a search button above it.
 * initData creates the page fragments in a fixed order, gives them and their titles to the
 * adapter, and binds the pager to the tab strip. initListener only attaches the search click.
 */
package com.pelratro.futurespace.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.LiveFragmentAdapter;
import com.pelratro.futurespace.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 tab of the main screen: the live rooms, all videos and the video channels, each on a page,
 * with the search button above them.
 */
public class LiveFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private View searchView;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_live, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.live_tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.live_pager);
        searchView = view.findViewById(R.id.live_search);
        return view;
    }

    @Override
    public void initData() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new LiveLiveFragment());
        fragments.add(new AllVideoFragment());
        fragments.add(new LiveVideoFragment());
        LiveFragmentAdapter adapter = new LiveFragmentAdapter(getChildFragmentManager(), fragments);
        // Titles are paired with fragments by position, so this array and the fragment list must
        // stay in the same order.
        adapter.setLiveTab(new String[]{"直播", "视频", "频道"});
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all three pages stay alive once created and keep
        // their loaded lists when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void initListener() {
        searchView.setOnClickListener(new LiveSearchListener(this));
    }
}
