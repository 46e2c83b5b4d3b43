package com.pelratro.futurespace;

import com.google.gson.JsonObject;
import com.pelratro.futurespace.model.ApiUrls;

import server.Server;

/** Starts the backend stand-in (stubs/server) once per class loader on a free loopback port, with its starting data. */
public class TestServer {
    public static Server server;

    /** Starts the server (or reloads its starting data), points ApiUrls at it and returns its base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) server = new Server(0);
        else server.reset();
        return ApiUrls.baseUrl = server.url();
    }

    /** What the server now holds: arrays of objects by kind ("users", "comments", ...). */
    public static JsonObject db() { return server.db; }

    /** The last verification code sent to phone. */
    public static String code(String phone) { return server.codes.get(phone); }
}
