/*
 * Drives the player SDK end to end under Robolectric against TestServer. setUp points the SDK's
 * HTTP and log addresses at the server. Each test builds a source, resolves or downloads it
 * through BasePlayer, DownloadManager or a reporter, and checks the callbacks, the error codes,
 * and the bytes or log entries the server holds. Asynchronous work is awaited with waitUntil or by
 * idling the main looper. The private helpers share one pattern: a callback fills a local holder,
 * and the helper waits until it is filled.
 */
package com.aliyun.vodplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.core.LogSender;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.callback.HttpClient;
import com.aliyun.vodplayer.core.download.MediaListListener;
import com.aliyun.vodplayer.core.listener.VodPlayerCore;
import com.aliyun.vodplayer.core.playauth.PlayAuthRequest;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.source2.TimeUpdater;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;
import com.aliyun.vodplayer.downloader.DownloadManager;
import com.aliyun.vodplayer.event.DefinitionEventReporter;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.LocalSource;
import com.aliyun.vodplayer.media.MediaConfig;
import com.aliyun.vodplayer.media.MediaRequest;
import com.aliyun.vodplayer.media.UrlSource;
import com.google.gson.JsonObject;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.TestServer;
import com.pelratro.futurespace.aliyun.widget.AliyunVodPlayerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled player SDK's entry points, each end to end: the app's player view on a bad source, vid + PlayAuth (and vid +
 * AK), vid + STS, MTS, download, live time shift and event reporting, against the engine stand-in and the server's
 * Aliyun endpoints (stubs/server/aliyun.json holds the keys; the videos are the server's recordings).
 */
@RunWith(RobolectricTestRunner.class)
public class AliyunSdkTest {
    private static final String VID = "stream0";
    private static final String AK = "LTAIfuturespace01", SK = "fsSecret01";
    private static final String STS_AK = "STS.futurespace01", STS_SK = "fsStsSecret01", STS_TOKEN = "fsStsToken01";

    private String base;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // These SDK address fields are static, so the server's address stays in force for every
        // later request in this run, including downloads and log sends.
        base = TestServer.start();
        HttpClient.baseUrl = base + "aliyun";
        LogSender.logUrlPrefix = base + "aliyun/videocloud.cn-hangzhou.log.aliyuncs.com/logstores/";
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void playerViewShowsAnInvalidSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunVodPlayerView view = new AliyunVodPlayerView(activity);
        activity.setContentView(view);
        view.setAutoPlay(true);
        view.setLocalSource(new LocalSource.LocalSourceBuilder().setSource("").build());
        // The source is empty and autoplay is on. Idling the main looper runs the work the view
        // posted, so the error tip is already shown when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = view.findViewById(R.id.alivc_player_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString().contains("invalid source"));
    }

    @Test
    public void vidWithPlayAuthResolvesTheRecordingAndPrepares() throws Exception {
        MediaRequest.MediaSourceInfoBuilder builder = new MediaRequest.MediaSourceInfoBuilder();
        builder.setVid(VID);
        builder.setPlayAuth(playAuth(VID));
        BasePlayer player = BasePlayer.create(context, builder.build());
        // resolve waits for the PlayAuth request, so the title, the qualities and the stream
        // address below come from the server's recording of this vid.
        Result result = resolve(player);
        assertEquals("", result.error);
        assertEquals("上期回顾：空间站参观", player.getMediaInfo().getTitle());
        assertTrue(player.getMediaInfo().getQualities().containsKey("OD"));
        PlayInfo stream = player.getQualityChooser().getPlayInfoList(null).get(0);
        assertEquals(base + "media/record0.mp4", stream.getURL());

        VodPlayerCore core = new VodPlayerCore(context);
        final boolean[] prepared = {false};
        core.setPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                prepared[0] = true;
            }
        });
        // A separate player core is given the resolved stream and the chooser's client random,
        // then prepared. Idling the looper delivers onPrepared.
        core.setDataSource(stream, player.getQualityChooser().getClientRand());
        core.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prepared[0]);

        // vid + AK: the AuthInfo of a PlayAuth signs the play request (PlaySign)
        String authInfo = new JSONObject(new String(Base64.decode(playAuth(VID), Base64.DEFAULT))).getString("AuthInfo");
        // The AuthInfo decoded from a fresh PlayAuth is passed together with the account keys and
        // must resolve to the same recording.
        BasePlayer byKey = BasePlayer.create(context, new UrlSource(VID, AK, SK, authInfo, "OD"));
        assertEquals("", resolve(byKey).error);
        assertEquals(base + "media/record0.mp4", byKey.getQualityChooser().getPlayInfoList(null).get(0).getURL());

        // Two malformed PlayAuths are tried: valid Base64 of text that is not JSON, and text that
        // is not Base64. Both must fail with the data error code rather than a server error.
        builder.setPlayAuth(Base64.encodeToString("not json".getBytes(), Base64.NO_WRAP));
        assertEquals(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), resolve(BasePlayer.create(context, builder.build())).code);
        builder.setPlayAuth("not base64");
        assertEquals(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), resolve(BasePlayer.create(context, builder.build())).code);
    }

    @Test
    public void vidWithStsResolvesAndWrongTokenFails() throws Exception {
        // The STS triple resolves to the same recording. A token the server does not accept must
        // come back as ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.
        BasePlayer player = BasePlayer.create(context, new DownloadMediaResult(VID, STS_AK, STS_SK, STS_TOKEN));
        assertEquals("", resolve(player).error);
        assertEquals(base + "media/record0.mp4", player.getQualityChooser().getPlayInfoList(null).get(0).getURL());

        Result wrong = resolve(BasePlayer.create(context, new DownloadMediaResult(VID, STS_AK, STS_SK, "other")));
        assertEquals(AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getCode(), wrong.code);
    }

    @Test
    public void mtsResolvesTheMedia() throws Exception {
        // An MTS config built with the STS keys is resolved like the other sources and must end at
        // the same recording address.
        BasePlayer player = BasePlayer.create(context, mts(VID));
        assertEquals("", resolve(player).error);
        assertTrue(player.getMediaInfo().getQualities().containsKey("OD"));
        assertEquals(base + "media/record0.mp4", player.getQualityChooser().getPlayInfoList(null).get(0).getURL());
    }

    @Test
    public void downloadWritesTheServedFile() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(context);
        // The file is saved under the app's files folder so it can be read back. The provider
        // hands the manager an STS source for any vid it asks about.
        manager.setSaveDir(new File(context.getFilesDir(), "dl").getAbsolutePath());
        manager.setMediaResultProvider((vid, quality, format, title, encrypted) -> new DownloadMediaResult(vid, STS_AK, STS_SK, STS_TOKEN));
        final List<String> events = new ArrayList<>();
        AliyunDownloadMediaInfo info = download(manager, new DownloadMediaResult(VID, STS_AK, STS_SK, STS_TOKEN), events);
        assertEquals("OD", info.getQuality());
        // wait comes first because the download helper sets the listener before adding the media.
        // start must appear at some later point.
        assertEquals("wait", events.get(0));
        assertTrue(events.contains("start"));
        assertEquals(AliyunDownloadMediaInfo.Status.Complete, info.getStatus());
        // The saved file must match, byte for byte, what the server serves for the recording.
        assertArrayEquals(TestServer.fetch(base + "media/record0.mp4"), Files.readAllBytes(new File(info.getSavePath()).toPath()));
    }

    /**
     * Downloads by PlayAuth, by MTS, and by STS of a video that aliyun.json downloads encrypted (stream9): refused until
     * the app registers its encrypt file. The videos are recordings, as ended lives leave them.
     */
    @Test
    public void downloadsByPlayAuthByMtsAndEncrypted() throws Exception {
        // The three streams are added to the server's history as recordings, so the server answers
        // for them as it does for ended lives.
        for (String name : new String[]{"stream7", "stream8", "stream9"}) {
            JsonObject recording = new JsonObject();
            recording.addProperty("streamName", name);
            recording.addProperty("recordPath", base + "media/" + name + ".mp4");
            TestServer.db().getAsJsonArray("history").add(recording);
        }
        DownloadManager manager = DownloadManager.getInstance(context);
        // Any STS provider is cleared and a PlayAuth provider is set, so stream7 can only be
        // fetched through PlayAuth. That provider is then cleared in turn before the MTS download
        // of stream8.
        manager.setMediaResultProvider(null);
        manager.setPlayAuthProvider((vid, quality, format, title, encrypted) -> playAuthSource(vid, quality, format));
        assertDownloaded(manager, playAuthSource("stream7", null, null), "stream7");
        manager.setPlayAuthProvider(null);
        manager.setMediaConfigProvider((vid, quality, format, title, encrypted) -> mts(vid));
        assertDownloaded(manager, mts("stream8"), "stream8");

        manager.setMediaResultProvider((vid, quality, format, title, encrypted) -> new DownloadMediaResult(vid, STS_AK, STS_SK, STS_TOKEN));
        List<String> events = new ArrayList<>();
        // The stream9 download must end with the missing-encrypt-file error as its last event. The
        // same info is then restarted after a one-byte file is written and its path registered,
        // and it must complete with the served bytes.
        AliyunDownloadMediaInfo info = download(manager, new DownloadMediaResult("stream9", STS_AK, STS_SK, STS_TOKEN), events);
        assertEquals("error " + AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getDescription(context), events.get(events.size() - 1));
        File encryptFile = new File(context.getFilesDir(), "encryptedApp.dat");
        Files.write(encryptFile.toPath(), new byte[]{1});
        manager.setEncryptFilePath(encryptFile.getPath());
        manager.startDownloadMedia(info);
        waitUntil(() -> events.contains("completion"));
        assertArrayEquals(TestServer.fetch(base + "media/stream9.mp4"), Files.readAllBytes(new File(info.getSavePath()).toPath()));
    }

    @Test
    public void timeShiftReportsTheLiveSpan() throws Exception {
        // TimeUpdater is given the live stream's address and reports the current, start and end
        // times of the live span to the listener.
        TimeUpdater updater = new TimeUpdater(context, new LocalSource.LocalSourceBuilder().setSource(base + "live/stream1.flv").build());
        final long[] span = new long[3];
        updater.setListener(new IAliyunVodPlayer.TimeShiftListener() {
            @Override
            public void onTimeShiftUpdate(long current, long start, long end) {
                span[0] = current;
                span[1] = start;
                span[2] = end;
            }
        });
        updater.start();
        // The first report is awaited and the updater stopped. The span must be non-empty, and the
        // current time must sit at its end.
        waitUntil(() -> span[0] != 0);
        updater.stop();
        assertTrue(span[1] < span[2]);
        assertEquals(span[0], span[2]);

        // the reply to a request sent just before stop starts nothing
        span[0] = 0;
        // Starting and idling sends a request, and stopping at once leaves its reply in flight.
        // The 500 wait lets the reply arrive. The listener must stay silent, so span[0] remains 0.
        updater.start();
        shadowOf(Looper.getMainLooper()).idle();
        updater.stop();
        TestServer.idle(500);
        assertEquals(0, span[0]);
    }

    @Test
    public void definitionChangeReachesTheLogStore() throws Exception {
        AlivcEventPublicParam param = new AlivcEventPublicParam(context);
        param.setProduct("saas_player");
        // A change from SD to HD is reported for the saas_player product. The test waits until the
        // server has stored at least one log entry, then checks its event code 2008, its product
        // and its arguments.
        DefinitionEventReporter.reportDefinitionChange(param, "SD", "HD", 1500);
        waitUntil(() -> TestServer.db().has("aliyunLogs") && TestServer.db().getAsJsonArray("aliyunLogs").size() > 0);
        JsonObject event = TestServer.db().getAsJsonArray("aliyunLogs").get(0).getAsJsonObject();
        assertEquals("2008", event.get("e").getAsString());
        assertEquals("saas_player", event.get("pd").getAsString());
        assertTrue(event.get("args").getAsString().contains("after_definition=HD"));
    }

    /** A PlayAuth from the server, asked with the account's keys (as the app's own server would). */
    private String playAuth(String vid) {
        final String[] auth = new String[1];
        PlayAuthRequest request = new PlayAuthRequest(context, vid, AK, SK, null, new BaseRequest.Callback<Object>() {
            @Override
            public void onSuccess(Object data, String requestId) {
                auth[0] = (String) data;
            }

            @Override
            public void onError(int errorCode, String msg, String requestId) {
            }
        });
        // The request runs synchronously, so start2 has called back before the assert. onError
        // leaves auth[0] null, which fails the assert.
        request.setAsync(false);
        request.start2();
        assertNotNull(auth[0]);
        return auth[0];
    }

    /**
     * Each call fetches a fresh PlayAuth for the vid. quality and format may be null, as they are
     * for the stream7 download.
     */
    private MediaRequest playAuthSource(String vid, String quality, String format) {
        MediaRequest.MediaSourceInfoBuilder builder = new MediaRequest.MediaSourceInfoBuilder();
        builder.setVid(vid);
        builder.setPlayAuth(playAuth(vid));
        builder.setQuality(quality);
        builder.setFormat(format);
        return builder.build();
    }

    /**
     * An MTS config for a vid, with a fixed region, the test domain and the STS keys.
     */
    private static MediaConfig mts(String vid) {
        return new MediaConfig(vid, "cn-shanghai", "vod.futurespace.test", STS_AK, STS_SK, STS_TOKEN, "auth");
    }

    /** Lists the source's streams, then adds and starts the download of the first, as an app does, until it ends. */
    private static AliyunDownloadMediaInfo download(DownloadManager manager, Object source, List<String> events) throws InterruptedException {
        final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        // The streams arrive through onInfoList. onError records nothing, so only a list ends the
        // first wait.
        manager.prepareDownloadMedia(source, new MediaListListener() {
            @Override
            public void onInfoList(List<AliyunDownloadMediaInfo> list) {
                infos.addAll(list);
            }

            @Override
            public void onError(int code, String msg, String requestId) {
            }
        });
        waitUntil(() -> !infos.isEmpty());
        // The listener is set before add and start, so the wait event is recorded first. The final
        // wait ends on completion or on an error event as the last entry.
        manager.setDownloadListener(new RecordingListener(events));
        manager.addDownloadMedia(infos.get(0));
        manager.startDownloadMedia(infos.get(0));
        waitUntil(() -> events.contains("completion") || events.get(events.size() - 1).startsWith("error"));
        return infos.get(0);
    }

    private void assertDownloaded(DownloadManager manager, Object source, String vid) throws Exception {
        List<String> events = new ArrayList<>();
        AliyunDownloadMediaInfo info = download(manager, source, events);
        // events is passed as the assert message, so a failure shows which events arrived.
        assertTrue(events.toString(), events.contains("completion"));
        assertArrayEquals(TestServer.fetch(base + "media/" + vid + ".mp4"), Files.readAllBytes(new File(info.getSavePath()).toPath()));
    }

    /**
     * error stays null until a callback runs, then holds "" on success or the error message; code
     * is set only on error.
     */
    private static class Result {
        String error;
        int code;
    }

    /** Resolves a source the way the download flows do (synchronously) and returns "" or the error. */
    private static Result resolve(BasePlayer player) throws InterruptedException {
        final Result result = new Result();
        player.setAutoRetry(false);
        player.setListener(new BasePlayer.PlayerCallback() {
            @Override
            public void onSuccess(String requestId) {
                result.error = "";
            }

            @Override
            public void onError(int code, String msg, String requestId) {
                // String.valueOf turns a null message into "null", so error is never left null
                // after onError and the wait in resolve ends.
                result.error = String.valueOf(msg);
                result.code = code;
            }
        });
        // requestPlayAuth starts the resolution, and waitUntil polls until a callback has filled
        // error.
        player.requestPlayAuth();
        waitUntil(() -> result.error != null);
        return result;
    }


    private static class RecordingListener implements DownloadListener {
        private final List<String> events;

        RecordingListener(List<String> events) {
            this.events = events;
        }

        /**
         * Only state changes are recorded, as strings. Progress and index updates are dropped, so
         * tests look only for wait, start, completion, stop or an error message.
         */
        @Override public void onWait(AliyunDownloadMediaInfo info) { events.add("wait"); }
        @Override public void onStart(AliyunDownloadMediaInfo info) { events.add("start"); }
        @Override public void onProgress(AliyunDownloadMediaInfo info, int percent) { }
        @Override public void onIndexUpdate(AliyunDownloadMediaInfo info, int index) { }
        @Override public void onCompletion(AliyunDownloadMediaInfo info) { events.add("completion"); }
        @Override public void onStop(AliyunDownloadMediaInfo info) { events.add("stop"); }
        @Override public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) { events.add("error " + msg); }
    }
}
