/*
 * Runs two outside widgets through the app's own click listeners under Robolectric: the channel
 * fragment's banner, filled from the test server's answer, and the search screen's history tags,
 * filled from shared preferences. Each test taps one child and checks the Intent that Robolectric
 * recorded in place of starting a screen. findBanner walks the host's content view to reach the
 * banner, and pagerOf takes the pager inside it.
 */
package com.pelratro.futurespace;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.pelratro.futurespace.activity.ResultActivity;
import com.pelratro.futurespace.activity.SearchActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.fragment.ChannelFragment;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's own listeners on the outside libraries' stand-ins: a channel's banner and the search history's tags. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    @Test
    public void channelBannerTapOpensItsArticle() throws Exception {
        // Creates the server on first use or resets its data, and points the app's base URL at it,
        // before the fragment asks for anything.
        TestServer.start();
        ChannelFragment fragment = new ChannelFragment();
        fragment.setChannelId("1");
        FragmentActivity host = TestServer.show(fragment);
        View root = host.findViewById(android.R.id.content);
        // The banner is filled only after the server's answer runs on the main looper; the null
        // check comes first because pagerOf casts without checking.
        waitUntil(() -> findBanner(root) != null && pagerOf(findBanner(root)).getChildCount() > 0);

        // Getting "101" below ties this first page to channel "1"'s first banner item.
        pagerOf(findBanner(root)).getChildAt(0).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void historyTagTapSearchesThatWord() throws Exception {
        TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so onCreate of the screen built next already reads both
        // comma-separated words.
        context.getSharedPreferences("historySp", Context.MODE_PRIVATE).edit().putString("history", "火箭,卫星").commit();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout flow = activity.findViewById(R.id.search_history_flow);
        // Two tags show that the saved string was split on the comma.
        assertEquals(2, flow.getChildCount());

        flow.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("卫星", next.getStringExtra("searchStr"));
    }

    /**
     * Assumes the pager is the banner's first child; anything else there throws
     * ClassCastException.
     */
    private static ViewPager pagerOf(View banner) {
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    /**
     * Depth-first and pre-order: returns the first Banner met, or null when the tree has none,
     * which the wait above relies on.
     */
    private static Banner findBanner(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                Banner found = findBanner(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
