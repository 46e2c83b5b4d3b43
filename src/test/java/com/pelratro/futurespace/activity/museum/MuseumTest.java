/*
 * Tests the science-museum screens, each built from its own Intent, with TestServer started before
 * every test. The flows covered are: activity list, sign-up and its QR code; a list that starts
 * empty; form validation; the museum tab; points; the exhibit guide with speech, sharing and
 * related links; news paging; the introduction share; and the gallery. copies adds records to
 * TestServer's data so lists have more than one page. pullUpDownAndTapTheLast then pages such a
 * list and taps the last row of page one. decode reads a QR image back with ZXing.
 */
package com.pelratro.futurespace.activity.museum;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.QRCodeBigActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.bean.museum.DisplayInfo;
import com.pelratro.futurespace.fragment.ScienceMuseumFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.pelratro.futurespace.TestServer.find;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.str;
import static com.pelratro.futurespace.TestServer.type;
import static com.pelratro.futurespace.TestServer.user;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The science museum jobs, each from its screen's Intent against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MuseumTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void activityListDetailsSignUpAndItsQrCode() throws Exception {
        logIn("13800000001", "123456");
        // Ten copies of activity 1 give the list a second page; the test then expects 13 rows
        // after the pull-up.
        copies("activities", "1", 10);
        MuseumActivityActivity list = Robolectric.buildActivity(MuseumActivityActivity.class).setup().get();
        waitUntil(50, () -> list.adapter != null);
        // Row 10 of the ListView comes after the one extra row the list view adds, so it is
        // adapter item 9; the assert compares that item's id with the started Intent.
        pullUpDownAndTapTheLast(new MuseumActivityRefreshListener(list), list.listView, list.adapter, 13);
        assertEquals(((ActivityInfo) list.adapter.getItem(9)).getId(), shadowOf(list).getNextStartedActivity().getStringExtra("activityId"));
        // Position 1 is the first adapter item past that extra row, expected to be the titled
        // activity.
        list.listView.getRefreshableView().performItemClick(null, 1, 0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("火箭模型制作课", details.getStringExtra("activityTitle"));

        ActivityDetailsActivity page = Robolectric.buildActivity(ActivityDetailsActivity.class, details).setup().get();
        page.findViewById(R.id.activity_details_enroll).performClick();
        ActivityEnrollActivity form = Robolectric.buildActivity(ActivityEnrollActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        type(form, R.id.museum_enroll_edit_name, "小明");
        type(form, R.id.museum_enroll_edit_phone, "13800000001");
        type(form, R.id.museum_enroll_edit_people, "2");
        form.findViewById(R.id.museum_enroll_edit_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-8-31", text(form, R.id.museum_enroll_edit_date));
        form.findViewById(R.id.museum_enroll_sure).performClick();
        // The form finishes only once the sign-up request has succeeded, so finishing marks the
        // end of the request.
        waitUntil(50, form::isFinishing);

        JsonObject apply = null;
        // Scans every apply and keeps the last one matching u1 and activity 1, so a repeated
        // sign-up picks the newest.
        for (JsonElement e : TestServer.db().getAsJsonArray("applies")) {
            JsonObject o = e.getAsJsonObject();
            if ("u1".equals(o.get("uuid").getAsString()) && "1".equals(o.get("activityId").getAsString())) apply = o;
        }
        assertNotNull(apply);
        assertEquals("小明", apply.get("name").getAsString());
        Activity success = Robolectric.buildActivity(EnrollSuccessActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // The success screen must show the yzm value the server stored for this apply.
        assertEquals(apply.get("yzm").getAsString(), text(success, R.id.text_code));
        assertEquals("科技馆二楼教室", text(success, R.id.enroll_success_address));

        // the sign-up as MyEnrollActivity opens it: its QR code reads back to the sign-up
        String code = "APPKPHT_1#1#u1#" + apply.get("sequence").getAsString() + "#" + apply.get("yzm").getAsString();
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), EnrollDetailsActivity.class)
                .putExtra("activityTitle", "火箭模型制作课").putExtra("activityQrCode", code)
                .putExtra("activitySequence", apply.get("sequence").getAsString()).putExtra("activityFlag", "0");
        Activity detailsOfMine = Robolectric.buildActivity(EnrollDetailsActivity.class, mine).setup().get();
        String read = decode(((ImageView) detailsOfMine.findViewById(R.id.enroll_details_qrcode)));
        // The image holds the Base64 form of the payload, so the decoded text is Base64-decoded
        // and read as UTF-8 before comparing.
        assertEquals(code, new String(Base64.decode(read, Base64.DEFAULT), "UTF-8"));
        // With activityFlag "0", the invalid marker stays hidden.
        assertEquals(View.GONE, detailsOfMine.findViewById(R.id.enroll_details_invalid).getVisibility());
        detailsOfMine.findViewById(R.id.enroll_details_qrcode).performClick();
        // Tapping the code opens the large view, which must carry the same payload.
        Activity big = Robolectric.buildActivity(QRCodeBigActivity.class, shadowOf(detailsOfMine).getNextStartedActivity()).setup().get();
        assertEquals(code, new String(Base64.decode(decode(big.findViewById(R.id.qrcode_big_image)), Base64.DEFAULT), "UTF-8"));
    }

    @Test
    public void anActivityListThatStartsEmptyShowsTheRefreshedActivities() throws Exception {
        // The list is emptied before the screen loads, and the original array is kept so the
        // refresh can find it again.
        JsonArray activities = TestServer.db().remove("activities").getAsJsonArray();
        TestServer.db().add("activities", new JsonArray());
        MuseumActivityActivity list = Robolectric.buildActivity(MuseumActivityActivity.class).setup().get();
        // Lets the first, empty load finish before the records return.
        TestServer.idle(500);
        TestServer.db().add("activities", activities);
        // The listener is called directly rather than through a pull gesture.
        new MuseumActivityRefreshListener(list).onPullDownToRefresh(list.listView);
        // Checks both that the ListView got an adapter and that the adapter holds every restored
        // record. The first check covers the case where an empty first answer left the ListView
        // without one.
        waitUntil(50, () -> list.listView.getRefreshableView().getAdapter() != null && list.adapter.getCount() == activities.size());
    }

    @Test
    public void signUpFormRefusesAnEmptyField() throws Exception {
        logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEnrollActivity.class)
                .putExtra("activityId", "1").putExtra("activityTitle", "火箭模型制作课")
                .putExtra("activityStart", "2024-06-01").putExtra("activityEnd", "2024-08-31");
        ActivityEnrollActivity form = Robolectric.buildActivity(ActivityEnrollActivity.class, intent).setup().get();
        assertEquals("火箭模型制作课", text(form, R.id.museum_enroll_title));
        type(form, R.id.museum_enroll_edit_name, "小明");
        form.findViewById(R.id.museum_enroll_sure).performClick();
        // Only the name is filled, so the phone check fails first and shows its toast.
        assertEquals("请填入手机号", ShadowToast.getTextOfLatestToast());
        // The count is taken before idling; if the click had posted a sign-up, idling would run it
        // and the count would grow.
        int applies = TestServer.db().getAsJsonArray("applies").size();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(applies, TestServer.db().getAsJsonArray("applies").size());
        // The form stays open after a refused submission.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void museumTabShowsTheIndexAndOpensItsEntries() throws Exception {
        logIn("13800000002", "654321");
        // TestServer.show hosts the fragment in an activity so its views can be found there.
        FragmentActivity host = TestServer.show(new ScienceMuseumFragment());
        RecyclerView exhibits = host.findViewById(R.id.rv_interest_display);
        waitUntil(50, () -> exhibits.getAdapter() != null && exhibits.getChildCount() > 0);
        // The total shown must equal the logged-in user's integral field in the data.
        assertEquals(str(user("u2"), "integral"), text(host, R.id.total_integral));
        assertTrue(((RecyclerView) host.findViewById(R.id.rv_new_activity)).getAdapter().getItemCount() > 0);
        exhibits.getChildAt(0).performClick();
        Intent exhibit = shadowOf(host).getNextStartedActivity();
        assertEquals(ExhibitActivity.class.getName(), exhibit.getComponent().getClassName());
        // The extra key exhibitisId is spelled as the screens use it.
        assertNotNull(exhibit.getStringExtra("exhibitisId"));
        host.findViewById(R.id.exhibit_guide).performClick();
        assertEquals(DisplayGuideActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.more_display).performClick();
        // The copies are added after the click but before the list screen is built, so its first
        // load already sees them.
        copies("exhibits", "401", 10);
        MuseumDisplayActivity all = Robolectric.buildActivity(MuseumDisplayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitUntil(50, () -> all.adapter != null);
        // Thirteen rows are expected once the second page is in.
        pullUpDownAndTapTheLast(new MuseumDisplayRefreshListener(all), all.listView, all.adapter, 13);
        // Item 9 is the last row of page one, by the same row mapping as above.
        assertEquals(((DisplayInfo) all.adapter.getItem(9)).getId(), shadowOf(all).getNextStartedActivity().getStringExtra("exhibitisId"));
    }

    @Test
    public void pointsShowTheTotalAndTheLog() throws Exception {
        logIn("13800000002", "654321");
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        waitUntil(50, () -> points.adapter != null);
        assertEquals(str(user("u2"), "integral"), text(points, R.id.total_integral_tv));
        points.findViewById(R.id.more_integral_tv).performClick();
        AllIntegralActivity all = Robolectric.buildActivity(AllIntegralActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        waitUntil(50, () -> all.adapter != null);
        // The full log must show as many entries as the summary with this data.
        assertEquals(points.adapter.getItemCount(), all.adapter.getItemCount());
    }

    @Test
    public void exhibitGuideOpensAnExhibitThatIsReadAloudSharedAndLinked() throws Exception {
        // These permissions are granted before the guide opens, for the speech feature.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS, android.Manifest.permission.READ_PHONE_STATE);
        DisplayGuideActivity guide = Robolectric.buildActivity(DisplayGuideActivity.class).setup().get();
        waitUntil(50, () -> guide.fragmentAdapter != null);
        // The pager has one page per area in the data.
        assertEquals(TestServer.db().getAsJsonArray("areas").size(), guide.fragmentAdapter.getCount());
        RecyclerView area = guide.findViewById(R.id.display_area_recycler);
        waitUntil(50, () -> area.getChildCount() > 0);
        area.getChildAt(0).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals("展品介绍-航天展区", "展品介绍-" + intent.getStringExtra("exhibitArea"));

        ExhibitActivity exhibit = Robolectric.buildActivity(ExhibitActivity.class, intent).setup().get();
        // The expected text is read from the data by the exhibit id the Intent carries.
        String content = find("exhibits", "id", intent.getStringExtra("exhibitisId")).get("content").getAsString();
        waitUntil(50, () -> content.equals(text(exhibit, R.id.exhibit_content)));
        // The screen logs under the tag ExhibitActivity, and that log line is what shows the
        // speech engine is ready before play is tapped.
        waitUntil(50, () -> logged("合成引擎初始化成功"));
        exhibit.findViewById(R.id.exhibit_voice).performClick();
        waitUntil(50, () -> logged("播放结束回调"));

        exhibit.findViewById(R.id.exhibit_speak).performClick();
        // Item 5 of the share dialog copies the exhibit's link to the clipboard; the page served
        // at that link must contain the exhibit's title.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        String link = ((ClipboardManager) exhibit.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(new String(TestServer.fetch(link), "UTF-8").contains(intent.getStringExtra("exhibitTitle")));
        exhibit.findViewById(R.id.exhibit_speak).performClick();
        // Choosing item 0 should raise the exhibit's transmitCount in the data to "1", which is
        // polled.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(20, () -> "1".equals(str(find("exhibits", "id", intent.getStringExtra("exhibitisId")), "transmitCount")));

        RecyclerView related = exhibit.findViewById(R.id.exhibit_link);
        waitUntil(50, () -> related.getChildCount() > 0);
        related.getChildAt(0).performClick();
        // TestServer.startActivity builds the activity from the recorded Intent.
        Activity article = TestServer.startActivity(shadowOf(exhibit).getNextStartedActivity());
        String page = shadowOf((android.webkit.WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The web screen's last URL is fetched, and the page must contain the first related item's
        // title from getXgtj.
        assertTrue(new String(TestServer.fetch(page), "UTF-8").contains(exhibit.exhibitInfo.getXgtj().get(0).getTitle()));
    }

    @Test
    public void newsListOpensTheArticleAfterPagingAndRefresh() throws Exception {
        // Ten copies of content 301 give the news list a second page; 12 rows are expected after
        // the pull-up.
        copies("contents", "301", 10);
        MuseumInfoActivity news = Robolectric.buildActivity(MuseumInfoActivity.class).setup().get();
        waitUntil(50, () -> news.adapter != null);
        pullUpDownAndTapTheLast(new InfoRefreshListener(news), news.listView, news.adapter, 12);
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        // As above, row 10 of the ListView is adapter item 9, whose id must reach the article
        // Intent.
        assertEquals(((ItemInfo) news.adapter.getItem(9)).getId(), article.getStringExtra("id"));
    }

    @Test
    public void introductionSharesItsLink() throws Exception {
        MuseumIntroduceActivity introduce = Robolectric.buildActivity(MuseumIntroduceActivity.class).setup().get();
        introduce.findViewById(R.id.museum_share).performClick();
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 5 of the share list copies the link; idling lets the toast show.
        board.getListView().performItemClick(null, 5, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) introduce.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the server's base URL followed by the introduction's path.
        assertEquals(TestServer.server.url() + "kjg/base/1.jhtml", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void galleryOpensThePhotoFullScreenAndPages() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("gallery_imgs", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("gallery", bundle).putExtra("gallery_name", "长征火箭模型");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_rv);
        // Three names give three grid cells; the grid is polled until all are laid out.
        waitUntil(50, () -> grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        GalleryDetailsActivity details = Robolectric.buildActivity(GalleryDetailsActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        // Tapping cell 1 shows "2/3", because the counter is 1-based.
        assertEquals("2/3", details.num.getText().toString());
        // Paging to index 2 updates the counter to "3/3".
        details.viewPager.setCurrentItem(2);
        assertEquals("3/3", details.num.getText().toString());
    }

    /** Adds count copies of the kind's object with the id, the copies' ids being that id and a number. */
    static void copies(String kind, String id, int count) {
        // The original is found again on every pass. Copy ids take the form id-n, e.g. 401-0 to
        // 401-9, so they never equal the searched id.
        for (int n = 0; n < count; n++) {
            // A deep copy is needed so that setting the copy's id leaves the original and its
            // nested values untouched.
            JsonObject copy = find(kind, "id", id).deepCopy();
            copy.addProperty("id", id + "-" + n);
            TestServer.db().getAsJsonArray(kind).add(copy);
        }
    }

    /**
     * Pulls the list up to its second page (rows in all), down to its first ten again, and taps the last row. Each
     * answer comes after the screen's 1 s task, and the list view must be told of it.
     */
    static void pullUpDownAndTapTheLast(PullToRefreshBase.OnRefreshListener2<ListView> pull, PullToRefreshListView list,
            Adapter adapter, int rows) throws InterruptedException {
        ListView view = list.getRefreshableView();
        // around counts the rows the ListView adds beyond the adapter. For example, if the view
        // counts 11 with 10 items, around is 1, and every later count is offset by it.
        int around = view.getCount() - adapter.getCount();
        // Each pull goes through TestServer.answerLate, and the row count is then polled until the
        // answer has reached the list view.
        TestServer.answerLate(() -> pull.onPullUpToRefresh(list));
        waitUntil(50, () -> view.getCount() == around + rows);
        TestServer.answerLate(() -> pull.onPullDownToRefresh(list));
        waitUntil(50, () -> view.getCount() == around + 10);
        // With around 1, position 10 is adapter item 9, the last row of the first page.
        view.performItemClick(null, 10, 0);
    }

    /** The page at the url, as the stand-in serves it. */
    static boolean logged(String text) {
        // Returns true once any message logged under the tag ExhibitActivity contains the text,
        // and false otherwise.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExhibitActivity")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Reads ARGB pixels row by row with the width as stride, then binarizes them for
        // MultiFormatReader. The reader tries its known formats and throws NotFoundException when
        // no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
