/*
 * Plays a recorded live in full screen and pairs it with a two-page tab view. initView builds the
 * player's local source from the intent, and initData puts the announcement and chat fragments
 * behind a sliding tab bar. onDestroy stops both fragments' timers before releasing the player.
 * The fragment fields exist so onDestroy can reach the same instances initData created.
 */
package com.pelratro.futurespace.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.vodplayer.media.LocalSource;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.LiveFragmentAdapter;
import com.pelratro.futurespace.aliyun.widget.AliyunVodPlayerView;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.fragment.AnnouncementFragment;
import com.pelratro.futurespace.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放: plays the recording of a past live ("liveAddress", titled "liveTitle") with the room's
 * announcements and chat below it. The tabs read the other extras ("liveId", "streamName", "ups",
 * "isUp", "isHistory").
 */
public class PlaybackActivity extends BaseActivity {

    private AliyunVodPlayerView playerView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private AnnouncementFragment announcementFragment;
    private MessageFragment messageFragment;

    @Override
    public void initView() {
        // Hides the status bar for this window while the recording plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playback);
        tabLayout = (SlidingTabLayout) findViewById(R.id.playback_tab);
        viewPager = (ViewPager) findViewById(R.id.playback_vp);
        playerView = (AliyunVodPlayerView) findViewById(R.id.playback_video_view);
        // Keeps the display from sleeping while the player view is on screen.
        playerView.setKeepScreenOn(true);
        // With auto-play on, no explicit start call follows setting the source below.
        playerView.setAutoPlay(true);
        LocalSource.LocalSourceBuilder builder = new LocalSource.LocalSourceBuilder();
        builder.setSource(getIntent().getStringExtra("liveAddress"));
        builder.setTitle(getIntent().getStringExtra("liveTitle"));
        playerView.setLocalSource(builder.build());
    }

    @Override
    public void initData() {
        List<BaseFragment> fragments = new ArrayList<>();
        announcementFragment = new AnnouncementFragment();
        fragments.add(announcementFragment);
        messageFragment = new MessageFragment();
        fragments.add(messageFragment);
        LiveFragmentAdapter adapter = new LiveFragmentAdapter(getSupportFragmentManager(), fragments);
        // Titles pair with fragments by position: 直播间 for announcements, 大家聊 for chat.
        adapter.setLiveTab(new String[]{"直播间", "大家聊"});
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Only the first tab's title is made bold, and nothing here moves the bold when another
        // tab is picked.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void initListener() {
        findViewById(R.id.playback_back).setOnClickListener(new PlaybackBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fragments are created only in initData, so these calls need it to have run.
        announcementFragment.cancelTimer();
        messageFragment.cancelTimer();
        playerView.onDestroy();
    }
}
