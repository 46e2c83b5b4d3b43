/*
 * The endpoints of the backend stand-in (see Server.java), one method per family, on the paths that
 * model.ApiUrls names. Each works on the server's own data: accounts and tokens, codes, counts,
 * collections, follows, comments, Q&A, live rooms and the museum.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static com.pelratro.futurespace.model.ApiUrls.*;
import static server.Server.fail;
import static server.Server.ok;

/**
 * Answers each endpoint from the lists that Server holds, so a change made by one call (a login
 * token, a mark, a count) is seen by the next. A user is found by the request's uuid, or by the
 * token that login set when no uuid is given. Registering or changing a password needs a code from
 * the SMS endpoint first, and that code is used up once it matches.
 */
class Api {
    private final Server s;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Api(Server s) { this.s = s; }

    void routes() {
        accounts();
        contents();
        questions();
        live();
        museum();
        s.register("", this::page);
        new AliyunApi(s).routes();
        // Further endpoint families add one line here, as AliyunApi does (or call Server.register).
    }

    private void on(String path, Server.Handler h) { s.register(path + jsonSuffix, h); }

    // ---- accounts ----
    private void accounts() {
        on(sendSmsUrl, q -> sms(q.get("mobile"), false));
        on(sendCommonSmsUrl, q -> sms(q.get("mobile"), true));
        on(registerUrl, q -> {
            String phone = q.get("mobile");
            if (find("users", "phone", phone) != null) return fail("1", "该手机号已注册");
            if (!checkCode(phone, q.get("verifyCode"))) return fail("1", "验证码错误");
            if (q.get("password").length() < 6) return fail("1", "密码长度不能低于6位");
            JsonObject u = obj("uuid", UUID.randomUUID().toString(), "token", "", "phone", phone, "password", q.get("password"),
                    "username", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "headid", "", "isLive", "0", "admin", "0",
                    "integral", "0", "idenId", "", "interestIds", "", "channelIds", "");
            s.list("users").add(u);
            return ok("注册成功", null);
        });
        on(loginUrl, q -> {
            JsonObject u = find("users", "phone", q.get("mobile"));
            if (u == null || !str(u, "password").equals(q.get("password"))) return fail("1", "账号或密码错误");
            u.addProperty("token", UUID.randomUUID().toString());
            return ok("登录成功", pick(u, "token", "uuid", "phone", "isLive", "username", "headid"));
        });
        on(updatePasswordUrl, q -> {
            JsonObject u = find("users", "phone", q.get("mobile"));
            if (u == null) return fail("1", "该手机号未注册");
            if (!q.get("uuid").isEmpty() && !q.get("uuid").equals(str(u, "uuid"))) return fail("1", "手机号与当前账号不符");
            if (!checkCode(q.get("mobile"), q.get("yzm"))) return fail("1", "验证码错误");
            if (q.get("newPwd").length() < 6) return fail("1", "密码长度不能低于6位");
            u.addProperty("password", q.get("newPwd"));
            return ok("密码修改成功", null);
        });
        on(updateUsernameUrl, q -> user(q, u -> u.addProperty("username", text(q, "newUsername")), "修改成功"));
        on(setHeadImgUrl, q -> {
            JsonObject u = user(q);
            if (u == null || !q.files.containsKey("file")) return fail("1", u == null ? "请先登录" : "没有收到图片");
            u.addProperty("headid", upload(q.files.get("file"), "head.jpg"));
            JsonObject r = ok("上传成功", null);
            r.addProperty("headImg", str(u, "headid"));
            return r;
        });
        on(setChannelUrl, q -> {
            JsonObject u = user(q);
            if (u == null) return fail("1", "请先登录");
            u.addProperty("homeChannels", ids(q.get("channelId")));
            return ok("保存成功", channels(homeChannels(u, "")));
        });
        on(setFirstPageUrl, q -> {
            JsonObject u = user(q);
            if (u != null) { u.addProperty("idenId", q.get("idenId")); u.addProperty("interestIds", q.get("interestIds")); }
            return ok("保存成功", null);
        });
        on(getFirstPageUrl, q -> {
            JsonObject u = user(q), d = new JsonObject();
            d.add("iden", s.list("identities"));
            d.add("interest", s.list("interests"));
            d.add("myIden", list(among("identities", "id", u == null ? "" : str(u, "idenId")), "id", "name"));
            d.add("myInterest", list(among("interests", "id", u == null ? "" : str(u, "interestIds")), "id", "name"));
            return ok("", d);
        });
        on(setToutiaoChannelUrl, q -> user(q, u -> u.addProperty("channelIds", q.get("channelIds")), "保存成功"));
        on(getAllChannelUrl, q -> {
            JsonObject u = user(q), d = new JsonObject();
            d.add("allChannel", channels(where("channels", c -> !c.has("parent"))));
            d.add("myChannel", channels(among("channels", "id", u == null ? "" : str(u, "channelIds"))));
            return ok("", d);
        });
        on(getChannelUrl, q -> ok("", channels(homeChannels(user(q), q.get("channelId")))));
        on(sendSuggestUrl, q -> {
            if (text(q, "message").trim().isEmpty()) return fail("1", "内容不能为空");
            s.list("suggestions").add(obj("uuid", q.get("uuid"), "message", text(q, "message"), "time", now()));
            return ok("发送成功", null);
        });
    }

