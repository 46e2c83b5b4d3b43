/*
 * Runs the home screens end to end under Robolectric against TestServer, started anew before each
 * test. Each flow goes the same way: wait with waitUntil for server-fed views, force layout where
 * holders or children are needed, then take the intent an activity started from its shadow and
 * build the next activity from it. Static helpers find a pager page's ChannelFragment and list,
 * tap feed rows by item index, read the clipboard, and take a feed's refresh listener by
 * reflection; ReadingTest reuses that last one. Some tests change shared state (ApiUrls.baseUrl,
 * the network, MyApplication switches, the data cache), and one resets MyApplication in a finally
 * block.
 */
package com.pelratro.futurespace.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.content.ClipboardManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.app.MyApplication;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.fragment.ChannelFragment;
import com.pelratro.futurespace.fragment.TabFragment;
import com.google.gson.JsonObject;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.activity.ChannelActivity;
import com.pelratro.futurespace.activity.IndexActivity;
import com.pelratro.futurespace.activity.ResultActivity;
import com.pelratro.futurespace.activity.SearchActivity;
import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.model.ApiUrls;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import static com.pelratro.futurespace.TestServer.idleFor;
import static com.pelratro.futurespace.TestServer.layout;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs: the first-run picker, the main tabs, the channel feed, channel management and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before every test. The picker test also points ApiUrls.baseUrl at a closed port and
     * later calls start again to load from the server.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void pickerSavesInterestsAndMainOpensWithThoseChannelsAlsoOnRetry() throws Exception {
        // setup() runs create, start and resume, so the picker asks for its interests at once. The
        // wait expects three of them.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView interests = index.findViewById(R.id.index_interest_rv);
        waitUntil(() -> interests.getAdapter() != null && interests.getAdapter().getItemCount() == 3);
        // Forces a layout so the holder at position 2 exists before it is looked up.
        layout(interests);
        // Checks the third interest. The saved value below is "3", the 1-based id also seen in the
        // CheckBoxAdapter test, not the 0-based position.
        interests.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox).performClick();
        index.findViewById(R.id.index_save).performClick();

        assertEquals("3", index.getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("channel", ""));
        // The picker starts the main screen with skip set to true and finishes itself.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("skip", false));
        assertTrue(index.isFinishing());

        ApiUrls.baseUrl = "http://127.0.0.1:1/"; // the server is down: 加载失败, then 重试 once it is back
        // Main is built from the very intent the picker started, so it sees skip and the saved
        // interest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Port 1 on the loopback address refuses connections, so the first load ends on the error
        // view. The retry succeeds only after TestServer.start() has run again.
        waitUntil(() -> main.findViewById(R.id.home_error).getVisibility() == View.VISIBLE);
        TestServer.start();
        main.findViewById(R.id.home_error_retry).performClick();
        waitUntil(() -> main.findViewById(R.id.home_content).getVisibility() == View.VISIBLE);
        // The first tab is titled 天文, the channel for interest 3, and the saved channel string now
        // also holds that name.
        assertEquals("天文", ((com.flyco.tablayout.SlidingTabLayout) main.findViewById(R.id.home_tab)).getTitleView(0).getText().toString());
        assertTrue(main.getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("channel", "").contains("天文"));
    }

    @Test
    public void mainTabsFollowTheFeatureSwitch() throws Exception {
        // Tab 0 is visible at start. Tapping the mine tab must add the fragment tagged tab4 and
        // hide tab0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        main.findViewById(R.id.tab_mine).performClick();
        // Idles the main looper so the fragment transaction commits before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tab4");
        assertTrue(mine.isAdded() && !mine.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());

        // a double click on the home tab turns the museum and live features off and starts again
        idleFor(1000);
        // idleFor(1000) first lets a second pass after the mine-tab tap, so only these two quick
        // taps count as the double click.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_home).performClick();
        // MyApplication's static switches outlive this test in the same JVM. The finally block
        // sets them back to true even when an assertion fails.
        try {
            assertTrue(!MyApplication.featureEnabled);
            // The double tap is expected to start MainActivity again. The screen built from that
            // intent has the live and museum tabs gone.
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
    public void homeFeedRefreshesLoadsMoreAndOpensItsRows() throws Exception {
        // Logs in as the u1 account and sets its home channels to 1 and 80. The checks below treat
        // page 0 as 推荐 and page 1 as 头条.
        logIn("13800000001", "123456");
        TestServer.user("u1").addProperty("homeChannels", "1,80");
        TestServer.user("u1").addProperty("channelIds", ""); // 头条 then holds every channel's items, videos too
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.home_vp);
        // rows returns null until a page's fragment has a view and its list an adapter, so the
        // wait can poll it from the start.
        waitUntil(() -> rows(pages, 0) != null && rows(pages, 1) != null);
        PullToRefreshListView pull = (PullToRefreshListView) page(pages, 0).getView();
        // The count before the pull, headers and footers included, is the baseline for the later
        // +1 checks.
        int shown = pull.getRefreshableView().getAdapter().getCount();
        assertEquals("推荐", ((com.flyco.tablayout.SlidingTabLayout) main.findViewById(R.id.home_tab)).getTitleView(0).getText().toString());

        // Adds a new type-4 item, id 109, to channel 1 in the server's data, so the next reply
        // holds one more row.
        JsonObject item = new JsonObject();
        item.addProperty("id", "109");
        item.addProperty("channelId", "1");
        item.addProperty("type", "4");
        item.addProperty("title", "新闻");
        TestServer.db().getAsJsonArray("contents").add(item);
        // Calls the listener taken by reflection directly, in place of a drag on the list.
        PullToRefreshBase.OnRefreshListener2<ListView> pullListener = refreshListener(pull);
        pullListener.onPullDownToRefresh(pull);
        waitUntil(() -> DataCache.get(main).getAsString("cache_channel_data_1").contains("\"109\"")); // the reply, then the redraw 1 s after the pull
        // Moves the clock past the 1 s redraw that follows the pull, so the adapter count includes
        // item 109.
        idleFor(1000);
        assertEquals(shown + 1, pull.getRefreshableView().getAdapter().getCount());
        // Empties the cached reply, so the next wait can pass only once a new reply has been
        // written.
        DataCache.get(main).put("cache_channel_data_1", "");
        TestServer.answerLate(() -> pullListener.onPullDownToRefresh(pull)); // now the redraw, then the reply
        waitUntil(() -> String.valueOf(DataCache.get(main).getAsString("cache_channel_data_1")).contains("\"109\""));
        // Even with the reply arriving after the redraw, the adapter and the list each show
        // exactly one extra row.
        assertEquals(shown + 1, pull.getRefreshableView().getAdapter().getCount());
        assertEquals(shown + 1, pull.getRefreshableView().getCount());

        // The pull up must show the list footer, while the mode stays PULL_FROM_START.
        pullListener.onPullUpToRefresh(pull);
        View footer = pull.findViewById(R.id.list_footer);
        waitUntil(50, () -> footer.getVisibility() == View.VISIBLE);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());

        // each row opens its own item: 推荐 has a banner above its rows, 头条 none
        ListView recommended = rows(pages, 0), headlines = rows(pages, 1);
        // 推荐 starts with 102 because 101 sits in its banner, while 头条 starts with 101. The last
        // row of both is traced to its id.
        assertEquals("102", tap(main, recommended, 0).getStringExtra("id"));
        assertEquals("109", tap(main, recommended, -1).getStringExtra("id"));
        assertEquals("101", tap(main, headlines, 0).getStringExtra("id"));
        // Builds the first item row without a convertView, to check which layout item 101 gets.
        assertNull(headlines.getAdapter().getView(headlines.getHeaderViewsCount(), null, headlines).findViewById(R.id.duration)); // 101 is drawn as an article
        assertEquals("102", tap(main, headlines, -1).getStringExtra("id"));
        // Row 1 of 头条 starts VideoActivity. TestServer.startActivity builds that activity from the
        // started intent, and its share dialog's item 5 copies the page URL with ?flag=1.
        VideoActivity video = TestServer.startActivity(tap(main, headlines, 1));
        video.findViewById(R.id.img_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5); // 复制链接
        assertEquals(TestServer.server.url() + "video/202.jhtml?flag=1", copied(video));

        // The banner is laid out so its first page has children. Clicking that page's first child
        // opens article 101 in a WebActivity.
        Banner banner = recommended.findViewById(R.id.view_banner);
        layout(banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        WebActivity article = TestServer.startActivity(shadowOf(main).getNextStartedActivity());
        assertEquals(TestServer.server.url() + "news/101.jhtml", shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The article's more menu copies the same news URL with ?flag=1, as the video share did.
        article.findViewById(R.id.web_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals(TestServer.server.url() + "news/101.jhtml?flag=1", copied(article));
    }

    /** A channel feed opened offline shows the banner and items cached by an earlier visit; a cached empty list, no rows. */
    @Test
    public void channelFeedOfflineShowsTheCachedBannerAndItems() throws Exception {
        // A first online visit to channel 1 fills the cache. The wait holds until the banner
        // header has been added.
        ListView online = feed("1").getRefreshableView();
        waitUntil(() -> online.getAdapter() != null && online.findViewById(R.id.view_banner) != null);

        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the next feed for channel 1 draw on what the first
        // visit cached.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListView offline = feed("1").getRefreshableView();
        layout(offline);
        assertTrue(offline.findViewById(R.id.view_banner) != null);
        assertEquals("102", ((ItemInfo) offline.getItemAtPosition(offline.getHeaderViewsCount())).getId()); // 101 is the banner

        // A cached reply whose data is null yields no item rows: the adapter count equals headers
        // plus footers.
        DataCache.get(app).put("cache_channel_data_3", "{\"code\":\"0\",\"data\":null}");
        ListView empty = feed("3").getRefreshableView();
        assertEquals(empty.getHeaderViewsCount() + empty.getFooterViewsCount(), empty.getAdapter().getCount());

        // a two-picture row with one picture and a three-picture row with two, in a feed and in a sub-channel's list
        DataCache.get(app).put("cache_channel_data_4", "{\"code\":\"0\",\"data\":[{\"id\":\"7\",\"type\":\"5\",\"pic\":\"a.png\"},"
                + "{\"id\":\"8\",\"type\":\"6\",\"pic\":\"a.png;b.png\"}]}");
        // Item 7 (type 5, one picture) and item 8 (type 6, two pictures) both build rows, with 8
        // right after 7.
        ListView pictures = feed("4").getRefreshableView();
        layout(pictures);
        assertEquals("8", ((ItemInfo) pictures.getItemAtPosition(pictures.getHeaderViewsCount() + 1)).getId());
        // With the network still off, the same channel 4 shown through TabFragment's RecyclerView
        // must give two rows, one per item.
        TabFragment tab = new TabFragment();
        tab.setChannelId("4");
        tab.setBottomListener(bottom -> { }); // as the two-level channel page does
        RecyclerView tabRows = TestServer.show(tab).findViewById(R.id.tab_recycler);
        layout(tabRows);
        assertEquals(2, tabRows.getChildCount());
    }

    /** The feed of the channel, shown as the home screen shows it. */
    static PullToRefreshListView feed(String channelId) {
        // TestServer.show attaches the fragment so it creates its view, and that view is the
        // PullToRefreshListView itself.
        ChannelFragment fragment = new ChannelFragment();
        fragment.setChannelId(channelId);
        TestServer.show(fragment);
        return (PullToRefreshListView) fragment.getView();
    }

    /**
     * Returns the ChannelFragment the pager's FragmentAdapter holds for page k, or null while the
     * pager has no adapter yet.
     */
    static ChannelFragment page(ViewPager pages, int k) {
        return pages.getAdapter() == null ? null : (ChannelFragment) ((FragmentAdapter) pages.getAdapter()).getItem(k);
    }

    /** The list of the channel on page k, once it shows its items. */
    static ListView rows(ViewPager pages, int k) {
        ChannelFragment f = page(pages, k);
        // Each step yields null until the fragment has a view and the list an adapter.
        ListView rows = f == null || f.getView() == null ? null : ((PullToRefreshListView) f.getView()).getRefreshableView();
        return rows == null || rows.getAdapter() == null ? null : rows;
    }

    /** Taps the row k of the feed's items (-1: the last) and returns what it starts. */
    static Intent tap(MainActivity main, ListView rows, int k) {
        // k counts from the first item after the headers. For -1 the footers are skipped from the
        // end, so the last item is count minus footers minus 1. A null view and id 0 still reach
        // the feed's item listener.
        rows.performItemClick(null, k < 0 ? rows.getCount() - rows.getFooterViewsCount() - 1 : rows.getHeaderViewsCount() + k, 0);
        // getNextStartedActivity removes the intent from the queue, so each tap returns only what
        // it started.
        return shadowOf(main).getNextStartedActivity();
    }

    static String copied(Activity activity) {
        // Reads the text of the primary clip's first item. It throws a NullPointerException if
        // nothing has been copied.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The listener the feed gave its list (the library calls it when a pull is released). */
    static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshListView pull) throws Exception {
        // The field is looked up on PullToRefreshBase, where it is declared, and setAccessible
        // lifts the access check before it is read.
        java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pull);
    }

    @Test
    public void searchKeepsHistoryAndShowsResults() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.search_hot_rv);
        // The hot-search list is filled from the server, and three entries are expected.
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_hot_tv).getVisibility());

        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("火箭");
        // The search action saves the term as the whole history, shows the history block and
        // starts the results page with searchStr.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("火箭", search.getSharedPreferences("historySp", Context.MODE_PRIVATE).getString("history", ""));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_layout).getVisibility());
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("火箭", next.getStringExtra("searchStr"));

        // The results page is built from the intent the search started.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        ListView items = result.findViewById(R.id.result_content_lv);
        ListView topics = result.findViewById(R.id.result_topic_lv);
        waitUntil(() -> items.getAdapter() != null);
        assertTrue(items.getAdapter().getCount() > 0);
        for (int k = 0; k < items.getAdapter().getCount(); k++) { // each row shows its title, the video's (201) too
            View row = items.getAdapter().getView(k, null, items);
            // Each row is laid out on its own so its title has a measured width. A width of zero
            // fails the test.
            layout(row);
            assertTrue(row.findViewById(R.id.title).getWidth() > 0);
        }
        assertEquals(1, topics.getAdapter().getCount());
        // The single topic row opens its topic with topicId 1.
        shadowOf(topics).performItemClick(0);
        assertEquals("1", shadowOf(result).getNextStartedActivity().getStringExtra("topicId"));

        // The default "x" proves that an empty string was stored under history, rather than the
        // key being absent.
        search.findViewById(R.id.search_clear).performClick();
        assertEquals("", search.getSharedPreferences("historySp", Context.MODE_PRIVATE).getString("history", "x"));
        assertEquals(View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void channelManagementRemovesAndAddsChannelsAndTheHomeKeepsThem() throws Exception {
        // a guest, from the picker: all six channels
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("skip", true)).setup().get();
        // The click is repeated inside the wait until a ChannelActivity is started for a result.
        // peek leaves the request queued, so it can be taken afterwards.
        waitUntil(() -> {
            main.findViewById(R.id.home_channel).performClick();
            return shadowOf(main).peekNextStartedActivityForResult() != null;
        });
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, request).setup().get();
        RecyclerView my = activity.findViewById(R.id.channel_my_rv);
        RecyclerView other = activity.findViewById(R.id.channel_other_rv);
        // A guest coming from the picker starts with all six channels in the my list.
        assertEquals(6, my.getAdapter().getItemCount());

        activity.findViewById(R.id.channel_edit).performClick(); // 编辑: delete 天文, then 头条
        for (int k = 0; k < 2; k++) {
            // Lays out again before each delete, because every removal shifts the rows and changes
            // the holder at position 2.
            layout(my);
            my.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.channel_cancel).performClick();
        }
        layout(other);
        // The first other channel, the first one deleted, is tapped back. Counts become 6 − 2 + 1
        // = 5 in my and 2 − 1 = 1 in other.
        other.findViewHolderForAdapterPosition(0).itemView.performClick(); // 天文 back
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, my.getAdapter().getItemCount());
        assertEquals(1, other.getAdapter().getItemCount());

        // Closing sets RESULT_OK. receiveResult hands that result and its intent to main as the
        // reply to its request.
        activity.findViewById(R.id.channel_close).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(main).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());

        // the main screen started again shows the list as saved
        ViewPager pages = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.home_vp);
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(5, pages.getAdapter().getCount());
    }
}
