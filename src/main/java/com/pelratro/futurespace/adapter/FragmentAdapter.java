/*
 * Supplies fragment pages and their tab titles to a ViewPager from two parallel lists, fragments
 * and channel records, matched by index. The page count comes from the fragment list and titles
 * from the channel list, so both must stay the same length. When the application-wide flag is off,
 * setTitles drops the channel with a fixed name and the fragment at the same index, so
 * setFragments must be called first.
 */
package com.pelratro.futurespace.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelratro.futurespace.app.MyApplication;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "FragmentAdapter";
    private List<BaseFragment> mFragments;
    private List<ChannelInfo> mChannelInfos;//栏目
    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseFragment> fragments) {
        mFragments = fragments;
    }

    /**
     * 设置标题
     */
    public void setTitles(List<ChannelInfo> channelInfos){
        //未开启时过滤科技馆
        mChannelInfos = MyApplication.showQuestacon ? channelInfos : filterQuestacon(channelInfos);
    }
    /**
     * 过滤科技馆，并移除对应的页面
     */
    private List<ChannelInfo> filterQuestacon(List<ChannelInfo> channelInfos){
        if(channelInfos != null && channelInfos.size()> 0){
            for(int i =0; i < channelInfos.size(); i++){
                ChannelInfo info = channelInfos.get(i);
                if(info.getName().equals("\u79d1\u6280\u9986")){
                    channelInfos.remove(info);
                    // Removing at the same index keeps the fragment list aligned with the channel
                    // list; the break means only the first match is removed.
                    mFragments.remove(i);//同步移除对应页面
                    break;
                }
            }
        }
        // Null or empty input gives a new empty list, so this path never leaves the title field
        // null.
        return channelInfos == null || channelInfos.size() <= 0 ? new ArrayList<ChannelInfo>() : channelInfos;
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
        return mChannelInfos.get(position).getName();
    }
    /**
     * The empty body skips the base class's removal and state saving, so fragments leaving the
     * retained range are not removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
