package com.pelratro.futurespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.model.ApiUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/server) once per class loader on a free loopback port, with its starting data;
 * and what the tests do with it: start screens, log in, wait for its answers, read what it holds.
 */
public class TestServer {
    public static Server server;

    /** Starts the server (or reloads its starting data), points ApiUrls at it and returns its base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) server = new Server(0);
        else server.reset();
        return ApiUrls.baseUrl = server.url();
    }

    /** What the server answers at url (a page, a picture, a media file). */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** What the server now holds: arrays of objects by kind ("users", "comments", ...). */
    public static JsonObject db() { return server.db; }

    /** The last verification code sent to phone. */
    public static String code(String phone) { return server.codes.get(phone); }

    /** The first object of the kind whose key holds value, or null. */
    public static JsonObject find(String kind, String key, String value) {
        for (JsonElement e : db().getAsJsonArray(kind)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    public static JsonObject user(String uuid) {
        return find("users", "uuid", uuid);
    }

    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) ? null : o.get(key).getAsString();
    }

    /** Whether user u1's marks of the kind ("praises", "collects", ...) hold the id. */
    public static boolean marked(String kind, String id) {
        for (JsonElement m : db().getAsJsonArray(kind)) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("uuid").getAsString().equals("u1") && o.get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    /** Starts the activity that the Intent names, with that Intent, as startActivity would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startActivity(Intent intent) throws ClassNotFoundException {
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    public static <T extends Activity> T startActivity(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Starts the launcher activity that the manifest names, with the launch Intent. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Shows the fragment in a plain activity, as the screen that holds it would. */
    public static FragmentActivity show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Measures and lays the view out on a phone-sized screen, so that a list binds its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Logs in on the login screen, which stores prefs "userinfo" from the server's answer. */
    public static void logIn(String phone, String password) throws InterruptedException {
        LoginActivity login = startActivity(LoginActivity.class);
        type(login, R.id.account_number, phone);
        type(login, R.id.account_password, password);
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> !login.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", "").isEmpty());
    }

    /** Runs the main looper for ms of wall time, while OkHttp's thread brings the server's answers. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the pull while the server holds its answers for the looper's next 1.5 s, so that they come after the screen's 1 s task. */
    public static void answerLate(Runnable pull) {
        synchronized (server) {
            pull.run();
            idleFor(1500);
        }
    }

    /** Idles the main looper while the server answers, until the condition holds (or 250 rounds pass). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(0, condition);
    }

    /** The same, the looper's clock moving on by clockStepMs each round (for what the screens post with a delay). */
    public static void waitUntil(long clockStepMs, BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 250 && !condition.getAsBoolean(); k++) {
            if (clockStepMs > 0) idleFor(clockStepMs);
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
