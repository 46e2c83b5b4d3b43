package com.pelratro.futurespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.http.HttpCallback;
import com.pelratro.futurespace.model.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** The backend stand-in through the app's own HTTP layer: sign-up with a sent code, log-in, and a multipart upload. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Test
    public void signUpLogInAndUploadHeadImage() throws Exception {
        TestServer.start();
        post(ApiUrls.sendSmsUrl, "mobile", "13900000009");
        assertEquals("1", post(ApiUrls.registerUrl, "mobile", "13900000009", "verifyCode", "000000x", "password", "secret1").get("code").getAsString());
        post(ApiUrls.registerUrl, "mobile", "13900000009", "verifyCode", TestServer.code("13900000009"), "password", "secret1");

        assertEquals("1", post(ApiUrls.loginUrl, "mobile", "13900000009", "password", "wrong").get("code").getAsString());
        JsonObject user = post(ApiUrls.loginUrl, "mobile", "13900000009", "password", "secret1").getAsJsonObject("data");
        assertEquals("13900000009", user.get("phone").getAsString());

        File image = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 13, 10, 45, 45, 0});
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", user.get("token").getAsString());
        params.put("uuid", user.get("uuid").getAsString());
        JsonObject[] reply = new JsonObject[1];
        Http.postFile(ApiUrls.baseUrl + ApiUrls.setHeadImgUrl + ApiUrls.jsonSuffix, image, "file", Http.MEDIA_IMAGE, params, callback(reply));
        String headImg = await(reply).get("headImg").getAsString();
        String stored = TestServer.db().getAsJsonArray("users").get(2).getAsJsonObject().get("headid").getAsString();
        assertEquals(headImg, stored);
        assertTrue(headImg.startsWith(ApiUrls.baseUrl + "upload/"));
    }

    private static JsonObject post(String path, String... kv) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        JsonObject[] reply = new JsonObject[1];
        Http.post(ApiUrls.baseUrl + path + ApiUrls.jsonSuffix, params, callback(reply));
        return await(reply);
    }

    private static HttpCallback callback(JsonObject[] reply) {
        return new HttpCallback.StringCallback() {
            @Override
            public void onSuccess(String data) {
                reply[0] = JsonParser.parseString(data).getAsJsonObject();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                reply[0] = new JsonObject();
            }
        };
    }

    private static JsonObject await(JsonObject[] reply) {
        for (long end = System.currentTimeMillis() + 10000; reply[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        return reply[0];
    }
}
