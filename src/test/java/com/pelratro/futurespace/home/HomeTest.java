package com.pelratro.futurespace.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.app.MyApplication;
import com.pelratro.futurespace.fragment.ChannelFragment;
import com.pelratro.futurespace.fragment.HomeFragment;
import com.google.gson.JsonObject;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.activity.ChannelActivity;
import com.pelratro.futurespace.activity.IndexActivity;
import com.pelratro.futurespace.activity.ResultActivity;
import com.pelratro.futurespace.activity.SearchActivity;
import com.pelratro.futurespace.bean.ChannelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.pelratro.futurespace.TestServer.idleFor;
import static com.pelratro.futurespace.TestServer.layout;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs: the first-run picker, the main tabs, the channel feed, channel management and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void pickerSavesInterestsAndOpensMainWithThoseChannels() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView interests = index.findViewById(R.id.index_interest_rv);
        waitUntil(() -> interests.getAdapter() != null && interests.getAdapter().getItemCount() == 3);
        layout(interests);
        interests.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox).performClick();
        index.findViewById(R.id.index_save).performClick();

        assertEquals("3", index.getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("channel", ""));
        Intent next = shadowOf(index).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("skip", false));
        assertTrue(index.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> main.findViewById(R.id.home_content).getVisibility() == View.VISIBLE);
        assertEquals("天文", ((com.flyco.tablayout.SlidingTabLayout) main.findViewById(R.id.home_tab)).getTitleView(0).getText().toString());
        assertTrue(main.getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("channel", "").contains("天文"));
    }

    @Test
    public void mainTabsFollowTheFeatureSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tab4");
        assertTrue(mine.isAdded() && !mine.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());

        // a double click on the home tab turns the museum and live features off and starts again
        idleFor(1000);
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_home).performClick();
        try {
            assertTrue(!MyApplication.featureEnabled);
            Intent again = shadowOf(main).getNextStartedActivity();
            MainActivity restarted = Robolectric.buildActivity(MainActivity.class, again).setup().get();
            assertEquals(View.GONE, restarted.findViewById(R.id.tab_live).getVisibility());
            assertEquals(View.GONE, restarted.findViewById(R.id.tab_museum).getVisibility());
            assertTrue(!MyApplication.showQuestacon);
        } finally {
            MyApplication.featureEnabled = MyApplication.featureSwitch = MyApplication.showQuestacon = true;
        }
    }

    @Test
    public void homeFeedRefreshesAndLoadsMore() throws Exception {
        logIn("13800000001", "123456");
        TestServer.user("u1").addProperty("homeChannels", "1,2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        waitUntil(() -> channelFragment(home) != null && list(channelFragment(home)).getRefreshableView().getAdapter() != null);
        PullToRefreshListView pull = list(channelFragment(home));
        int shown = pull.getRefreshableView().getAdapter().getCount();
        assertEquals("推荐", ((com.flyco.tablayout.SlidingTabLayout) main.findViewById(R.id.home_tab)).getTitleView(0).getText().toString());

        JsonObject item = new JsonObject();
        item.addProperty("id", "109");
        item.addProperty("channelId", "1");
        item.addProperty("type", "4");
        item.addProperty("title", "新闻");
        TestServer.db().getAsJsonArray("contents").add(item);
        PullToRefreshBase.OnRefreshListener2<ListView> pullListener = refreshListener(pull);
        pullListener.onPullDownToRefresh(pull);
        waitUntil(50, () -> pull.getRefreshableView().getAdapter().getCount() == shown + 1);

        pullListener.onPullUpToRefresh(pull);
        View footer = pull.findViewById(R.id.list_footer);
        waitUntil(50, () -> footer.getVisibility() == View.VISIBLE);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
    }

    static ChannelFragment channelFragment(HomeFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ChannelFragment && f.getView() != null) {
                return (ChannelFragment) f;
            }
        }
        return null;
    }

    /** The listener the feed gave its list (the library calls it when a pull is released). */
    static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshListView pull) throws Exception {
        java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pull);
    }

    static PullToRefreshListView list(ChannelFragment fragment) {
        return (PullToRefreshListView) fragment.getView();
    }

    @Test
    public void searchKeepsHistoryAndShowsResults() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.search_hot_rv);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_hot_tv).getVisibility());

        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("火箭");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("火箭", search.getSharedPreferences("historySp", Context.MODE_PRIVATE).getString("history", ""));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_layout).getVisibility());
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("火箭", next.getStringExtra("searchStr"));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        ListView items = result.findViewById(R.id.result_content_lv);
        ListView topics = result.findViewById(R.id.result_topic_lv);
        waitUntil(() -> items.getAdapter() != null);
        assertTrue(items.getAdapter().getCount() > 0);
        assertEquals(1, topics.getAdapter().getCount());
        shadowOf(topics).performItemClick(0);
        assertEquals("1", shadowOf(result).getNextStartedActivity().getStringExtra("topicId"));

        search.findViewById(R.id.search_clear).performClick();
        assertEquals("", search.getSharedPreferences("historySp", Context.MODE_PRIVATE).getString("history", "x"));
        assertEquals(View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void channelManagementAddsAChannelAndGivesTheListBack() throws Exception {
        logIn("13800000001", "123456");
        TestServer.user("u1").addProperty("homeChannels", "1,2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> {
            main.findViewById(R.id.home_channel).performClick();
            return shadowOf(main).peekNextStartedActivityForResult() != null;
        });
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView my = activity.findViewById(R.id.channel_my_rv);
        RecyclerView other = activity.findViewById(R.id.channel_other_rv);
        assertEquals(2, my.getAdapter().getItemCount());
        assertEquals(4, other.getAdapter().getItemCount());

        layout(other);
        other.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, my.getAdapter().getItemCount());
        assertEquals(3, other.getAdapter().getItemCount());

        activity.findViewById(R.id.channel_close).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<ChannelInfo> back = (List<ChannelInfo>) shadow.getResultIntent().getSerializableExtra("myChannel");
        assertEquals(3, back.size());
    }
}
