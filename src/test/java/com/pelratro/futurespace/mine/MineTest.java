/*
 * Opens each of the user's own list screens directly, after logging in through TestServer, and
 * checks them against the server's data held in TestServer.db(). Tests that save something poll
 * that data until the change arrives, then open the screen again to see it read back. The helpers
 * wait for a RecyclerView's adapter, lay the list out and reach into a row's view holder for a
 * checkbox or radio button.
 */
package com.pelratro.futurespace.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.FollowActivity;
import com.pelratro.futurespace.activity.MyCollectActivity;
import com.pelratro.futurespace.activity.MyEnrollActivity;
import com.pelratro.futurespace.activity.MyFollowActivity;
import com.pelratro.futurespace.activity.MyQrcodeActivity;
import com.pelratro.futurespace.activity.MySuggestActivity;
import com.pelratro.futurespace.activity.MyTopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.pelratro.futurespace.TestServer.find;
import static com.pelratro.futurespace.TestServer.idle;
import static com.pelratro.futurespace.TestServer.layout;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.startActivity;
import static com.pelratro.futurespace.TestServer.user;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's own lists, each opened as the mine tab opens it, for a user logged in through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void collectionsOpenAndUncollect() throws Exception {
        logIn("13800000001", "123456");
        // Adds an activity bookmark for u1 before the screen opens, so the activities page has one
        // row to show.
        TestServer.db().getAsJsonArray("activityCollects").add(mark("u1", "1"));
        MyCollectActivity activity = startActivity(MyCollectActivity.class);
        ListView news = activity.findViewById(R.id.collect_lv);
        // Both the news list and the Q&A list must have adapters before rows can be clicked.
        waitUntil(() -> news.getAdapter() != null && ((ListView) activity.findViewById(R.id.collect_qa_lv)).getAdapter() != null);

        news.performItemClick(null, 0, 0);
        // The first bookmarked news item opens its details with the id "105" from the server's
        // data.
        assertEquals("105", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        // Builds the first row's view to click its collect area. The row leaves the local list at
        // once, and the server's record is removed afterwards.
        news.getAdapter().getView(0, null, news).findViewById(R.id.collect_layout).performClick();
        assertEquals(0, news.getAdapter().getCount());
        waitUntil(() -> find("collects", "uuid", "u1") == null);

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(2);
        RecyclerView activities = activity.findViewById(R.id.activity_recy);
        waitUntil(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 1);
    }

    @Test
    public void followedChannelsSaveAndReadBack() throws Exception {
        logIn("13800000001", "123456");
        MyFollowActivity activity = startActivity(MyFollowActivity.class);
        // The starting ticks come from the account's saved channels: the first two ticked, the
        // third not.
        assertEquals("[true, true, false]", checked(activity));

        // Toggling rows 0 and 2 turns the ticks into [false, true, true], which must be saved as
        // channelIds "2,3".
        box(activity, 0).performClick();
        box(activity, 2).performClick();
        activity.findViewById(R.id.choose_ok).performClick();
        // The screen finishes at once on OK, before the save reaches the server, so the saved
        // value is polled for afterwards.
        assertTrue(activity.isFinishing());
        waitUntil(() -> "2,3".equals(user("u1").get("channelIds").getAsString()));
        // A fresh instance reads the saved channels back from the server, not from the one just
        // closed.
        assertEquals("[false, true, true]", checked(startActivity(MyFollowActivity.class)));
    }

    @Test
    public void identityAndInterestsSaveAndReadBack() throws Exception {
        logIn("13800000001", "123456");
        FollowActivity activity = startActivity(FollowActivity.class);
        // The layout is shown only after the identity and interest lists have loaded, so rows are
        // clicked only then.
        waitUntil(() -> activity.findViewById(R.id.follow_layout).getVisibility() == View.VISIBLE);
        // The radio button of row 1 and the checkbox of row 2 are expected to save idenId "2" and
        // interestIds "1,3", adding to an interest already held.
        item(activity, R.id.follow_radio_rv, 1, R.id.radio).performClick();
        item(activity, R.id.follow_interest_rv, 2, R.id.checkbox).performClick();
        activity.findViewById(R.id.follow_save).performClick();
        waitUntil(() -> "2".equals(user("u1").get("idenId").getAsString()));
        assertEquals("1,3", user("u1").get("interestIds").getAsString());

        FollowActivity again = startActivity(FollowActivity.class);
        waitUntil(() -> again.findViewById(R.id.follow_layout).getVisibility() == View.VISIBLE);
        assertTrue(((CompoundButton) item(again, R.id.follow_radio_rv, 1, R.id.radio)).isChecked());
        assertTrue(((CompoundButton) item(again, R.id.follow_interest_rv, 2, R.id.checkbox)).isChecked());
        // Row 1 of the interests must stay unticked, so the read-back ticks only the saved ids.
        assertFalse(((CompoundButton) item(again, R.id.follow_interest_rv, 1, R.id.checkbox)).isChecked());
    }

    @Test
    public void signUpsOpenTheirDetails() throws Exception {
        // The second account, which has exactly one sign-up in the server's data.
        logIn("13800000002", "654321");
        ActivityController<MyEnrollActivity> page = Robolectric.buildActivity(MyEnrollActivity.class).setup();
        MyEnrollActivity activity = page.get();
        ListView list = activity.findViewById(R.id.enroll_lv);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("APPKPHT_1#2#u2#1#4821", details.getStringExtra("activityQrCode"));

        // back on the page, it shows the list read again: a sign-up made meanwhile comes first
        JsonArray applies = TestServer.db().getAsJsonArray("applies");
        // A copy of the first sign-up with a different activity id and code is placed first, and
        // the original moves to the end, so the list should now open with the new entry.
        JsonObject apply = applies.get(0).getAsJsonObject().deepCopy();
        apply.addProperty("activityId", "1");
        apply.addProperty("yzm", "1357");
        applies.add(applies.get(0));
        applies.set(0, apply);
        // Pausing and resuming makes the page read its list again, which is how the added sign-up
        // appears.
        page.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        // The first row now gives the QR code of the added sign-up instead of the original one.
        assertEquals("APPKPHT_1#1#u2#1#1357", shadowOf(activity).getNextStartedActivity().getStringExtra("activityQrCode"));
    }

    @Test
    public void topicsOpenTheTopicPage() throws Exception {
        logIn("13800000001", "123456");
        MyTopicActivity activity = startActivity(MyTopicActivity.class);
        ListView list = activity.findViewById(R.id.myTopicLv);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", topic.getStringExtra("topicId"));
        assertEquals("仰望星空", topic.getStringExtra("topicTitle"));
    }

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        logIn("13800000001", "123456");
        MySuggestActivity activity = startActivity(MySuggestActivity.class);
        int before = TestServer.db().getAsJsonArray("suggestions").size();
        activity.findViewById(R.id.send).performClick();
        // Gives an empty send time to reach the server. The unchanged count shows that nothing was
        // sent without text.
        idle(300);
        assertEquals(before, TestServer.db().getAsJsonArray("suggestions").size());

        ((EditText) activity.findViewById(R.id.suggest)).setText("希望多些天文内容");
        activity.findViewById(R.id.send).performClick();
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new suggestion sits at the index equal to the old count, since it is appended.
        JsonObject sent = TestServer.db().getAsJsonArray("suggestions").get(before).getAsJsonObject();
        assertEquals("希望多些天文内容", sent.get("message").getAsString());
    }

    @Test
    public void qrCodeAndPoints() throws Exception {
        logIn("13800000001", "123456");
        MyQrcodeActivity activity = startActivity(MyQrcodeActivity.class);
        RecyclerView log = activity.findViewById(R.id.my_integral_rv);
        waitUntil(() -> log.getAdapter() != null);
        // The points total must be shown once the points log has loaded.
        assertEquals("120", ((TextView) activity.findViewById(R.id.my_integral)).getText().toString());
        assertEquals(2, log.getAdapter().getItemCount());
        // A drawable on the redeem-code view shows that the QR image was built.
        assertNotNull(((ImageView) activity.findViewById(R.id.my_redeem_code)).getDrawable());
    }

    /** The ticks of the first three channels, once the list has come. */
    static String checked(MyFollowActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.tag_rv);
        waitUntil(() -> list.getAdapter() != null);
        List<Boolean> ticks = new ArrayList<>();
        // Only the first three rows are read, matching the three-element strings the tests
        // compare.
        for (int i = 0; i < 3; i++) ticks.add(box(activity, i).isChecked());
        return ticks.toString();
    }

    static CheckBox box(MyFollowActivity activity, int position) {
        return (CheckBox) item(activity, R.id.tag_rv, position, R.id.checkbox);
    }

    /** A view of a row of a grid, once the grid is laid out. */
    static View item(Activity activity, int grid, int position, int id) {
        RecyclerView list = activity.findViewById(grid);
        // Forces a layout pass, since findViewHolderForAdapterPosition returns null for rows not
        // yet laid out, and the call would then throw.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * A bookmark record with the fields a user's collection list matches on: the user's uuid and
     * the item id.
     */
    static JsonObject mark(String uuid, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("id", id);
        return o;
    }
}
