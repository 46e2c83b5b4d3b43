/*
 * Shows a live room whose top area depends on the "flag" intent extra. With "1" it plays the
 * "liveAddress" source in the embedded player; with "2" or "3" it shows the cover image and a back
 * button, and a start button whose visibility follows the "userinfo" preferences. Below that, a
 * two-tab pager holds an announcement fragment and a message fragment, and messages from the
 * message tab come back through onMessage as danmaku. The live id is posted to one count endpoint
 * in initData and to another in onDestroy, and the share button leads to shareLive once a platform
 * is picked.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.LiveFragmentAdapter;
import com.pelratro.futurespace.aliyun.widget.AliyunVodPlayerView;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.fragment.AnnouncementFragment;
import com.pelratro.futurespace.fragment.MessageFragment;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.http.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观看直播页面
 */
public class LiveActivity extends BaseActivity implements MessageFragment.OnMessageListener {
    private static final String TAG = "LiveActivity";

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView videoImage;
    private ImageView mBack;

    private TextView startLiveButton;

    private AliyunVodPlayerView playerView;

    /**
     * Filled at the end of initView and handed to the adapter in setupTabs, so initView must run
     * before initData or the tabs get null titles.
     */
    private String[] tabTitles = new String[2];

    private LiveFragmentAdapter fragmentAdapter;

    private List<BaseFragment> mFragments;

    private AnnouncementFragment announcementFragment;

    private MessageFragment messageFragment;

    private ImageView shareButton;

    /**
     * These fields are copied from intent extras in initView and used later by shareLive to build
     * the shared page.
     */
    private String liveTitle;
    private String descroption;
    private String liveId;
    String liveImg;

    /**
     * 分享操作状态的回调
     */
    private UMShareListener shareListener = new LiveShareListener(this);
    /**
     * 分享的缩略图
     */
    UMImage shareImage = null;
    /**
     * 分享面板中平台按钮的点击监听
     */
    ShareBoardlistener shareBoardListener = new ShareBoardItemListener(this);

    @Override
    public void initView() {
        // 隐藏顶部栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live);
        // 获取传递数据,用于分享数据
        liveImg = getIntent().getStringExtra("liveImg");
        liveTitle = getIntent().getStringExtra("liveTitle");
        descroption = getIntent().getStringExtra("descroption");
        liveId = getIntent().getStringExtra("liveId");

        tabLayout = findViewById(R.id.live_tab);
        viewPager = findViewById(R.id.live_vp);
        videoImage = findViewById(R.id.video_img);
        mBack = findViewById(R.id.back);
        startLiveButton = findViewById(R.id.startToLive);
        shareButton = findViewById(R.id.img_share);

        // Each branch compares the extra with equals on the literal, so a missing "flag" extra
        // matches none of them and leaves the top area as the layout defines it, with no back
        // listener.
        if ("1".equals(getIntent().getStringExtra("flag"))) {
            playVideo();
        } else if ("2".equals(getIntent().getStringExtra("flag"))) {
            SharedPreferences preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
            String uuid = preferences.getString("uuid","");
            // The start button's visibility is only set when a "uuid" is stored; with an empty one
            // it keeps its layout default. "isLive" defaults to "0", which hides the button.
            if (!TextUtils.isEmpty(uuid)){
                String isLive = preferences.getString("isLive","0");
                if ("1".equals(isLive)){
                    startLiveButton.setVisibility(View.VISIBLE);
                }else{
                    startLiveButton.setVisibility(View.GONE);
                }
            }
            videoImage.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.VISIBLE);
            Glide.with(this).load(getIntent().getStringExtra("liveImg")).into(videoImage);
            // Branch "2" and branch "3" install different close and start listeners; the "3"
            // branch also hands the stored uuid to its start listener.
            mBack.setOnClickListener(new LiveCloseClickListener(this));

            startLiveButton.setOnClickListener(new StartPlayDialogClickListener(this));
        } else if ("3".equals(getIntent().getStringExtra("flag"))) {
            SharedPreferences preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
            String uuid = preferences.getString("uuid","");
            if (!TextUtils.isEmpty(uuid)){
                String isLive = preferences.getString("isLive","0");
                if ("1".equals(isLive)){
                    startLiveButton.setVisibility(View.VISIBLE);
                }else{
                    startLiveButton.setVisibility(View.GONE);
                }
            }
            videoImage.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.VISIBLE);
            Glide.with(this).load(getIntent().getStringExtra("liveImg")).into(videoImage);
            mBack.setOnClickListener(new LiveFinishClickListener(this));

