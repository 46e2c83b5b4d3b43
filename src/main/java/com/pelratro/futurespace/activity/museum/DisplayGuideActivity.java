/*
 * Exhibition hall guide built from tabs and a ViewPager. initData posts to the exhibition-area
 * endpoint with no parameters and passes the reply to DisplayGuideCallback, which holds this
 * activity. The callback can reach the package-visible channel list, fragment list, adapter and
 * tab layout, and the public viewPager, to build the pages. In the code here, only the back button
 * gets a listener.
 */
package com.pelratro.futurespace.activity.museum;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 展厅导览
 */
public class DisplayGuideActivity extends BaseActivity {

    private static final String TAG = "DisplayGuideActivity";

    private ImageView mBack;
    private ImageView shareButton;

    SlidingTabLayout tabLayout;
    /**
     * Public, so the pager can be reached from outside this package as well.
     */
    public ViewPager viewPager;
    FragmentAdapter fragmentAdapter;

    List<ChannelInfo> mChannelInfos;
    // Fragment集合
    List<BaseFragment> mFragmentList = new ArrayList<>();


    @Override
    public void initView() {
        setContentView(R.layout.activity_display_guide);
        mBack = (ImageView) findViewById(R.id.display_guide_back);
        shareButton = (ImageView) findViewById(R.id.display_guide_share);
        tabLayout = (SlidingTabLayout) findViewById(R.id.display_guide_tab);
        viewPager = (ViewPager) findViewById(R.id.display_guide_vp);
    }

    @Override
    public void initData() {
        Http.post(ApiUrls.baseUrl + ApiUrls.kjgGetExhibitionAreaUrl + ApiUrls.jsonSuffix, new DisplayGuideCallback(this));
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new DisplayGuideBackListener(this));
    }
}
