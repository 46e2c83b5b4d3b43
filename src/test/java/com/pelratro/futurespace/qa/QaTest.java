/*
 * Tests the Q&A screens under Robolectric, each after logging in through TestServer. channel()
 * shows a QAFragment for channel "94" and waits for its questions. questionPage() taps the first
 * question and builds the AnswerActivity from the captured Intent, because Robolectric records
 * started activities without launching them. Later screens are built the same way from the Intents
 * their buttons start. Results are read back from TestServer.db(), and pull-to-refresh is driven
 * by synthetic touch drags.
 */
package com.pelratro.futurespace.qa;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.AnswerActivity;
import com.pelratro.futurespace.activity.AnswerDetailsActivity;
import com.pelratro.futurespace.activity.ToAnswerActivity;
import com.pelratro.futurespace.activity.ToQuestionActivity;
import com.pelratro.futurespace.activity.WriteAnswerActivity;
import com.pelratro.futurespace.bean.QAInfo;
import com.pelratro.futurespace.fragment.QAFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.IntSupplier;

import jp.wasabeef.richeditor.RichEditor;

import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.marked;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A jobs, from the Q&A channel (id "94") as the home screen shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QaTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Every test here runs logged in, since collecting, asking and answering are done for the
        // current user.
        logIn("13800000001", "123456");
    }

    /** The Q&A channel as HomeFragment makes it: a QAFragment with the channel id, shown in its activity. */
    static QAFragment channel() throws InterruptedException {
        QAFragment fragment = new QAFragment();
        fragment.setChannelId("94");
        TestServer.show(fragment);
        // Position 0 is the list header, so a QAInfo at position 2 means at least two questions
        // have loaded.
        waitUntil(20, () -> list(fragment).getAdapter() != null && list(fragment).getItemAtPosition(2) instanceof QAInfo);
        return fragment;
    }

    static ListView list(QAFragment fragment) {
        // The pull-to-refresh widget wraps a plain ListView, and that inner list holds the adapter
        // and rows.
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.qa_pull)).getRefreshableView();
    }

    /** The question page, opened by a tap on the channel's first question. */
    static AnswerActivity questionPage() throws InterruptedException {
        QAFragment fragment = channel();
        ListView list = list(fragment);
        // Position 1 is the first question, because position 0 is taken by the header.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // Building the activity from the captured Intent gives it the extras the fragment passed.
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        waitUntil(20, () -> ((ListView) activity.findViewById(R.id.answer_lv)).getAdapter() != null);
        return activity;
    }

    @Test
    public void channelListsLoadsMoreAndAsks() throws Exception {
        QAFragment fragment = channel();
        PullToRefreshListView pull = fragment.getView().findViewById(R.id.qa_pull);
        assertEquals("火箭为什么要分级？", ((QAInfo) pull.getRefreshableView().getItemAtPosition(1)).getProblemName());

        // A negative drag pulls up from the end, which should show the loading footer while the
        // next page is fetched.
        drag(pull, -400);
        waitUntil(20, () -> fragment.getView().findViewById(R.id.list_footer).getVisibility() == View.VISIBLE);
        // After the pull, the list's mode must be PULL_FROM_START.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());

        fragment.getView().findViewById(R.id.toQuestion).performClick();
        assertEquals(ToQuestionActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two pages loaded, then the screen comes back (page 1 again): the next pull up brings page 2 again, not page 3. */
    @Test
    public void loadMoreAfterTheScreenResumesAsksForPageTwoAgain() throws Exception {
        // Adds 18 copies of problem "2" with ids 3 to 20 and distinct names, filling two pages.
        for (int k = 3; k <= 20; k++) { // two pages of ten
            JsonObject problem = TestServer.find("problems", "problemId", "2").deepCopy();
            problem.addProperty("problemId", String.valueOf(k));
            problem.addProperty("problemName", "问题" + k);
            TestServer.db().getAsJsonArray("problems").add(problem);
        }
        QAFragment fragment = new QAFragment();
        fragment.setChannelId("94");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = list(fragment);
        // Counts only question rows by taking header and footer rows out of the adapter's count.
        IntSupplier questions = () -> list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        waitUntil(20, () -> questions.getAsInt() == 10);
        pullUpAtTheEnd(fragment);
        waitUntil(20, () -> questions.getAsInt() == 20);

        // Resuming reloads the first page, so the count drops back to 10. The next pull up must
        // then fetch page 2 again and reach 20.
        host.pause().resume();
        waitUntil(20, () -> questions.getAsInt() == 10);
        pullUpAtTheEnd(fragment);
        waitUntil(20, () -> questions.getAsInt() == 20);
        // Position header count + 19 is the twentieth question, which must be the last one added.
        assertEquals("问题20", ((QAInfo) list.getItemAtPosition(list.getHeaderViewsCount() + 19)).getProblemName());
    }

    @Test
    public void askNeedsTitleAndDescription() throws Exception {
        QAFragment fragment = channel();
        fragment.getView().findViewById(R.id.toQuestion).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        ToQuestionActivity activity = Robolectric.buildActivity(ToQuestionActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.to_question_title)).setText("月亮为什么有圆缺？");
        activity.findViewById(R.id.to_question_up).performClick();
        // A title alone is refused with the toast asking for both fields, and no question is
        // stored.
        assertEquals("请输入问题和描述", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.to_question_desc)).setText("每个月都不一样");
        activity.findViewById(R.id.to_question_up).performClick();
        waitUntil(20, activity::isFinishing);
        assertEquals("提问成功，待审核通过...", ShadowToast.getTextOfLatestToast());
        // The new question is read as the last entry of "problems", since it is appended.
        JsonObject asked = last("problems");
        assertEquals("月亮为什么有圆缺？", asked.get("problemName").getAsString());
        assertEquals("每个月都不一样", asked.get("problemDesc").getAsString());
    }

    @Test
    public void questionPageListsAnswersAndCollects() throws Exception {
        AnswerActivity activity = questionPage();
        ListView answers = activity.findViewById(R.id.answer_lv);
        assertEquals(1, answers.getAdapter().getCount());

        activity.findViewById(R.id.answer_collection).performClick();
        // The first tap shows the uncollect toast, so problem "1" starts out collected for this
        // user, and afterwards it is no longer marked.
        waitUntil(20, () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!marked("problemCollects", "1"));
        activity.findViewById(R.id.answer_collection).performClick();
        waitUntil(20, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(marked("problemCollects", "1"));

        // Position 0 of the answers list is its first answer, which must open
        // AnswerDetailsActivity with answerId "501".
        answers.performItemClick(answers.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("answerId"));
    }

    @Test
    public void answerPageShowsCopiesCollectsAndShares() throws Exception {
        AnswerActivity question = questionPage();
        ListView answers = question.findViewById(R.id.answer_lv);
        answers.performItemClick(answers.getChildAt(0), 0, 0);
        AnswerDetailsActivity activity = Robolectric.buildActivity(AnswerDetailsActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.answer_web);
        // The WebView shadow records the last loadDataWithBaseURL, so the answer's HTML can be
        // searched without rendering.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("分级可以抛掉用完的燃料箱"));

        activity.findViewById(R.id.answer_details_share).performClick();
        // Item 5 of the share dialog copies the answer's link, which must end with the answer id's
        // page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("wenda/501.jhtml"));

        activity.findViewById(R.id.answer_details_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        // Item 6 collects the answer, polled for on the server's "answerCollects".
        waitUntil(20, () -> marked("answerCollects", "501"));

        activity.findViewById(R.id.answer_details_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(20, () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Compares the JSON text of transmitCount, so only the string "1" matches, not the number
        // 1.
        waitUntil(20, () -> "\"1\"".equals(String.valueOf(TestServer.db().getAsJsonArray("answers").get(0).getAsJsonObject().get("transmitCount"))));
    }

    @Test
    public void writeAnswerWithAnUploadedImage() throws Exception {
        AnswerActivity question = questionPage();
        question.findViewById(R.id.answer_toAnswer).performClick();
        WriteAnswerActivity activity = Robolectric.buildActivity(WriteAnswerActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        RichEditor editor = activity.findViewById(R.id.write_answer_editor);
        // The shadowed WebView loads no page itself, so the editor's page-finished callback is
        // called by hand before setHtml.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        editor.setHtml("多级火箭更省燃料。");

        activity.findViewById(R.id.write_answer_image).performClick();
        // Answers the permission request of code 100 with 0, PackageManager.PERMISSION_GRANTED,
        // for both requested permissions, so the picker opens.
        activity.onRequestPermissionsResult(100, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{0, 0});
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked image is uploaded, and the editor then inserts it by JavaScript whose text
        // holds the server's "upload/" path.
        waitUntil(20, () -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("upload/"));

        activity.findViewById(R.id.write_answer_up).performClick();
        waitUntil(20, () -> "回答成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject answer = last("answers");
        assertEquals("1", answer.get("problemId").getAsString());
        assertEquals("多级火箭更省燃料。", answer.get("answerDesc").getAsString());
    }

    /** ToAnswerActivity, which nothing in the app starts, given the extras that the question page hands on. */
    @Test
    public void plainAnswerNeedsTextAndGoesToTheQuestionOfItsProblemId() throws Exception {
        AnswerActivity question = questionPage();
        question.findViewById(R.id.answer_toAnswer).performClick();
        // Reuses the Intent the question page started, retargeted to ToAnswerActivity, so it
        // carries the same extras, including the problem id.
        Intent extras = shadowOf(question).getNextStartedActivity().setClass(question, ToAnswerActivity.class);
        ToAnswerActivity activity = Robolectric.buildActivity(ToAnswerActivity.class, extras).setup().get();
        activity.findViewById(R.id.to_answer_up).performClick();
        // An empty answer is refused with a toast, and nothing is sent.
        assertEquals("您还没有回答", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.to_answer_desc)).setText("三级火箭");
        activity.findViewById(R.id.to_answer_up).performClick();
        waitUntil(20, () -> "回答成功，待审核...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", last("answers").get("problemId").getAsString());
    }

    /** Scrolls the Q&A list to its last row, then pulls up. */
    static void pullUpAtTheEnd(QAFragment fragment) {
        ListView list = list(fragment);
        // Selects the last question row, with footers excluded, so the list sits at its end before
        // the pull.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        // Lets the selection scroll settle, so the pull is seen as coming from the end of the
        // list.
        TestServer.idleFor(100);
        drag(fragment.getView().findViewById(R.id.qa_pull), -400);
    }

    /** A finger drag over the pull list: negative dy pulls up from the end, positive pulls down. */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre, so the drag lands inside the list whatever its size.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            // Ten moves 10 ms apart, each dy/10 further. For dy = -400 the finger moves 40 px up
            // per step and ends 400 px above its start.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y + dy * k / 10f, 0));
        }
        // The up event, at 120 ms, ends the gesture at the full offset, which lets the widget
        // decide whether to refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static JsonObject last(String kind) {
        // Returns the last record of the named array, i.e. the one most recently appended. It
        // throws if the array is empty.
        return TestServer.db().getAsJsonArray(kind).get(TestServer.db().getAsJsonArray(kind).size() - 1).getAsJsonObject();
    }
}
