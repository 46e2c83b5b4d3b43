/*
 * Drives the live screens under Robolectric against the local server from TestServer.start(). The
 * publish test fills the PushActivity form and checks that a cover is required. It feeds a gallery
 * result back through the shadow activity, then reads the created room from the server's data with
 * find. The playback test starts PlaybackActivity from an Intent carrying the room's extras. It
 * reaches the player's media engine through two private fields by reflection, and polls its URL
 * and playing state.
 */
package com.pelratro.futurespace.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.PlaybackActivity;
import com.pelratro.futurespace.activity.PushActivity;
import com.pelratro.futurespace.aliyun.widget.AliyunVodPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static com.pelratro.futurespace.TestServer.find;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live jobs from their screens' Intents against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Base URL of the local server, used to build the recording address that playback must hand to
     * the engine.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
    }

    @Test
    public void publishFormNeedsACoverThenCreatesTheRoom() throws Exception {
        // Logging in first is what lets the created room carry the account's uuid "u1", which is
        // asserted at the end.
        logIn("13800000001", "123456");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.push_title)).setText("月球夜话");
        ((EditText) activity.findViewById(R.id.push_desc)).setText("看月亮");
        // Without a cover the form stops at a toast, so no room is created yet.
        activity.findViewById(R.id.push_submit).performClick();
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());

        // the cover, picked from the gallery
        activity.findViewById(R.id.push_cover_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The photo button of the dialog is expected to start a pick-for-result, which the shadow
        // activity records instead of launching.
        dialog.findViewById(R.id.PhotoDiaLog_Photo_Btn).performClick();
        File cover = new File(activity.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // The bytes begin with the JPEG start-of-image marker followed by three filler bytes,
            // enough for a file read as an image upload.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the picked file's Uri to the activity's result handler as if the
        // gallery had answered.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // The add-cover button hides once a cover is set, which shows the result was accepted.
        assertEquals(View.GONE, activity.findViewById(R.id.push_cover_add).getVisibility());

        activity.findViewById(R.id.push_submit).performClick();
        // The activity finishes only after the room request completes, so finishing is the signal
        // to read the server's data.
        waitUntil(activity::isFinishing);
        JsonObject room = find("lives", "title", "月球夜话");
        // The stored key is spelled "descroption" and is looked up as it stands.
        assertEquals("看月亮", room.get("descroption").getAsString());
        assertEquals("u1", room.get("uuid").getAsString());
        assertEquals("2", room.get("flag").getAsString());
        assertTrue(room.get("liveImg").getAsString().length() > 0);
    }

    @Test
    public void playbackPlaysTheRecordingWithTheRoomsTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("liveTitle", "上期回顾：空间站参观").putExtra("liveAddress", base + "media/record0.mp4")
                .putExtra("liveId", "0").putExtra("streamName", "stream0").putExtra("isHistory", "yes")
                .putExtra("isUp", "0").putExtra("ups", "6");
        // setup() runs create, start and resume, so the player begins loading during this call.
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        PlaybackActivity activity = controller.get();
        AliyunVodPlayerView player = activity.findViewById(R.id.playback_video_view);
        // The engine is created lazily, so both the URL and the playing state are polled rather
        // than read once.
        waitUntil(() -> engineUrl(player) != null && enginePlaying(player));
        assertEquals(base + "media/record0.mp4", engineUrl(player));
        assertEquals("上期回顾：空间站参观", ((TextView) player.findViewById(R.id.alivc_player_title)).getText().toString());
        // The "ups" extra must appear in both heart counters, the one over the video and the one
        // in the page.
        assertEquals("6", ((TextView) activity.findViewById(R.id.ann_heart_tv)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.heartTv)).getText().toString());
        // Pausing, stopping and destroying lets the activity release its player before the next
        // test.
        controller.pause().stop().destroy();
    }

    // ---- helpers ----

    /** The engine stand-in under the player view. */
    private static Object engine(AliyunVodPlayerView view) {
        try {
            // Reads the player view's "playerCore" field and then that object's "mMediaPlayer".
            // Any reflection failure becomes an AssertionError, which fails the test with its
            // cause.
            return field(field(view, "playerCore"), "mMediaPlayer");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String engineUrl(AliyunVodPlayerView view) {
        Object engine = engine(view);
        // Null before the engine exists, so the polling in the playback test keeps waiting instead
        // of failing.
        return engine == null ? null : ((com.alivc.player.AliVcMediaPlayer) engine).getUrl();
    }

    public static boolean enginePlaying(AliyunVodPlayerView view) {
        Object engine = engine(view);
        return engine != null && ((com.alivc.player.AliVcMediaPlayer) engine).isPlaying();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared on that exact class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
