/*
 * Tests the first-run flow. The launcher shows a privacy dialog, and agreeing clears the "isFirst"
 * flag in the "first_run" preferences. A later launch then finishes at once and forwards to the
 * main screen, whose pager fills with tabs. A second test taps the policy link and the start
 * button and checks which screen each one starts.
 */
package com.pelratro.futurespace.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Test
    public void launcherShowsPrivacyDialogOnlyUntilAgreed() throws Exception {
        TestServer.start();
        Activity activity = TestServer.launch();
        assertTrue(activity instanceof NavigationActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_agree).performClick();
        // A click can post work to the main looper; idling runs it, so the dialog is dismissed and
        // the preference written before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("first_run", Activity.MODE_PRIVATE).getBoolean("isFirst", true));

        // the next launch goes straight to the main screen, which has tabs though no list was saved yet
        Activity again = TestServer.launch();
        // With the flag now false, the launcher finishes itself and only records the next Intent.
        // Robolectric does not start that Intent, so the test starts it itself.
        assertTrue(again.isFinishing());
        MainActivity main = TestServer.startActivity(shadowOf(again).getNextStartedActivity());
        ViewPager pages = main.findViewById(R.id.home_vp);
        // The tab adapter may be set only after loading, so the condition is polled rather than
        // checked once.
        TestServer.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
    }

    @Test
    public void policyLinkAndStartButtonOpenTheirScreens() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_see_pp).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.navigation_start).performClick();
        assertEquals("com.pelratro.futurespace.activity.IndexActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The start button also finishes this screen, so Back cannot return to it.
        assertTrue(activity.isFinishing());
    }
}
