/*
 * Hosts the live-video channel tabs: a sliding tab bar over a ViewPager, plus an error panel with
 * a reload button. initData posts the stored token and uuid to the video-channel endpoint and
 * hands the response to LiveChannelsCallback, which holds this fragment. The reload button is
 * given a LiveRetryClick bound to the fragment. The tab, fragment and channel lists start empty,
 * and nothing in this class fills them.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveVideoFragment extends BaseFragment {

    private static final String TAG = "LiveVideoFragment";

    /**
     * Starts empty and is not filled in this class; it is package-visible, as are the adapter and
     * channel list.
     */
    List<BaseFragment> mFragments = new ArrayList<>();
    ViewPager viewPager;
    FragmentAdapter fragmentAdapter;
    SlidingTabLayout tabLayout;
    List<ChannelInfo> mChannelInfos = new ArrayList<>();

    LinearLayout errorView;
    private Button reloadButton;

    private int page = 1;


    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_live_video, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tab);
        viewPager = (ViewPager) view.findViewById(R.id.live_video_vp);
        errorView = (LinearLayout) view.findViewById(R.id.errorLayout);
        reloadButton = (Button) view.findViewById(R.id.reLink);
        // The error panel starts hidden, so it appears only when something later makes it visible.
        errorView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + ApiUrls.getVideoChannelUrl + ApiUrls.jsonSuffix;
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        // A missing login gives empty strings, and the channel request is still posted with them.
        String token = preferences.getString("token","");
        String uuid = preferences.getString("uuid","");
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("uuid",uuid);
        Http.post(url, map, new LiveChannelsCallback(this));
    }

    @Override
    public void initListener() {
        reloadButton.setOnClickListener(new LiveRetryClick(this));
    }
}