            startLiveButton.setOnClickListener(new ShareDialogClickListener(this ,uuid));
        }

        // Index 0 is the announcement tab and index 1 the message tab, matching the order
        // fragments are added in setupTabs.
        tabTitles[0] = "直播间";
        tabTitles[1] = "大家聊";
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // 视频播放
        playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // playerView is only assigned here, so in the "2" and "3" branches it stays null and
        // onMessage and onDestroy skip it.
        playerView.setVisibility(View.VISIBLE);
        playerView.setKeepScreenOn(true);
        playerView.setAutoPlay(true);
        // 直播源
        String vid = getIntent().getStringExtra("liveAddress");
        com.aliyun.vodplayer.media.LocalSource.LocalSourceBuilder urlSourceBuilder = new com.aliyun.vodplayer.media.LocalSource.LocalSourceBuilder();
        // 点播url播放
        urlSourceBuilder.setSource(vid);
        // 获取视频标题
        urlSourceBuilder.setTitle(getIntent().getStringExtra("liveTitle"));
        // 加载
        com.aliyun.vodplayer.media.LocalSource urlsource = urlSourceBuilder.build();
        // The source is built from the "liveAddress" and "liveTitle" extras; autoplay was enabled
        // above, so playback starts without a user tap.
        playerView.setLocalSource(urlsource);
        playerView.setDanmakuEnabled(true);
    }

    @Override
    public void initData() {
        // The tabs are built before the count request so the pager is ready regardless of how the
        // request ends.
        setupTabs();
        // 通知服务器增加观看人数
        String url = ApiUrls.baseUrl + ApiUrls.addLiveCountUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("liveId"));
        Http.post(url, params, new LiveStopCallback(this));
    }

    /**
     * 设置TAB,添加公告和消息页面
     */
    private void setupTabs() {
        mFragments = new ArrayList<BaseFragment>();
        announcementFragment = new AnnouncementFragment();
        mFragments.add(announcementFragment);
        messageFragment = new MessageFragment();
        // 设置消息回调
        messageFragment.setOnMessageListener(this);
        mFragments.add(messageFragment);

        fragmentAdapter = new LiveFragmentAdapter(getSupportFragmentManager(), mFragments);
        // 传入Tablayout的标题
        fragmentAdapter.setLiveTab(tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
        // Only the first tab title is drawn in fake bold, marking the tab the pager opens on.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void initListeners() {
        shareButton.setOnClickListener(new ShareBoardClickListener(this));
    }

    /**
     * Builds a web link of the form baseUrl + "app/live/" + liveId + ".share", so a liveId of "42"
     * gives baseUrl + "app/live/42.share". The thumbnail is whatever shareImage holds at call
     * time, which starts as null, and the result of sharing goes to shareListener.
     */
    final void shareLive(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(ApiUrls.baseUrl + "app/live/" + liveId + ".share");
        web.setTitle(liveTitle);
        web.setThumb(shareImage);
        web.setDescription(descroption);
        new ShareAction(LiveActivity.this).setPlatform(platform)
                .withText("我在科普航天app为你分享")
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    /**
     * 系统调用的生命周期方法
     */
    @Override
    protected void onDestroy() {
        // Both fragments' timers are cancelled and the player released before the subtract request
        // is sent. Each fragment is null-checked because onDestroy can run before initData has
        // created them.
        super.onDestroy();
        // 取消定时器的任务
        if (announcementFragment != null) {
            announcementFragment.cancelTimer();
        }
        if (messageFragment != null) {
            messageFragment.cancelTimer();
        }
        // 销毁播放控件
        if (playerView != null) {
            playerView.onDestroy();
        }
        // 观看人数的接口
        String url = ApiUrls.baseUrl + ApiUrls.subLiveCountUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("liveId"));
        Http.post(url, params, new LivePushStopCallback(this));
    }

    /**
     * 接口回调,将用户发送的消息转化为弹幕
     */
    @Override
    public void onMessage(String msg) {
        // Messages arriving while no player exists are dropped, since only the "1" flag creates
        // it.
        if (playerView != null) {
            playerView.addDanmaku(msg);
        }
    }
}
