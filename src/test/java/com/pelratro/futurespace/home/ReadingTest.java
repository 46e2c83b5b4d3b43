/*
 * Opens the article, video, topic and comment pages with the extras a feed row sends, as the
 * logged-in u1 account against TestServer. Each action (praise, collect, follow, comment, comment
 * like, attachment) is checked twice: on screen, and in the server's data through marked, db and
 * find. Before the real praise and collect taps, refused briefly changes the account's uuid so
 * both taps end in a login toast, then restores it, leaving the counts for the later waits to step
 * from. article opens a WebActivity by id, and comments counts a content's stored comments.
 */
package com.pelratro.futurespace.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.CommentActivity;
import com.pelratro.futurespace.activity.SubjectDetailsActivity;
import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.activity.X5Activity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.IntSupplier;

import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.marked;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading jobs: the article, video and topic pages, opened as the feeds open them. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Every test starts the server and logs in. The helpers here then address this account as u1
     * through TestServer.user.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        logIn("13800000001", "123456");
    }

    @Test
    public void articlePraiseCollectAndComment() throws Exception {
        WebActivity activity = article("102");
        TextView praise = activity.findViewById(R.id.web_praise);
        // Article 102 starts with 3 praises once its details have loaded.
        waitUntil(() -> "3".equals(praise.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_send).getVisibility());
        // refused runs before the real taps, so praise still reads 3, and the next tap must take
        // it to 4.
        refused(R.id.img_praise, R.id.img_collection, activity);

        activity.findViewById(R.id.img_praise).performClick();
        waitUntil(() -> "4".equals(praise.getText().toString()));
        // marked reads the server's own record, not just the label on screen.
        assertTrue(marked("praises", "102"));

        activity.findViewById(R.id.img_collection).performClick();
        TextView collect = activity.findViewById(R.id.web_collection);
        waitUntil(() -> "1".equals(collect.getText().toString()));
        assertTrue(marked("collects", "102"));

        activity.findViewById(R.id.web_send).performClick();
        // Idling lets the dialog fragment commit so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.comment_input)).setText("好消息");
        dialog.getDialog().findViewById(R.id.comment_send).performClick();
        // The comment must reach the server's comments for 102 before the list shows one row and
        // the header reads 1.
        waitUntil(() -> comments("102") == 1);
        RecyclerView list = activity.findViewById(R.id.commentRv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("全部评论（1）", ((TextView) activity.findViewById(R.id.commentNumRight)).getText().toString());

        // the comments page, with likes on the comments
        activity.findViewById(R.id.commentNumRight).performClick();
        // The comment-count tap starts CommentActivity with contentId 102.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("102", next.getStringExtra("contentId"));
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        ListView list2 = ((com.handmark.pulltorefresh.library.PullToRefreshListView) comments.findViewById(R.id.comment_lv)).getRefreshableView();
        waitUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() >= 1);
        // Builds the first comment row after the headers and taps its like. commentStars must
        // reach two entries, so it held one before.
        View row = list2.getAdapter().getView(list2.getHeaderViewsCount(), null, list2);
        row.findViewById(R.id.praise_layout).performClick();
        waitUntil(() -> TestServer.db().getAsJsonArray("commentStars").size() == 2);
    }

    /** A pull down on the comments page: the list shows the reloaded comments as soon as they come. */
    @Test
    public void commentListPullDownShowsTheReloadedComments() throws Exception {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentActivity.class).putExtra("contentId", "101")).setup().get();
        PullToRefreshListView pull = activity.findViewById(R.id.comment_lv);
        ListView list = pull.getRefreshableView();
        // Counts only comment rows: the adapter total minus headers and footers, or 0 before the
        // adapter exists.
        IntSupplier rows = () -> list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        waitUntil(() -> rows.getAsInt() == 2);
        // Copies comment 2 with id 4 and new text, so the reload holds three comments instead of
        // two.
        JsonObject comment = TestServer.find("comments", "commentId", "2").deepCopy();
        comment.addProperty("commentId", "4");
        comment.addProperty("commentText", "又一条评论");
        TestServer.db().getAsJsonArray("comments").add(comment);

        // The listener helper from HomeTest works here because the comment list is also a
        // PullToRefreshListView.
        HomeTest.refreshListener(pull).onPullDownToRefresh(pull);
        waitUntil(() -> rows.getAsInt() == 3); // the answer, before the pull's 1 s timer (the clock stands still)
        TestServer.layout(list);
        // The first child after the headers is the new comment, so the reloaded list shows it
        // first.
        assertEquals("又一条评论", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.user_comment)).getText().toString());
    }

    @Test
    public void articleAttachmentOpensTheFile() throws Exception {
        WebActivity activity = article("101");
        RecyclerView files = activity.findViewById(R.id.web_file_rv);
        // Article 101 lists one attachment, and tapping it starts X5Activity.
        waitUntil(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        X5Activity viewer = TestServer.startActivity(shadowOf(activity).getNextStartedActivity());
        File saved = new File(viewer.getCacheDir(), "files/发射手册.pdf");
        WebView web = viewer.findViewById(R.id.x5_web);
        waitUntil(() -> ("file://" + saved.getPath()).equals(web.getUrl()));
        // ISO-8859-1 maps each byte to one char, so the first five chars are the first five bytes
        // of the saved file.
        assertEquals("%PDF-", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).substring(0, 5));
    }

    @Test
    public void videoPageDetailsPraiseAndCollect() throws Exception {
        // the extras a feed row of type "1" sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("id", "201").putExtra("title", "火箭是怎样飞上天的").putExtra("source", "科普中心")
                .putExtra("time", "2024-05-06 08:00").putExtra("videoPath", TestServer.server.url() + "media/201.mp4")
                .putExtra("videoSize", "12.5").putExtra("read", "300").putExtra("ups", "20").putExtra("desc", "科普视频");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // not on Wi-Fi: the size prompt waits for a choice
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_net_layout).getVisibility());
        // The prompt shows the videoSize extra with M appended: 12.5 becomes 12.5M.
        assertEquals("12.5M", ((TextView) activity.findViewById(R.id.player_play)).getText().toString());
        TextView collect = activity.findViewById(R.id.web_collection);
        // The collect count, 4, comes from the server, while praise starts from the ups extra, 20,
        // and the tap takes it to 21.
        waitUntil(() -> "4".equals(collect.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_send).getVisibility());
        refused(R.id.video_praise_img, R.id.img_collection, activity);

        activity.findViewById(R.id.video_praise_img).performClick();
        TextView praise = activity.findViewById(R.id.video_praise_num);
        waitUntil(() -> "21".equals(praise.getText().toString()));
        assertTrue(marked("praises", "201"));

        activity.findViewById(R.id.img_collection).performClick();
        waitUntil(() -> "5".equals(collect.getText().toString()));
        assertTrue(marked("collects", "201"));
    }

    @Test
    public void topicPageFollowAndUnfollow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailsActivity.class)
                .putExtra("topicId", "1").putExtra("topicTitle", "走近火箭").putExtra("topicDesc", "火箭的原理、历史与未来");
        SubjectDetailsActivity activity = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
        TextView follow = activity.findViewById(R.id.attention);
        // The toolbar title is 专题： followed by the topicTitle extra.
        assertEquals("专题：走近火箭", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        // Waits for the topic's content before reading the follow label.
        waitUntil(() -> activity.findViewById(R.id.videoLayout).getVisibility() == View.VISIBLE);
        assertEquals("关注", follow.getText().toString());

        // Two taps follow and then unfollow. Both the label and the server's follows record change
        // each time.
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(marked("follows", "1"));
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertTrue(!marked("follows", "1"));
    }

    /** Praise and collect while the server no longer knows the account: its refusal is shown and nothing flips. */
    static void refused(int praise, int collect, Activity page) throws InterruptedException {
        // Changes u1's uuid on the server so its requests fail as not logged in, then restores it
        // once both toasts have shown.
        JsonObject me = TestServer.user("u1");
        me.addProperty("uuid", "gone");
        // Counts toasts before the taps, so the wait needs exactly two new ones, one per tap.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(praise).performClick();
        page.findViewById(collect).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        me.addProperty("uuid", "u1");
    }

    /** The article page, opened with the extras a feed row sends. */
    static WebActivity article(String id) {
        // Besides the id, newsType news is the only extra sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("id", id).putExtra("newsType", "news");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    static int comments(String contentId) {
        int n = 0;
        // Adds one for each stored comment whose contentId equals the given id. A comment without
        // a contentId field would throw a NullPointerException here.
        for (JsonElement c : TestServer.db().getAsJsonArray("comments")) {
            n += c.getAsJsonObject().get("contentId").getAsString().equals(contentId) ? 1 : 0;
        }
        return n;
    }
}
