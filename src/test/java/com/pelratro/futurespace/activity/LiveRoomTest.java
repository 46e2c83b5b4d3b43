/*
 * Runs the main screen's live tab and both sides of a live room under Robolectric, with the
 * server's "lives", "history", "messages" and "announcements" arrays as the data. The tab tests
 * change those arrays, open the tab, check that both recycler lists bind and lay out their rows,
 * then refresh through the pull listener that pullDown reads by reflection. The room tests build
 * LiveActivity from a hand-made Intent: a viewer plays the stream, is counted, and posts a comment
 * and an announcement; an anchor starts the room, pushes and stops it. The player's engine state
 * comes from LiveTest's helpers, and server-side changes are polled with waitUntil.
 */
package com.pelratro.futurespace.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.aliyun.widget.AliyunVodPlayerView;
import com.pelratro.futurespace.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.pelratro.futurespace.live.LiveTest.engineUrl;
import static com.pelratro.futurespace.live.LiveTest.enginePlaying;
import static com.pelratro.futurespace.TestServer.find;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab of the main screen, watching a room and the anchor's push, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * The server's base URL, which the stream, media and push addresses checked below start with.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
    }

    @Test
    @Config(qualifiers = "w411dp") // wider than the 300dp picture the rows once had
    public void liveTabListsRoomsAndPastLivesAndOpensThem() throws Exception {
        // Copies room "2" twice as rooms "3" and "4"; deepCopy keeps the id change off the object
        // already in the array.
        for (String id : new String[]{"3", "4"}) { // two rooms more than fit on the screen
            JsonObject room = find("lives", "broadcastId", "2").deepCopy();
            room.addProperty("broadcastId", id);
            TestServer.db().getAsJsonArray("lives").add(room);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_live)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rooms = main.findViewById(R.id.live_rv);
        RecyclerView past = main.findViewById(R.id.past_rv);
        // Both adapters are set only once the server's answers reach the looper.
        waitUntil(() -> rooms.getAdapter() != null && past.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Four rooms, counting the two copies added above.
        assertEquals(4, rooms.getAdapter().getItemCount());
        // Every row is laid out, so each row's picture width can be checked.
        assertEquals(4, rooms.getChildCount()); // every row laid out, each as wide as the list
        // For all four rows, the picture is the list's width minus 20.
        for (int i = 0; i < 4; i++) assertEquals(rooms.getWidth() - 20, rooms.getChildAt(i).findViewById(R.id.live_img).getWidth());
        assertEquals(past.getWidth() - 20, past.getChildAt(0).findViewById(R.id.past_video_img).getWidth());
        assertEquals(View.VISIBLE, main.findViewById(R.id.past_title).getVisibility());
        assertEquals("发射直播", ((TextView) rooms.getChildAt(0).findViewById(R.id.live_title)).getText().toString());
        // the other pages: all videos, and one tab per video channel
        ListView allVideos = ((PullToRefreshListView) main.findViewById(R.id.all_video_lv)).getRefreshableView();
        ViewPager channels = main.findViewById(R.id.live_video_vp);
        waitUntil(() -> allVideos.getAdapter() != null && channels.getAdapter() != null);
        // One page per video channel the server holds, two in all.
        assertEquals(2, channels.getAdapter().getCount());
        // More items than header and footer views means at least one video row was bound.
        assertTrue(allVideos.getAdapter().getCount() > allVideos.getHeaderViewsCount() + allVideos.getFooterViewsCount());

        // a pull down whose replies come after the 1 s redraw shows the room and the past live added meanwhile
        JsonObject room = find("lives", "broadcastId", "2").deepCopy();
        room.addProperty("broadcastId", "5");
        TestServer.db().getAsJsonArray("lives").add(room);
        // A copy of the first past live, so the past list should grow by one.
        TestServer.db().getAsJsonArray("history").add(TestServer.db().getAsJsonArray("history").get(0).deepCopy());
        // Taken before the pull, to compare against once its answers are shown.
        int pastLives = past.getAdapter().getItemCount();
        // answerLate holds the server's lock while the pull runs and the looper's clock moves 1.5
        // s on, so the replies land after the screen's 1 s task; the wait then expects five rooms
        // and one more past live.
        TestServer.answerLate(pullDown(main));
        waitUntil(() -> rooms.getAdapter().getItemCount() == 5 && past.getAdapter().getItemCount() == pastLives + 1);

        // Tapping room "1" records an Intent for LiveActivity with that room's id, flag and stream
        // address.
        rooms.getChildAt(0).performClick();
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("1", watch.getStringExtra("liveId"));
        assertEquals("1", watch.getStringExtra("flag"));
        assertEquals(base + "live/stream1.flv", watch.getStringExtra("liveAddress"));

        // Tapping the first past live opens PlaybackActivity with the recorded media address and
        // isHistory "yes".
        past.getChildAt(0).performClick();
        Intent playback = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(base + "media/record0.mp4", playback.getStringExtra("liveAddress"));
        assertEquals("yes", playback.getStringExtra("isHistory"));
    }

    @Test
    public void aLiveTabThatOpenedEmptyShowsTheRoomsAndPastLivesOfAPullDown() throws Exception {
        // Both arrays are taken off the server before the tab opens, and kept to be put back.
        JsonArray lives = TestServer.db().remove("lives").getAsJsonArray(), history = TestServer.db().remove("history").getAsJsonArray();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_live)).performClick();
        // Half a second of real time lets the tab's first requests be answered while the arrays
        // are missing.
        TestServer.idle(500);
        TestServer.db().add("lives", lives);
        TestServer.db().add("history", history);
        // Runs the pull at once on the test thread, after the arrays are back.
        pullDown(main).run();
        RecyclerView rooms = main.findViewById(R.id.live_rv), past = main.findViewById(R.id.past_rv);
        // Both lists end up with as many items as the arrays that were put back.
        waitUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == lives.size()
                && past.getAdapter() != null && past.getAdapter().getItemCount() == history.size());
    }

    /** The live tab's pull down, as the library calls it when a pull is released. */
    static Runnable pullDown(MainActivity main) throws Exception {
        // Reads the listener the screen set on its pull view from PullToRefreshBase's private
        // mOnRefreshListener field.
        PullToRefreshBase<?> pull = main.findViewById(R.id.live_pull_scroll);
        java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener listener = (PullToRefreshBase.OnRefreshListener) field.get(pull);
        // Calls the same listener with the same view, so the caller chooses when the pull happens,
        // as answerLate does.
        return () -> listener.onRefresh(pull);
    }

    @Test
    public void watchingPlaysTheStreamCountsTheViewerAndSendsAComment() throws Exception {
        logIn("13800000001", "123456");
        // Room "1" opened as the tab's Intent would, with the viewer count "12" that joining and
        // leaving are checked against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("liveId", "1").putExtra("liveTitle", "发射直播").putExtra("liveAddress", base + "live/stream1.flv")
                .putExtra("streamName", "stream1").putExtra("liveImg", "").putExtra("viewCount", "12")
                .putExtra("isUp", "0").putExtra("ups", "5").putExtra("flag", "1").putExtra("descroption", "现场直播火箭发射");
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity activity = controller.get();
        AliyunVodPlayerView player = activity.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Waits until the player's engine is playing and the server's count for the room has gone
        // from 12 to 13.
        waitUntil(() -> enginePlaying(player) && "13".equals(find("lives", "broadcastId", "1").get("viewCount").getAsString()));
        assertEquals(base + "live/stream1.flv", engineUrl(player));

        // The send button opens a dialog fragment tagged "sendDialog" inside MessageFragment's
        // child fragment manager.
        activity.findViewById(R.id.live_send).performClick();
        MessageFragment messages = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) messages = (MessageFragment) f;
        }
        assertNotNull(messages);
        // Runs the pending transaction so the dialog fragment can be found by its tag.
        messages.getChildFragmentManager().executePendingTransactions();
        Dialog dialog = ((DialogFragment) messages.getChildFragmentManager().findFragmentByTag("sendDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("点火了！");
        dialog.findViewById(R.id.comment_send).performClick();
        ListView list = activity.findViewById(R.id.msg_lv);
        waitUntil(() -> find("messages", "message", "点火了！") != null);
        // The comment is stored under u1, the user logged in above.
        assertEquals("u1", find("messages", "message", "点火了！").get("uuid").getAsString());
        assertTrue(list.getAdapter().getCount() > 0);

        // 直播间: the anchor's announcements, the starting one and one posted now, are text
        ListView announcements = activity.findViewById(R.id.ann_lv);
        waitUntil(() -> announcements.getAdapter() != null);
        // The row is built directly with getView, so it does not wait for the list to lay out.
        View row = announcements.getAdapter().getView(0, null, announcements);
        assertEquals("直播将于十点整开始", ((TextView) row.findViewById(R.id.ann_msg)).getText().toString());
        // A text announcement keeps its picture view gone.
        assertEquals(View.GONE, row.findViewById(R.id.ann_img).getVisibility());
        EditText announce = activity.findViewById(R.id.ann_send);
        announce.setText("十秒倒计时");
        // The send action of the keyboard posts the announcement; the server stores it with
        // messageType "0", as text.
        announce.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> find("announcements", "message", "十秒倒计时") != null);
        assertEquals("0", find("announcements", "message", "十秒倒计时").get("messageType").getAsString());

        // Tearing the room down takes the viewer off, and the server's count goes back to 12.
        controller.pause().stop().destroy();
        waitUntil(() -> "12".equals(find("lives", "broadcastId", "1").get("viewCount").getAsString()));
    }

    @Test
    public void anchorStartsPushesAndStopsTheRoom() throws Exception {
        logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("liveId", "2").putExtra("liveTitle", "星空夜话").putExtra("liveAddress", base + "live/stream2.flv")
                .putExtra("streamName", "stream2").putExtra("liveImg", "").putExtra("isUp", "0").putExtra("ups", "0")
                .putExtra("flag", "2");
        ActivityController<LiveActivity> roomController = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity room = roomController.get();
        View start = room.findViewById(R.id.startToLive);
        // Room "2" is opened with flag "2", which shows the start button.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_play_sure).performClick();
        // Confirming the dialog sets the room's flag on the server to "1".
        waitUntil(() -> "1".equals(find("lives", "broadcastId", "2").get("flag").getAsString()));
        // The push screen is requested only after that reply, so it is waited for separately.
        waitUntil(() -> shadowOf(room).peekNextStartedActivityForResult() != null); // the reply comes after the server's change
        Intent push = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(LivePushActivity.class.getName(), push.getComponent().getClassName());
        // The push address ends with the room's stream path.
        assertTrue(push.getStringExtra("url_key").endsWith("live/stream2"));

        LivePushActivity pusher = Robolectric.buildActivity(LivePushActivity.class, push).setup().get();
        SurfaceView preview = pusher.findViewById(R.id.preview_view);
        // Robolectric creates no surface, so surfaceCreated is called on every callback the
        // preview registered, which lets pushing begin.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        waitUntil(() -> pusher.mAlivcLivePusher.isPushing());
        // The camera switch is clicked while pushing.
        pusher.findViewById(R.id.front_behind).performClick();

        pusher.findViewById(R.id.back).performClick();
        // Confirming close sets the room's flag to "3" and adds a past live for stream "2".
        pusher.close.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "3".equals(find("lives", "broadcastId", "2").get("flag").getAsString()));
        assertNotNull(find("history", "streamId", "2"));
        // peekNextStartedActivity leaves the Intent queued while polling until MainActivity is the
        // next screen started.
        waitUntil(() -> {
            Intent next = shadowOf(pusher).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The room screen is torn down at the end of the test.
        roomController.pause().stop().destroy();
    }
}
