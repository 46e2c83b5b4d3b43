/*
 * Runs the account flows end to end under Robolectric: log-in, sign-up and password reset with
 * codes the server sent, password and user-name changes, the head-image upload and the settings
 * page. Each test starts from the server's starting data, types into fields, clicks, and waits on
 * the main looper until the server's answer has been handled. A click that opens another screen is
 * only recorded, so the test takes that Intent, checks its extras where they matter and starts the
 * screen itself. Results are read from the app's "userinfo" preferences and from the server's
 * JSON, with users looked up by phone.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.pelratro.futurespace.TestServer.find;
import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.startActivity;
import static com.pelratro.futurespace.TestServer.str;
import static com.pelratro.futurespace.TestServer.type;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from its screen's Intent against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Reloads the starting data before every test, so a password or name changed in one test
        // is back to its first value in the next.
        TestServer.start();
    }

    @Test
    public void loginStoresTheUserAndCloses() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.account_number, "13800000001");
        type(activity, R.id.account_password, "123456");
        activity.findViewById(R.id.login).performClick();

        // Finishing is the screen's sign of success; waitUntil idles the looper in 20 ms rounds
        // while the answer arrives and fails after 250 rounds.
        waitUntil(activity::isFinishing);
        SharedPreferences prefs = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertEquals("u1", prefs.getString("uuid", ""));
        // Compared with the token the server holds for that phone, so the prefs must hold what the
        // server issued, not just any value.
        assertEquals(str(user("13800000001"), "token"), prefs.getString("token", ""));
        assertEquals("星河", prefs.getString("name", ""));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.account_number, "13800000001");
        // With the password field left empty, the toast is checked at once, with no wait on the
        // looper.
        activity.findViewById(R.id.login).performClick();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.account_password, "000000");
        activity.findViewById(R.id.login).performClick();
        // A wrong password is only refused once the server has answered, so the toast is waited
        // for; the screen stays open and no token is stored.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", ""));
    }

    @Test
    public void signUpWithTheCodeTheServerSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.user_sign).performClick();
        // TestServer.startActivity loads the class the recorded Intent names and builds it with
        // that same Intent.
        SignActivity activity = startActivity(shadowOf(login).getNextStartedActivity());
        type(activity, R.id.account_number, "13900000009");
        activity.findViewById(R.id.get_verifyCode).performClick();
        // The code appears on the server only after the request is handled; by then the send
        // button is disabled.
        waitUntil(() -> TestServer.code("13900000009") != null);
        assertFalse(activity.findViewById(R.id.get_verifyCode).isEnabled());

        type(activity, R.id.account_verifyCode, TestServer.code("13900000009"));
        type(activity, R.id.account_password, "abcdef");
        type(activity, R.id.check_password, "abcdef");
        activity.findViewById(R.id.register).performClick();
        // Register is refused while the agreement box is unticked; the click below ticks it.
        assertEquals("请选择用户协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.agree_checkbox).performClick();
        // a code the server did not send is refused, and the page stays open with what was typed
        type(activity, R.id.account_verifyCode, "000000");
        activity.findViewById(R.id.register).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The real code, typed on the page that stayed open, completes sign-up, and the server
        // then holds a new user for that phone with the typed password.
        type(activity, R.id.account_verifyCode, TestServer.code("13900000009"));
        activity.findViewById(R.id.register).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", str(user("13900000009"), "password"));
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // The forget screen is started from the login screen's recorded Intent, the same way as
        // sign-up.
        ForgetActivity activity = startActivity(shadowOf(login).getNextStartedActivity());
        type(activity, R.id.account_number, "13800000002");
        activity.findViewById(R.id.get_verifyCode).performClick();
        waitUntil(() -> TestServer.code("13800000002") != null);

        type(activity, R.id.account_verifyCode, TestServer.code("13800000002"));
        type(activity, R.id.account_password, "newpass1");
        type(activity, R.id.check_password, "newpass1");
        activity.findViewById(R.id.reset).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("newpass1", str(user("13800000002"), "password"));
    }

    @Test
    public void passwordChangeForTheLoggedInUser() throws Exception {
        // logIn goes through the login screen, so "userinfo" holds a token and uuid the server
        // accepts on the requests below.
        logIn("13800000001", "123456");
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        account.findViewById(R.id.modify_password).performClick();
        PasswordModifyActivity activity = startActivity(shadowOf(account).getNextStartedActivity());
        type(activity, R.id.account_number, "13800000001");
        activity.findViewById(R.id.get_verifyCode).performClick();
        waitUntil(() -> TestServer.code("13800000001") != null);
        // After the code is sent, the button label shows the countdown text.
        assertTrue(((TextView) activity.findViewById(R.id.get_verifyCode)).getText().toString().endsWith("秒后重新发送"));

        type(activity, R.id.account_verifyCode, TestServer.code("13800000001"));
        type(activity, R.id.account_password, "changed1");
        type(activity, R.id.check_password, "changed2");
        activity.findViewById(R.id.modify).performClick();
        // Differing passwords are refused at once with a toast, before any request; the
        // confirmation is then corrected and sent again.
        assertEquals("请确认两次密码输入一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.check_password, "changed1");
        activity.findViewById(R.id.modify).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("changed1", str(user("13800000001"), "password"));
    }

    @Test
    public void userNameChangeReachesServerAndAccountPage() throws Exception {
        logIn("13800000001", "123456");
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        account.findViewById(R.id.modify_username).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        // The account page passes the current name, stored in prefs at log-in, to the rename
        // screen.
        assertEquals("星河", intent.getStringExtra("user_name"));
        UserNameModifyActivity activity = startActivity(intent);
        type(activity, R.id.username_et, "银河");
        activity.findViewById(R.id.modify).performClick();

        // The rename screen closes at once, before the server answers, so the server's name and
        // the prefs are each waited for afterwards.
        assertTrue(activity.isFinishing());
        waitUntil(() -> "银河".equals(str(user("13800000001"), "username")));
        waitUntil(() -> "银河".equals(activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("name", "")));
        // The account page built before the rename shows the new name.
        assertEquals("银河", ((TextView) account.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void headImageFromTheGalleryIsCroppedAndUploaded() throws Exception {
        logIn("13800000001", "123456");
        AccountManagerActivity activity = pickAndCropAHeadImage();

        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = str(user("13800000001"), "headid");
        // The server stores the upload as a path containing "upload/", and the prefs get the same
        // value.
        assertTrue(head.contains("upload/"));
        assertEquals(head, activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("headid", ""));
    }

    @Test
    public void aRefusedHeadImageUploadKeepsTheSavedHeadImage() throws Exception {
        logIn("13800000001", "123456");
        // Read before the user is removed, since user() finds nothing afterwards.
        String saved = str(user("13800000001"), "headid");
        TestServer.db().getAsJsonArray("users").remove(user("13800000001")); // the server then answers "请先登录"
        AccountManagerActivity activity = pickAndCropAHeadImage();

        // No toast marks this refusal, so the test waits for the screen's log line carrying the
        // server's JSON answer; only then is the kept head image checked.
        waitUntil(() -> ShadowLog.getLogsForTag("AccountManagerActivity").stream()
                .anyMatch(log -> log.msg.startsWith("onResponse: {")));
        assertEquals(saved, activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("headid", ""));
    }

    /** Picks a picture from the gallery and crops it on the account page, which then uploads it. */
    private static AccountManagerActivity pickAndCropAHeadImage() {
        AccountManagerActivity activity = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // Robolectric denies permissions until they are granted, so both storage permissions are
        // granted before the click.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.modify_headImg).performClick();
        // The newest dialog is the one the click opened; its gallery button starts the pick for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.PhotoDiaLog_Photo_Btn).performClick();

        // The gallery and the crop screen are other apps: their results come back as the host hands them.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult calls the screen's onActivityResult with a content URI, as the gallery
        // would answer.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Handling the picked picture makes the screen ask for a crop, recorded as the next
        // request for a result.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        // The crop answer carries a 300 by 300 blue bitmap in the "data" extra; after handling it
        // the screen uploads.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        return activity;
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        logIn("13800000001", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idling lets the preference fragment attach before its preference is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Preference logout = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.setting_fragment))
                .findPreference("app_loginout");
        assertTrue(logout != null);
        // A 4096-byte file gives the cache something to clear before the dialog is confirmed.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "picture"))) {
            out.write(new byte[4096]);
        }

        activity.findViewById(R.id.setting_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(activity.getCacheDir(), "picture").exists());
        // After the clear, the file is gone and the size label reads "0K".
        assertEquals("0K", ((TextView) activity.findViewById(R.id.setting_cache_size)).getText().toString());

        activity.findViewById(R.id.setting_app_recommend).performClick();
        // The recommend screen is started from the settings page's recorded Intent and checked for
        // its picture and version text.
        AppRecommendActivity recommend = startActivity(shadowOf(activity).getNextStartedActivity());
        assertTrue(((ImageView) recommend.findViewById(R.id.iv_ios_qr)).getDrawable() != null);
        assertEquals("For Android V1.0", ((TextView) recommend.findViewById(R.id.tv_android_app_version)).getText().toString());

        activity.findViewById(R.id.setting_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming exit runs on the looper; the settings page finishes and every "userinfo"
        // entry is removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * Looks a user up by phone; TestServer.user looks one up by uuid.
     */
    static JsonObject user(String phone) {
        return find("users", "phone", phone);
    }
}
