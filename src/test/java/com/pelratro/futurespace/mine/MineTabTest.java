/*
 * Checks the mine tab of MainActivity against the local server. Logged out, it shows the log-in
 * prompt, and tapping the user area starts LoginActivity. After logging in through TestServer, the
 * tab shows the user's name. Each menu row, clicked in turn, must start its own screen in a fixed
 * order.
 */
package com.pelratro.futurespace.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelratro.futurespace.TestServer.logIn;
import static com.pelratro.futurespace.TestServer.startActivity;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of the main screen: the log-in prompt, the name once logged in, and where each menu row leads. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabLogsInAndOpensItsMenu() throws Exception {
        // Started before the main screen so the tab's requests reach the local server.
        TestServer.start();
        MainActivity main = startActivity(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // Runs the queued main-looper work so the tab switch and its views are in place before the
        // name is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.user_name);
        assertEquals("登录/注册", name.getText().toString());

        main.findViewById(R.id.user_view).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The log-in happens outside the activity, so the tab must notice the new session by
        // itself, and the name is polled for.
        logIn("13800000001", "123456");
        waitUntil(() -> "星河".equals(name.getText().toString()));

        ListView menu = main.findViewById(R.id.mine_list);
        List<String> opened = new ArrayList<>();
        // getNextStartedActivity removes the Intent it returns, so each pass sees only the screen
        // opened by its own row.
        for (int p = 0; p < menu.getAdapter().getCount(); p++) {
            menu.performItemClick(null, p, 0);
            Intent next = shadowOf(main).getNextStartedActivity();
            // Strips the ".activity." package part, e.g. ".activity.SettingActivity" becomes
            // "SettingActivity".
            opened.add(next.getComponent().getShortClassName().replace(".activity.", ""));
        }
        assertEquals(Arrays.asList("MyCollectActivity", "MyTopicActivity", "MyFollowActivity", "MyEnrollActivity",
                "MyQrcodeActivity", "AccountManagerActivity", "SettingActivity"), opened);
    }
}
