/*
 * Stand-in for the remote services of the bundled Aliyun player SDK (com.aliyun.vodplayer), reached through
 * HttpClient.baseUrl = server + "aliyun" (and LogSender.logUrlPrefix): "aliyun/{service host}/{path}?{query}".
 * - vod.{region}.aliyuncs.com: GetVideoPlayAuth, GetPlayInfo, GetVideoPlayInfo, GetVideoConfig (signed calls);
 * - mts.{region}.aliyuncs.com: PlayInfo;
 * - *.log.aliyuncs.com/logstores/{store}/track: keeps each event in the server's "aliyunLogs";
 * - any other host /openapi/timeline/query?app&stream: the time-shift span of a live room that is on air.
 * The videos are the server's recordings ("history": VideoId = streamName, played from recordPath, which
 * "media/" serves). Keys and region come from aliyun.json; PlayAuths carry temporary keys and an AuthInfo that the
 * server issues and checks. A video downloads as its "downloadSwitch" in aliyun.json says, else "on-normal".
 * Errors go out with an HTTP error status and {Code, Message, RequestId}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.Api.str;

class AliyunApi {
    private final Server s;
    private final JsonObject conf;
    /** Secret and security token of every key the server knows: its own, its STS tokens, and the temporary ones it issued. */
    private final Map<String, String[]> keys = new HashMap<>();
    /** The AuthInfos issued, with the video each is for and when it expires (ms). */
    private final Map<String, String> authInfos = new HashMap<>();
    private final Map<String, Long> authExpiry = new HashMap<>();

    AliyunApi(Server s) {
        this.s = s;
        try {
            conf = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/aliyun.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("aliyun.json: " + e);
        }
        for (JsonElement e : conf.getAsJsonArray("accessKeys")) {
            JsonObject k = e.getAsJsonObject();
            keys.put(k.get("AccessKeyId").getAsString(), new String[]{k.get("AccessKeySecret").getAsString(), null});
        }
        for (JsonElement e : conf.getAsJsonArray("stsTokens")) {
            JsonObject k = e.getAsJsonObject();
            keys.put(k.get("AccessKeyId").getAsString(), new String[]{k.get("AccessKeySecret").getAsString(), k.get("SecurityToken").getAsString()});
        }
    }

    void routes() {
        s.register("aliyun/", this::call);
        s.register("media/", q -> media(q.path.substring("media/".length())));
    }

    private Object call(Server.Req q) throws Exception {
        String rest = q.path.substring("aliyun/".length());
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash), path = slash < 0 ? "" : rest.substring(slash + 1);
        if (host.endsWith(".log.aliyuncs.com") && path.startsWith("logstores/")) return log(q, path);
        if (path.equals("openapi/timeline/query")) return timeline(q);
        String[] parts = host.split("\\.");
        if (parts.length < 2 || !(parts[0].equals("vod") || parts[0].equals("mts"))) return error(404, "InvalidHost", host);
        if (!parts[1].equals(str(conf, "region"))) return error(404, "InvalidRegion", "no service in region " + parts[1]);
        String[] key = keys.get(q.get("AccessKeyId"));
        if (key == null) return error(404, "InvalidAccessKeyId.NotFound", "Specified access key is not found.");
        // Only the key, the signature and the security token are checked here; the real API also
        // rejects a request whose Timestamp is stale or whose SignatureNonce was used before, and
        // this one accepts both.
        if (!q.get("Signature").equals(sign(q, key[0]))) return error(400, "SignatureDoesNotMatch", "Specified signature is not matched with our calculation.");
        if (key[1] != null && !key[1].equals(q.get("SecurityToken"))) return error(400, "InvalidSecurityToken.Mismatch", "Specified SecurityToken is not valid.");
        String action = q.get("Action");
        if (parts[0].equals("mts")) {
            return action.equals("PlayInfo") ? playInfo(q.get("MediaId"), "") : error(400, "InvalidAction", action);
        }
        switch (action) {
            case "GetVideoPlayAuth": return playAuth(q.get("VideoId"));
            case "GetPlayInfo": return authorized(q.get("AuthInfo"), q.get("VideoId")) ? playInfo(q.get("VideoId"), q.get("Rand")) : expired();
            case "GetVideoConfig":
                return authorized(q.get("AuthInfo"), q.get("VideoId")) ? reply("DownloadSwitch", downloadSwitch(q.get("VideoId"))) : expired();
            case "GetVideoPlayInfo": return videoPlayInfo(q);
            default: return error(400, "InvalidAction", action);
        }
    }

    /** A PlayAuth for a video: temporary keys, a fresh AuthInfo valid for two hours, and the video's meta, in Base64 JSON. */
    private Object playAuth(String videoId) {
        JsonObject video = video(videoId);
        if (video == null) return error(404, "InvalidVideo.NotFound", "The video does not exist.");
        JsonObject auth = credentials(videoId);
        JsonObject meta = new JsonObject();
        meta.addProperty("Status", "Normal");
        meta.addProperty("VideoId", videoId);
        meta.addProperty("Title", str(video, "title"));
        meta.addProperty("CoverURL", str(video, "liveImg"));
        auth.addProperty("CustomerId", str(conf, "customerId"));
        auth.add("VideoMeta", meta);
        return reply("PlayAuth", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject credentials(String videoId) {
        String ak = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String sk = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        // The issued key is kept with no expiry, so it signs calls for as long as the server runs,
        // unlike an STS key, which stops working once its expiration time passes.
        keys.put(ak, new String[]{sk, token});
        // Each AuthInfo lasts two hours, and any AuthInfoTimeout in the request is not read,
        // unlike the VOD API, whose GetVideoPlayAuth sets the lifetime from that parameter.
        long expire = System.currentTimeMillis() + 7200 * 1000L;
        String authInfo = "{\"CI\":\"" + UUID.randomUUID() + "\",\"ExpireTime\":\"" + expire / 1000 + "\"}";
        authInfos.put(authInfo, videoId);
        authExpiry.put(authInfo, expire);
        JsonObject auth = new JsonObject();
        auth.addProperty("AccessKeyId", ak);
        auth.addProperty("AccessKeySecret", sk);
        auth.addProperty("SecurityToken", token);
        auth.addProperty("AuthInfo", authInfo);
        auth.addProperty("Region", str(conf, "region"));
        auth.addProperty("PlayDomain", str(conf, "playDomain"));
        return auth;
    }

    private boolean authorized(String authInfo, String videoId) {
        return videoId.equals(authInfos.get(authInfo)) && authExpiry.get(authInfo) > System.currentTimeMillis();
    }

    private Object expired() {
        return error(403, "InvalidAuthInfo.Expired", "AuthInfo is expired or not for this video.");
    }

    /** The streams of a video: its recording, as one original-quality mp4 stream. */
    private Object playInfo(String videoId, String rand) throws Exception {
        JsonObject video = video(videoId);
        if (video == null) return error(404, "InvalidVideo.NotFound", "The video does not exist.");
        String url = str(video, "recordPath");
        JsonObject base = new JsonObject();
        base.addProperty("VideoId", videoId);
        base.addProperty("Title", str(video, "title"));
        base.addProperty("CoverURL", str(video, "liveImg"));
        base.addProperty("Status", "Normal");
        base.addProperty("MediaType", "video");
        base.addProperty("CreationTime", str(video, "date"));
        // The stream has no Duration, Width, Height or Bitrate, fields the real GetPlayInfo fills
        // in for each stream.
        JsonObject stream = new JsonObject();
        stream.addProperty("Definition", "OD");
        stream.addProperty("Format", url.substring(url.lastIndexOf('.') + 1));
        stream.addProperty("PlayURL", url);
        stream.addProperty("Size", media(url.substring(url.lastIndexOf('/') + 1)).length);
        stream.addProperty("Encrypt", 0);
        stream.addProperty("Rand", rand);
        stream.addProperty("downloadType", downloadSwitch(videoId).equals("on-encryption") ? "Encryption" : "Normal");
        JsonArray list = new JsonArray();
        list.add(stream);
        JsonObject infos = new JsonObject();
        infos.add("PlayInfo", list);
        JsonObject o = reply("VideoBase", base);
        o.add("PlayInfoList", infos);
        return o;
    }

    private String downloadSwitch(String videoId) {
        JsonObject switches = conf.getAsJsonObject("downloadSwitch");
        return switches.has(videoId) ? switches.get(videoId).getAsString() : "on-normal";
    }

    /** GetVideoPlayInfo: a video's keys for a client that holds an AuthInfo of it, checked through PlaySign. */
    private Object videoPlayInfo(Server.Req q) throws Exception {
        String videoId = q.get("VideoId");
        TreeMap<String, String> signed = new TreeMap<>();
        for (String k : new String[]{"Channel", "ClientTS", "ClientVersion", "SignVersion", "VideoId"}) signed.put(k, q.get(k));
        String joined = signed.toString().replace(":", "=").replace(" ", "");
        String base64 = Base64.getEncoder().encodeToString(joined.getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, String> a : authInfos.entrySet()) {
            if (a.getValue().equals(videoId) && md5(base64 + a.getKey()).equals(q.get("PlaySign"))) {
                JsonObject video = video(videoId);
                JsonObject info = new JsonObject();
                info.addProperty("CustomerId", str(conf, "customerId"));
                info.addProperty("VideoId", videoId);
                info.addProperty("Title", str(video, "title"));
                info.addProperty("Status", "Normal");
                info.addProperty("CoverURL", str(video, "liveImg"));
                JsonObject o = reply("PlayInfo", credentials(videoId));
                o.add("VideoInfo", info);
                return o;
            }
        }
        return error(403, "InvalidPlaySign", "PlaySign is not valid for this video.");
    }

    /** Time shift of a live room on air: from its start until now, in seconds. */
    private Object timeline(Server.Req q) throws Exception {
        for (JsonElement e : s.list("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (str(live, "streamName").equals(q.get("stream")) && str(live, "flag").equals("1")) {
                long now = System.currentTimeMillis() / 1000;
                long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(live, "date")).getTime() / 1000;
                JsonObject span = new JsonObject();
                span.addProperty("start", Math.min(start, now));
                span.addProperty("end", now);
                JsonArray timeline = new JsonArray();
                timeline.add(span);
                JsonObject o = new JsonObject();
                o.addProperty("current", now);
                o.add("timeline", timeline);
                return o;
            }
        }
        return error(404, "StreamNotFound", "The stream is not on air: " + q.get("stream"));
    }

    /** A report to the log store: kept, with its store and its fields, in "aliyunLogs". */
    private Object log(Server.Req q, String path) {
        JsonObject event = new JsonObject();
        event.addProperty("logstore", path.split("/")[1]);
        for (Map.Entry<String, String> f : q.p.entrySet()) event.addProperty(f.getKey(), f.getValue());
        s.list("aliyunLogs").add(event);
        return "";
    }

    /** The bytes of a recording: an mp4 header and a body made from its name, so each file has its own content. */
    static byte[] media(String name) {
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (name.charAt(i % name.length()) + i / name.length());
        byte[] all = new byte[head.length + body.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(body, 0, all, head.length, body.length);
        return all;
    }

    private JsonObject video(String videoId) {
        for (JsonElement e : s.list("history")) {
            if (str(e.getAsJsonObject(), "streamName").equals(videoId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The request's signature as the API computes it: HMAC-SHA1 over GET&%2F& and its sorted, encoded query. */
    private static String sign(Server.Req q, String secret) throws Exception {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> p : q.p.entrySet()) {
            if (!p.getKey().equals("Signature")) pairs.add(encode(p.getKey()) + "=" + encode(p.getValue()));
        }
        Collections.sort(pairs);
        String toSign = "GET&" + encode("/") + "&" + encode(String.join("&", pairs));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((secret + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
    }

    private static String encode(String v) throws Exception {
        return URLEncoder.encode(v, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String md5(String v) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static JsonObject reply(String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("RequestId", UUID.randomUUID().toString());
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static Server.Status error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("RequestId", UUID.randomUUID().toString());
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        return new Server.Status(status, o);
    }
}
