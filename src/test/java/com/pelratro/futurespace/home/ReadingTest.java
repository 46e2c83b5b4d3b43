package com.pelratro.futurespace.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading jobs: the article, video and topic pages, opened as the feeds open them. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        signIn();
    }

    /** The signed-in user u1 of the stand-in's starting data. */
    static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("token", "t1").putString("uuid", "u1").putString("name", "星河").commit();
    }

    @Test
    public void articlePraiseCollectAndComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("id", "102").putExtra("newsType", "news");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TextView praise = activity.findViewById(R.id.web_praise);
        waitUntil(() -> "3".equals(praise.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_send).getVisibility());

        activity.findViewById(R.id.img_praise).performClick();
        waitUntil(() -> "4".equals(praise.getText().toString()));
        assertTrue(marked("praises", "102"));

        activity.findViewById(R.id.img_collection).performClick();
        TextView collect = activity.findViewById(R.id.web_collection);
        waitUntil(() -> "1".equals(collect.getText().toString()));
        assertTrue(marked("collects", "102"));

        activity.findViewById(R.id.web_send).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.comment_input)).setText("好消息");
        dialog.getDialog().findViewById(R.id.comment_send).performClick();
        waitUntil(() -> comments("102") == 1);
        RecyclerView list = activity.findViewById(R.id.commentRv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("全部评论（1）", ((TextView) activity.findViewById(R.id.commentNumRight)).getText().toString());
    }

    static boolean marked(String kind, String id) {
        for (JsonElement m : TestServer.db().getAsJsonArray(kind)) {
            if (m.getAsJsonObject().get("uuid").getAsString().equals("u1") && m.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static int comments(String contentId) {
        int n = 0;
        for (JsonElement c : TestServer.db().getAsJsonArray("comments")) {
            n += c.getAsJsonObject().get("contentId").getAsString().equals(contentId) ? 1 : 0;
        }
        return n;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while OkHttp's thread answers, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 250 && !condition.getAsBoolean(); k++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