    /** The user's own home channels if set, else every top-level channel, those of the chosen interests first. */
    private List<JsonObject> homeChannels(JsonObject u, String interestIds) {
        List<JsonObject> all = where("channels", c -> !c.has("parent")), first = new ArrayList<>();
        if (u != null && !str(u, "homeChannels").isEmpty()) return among("channels", "id", str(u, "homeChannels"));
        for (JsonObject i : among("interests", "id", ids(interestIds))) {
            JsonObject c = find("channels", "id", str(i, "channelId"));
            if (c != null && !first.contains(c)) first.add(c);
        }
        all.removeAll(first);
        first.addAll(all);
        return first;
    }

    /** Comma-separated ids, from such a list or from a JSON list of channels (the app keeps either under one name). */
    private static String ids(String v) {
        if (!v.trim().startsWith("[")) return v;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : com.google.gson.JsonParser.parseString(v).getAsJsonArray()) ids.add(str(e.getAsJsonObject(), "id"));
        return String.join(",", ids);
    }

    private JsonObject sms(String phone, boolean mustExist) {
        if (!phone.matches("1\\d{10}")) return fail("1", "号码错误");
        if (mustExist != (find("users", "phone", phone) != null)) return fail("1", mustExist ? "该手机号未注册" : "该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(phone, code);
        // Instead of texting the code to the phone, this stub only prints it to standard output
        // and keeps it in Server.codes, where checkCode looks for it.
        System.out.println("[server] verification code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) return false;
        s.codes.remove(phone);
        return true;
    }

    // ---- channels, items, praise, collect, comments, topics, search ----
    private void contents() {
        on(getSlideImgUrl, this::banners);
        on(bannerUrl, this::banners);
        on(getContentsUrl, q -> {
            String c = q.get("channelId");
            if ("94".equals(c)) return ok("", page(problems(where("problems", p -> true)), q.get("pageNo")));
            JsonObject r = ok("", page(items(where("contents", i -> inChannel(i, c))), q.get("pageNo")));
            r.add("child", children(c));
            return r;
        });
        on(getToutiaoUrl, q -> {
            JsonObject u = user(q);
            String mine = u == null ? "" : "," + str(u, "channelIds") + ",";
            return ok("", page(items(where("contents", i -> !str(i, "channelId").equals("kjg")
                    && (mine.length() < 3 || mine.contains("," + str(i, "channelId") + ",") || mine.contains("," + parent(str(i, "channelId")) + ",")))), q.get("pageNo")));
        });
        on(rocketListUrl, q -> {
            JsonObject r = ok("", null);
            r.add("child", children(q.get("channelId")));
            return r;
        });
        on(getVideoChannelUrl, q -> ok("", s.list("videoChannels")));
        on(getVideoByChannelIdUrl, q -> ok("", page(items(where("contents", i -> "1".equals(str(i, "type"))
                && (q.get("channelId").isEmpty() || q.get("channelId").equals(str(i, "channelId"))))), q.get("pageNo"))));
        on(CONTENT, q -> {
            JsonObject i = find("contents", "id", q.get("id")), u = user(q);
            if (i == null) return fail("1", "内容不存在");
            add(i, "read", 1);
            String uuid = u == null ? "" : str(u, "uuid");
            JsonObject d = pick(i, "title", "collectCount", "transmitCount", "isComment", "countShow", "ups");
            d.addProperty("url", s.url() + str(i, "newsType") + "/" + str(i, "id") + jhtmlSuffix);
            d.addProperty("sharepicUrl", (str(i, "pic") + str(i, "videoImg")).split(";")[0]);
            d.addProperty("isMyCollect", marked("collects", uuid, str(i, "id")) ? "1" : "0");
            d.addProperty("isUp", marked("praises", uuid, str(i, "id")) ? "1" : "0");
            List<JsonObject> cs = where("comments", c -> str(c, "contentId").equals(str(i, "id")));
            d.addProperty("commentCount", cs.size());
            d.add("file", i.has("file") ? i.get("file") : new JsonArray());
            d.add("comments", comments(cs, uuid));
            d.add("recommend", items(where("contents", o -> o != i && str(o, "channelId").equals(str(i, "channelId")))));
            return ok("", d);
        });
        on(upContentUrl, q -> user(q, u -> add(find("contents", "id", q.get("contentId")), "ups",
                mark("praises", str(u, "uuid"), q.get("contentId"), q.get("flag"))), "1".equals(q.get("flag")) ? "点赞成功" : "取消点赞"));
        on(collectUrl, q -> user(q, u -> add(find("contents", "id", q.get("id")), "collectCount",
                mark("collects", str(u, "uuid"), q.get("id"), q.get("flag"))), "1".equals(q.get("flag")) ? "收藏成功" : "取消收藏"));
        on(transmitUrl, q -> {
            for (String k : new String[]{"contents:id", "topics:topicId", "answers:answerId", "exhibits:id"}) {
                JsonObject o = find(k.split(":")[0], k.split(":")[1], q.get("id"));
                if (o != null) { add(o, "transmitCount", 1); break; }
            }
            return ok("分享成功", null);
        });
        on(sendCommentUrl, q -> {
            JsonObject u = user(q);
            if (u == null) return fail("1", "请先登录");
            if (text(q, "comment").trim().isEmpty()) return fail("1", "评论不能为空");
            JsonObject c = obj("commentId", nextId("comments", "commentId"), "contentId", q.get("contentId"), "uuid", str(u, "uuid"),
                    "commentText", text(q, "comment"), "commentTime", now(), "ups", "0");
            s.list("comments").add(c);
            return ok("评论成功", comments(Collections.singletonList(c), str(u, "uuid")).get(0));
        });
        on(getCommentListUrl, q -> {
            JsonObject u = user(q);
            List<JsonObject> cs = where("comments", c -> str(c, "contentId").equals(q.get("contentId")));
            return ok("", page(comments(cs, u == null ? "" : str(u, "uuid")), q.get("pageNo")));
        });
        on(upCommentUrl, q -> user(q, u -> add(find("comments", "commentId", q.get("commentId")), "ups",
                mark("commentStars", str(u, "uuid"), q.get("commentId"), q.get("flag"))), "1".equals(q.get("flag")) ? "点赞成功" : "取消点赞"));
        on(getMyCollectUrl, q -> {
            String uuid = uuid(q);
            JsonObject d = new JsonObject();
            d.add("myContent", items(where("contents", i -> marked("collects", uuid, str(i, "id")))));
            d.add("myProblem", problems(where("problems", p -> marked("problemCollects", uuid, str(p, "problemId")))));
            return ok("", d);
        });
        on(SUBJECT, q -> ok("", page(topics(where("topics", t -> true), uuid(q)), q.get("pageNo"))));
        on(getMyTopicUrl, q -> ok("", topics(where("topics", t -> marked("follows", uuid(q), str(t, "topicId"))), uuid(q))));
        on(topicContentsUrl, q -> {
            JsonObject t = find("topics", "topicId", q.get("topicId"));
            if (t == null) return fail("1", "专题不存在");
            JsonObject d = pick(t, "topicDesc", "commentCount", "transmitCount");
            d.addProperty("sharepicUrl", str(t, "topicImg"));
            d.add("videoArr", items(where("contents", i -> str(i, "topicId").equals(str(t, "topicId")) && "1".equals(str(i, "type")))));
            d.add("txtArr", items(where("contents", i -> str(i, "topicId").equals(str(t, "topicId")) && !"1".equals(str(i, "type")))));
            d.add("comments", new JsonArray());
            d.addProperty("attention", marked("follows", uuid(q), str(t, "topicId")) ? "1" : "0");
            return ok("", d);
        });
        on(attentionTopicUrl, toggle("follows", "topicId", "关注成功", "取消关注"));
        on(hotWordUrl, q -> ok("", s.list("hotWords")));
        on(searchUrl, q -> {
            String k = q.get("searchStr");
            if (k.trim().isEmpty()) return fail("1", "请输入关键词");
            JsonObject r = ok("", null), d = new JsonObject();
            d.add("content", items(where("contents", i -> (str(i, "title") + str(i, "desc") + str(i, "content")).contains(k))));
            d.add("topic", topics(where("topics", t -> (str(t, "topicName") + str(t, "topicDesc")).contains(k)), uuid(q)));
            r.add("result", d);
            return r;
        });
    }

    private JsonObject banners(Server.Req q) {
        String c = q.get("channelId");
        return ok("", list(where("banners", b -> c.isEmpty() || c.equals(str(b, "channelId"))), "id", "img", "titile", "path"));
    }

    private boolean inChannel(JsonObject i, String c) {
        return c.isEmpty() ? !"kjg".equals(str(i, "channelId")) : c.equals(str(i, "channelId")) || c.equals(parent(str(i, "channelId")));
    }

    private String parent(String channelId) {
        JsonObject c = find("channels", "id", channelId);
        return c == null ? "" : str(c, "parent");
    }

    private JsonObject children(String c) {
        JsonObject o = new JsonObject();
        o.add("data", list(where("channels", ch -> !c.isEmpty() && c.equals(str(ch, "parent"))), "id", "name"));
        return o;
    }

    private JsonArray channels(List<JsonObject> l) { return list(l, "id", "name", "hasChild"); }

    private JsonArray items(List<JsonObject> l) {
        l.sort((a, b) -> str(b, "zhiding").compareTo(str(a, "zhiding")) != 0 ? str(b, "zhiding").compareTo(str(a, "zhiding")) : str(b, "time").compareTo(str(a, "time")));
        JsonArray a = list(l, "id", "newsType", "type", "title", "content", "desc", "time", "source", "read", "ups",
                "collectCount", "countShow", "isComment", "zhiding", "videoPath", "videoSize", "videoTime", "videoImg", "pic");
        for (JsonElement i : a) {
            String id = str(i.getAsJsonObject(), "id");
            i.getAsJsonObject().addProperty("comment", String.valueOf(where("comments", c -> str(c, "contentId").equals(id)).size()));
        }
        return a;
    }

    private JsonArray comments(List<JsonObject> l, String uuid) {
        JsonArray a = new JsonArray();
        for (int n = l.size() - 1; n >= 0; n--) {
            JsonObject c = l.get(n), u = find("users", "uuid", str(c, "uuid"));
            JsonObject o = pick(c, "commentId", "commentTime", "commentText", "ups");
            o.addProperty("commentUsername", u == null ? "" : str(u, "username"));
            o.addProperty("userPhoto", u == null ? "" : str(u, "headid"));
            o.addProperty("isStar", marked("commentStars", uuid, str(c, "commentId")) ? "1" : "0");
            a.add(o);
        }
        return a;
    }

    private JsonArray topics(List<JsonObject> l, String uuid) {
        JsonArray a = list(l, "topicId", "topicName", "topicDesc", "topicImg", "date");
        for (JsonElement t : a) t.getAsJsonObject().addProperty("attention", marked("follows", uuid, str(t.getAsJsonObject(), "topicId")) ? "1" : "0");
        return a;
    }

    // ---- questions and answers ----
    private void questions() {
        on(userProblemUrl, q -> {
            JsonObject u = user(q);
            if (u == null) return fail("1", "请先登录");
            if (text(q, "title").trim().isEmpty()) return fail("1", "请输入问题和描述");
            s.list("problems").add(obj("problemId", nextId("problems", "problemId"), "uuid", str(u, "uuid"), "problemName", text(q, "title"),
                    "problemDesc", text(q, "problem"), "problemTime", now(), "problemUps", "0"));
            return ok("提问成功", null);
        });
        on(userAnswerUrl, q -> {
            JsonObject u = user(q);
            if (u == null) return fail("1", "请先登录");
            if (find("problems", "problemId", q.get("problemId")) == null) return fail("1", "问题不存在");
            if (text(q, "desc").trim().isEmpty()) return fail("1", "您还没有回答");
            String desc = text(q, "desc");
            List<String> imgs = new ArrayList<>();
            String[] parts = desc.split("src=\"");
            for (int n = 1; n < parts.length; n++) imgs.add(parts[n].substring(0, Math.max(0, parts[n].indexOf('"'))));
            s.list("answers").add(obj("answerId", nextId("answers", "answerId"), "problemId", q.get("problemId"), "uuid", str(u, "uuid"),
                    "answerTime", now(), "answerDesc", desc, "answerImgs", String.join(";", imgs), "answerUps", "0"));
            return ok("回答成功", null);
        });
        on(uploadImgUrl, q -> {
            if (!q.files.containsKey("file")) return fail("1", "没有收到图片");
            JsonObject r = ok("上传成功", null);
            r.addProperty("imgPath", upload(q.files.get("file"), "answer.jpg"));
            return r;
        });
        on(getAnswerByProblemIdUrl, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : where("answers", x -> str(x, "problemId").equals(q.get("problemId")))) {
                JsonObject u = find("users", "uuid", str(o, "uuid")), r = pick(o, "answerId", "answerTime", "answerImgs", "answerUps");
                r.addProperty("answerUsername", u == null ? "" : str(u, "username"));
                r.addProperty("answerUserImg", u == null ? "" : str(u, "headid"));
                r.addProperty("answerDesc", str(o, "answerDesc").replaceAll("<[^>]*>", ""));
                r.addProperty("answerDescAll", enc(str(o, "answerDesc")));
                a.add(r);
            }
            JsonObject r = ok("", a);
            r.addProperty("myProblem", marked("problemCollects", uuid(q), q.get("problemId")) ? "1" : "0");
            return r;
        });
        on(collectProblemUrl, toggle("problemCollects", "problemId", "收藏成功", "取消收藏"));
        on(collectAnswerUrl, toggle("answerCollects", "answerId", "收藏成功", "取消收藏"));
        on(answerIsCollectUrl, q -> isCollect("answerCollects", uuid(q), q.get("answerId")));
        on(getMyCollectAnswerUrl, q -> {
            String uuid = uuid(q);
            JsonObject d = new JsonObject();
            d.add("myProblem", list(where("problems", p -> marked("problemCollects", uuid, str(p, "problemId"))
                    || !where("answers", a -> str(a, "problemId").equals(str(p, "problemId")) && marked("answerCollects", uuid, str(a, "answerId"))).isEmpty()),
                    "problemId", "problemName", "problemDesc", "problemTime", "problemUps"));
            return ok("", d);
        });
    }

    private JsonArray problems(List<JsonObject> l) {
        JsonArray a = list(l, "problemId", "problemName", "problemDesc", "problemTime");
        for (JsonElement p : a) {
            String id = str(p.getAsJsonObject(), "problemId");
            p.getAsJsonObject().addProperty("problemAnswerCount", String.valueOf(where("answers", x -> str(x, "problemId").equals(id)).size()));
        }
        return a;
    }

    // ---- live rooms ----
    private void live() {
        on(getLiveListUrl, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : where("lives", l -> true)) {
                JsonObject o = pick(l, "broadcastId", "streamName", "title", "viewCount", "descroption", "liveImg", "ups", "flag");
                o.addProperty("broadcastAddress", s.url() + "live/" + str(l, "streamName") + ".flv");
                o.addProperty("isUp", marked("liveLikes", uuid(q), str(l, "streamName")) ? "1" : "0");
                a.add(o);
            }
            return ok("", a);
        });
        on(getHistoryListUrl, q -> {
            JsonArray a = list(where("history", h -> true), "streamId", "streamName", "title", "date", "viewPersion", "liveImg", "recordPath", "ups");
            for (JsonElement h : a) h.getAsJsonObject().addProperty("isUp", marked("liveLikes", uuid(q), str(h.getAsJsonObject(), "streamName")) ? "1" : "0");
            return ok("", a);
        });
        on(pushUrl, q -> {
            JsonObject u = user(q);
            if (u == null || !"1".equals(str(u, "isLive"))) return fail("1", "没有直播权限");
            if (text(q, "title").trim().isEmpty()) return fail("1", "请输入标题");
            String id = nextId("lives", "broadcastId");
            s.list("lives").add(obj("broadcastId", id, "uuid", str(u, "uuid"), "streamName", "stream" + id, "title", text(q, "title"),
                    "descroption", text(q, "desc"), "liveImg", q.files.containsKey("file") ? upload(q.files.get("file"), "cover.jpg") : "",
                    "viewCount", "0", "ups", "0", "flag", "2", "date", now()));
            return ok("创建成功", obj("broadcastId", id));
        });
        on(prediction2broadcastUrl, q -> startLive(q, q.get("broadcastId"), "2"));
        on(restartAliveBroadUrl, q -> startLive(q, q.get("streamId"), "3"));
        on(sendLiveBroadCastEndUrl, q -> {
            JsonObject l = find("lives", "broadcastId", q.get("streamId"));
            if (l == null || !"1".equals(str(l, "flag"))) return fail("3", "当前状态已变，请返回刷新");
            l.addProperty("flag", "3");
            s.list("history").add(obj("streamId", str(l, "broadcastId"), "streamName", str(l, "streamName"), "title", str(l, "title"),
                    "date", now(), "viewPersion", str(l, "viewCount"), "liveImg", str(l, "liveImg"),
                    "recordPath", s.url() + "media/" + str(l, "streamName") + ".mp4", "ups", str(l, "ups")));
            return ok("直播已结束", null);
        });
        on(addLiveCountUrl, q -> liveCount(q.get("id"), 1));
        on(subLiveCountUrl, q -> liveCount(q.get("id"), -1));
        on(upLiveBroadcastUrl, q -> user(q, u -> {
            int d = mark("liveLikes", str(u, "uuid"), q.get("streamName"), "1");
            for (String kind : new String[]{"lives", "history"}) { JsonObject l = find(kind, "streamName", q.get("streamName")); if (l != null) add(l, "ups", d); }
        }, "点赞成功"));
        on(getMessageUrl, q -> {
            JsonObject r = ok("", roomTalk("messages", q.get("streamId"), false));
            JsonObject l = find("lives", "broadcastId", q.get("streamId"));
            r.addProperty("viewCount", l == null ? "0" : str(l, "viewCount"));
            return r;
        });
        on(sendMessageUrl, q -> say("messages", q));
        on(getAnnouncementListUrl, q -> ok("", roomTalk("announcements", q.get("streamId"), true)));
        on(sendAnnouncementUrl, q -> say("announcements", q));
    }

    private JsonObject startLive(Server.Req q, String id, String from) {
        JsonObject l = find("lives", "broadcastId", id);
        if (l == null || !from.equals(str(l, "flag")) || !str(l, "uuid").equals(q.get("uuid"))) return fail("3", "当前状态已变，请返回刷新");
        l.addProperty("flag", "1");
        JsonObject r = ok("开始直播", null);
        r.addProperty("pushAddress", s.url().replace("http:", "rtmp:") + "live/" + str(l, "streamName"));
        return r;
    }

    private JsonObject liveCount(String id, int d) {
        JsonObject l = find("lives", "broadcastId", id);
        if (l == null) return fail("1", "直播不存在");
        add(l, "viewCount", d);
        return ok("", obj("viewCount", str(l, "viewCount")));
    }

    private JsonObject say(String kind, Server.Req q) {
        JsonObject u = user(q), l = find("lives", "broadcastId", q.get("streamId"));
        if (u == null) return fail("1", "请先登录");
        if (l == null) return fail("1", "直播不存在");
        if (text(q, "message").trim().isEmpty()) return fail("1", "内容不能为空");
        s.list(kind).add(obj("streamId", q.get("streamId"), "uuid", str(u, "uuid"), "message", text(q, "message"), "sendTime", now(),
                "messageType", "0"));
        return ok("发送成功", null);
    }

    private JsonArray roomTalk(String kind, String streamId, boolean typed) {
        JsonObject l = find("lives", "broadcastId", streamId);
        JsonArray a = new JsonArray();
        for (JsonObject m : where(kind, m -> str(m, "streamId").equals(streamId))) {
            JsonObject u = find("users", "uuid", str(m, "uuid")), o = pick(m, "sendTime", "message");
            o.addProperty("userName", u == null ? "" : str(u, "username"));
            o.addProperty("userImg", u == null ? "" : str(u, "headid"));
            o.addProperty("streamName", l == null ? "" : str(l, "streamName"));
            if (typed) o.addProperty("messageType", str(m, "messageType"));
            a.add(o);
        }
        return a;
    }

    // ---- museum ----
    private void museum() {
        on(kjgGetIndexUrl, q -> {
            JsonObject d = new JsonObject();
            JsonArray pics = new JsonArray();
            for (JsonObject i : where("museumImages", i -> true)) pics.add(str(i, "pic"));
            d.add("imagesList", pics);
            d.add("imagesLists", s.list("museumImages"));
            d.add("activityList", activities(where("activities", a -> "1".equals(str(a, "status")))));
            d.add("item", exhibits(where("exhibits", e -> true)));
            JsonObject r = ok("", d), u = user(q);
            r.addProperty("integral", u == null ? "" : str(u, "integral"));
            return r;
        });
        on(kjgGetNewsListUrl, q -> ok("", page(items(where("contents", i -> "kjg".equals(str(i, "channelId")))), q.get("pageNo"))));
        on(kjgGetActivityListUrl, q -> ok("", page(activities(where("activities", a -> true)), q.get("pageNo"))));
        on(kjgActivityApplyUrl, q -> {
            JsonObject u = user(q), a = find("activities", "id", q.get("activityId"));
            if (u == null) return fail("1", "请先登录");
            if (a == null) return fail("1", "活动不存在");
            String flag = applyFlag(a);
            int n = Math.max(1, toInt(q.get("applyNum")));
            if ("1".equals(flag)) return fail("1", "活动已过期，无法报名");
            if (applied(a) + n > toInt(str(a, "limit"))) return fail("1", "报名人数已满，无法报名");
            if (!where("applies", x -> str(x, "activityId").equals(str(a, "id")) && str(x, "uuid").equals(str(u, "uuid"))).isEmpty())
                return fail("1", "您已报名该活动");
            String seq = String.valueOf(where("applies", x -> str(x, "activityId").equals(str(a, "id"))).size() + 1);
            String yzm = String.format("%04d", random.nextInt(10000));
            s.list("applies").add(obj("activityId", str(a, "id"), "uuid", str(u, "uuid"), "name", text(q, "name"), "mobile", q.get("mobile"),
                    "applyDate", q.get("applyDate"), "applyNum", String.valueOf(n), "sequence", seq, "yzm", yzm, "flag", "0"));
            JsonObject r = ok("报名成功", null);
            r.addProperty("activityName", str(a, "title"));
            r.addProperty("activityTime", q.get("applyDate"));
            r.addProperty("activityAddress", str(a, "adress"));
            r.addProperty("sequence", seq);
            r.addProperty("yzm", yzm);
            r.addProperty("QRcode", "APPKPHT_1#" + str(a, "id") + "#" + str(u, "uuid") + "#" + seq + "#" + yzm);
            return r;
        });
        on(kjgGetMyActivityUrl, q -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : where("applies", x -> str(x, "uuid").equals(uuid(q)))) {
                JsonObject a = find("activities", "id", str(x, "activityId"));
                if (a == null) continue;
                JsonObject o = activities(Collections.singletonList(a)).get(0).getAsJsonObject();
                o.addProperty("userApplyDate", str(x, "applyDate"));
                o.addProperty("userId", str(x, "uuid"));
                o.addProperty("sequence", str(x, "sequence"));
                o.addProperty("yzm", str(x, "yzm"));
                o.addProperty("flag", "2".equals(str(a, "status")) ? "1" : str(x, "flag"));
                out.add(o);
            }
            return ok("", out);
        });
        on(kjgVerifyUrl, q -> {
            JsonObject admin = find("users", "uuid", q.get("adminUuid"));
            if (admin == null || !"1".equals(str(admin, "admin"))) return fail("1", "没有管理权限");
            List<JsonObject> l = where("applies", x -> str(x, "activityId").equals(q.get("activityId")) && str(x, "uuid").equals(q.get("uuid"))
                    && str(x, "sequence").equals(q.get("sequence")) && str(x, "yzm").equals(q.get("yzm")));
            if (l.isEmpty()) return fail("1", "报名信息不存在");
            if ("1".equals(str(l.get(0), "flag"))) return fail("1", "该报名已使用");
            l.get(0).addProperty("flag", "1");
            return ok("校验成功", null);
        });
        on(kjgUserScoreUrl, q -> {
            JsonObject u = user(q), c = find("scoreCodes", "code", q.get("code"));
            if (u == null) return fail("1", "请先登录");
            if (c == null) return fail("1", "无效的二维码");
            if (mark("scoreScans", str(u, "uuid"), str(c, "code"), "1") == 0) return fail("1", "已领取过该积分");
            add(u, "integral", toInt(str(c, "integral")));
            s.list("integralLog").add(obj("uuid", str(u, "uuid"), "desc", str(c, "desc"), "integral", "+" + str(c, "integral"), "dateStr", now().substring(0, 10)));
            return ok("获得" + str(c, "integral") + "积分", obj("integral", str(u, "integral")));
        });
        on(kjgCollectActivityUrl, toggle("activityCollects", "activityId", "收藏成功", "取消收藏"));
        on(activityIsCollectUrl, q -> isCollect("activityCollects", uuid(q), q.get("activityId")));
        on(kjgGetExhibitionAreaUrl, q -> ok("", list(where("areas", a -> true), "id", "name")));
        on(kjgGetExhibitionAreaByIdUrl, q -> {
            JsonObject a = find("areas", "id", q.get("id"));
            if (a == null) return fail("1", "展区不存在");
            JsonObject d = pick(a, "id", "name", "desc", "imgs");
            d.add("item", exhibits(where("exhibits", e -> str(e, "areaId").equals(str(a, "id")))));
            return ok("", d);
        });
        on(kjgGetPageItemUrl, q -> ok("", page(exhibits(where("exhibits", e -> true)), q.get("pageNo"))));
        on(kjgGetItemByIdUrl, q -> {
            JsonObject e = find("exhibits", "id", q.get("id"));
            if (e == null) return fail("1", "展项不存在");
            JsonObject d = pick(e, "content");
            d.add("imgs", e.has("images") ? e.get("images") : new JsonArray());
            d.add("videos", e.has("videos") ? e.get("videos") : new JsonArray());
            d.add("xgtj", items(where("contents", i -> "kjg".equals(str(i, "channelId")))));
            return ok("", d);
        });
        on(kjgCollectExhibitisUrl, toggle("exhibitCollects", "exhibitisId", "收藏成功", "取消收藏"));
        on(exhibitisIsCollectUrl, q -> isCollect("exhibitCollects", uuid(q), q.get("exhibitisId")));
        on(kjgGetIntegralLogUrl, q -> {
            JsonObject u = user(q);
            List<JsonObject> log = where("integralLog", x -> str(x, "uuid").equals(uuid(q)));
            Collections.reverse(log);
            JsonObject r = ok("", list(log, "desc", "integral", "dateStr"));
            r.addProperty("Integral", u == null ? "0" : str(u, "integral"));
            r.addProperty("integral", u == null ? "0" : str(u, "integral"));
            return r;
        });
        on(kjgAdminOperateIntegralUrl, q -> {
            JsonObject admin = find("users", "uuid", q.get("adminUuid")), u = find("users", "uuid", q.get("uuid"));
            int n = toInt(q.get("integralCount"));
            if (admin == null || !"1".equals(str(admin, "admin"))) return fail("1", "没有管理权限");
            if (u == null) return fail("1", "用户不存在");
            if (n <= 0) return fail("1", "积分数量无效");
            boolean spend = "1".equals(q.get("flag"));
            if (spend && toInt(str(u, "integral")) < n) return fail("1", "积分不足");
            add(u, "integral", spend ? -n : n);
            s.list("integralLog").add(obj("uuid", str(u, "uuid"), "desc", spend ? "积分兑换" : "积分奖励", "integral", (spend ? "-" : "+") + n,
                    "dateStr", now().substring(0, 10)));
            return ok(spend ? "积分兑换成功" : "积分发放成功", obj("integral", str(u, "integral")));
        });
        on(getMyCollectActivityUrl, q -> ok("", list(where("activities", a -> marked("activityCollects", uuid(q), str(a, "id"))),
                "id", "title", "imgs", "status", "stratDate", "endDate", "startDateAll", "endDateAll")));
        on(getMyCollectExhibitisUrl, q -> ok("", exhibits(where("exhibits", e -> marked("exhibitCollects", uuid(q), str(e, "id"))))));
    }

    private int applied(JsonObject a) {
        int n = 0;
        for (JsonObject x : where("applies", x -> str(x, "activityId").equals(str(a, "id")))) n += toInt(str(x, "applyNum"));
        return n;
    }

    /** "1": over, "0": full, "2": open for sign-up. */
    private String applyFlag(JsonObject a) {
        return "2".equals(str(a, "status")) ? "1" : applied(a) >= toInt(str(a, "limit")) ? "0" : "2";
    }

    private JsonArray activities(List<JsonObject> l) {
        JsonArray out = list(l, "id", "title", "imgs", "status", "stratDate", "endDate", "startDateAll", "endDateAll", "adress");
        for (int n = 0; n < l.size(); n++) out.get(n).getAsJsonObject().addProperty("applyFlag", applyFlag(l.get(n)));
        return out;
    }

    private JsonArray exhibits(List<JsonObject> l) {
        JsonArray out = list(l, "id", "title", "desc", "imgs");
        for (int n = 0; n < l.size(); n++) {
            JsonObject a = find("areas", "id", str(l.get(n), "areaId"));
            out.get(n).getAsJsonObject().addProperty("areaName", a == null ? "" : str(a, "name"));
        }
        return out;
    }

    // ---- pages, pictures and uploads ----
    private Object page(Server.Req q) throws Exception {
        String p = q.path;
        if (p.startsWith("upload/")) {
            if (uploads.containsKey(p)) return uploads.get(p);
            File file = new File("stubs/server/upload", new File(p).getName()); // the files data.json names
            if (file.isFile()) return Files.readAllBytes(file.toPath());
        }
        if (p.startsWith("img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            // Any img/ path gets a generated 64 by 64 PNG of one colour rather than a stored
            // picture. The colour comes from the path's hash, and the mask and OR keep each
            // channel between 0x40 and 0x7F.
            int rgb = p.hashCode() & 0x7f7f7f | 0x404040;
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        int dot = p.lastIndexOf('.');
        if (dot < 0 || p.endsWith(jsonSuffix)) return fail("404", "no such endpoint: " + p);
        String key = p.substring(0, dot), id = key.substring(key.lastIndexOf('/') + 1), title, body;
        JsonObject o;
        if (s.db.getAsJsonObject("pages").has(key)) return html("", s.db.getAsJsonObject("pages").get(key).getAsString());
        if (key.startsWith(kjgActivityPath) && (o = find("activities", "id", id)) != null) { title = str(o, "title"); body = str(o, "startDateAll") + " - " + str(o, "endDateAll") + "，" + str(o, "adress") + "<p>" + str(o, "desc"); }
        else if (key.startsWith(kjgExhibitPath) && (o = find("exhibits", "id", id)) != null) { title = str(o, "title"); body = str(o, "content"); }
        else if (key.startsWith(shareWendaPath) && (o = find("answers", "answerId", id)) != null) { title = str(find("problems", "problemId", str(o, "problemId")), "problemName"); body = str(o, "answerDesc"); }
        else if (key.startsWith("topic/") && (o = find("topics", "topicId", id)) != null) { title = str(o, "topicName"); body = str(o, "topicDesc"); }
        else if (key.startsWith("app/live/") && (o = find("lives", "broadcastId", id)) != null) { title = str(o, "title"); body = str(o, "descroption"); }
        else if ((o = find("contents", "id", id)) != null) { title = str(o, "title"); body = str(o, "source") + " " + str(o, "time") + "<p>" + str(o, "content"); }
        else return html("", "页面不存在");
        return html(title, body);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + (title.isEmpty() ? "" : "<h3>" + title + "</h3>") + body + "</body></html>";
    }

    private String upload(byte[] data, String name) {
        // Uploaded bytes are kept only in this object's uploads map, under a path numbered by the
        // map's current size, and page serves them back from there before it looks on disk.
        String path = "upload/" + uploads.size() + "_" + name;
        uploads.put(path, data);
        return s.url() + path;
    }

    // ---- helpers over the data ----
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int toInt(String v) {
        try { return Integer.parseInt(v.trim()); } catch (Exception e) { return 0; }
    }

    /** A field that the app URL-encodes itself before posting. */
    private static String text(Server.Req q, String k) { return Server.decode(q.get(k)); }

    private static String enc(String v) {
        try { return URLEncoder.encode(v, "UTF-8"); } catch (Exception e) { return v; }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.addProperty(kv[n], kv[n + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k)); else r.addProperty(k, "");
        return r;
    }

    private static JsonArray list(List<JsonObject> l, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(pick(o, keys));
        return a;
    }

    /** Page pageNo (from 1, ten a page) of a; no pageNo gives the first page. */
    private static JsonArray page(JsonArray a, String pageNo) {
        int from = (Math.max(1, toInt(pageNo)) - 1) * 10;
        JsonArray r = new JsonArray();
        for (int n = from; n < Math.min(a.size(), from + 10); n++) r.add(a.get(n));
        return r;
    }

    private List<JsonObject> where(String kind, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list(kind)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String kind, String key, String value) {
        List<JsonObject> l = where(kind, o -> str(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The entries of kind whose key is among the comma-separated ids, in the order of ids. */
    private List<JsonObject> among(String kind, String key, String ids) {
        List<JsonObject> a = new ArrayList<>();
        for (String id : ids.split(",")) { JsonObject o = find(kind, key, id.trim()); if (o != null) a.add(o); }
        return a;
    }

    private String nextId(String kind, String key) {
        int max = 0;
        for (JsonObject o : where(kind, o -> true)) max = Math.max(max, toInt(str(o, key)));
        return String.valueOf(max + 1);
    }

    private static void add(JsonObject o, String k, int d) {
        if (o != null) o.addProperty(k, String.valueOf(Math.max(0, toInt(str(o, k)) + d)));
    }

    /** The user whom the request's uuid or token names, or null. */
    private JsonObject user(Server.Req q) {
        String uuid = q.get("uuid"), token = q.get("token");
        for (JsonObject u : where("users", u -> true))
            if (!uuid.isEmpty() && uuid.equals(str(u, "uuid")) || uuid.isEmpty() && !token.isEmpty() && token.equals(str(u, "token"))) return u;
        return null;
    }

    private String uuid(Server.Req q) { return str(user(q), "uuid"); }

    /** Runs change for the request's user and answers message, or asks to log in. */
    private JsonObject user(Server.Req q, java.util.function.Consumer<JsonObject> change, String message) {
        JsonObject u = user(q);
        if (u == null) return fail("1", "请先登录");
        change.accept(u);
        return ok(message, null);
    }

    private boolean marked(String kind, String uuid, String id) {
        return !uuid.isEmpty() && !where(kind, m -> str(m, "uuid").equals(uuid) && str(m, "id").equals(id)).isEmpty();
    }

    /** Sets (flag "1") or clears user uuid's mark on id in kind; returns the change of the count: 1, -1 or 0. */
    private int mark(String kind, String uuid, String id, String flag) {
        boolean on = "1".equals(flag), was = marked(kind, uuid, id);
        if (on == was) return 0;
        if (on) s.list(kind).add(obj("uuid", uuid, "id", id));
        else s.list(kind).remove(where(kind, m -> str(m, "uuid").equals(uuid) && str(m, "id").equals(id)).get(0));
        return on ? 1 : -1;
    }

    /** Sets (flag "1") or clears the user's mark of kind on the request's idKey, answering on or off. */
    private Server.Handler toggle(String kind, String idKey, String on, String off) {
        return q -> user(q, u -> mark(kind, str(u, "uuid"), q.get(idKey), q.get("flag")), "1".equals(q.get("flag")) ? on : off);
    }

    private JsonObject isCollect(String kind, String uuid, String id) {
        JsonObject r = ok("", null);
        r.addProperty("isCollect", marked(kind, uuid, id) ? "1" : "0");
        return r;
    }
}
