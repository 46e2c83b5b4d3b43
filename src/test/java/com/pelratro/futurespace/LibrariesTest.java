package com.pelratro.futurespace;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelratro.futurespace.activity.NavigationActivity;
import com.pelratro.futurespace.activity.ResultActivity;
import com.pelratro.futurespace.activity.SearchActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.activity.museum.DisplayGuideActivity;
import com.pelratro.futurespace.activity.museum.MuseumIntroduceActivity;
import com.pelratro.futurespace.fragment.ChannelFragment;
import com.pelratro.futurespace.model.ApiUrls;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outside libraries' stand-ins doing their part in the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    @Test
    public void guideBannerShowsItsImages() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ViewPager pages = pagerOf(activity.findViewById(R.id.navigation_banner));
        assertEquals(3, pages.getAdapter().getCount());
        View first = pages.getChildAt(0);
        assertTrue(first instanceof ImageView);
    }

    @Test
    public void channelBannerTapOpensItsArticle() throws Exception {
        TestServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setChannelId("1");
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        waitUntil(() -> findBanner(root) != null && pagerOf(findBanner(root)).getChildCount() > 0);

        pagerOf(findBanner(root)).getChildAt(0).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void tabStripSwitchesTheExhibitHallPages() throws Exception {
        TestServer.start();
        DisplayGuideActivity activity = Robolectric.buildActivity(DisplayGuideActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.display_guide_tab);
        waitUntil(() -> tabs.getTitleView(1) != null);
        assertEquals("天文展区", tabs.getTitleView(1).getText().toString());

        tabs.getTitleView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, tabs.getSelectedPosition());
    }

    @Test
    public void historyTagTapSearchesThatWord() throws Exception {
        TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("historySp", Context.MODE_PRIVATE).edit().putString("history", "火箭,卫星").commit();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout flow = activity.findViewById(R.id.search_history_flow);
        assertEquals(2, flow.getChildCount());

        flow.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("卫星", next.getStringExtra("searchStr"));
    }

    @Test
    public void shareBoardHandsButtonTapsToTheScreenAndSharesReportBack() {
        MuseumIntroduceActivity activity = Robolectric.buildActivity(MuseumIntroduceActivity.class).setup().get();
        activity.findViewById(R.id.museum_share).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        int copyLink = board.getListView().getAdapter().getCount() - 1;
        assertEquals("复制链接", board.getListView().getAdapter().getItem(copyLink));

        shadowOf(board).clickOnItem(copyLink);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiUrls.baseUrl + "kjg/base/1.jhtml", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.museum_share).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MuseumIntroduceActivity").stream()
                .anyMatch(log -> log.msg.startsWith("onResult")));
    }

    private static ViewPager pagerOf(View banner) {
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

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

    /** Lets the main looper run the server's answers until the condition holds (or 5 s pass). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 250 && !condition.getAsBoolean(); k++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
