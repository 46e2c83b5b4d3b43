/*
 * Tests the HTTP helper against a JDK HttpServer bound to a free loopback port. The server has
 * three paths: /echo writes back the method, query, content type and body; /short declares a
 * longer body than it sends; /broken answers 500 and counts each request. The tests call Http.get,
 * Http.post and Http.postFile. Replies arrive asynchronously, so each callback writes into a small
 * array and waitUntil polls until every slot is filled. The server is created before each test and
 * stopped after it, so each test gets a fresh port and handlers.
 */
package com.pelratro.futurespace.http;

import static com.pelratro.futurespace.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * The HTTP layer against a local server: each callback form the screens use gets the server's reply on
 * the main looper; a refused connection reaches onFailure.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private HttpServer server;
    private String base;
    /**
     * Incremented on the server's handler thread and read on the test thread, so it is an
     * AtomicInteger rather than a plain int.
     */
    private final AtomicInteger brokenCalls = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default, so
        // parallel runs do not collide on a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Echoes the method, the query and the body, so a test sees what the layer sent.
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply has the form "METHOD query content-type\nbody". getQuery() is null when
            // the URL has no query, so a form POST echoes as "POST null
            // application/x-www-form-urlencoded\nuuid=u1".
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body;
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so the declared length
            // matches what is written even for non-ASCII text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Declares 100 bytes and sends 5: a reply cut short.
        server.createContext("/short", exchange -> {
            // Declares 100 bytes but writes 5 and closes, so the client reads a body that ends
            // before its Content-Length.
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write("short".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            exchange.close();
        });
        // Always answers 500 and counts the requests.
        server.createContext("/broken", exchange -> {
            brokenCalls.incrementAndGet();
            // A length of -1 tells HttpServer that no body follows the 500 status.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // replyTo swaps the "/echo" suffix for another path, so this is the only place that knows
        // the port.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostReachEveryCallbackForm() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", "u1");
        // One slot per callback form. The anonymous classes can only assign into an effectively
        // final array, not into a local variable.
        final String[] got = new String[4];

        // First form: the nested StringCallback used raw, whose onSuccess receives an Object.
        Http.get(base, params, new HttpCallback.StringCallback() {
            @Override
            public void onSuccess(Object data) {
                got[0] = (String) data;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
            }
        });
        // Second form: the same nested type, with onSuccess overridden for a String.
        Http.post(base, params, new HttpCallback.StringCallback() {
            @Override
            public void onSuccess(String data) {
                got[1] = data;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
            }
        });
        // Third form: the generic nested type, whose reply comes through onResponse instead of
        // onSuccess.
        Http.post(base, params, new HttpCallback.StringCallback<String>() {
            @Override
            public void onResponse(String response) {
                got[2] = response;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
            }
        });
        // Fourth form: the unqualified StringCallback, which resolves to the type of this package
        // rather than the nested one.
        Http.post(base, params, new StringCallback() {
            @Override
            public void onSuccess(Object data) {
                got[3] = (String) data;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
            }
        });
        waitUntil(() -> Arrays.stream(got).allMatch(Objects::nonNull));

        // A GET carries the parameters in the query string, so the echo begins "GET uuid=u1 ".
        assertTrue(got[0], got[0].startsWith("GET uuid=u1 "));
        for (int i = 1; i < 4; i++) {
            // Every POST form must send the parameters as a form-encoded body with no query, which
            // the echo shows as "null" before the content type and "uuid=u1" after the newline.
            assertTrue(got[i], got[i].startsWith("POST null application/x-www-form-urlencoded"));
            assertTrue(got[i], got[i].endsWith("\nuuid=u1"));
        }
    }

    @Test
    public void fileUploadAndFailure() throws Exception {
        File file = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNGDATA".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> params = new HashMap<>();
        params.put("uuid", "u1");
        final String[] got = new String[1];
        // Keeps only the last fraction reported. An upload that reaches its end leaves 1, checked
        // within 0.001.
        final float[] progress = {0};
        Http.postFile(base, file, "file", Http.MEDIA_IMAGE, params, new HttpCallback.StringCallback() {
            @Override
            public void onSuccess(Object data) {
                got[0] = (String) data;
            }

            @Override
            public void onProgress(float fraction, long total) {
                progress[0] = fraction;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
            }
        });
        waitUntil(() -> Arrays.stream(got).allMatch(Objects::nonNull));
        // A multipart upload carries both the plain field and the file part in one body, so all
        // three are searched in the same echo.
        assertTrue(got[0], got[0].startsWith("POST null multipart/form-data"));
        assertTrue(got[0], got[0].contains("name=\"uuid\""));
        assertTrue(got[0], got[0].contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(got[0], got[0].contains("PNGDATA"));
        assertEquals(1f, progress[0], 0.001f);

        int closedPort;
        // Binds a free port and closes the socket at once, so a connection to that port is
        // normally refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Slot 0 holds the Call and slot 1 the exception. onSuccess fills only slot 0, with a
        // string, so the instanceof check below fails and prints that reply.
        final Object[] failure = new Object[2];
        Http.post("http://127.0.0.1:" + closedPort + "/echo", params, new HttpCallback.StringCallback() {
            @Override
            public void onSuccess(Object data) {
                failure[0] = "success: " + data;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                failure[0] = call;
                failure[1] = exception;
            }
        });
        waitUntil(() -> Arrays.stream(failure).allMatch(Objects::nonNull));
        assertTrue(String.valueOf(failure[0]), failure[0] instanceof Call);
        assertNotNull(failure[1]);
    }

    @Test
    public void aReplyCutShortReachesOnFailure() throws Exception {
        // The short reply must reach onFailure with an exception, not onSuccess with a partial
        // body.
        Object got = replyTo("/short");
        assertTrue(String.valueOf(got), got instanceof Exception);
    }

    @Test
    public void aServerErrorIsAskedAgainThriceThenReachesOnFailure() throws Exception {
        Object got = replyTo("/broken");
        assertTrue(String.valueOf(got), got instanceof Exception);
        // Four requests is one first attempt plus three repeats before onFailure is called.
        assertEquals(4, brokenCalls.get());
    }

    /** What a GET of the path hands the callback: the exception of onFailure, or "success: " and the body. */
    private Object replyTo(String path) throws InterruptedException {
        // Holds either the exception or the "success: " string, so one waitUntil on a non-null
        // value covers both outcomes.
        final Object[] got = new Object[1];
        // Uses the GET overload without parameters, so the request has no query.
        Http.get(base.replace("/echo", path), new HttpCallback.StringCallback() {
            @Override
            public void onSuccess(Object data) {
                got[0] = "success: " + data;
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                got[0] = exception;
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }
}
