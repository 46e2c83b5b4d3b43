package com.pelratro.futurespace.activity.museum;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        login("u1", "t1");
        MuseumActivityActivity list = Robolectric.buildActivity(MuseumActivityActivity.class).setup().get();
        waitUntil(() -> list.adapter != null);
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
        waitUntil(form::isFinishing);

        JsonObject apply = null;
        for (JsonElement e : TestServer.db().getAsJsonArray("applies")) {
            JsonObject o = e.getAsJsonObject();
            if ("u1".equals(o.get("uuid").getAsString()) && "1".equals(o.get("activityId").getAsString())) apply = o;
        }
        assertNotNull(apply);
        assertEquals("小明", apply.get("name").getAsString());
        Activity success = Robolectric.buildActivity(EnrollSuccessActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(apply.get("yzm").getAsString(), text(success, R.id.text_code));
        assertEquals("科技馆二楼教室", text(success, R.id.enroll_success_address));

        // the sign-up as MyEnrollActivity opens it: its QR code reads back to the sign-up
        String code = "APPKPHT_1#1#u1#" + apply.get("sequence").getAsString() + "#" + apply.get("yzm").getAsString();
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), EnrollDetailsActivity.class)
                .putExtra("activityTitle", "火箭模型制作课").putExtra("activityQrCode", code)
                .putExtra("activitySequence", apply.get("sequence").getAsString()).putExtra("activityFlag", "0");
        Activity detailsOfMine = Robolectric.buildActivity(EnrollDetailsActivity.class, mine).setup().get();
        String read = decode(((ImageView) detailsOfMine.findViewById(R.id.enroll_details_qrcode)));
        assertEquals(code, new String(Base64.decode(read, Base64.DEFAULT), "UTF-8"));
        assertEquals(View.GONE, detailsOfMine.findViewById(R.id.enroll_details_invalid).getVisibility());
    }

    @Test
    public void signUpFormRefusesAnEmptyField() throws Exception {
        login("u1", "t1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEnrollActivity.class)
                .putExtra("activityId", "1").putExtra("activityTitle", "火箭模型制作课")
                .putExtra("activityStart", "2024-06-01").putExtra("activityEnd", "2024-08-31");
        ActivityEnrollActivity form = Robolectric.buildActivity(ActivityEnrollActivity.class, intent).setup().get();
        assertEquals("火箭模型制作课", text(form, R.id.museum_enroll_title));
        type(form, R.id.museum_enroll_edit_name, "小明");
        form.findViewById(R.id.museum_enroll_sure).performClick();
        assertEquals("请填入手机号", ShadowToast.getTextOfLatestToast());
        int applies = TestServer.db().getAsJsonArray("applies").size();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(applies, TestServer.db().getAsJsonArray("applies").size());
        assertTrue(!form.isFinishing());
    }

    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    static void login(String uuid, String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("uuid", uuid).putString("token", token).commit();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 250 && !condition.getAsBoolean(); k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
