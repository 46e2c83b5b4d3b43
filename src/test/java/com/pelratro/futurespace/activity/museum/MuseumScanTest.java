/*
 * Runs one points scan from start to end. Logged in as the first account, the test renders that
 * account's redeem-code image and hands its bitmap to CameraFeed.hold. It then logs in as the
 * admin, taps scan on the main screen and builds the scanner from the recorded Intent. The
 * scanner's result is passed back to the main screen by hand. In the dialog that opens, the admin
 * enters 10, and the test waits until user u2's integral in TestServer's data reads "20".
 */
package com.pelratro.futurespace.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.MyQrcodeActivity;
import com.pelratro.futurespace.zxing.activity.CameraFeed;
import com.pelratro.futurespace.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.str;
import static com.pelratro.futurespace.TestServer.user;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** An admin scans a user's points code from the home tab and gives or takes points in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class MuseumScanTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void adminScansAUsersPointsCodeAndTakesPoints() throws Exception {
        logIn("13800000002", "654321");
        Activity userCode = Robolectric.buildActivity(MyQrcodeActivity.class).setup().get();
        // The code is rendered before switching accounts, so it belongs to the first account, not
        // to the admin who scans it.
        CameraFeed.hold(((BitmapDrawable) ((ImageView) userCode.findViewById(R.id.my_redeem_code)).getDrawable()).getBitmap());
        logIn("13800000001", "123456");
        // The camera permission is granted beforehand, so the scan tap goes straight on to start
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_scan).performClick();
        // The scanner is started for a result, so its Intent is taken from the for-result record;
        // the same Intent is reused when the result is delivered.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The scanner finishes itself once it has a result, so finishing is the signal that the
        // held bitmap was read.
        waitUntil(50, scanner::isFinishing);
        // Clears the held bitmap so it does not carry into any later camera use.
        CameraFeed.hold(null);
        // Robolectric does not route results between activities built separately. The scanner's
        // result code and Intent are therefore handed to the main screen by hand, and idling then
        // runs what it posts.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.integral_input)).setText("10");
        dialog.findViewById(R.id.integral_sure).performClick();
        // The change is made by a request whose end the test cannot see, so the server's record is
        // polled.
        waitUntil(50, () -> "20".equals(str(user("u2"), "integral")));
    }

}
