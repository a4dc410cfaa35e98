/*
 * Stands in for the app's own server, which can't be had here: HTTP on 127.0.0.1, one handler per
 * path of the app's Retrofit services, JSON bodies, answers in the {"code","msg","data"} envelope.
 * State lives in memory, loaded from server/seed.json; it also serves the signing page,
 * the e-sign PDF files and a Qiniu-style upload endpoint ("/").
 */
package com.melvetix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvetix.common.utils.TripleDesEncryptor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.zip.CRC32;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    interface Handler {
        Object handle(JsonObject body, JsonObject user);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> OPEN = Arrays.asList("/user/login", "/user/sendSms", "/user/resetPwd", "/others/getOmsAppVersion");
    /** versionCode of the installed app (manifest); a newer entry in appVersions means "update". */
    private static final int APP_VERSION_CODE = 1;

    private final JsonObject state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> lastBodies = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        state = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/server/seed.json"), UTF_8)).getAsJsonObject();
        for (String k : new String[]{"sessions", "smsCodes", "uploads"}) state.add(k, new JsonObject());
        state.add("uploadTokens", new JsonArray());
        JsonObject defs = (JsonObject) state.remove("orderDefaults");
        JsonObject items = (JsonObject) state.remove("orderItems");
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(), m = defs.getAsJsonObject("*").deepCopy();
            merge(m, defs.getAsJsonObject(o.has("arrange") ? "A" : getInt(o, "receiveSendType") == 1 ? "1" : "2"));
            merge(m, o); // the order's own fields over the defaults
            merge(o, m);
            if (!o.has("allotId")) o.addProperty("allotId", "AL" + getString(o, "orderId"));
            if (!o.has("describe")) o.addProperty("describe", describe(o));
            o.addProperty("transportType", getString(state.getAsJsonObject("transportTypes"), "" + getInt(o, "expressType")));
            JsonArray list = new JsonArray();
            for (JsonElement p : items.getAsJsonArray(getString(o, "markType"))) {
                JsonObject it = new JsonObject();
                it.addProperty("materialCode", p.getAsJsonArray().get(0).getAsString());
                it.addProperty("totalAmt", p.getAsJsonArray().get(1).getAsString());
                list.add(it);
            }
            setMaterials(o, list);
        }
        routes();
    }

    // ---------------------------------------------------------------- API for tests and start

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last JSON body received on this path (with the requestTime/sign the app adds), or null. */
    public JsonObject lastBody(String path) {
        return lastBodies.get(path);
    }

    /** The live in-memory model (users, orders, messages, signFlows, sessions, smsCodes, uploads...). */
    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stub server listening on " + s.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- handlers

    private void routes() {
        routes.put("/user/login", (b, u) -> {
            JsonObject user = userBy(getString(b, "loginName"));
            if (user == null) throw new Fail(500, "用户不存在");
            if (!passwordMatches(user, getString(b, "password"))) throw new Fail(500, "密码错误");
            String token = UUID.randomUUID().toString();
            state.getAsJsonObject("sessions").addProperty(token, getString(user, "userId"));
            JsonObject r = pick(user, "userId", "realName", "mobile", "headUrl");
            r.addProperty("token", token);
            return r;
        });
        routes.put("/user/sendSms", (b, u) -> {
            String mobile = getString(b, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号");
            if (getInt(b, "smsType") == 2 && userBy(mobile) == null) throw new Fail(500, "该手机号未注册");
            state.getAsJsonObject("smsCodes").addProperty(mobile, String.format("%06d", rnd.nextInt(1000000)));
            return "验证码已发送";
        });
        routes.put("/user/resetPwd", (b, u) -> {
            JsonObject user = userBy(getString(b, "mobile"));
            if (user == null) throw new Fail(500, "该手机号未注册");
            checkCode(getString(b, "mobile"), getString(b, "checkCode"));
            setPassword(user, getString(b, "newPassword"));
            return "密码重置成功";
        });
        routes.put("/user/changePwd", (b, u) -> {
            if (!passwordMatches(u, getString(b, "oldPassword"))) throw new Fail(500, "原密码错误");
            setPassword(u, b.has("newPasswrod") ? getString(b, "newPasswrod") : getString(b, "newPassword"));
            return "密码修改成功";
        });
        routes.put("/user/logout", (b, u) -> {
            state.getAsJsonObject("sessions").remove(getString(b, "token"));
            return "退出成功";
        });
        routes.put("/user/updateUserInfo", (b, u) -> {
            if (empty(getString(b, "headImg"))) throw new Fail(500, "头像地址不能为空");
            u.addProperty("headUrl", getString(b, "headImg"));
            return "修改成功";
        });
        routes.put("/user/getVerifyInfo", (b, u) -> pick(u, "personVerify", "realName"));
        routes.put("/user/phoneVerify", (b, u) -> verify(b, u, true));
        routes.put("/user/faceVerify", (b, u) -> verify(b, u, false));
        routes.put("/message/getMessageList", (b, u) -> page(state.getAsJsonArray("messages"), b));
        Handler read = (b, u) -> {
            int n = 0;
            for (String id : String.valueOf(getString(b, "msgIds")).split(",")) {
                JsonObject m = find("messages", "msgId", id.trim());
                if (m != null) {
                    m.addProperty("isRead", 1);
                    n++;
                }
            }
            if (n == 0) throw new Fail(500, "消息不存在");
            return "已读" + n + "条";
        };
        routes.put("/message/updateReadStatus", read);
        routes.put("/message/markRead", read);
        routes.put("/others/getOmsAppVersion", (b, u) -> {
            JsonObject v = null;
            for (JsonElement e : state.getAsJsonArray("appVersions")) {
                JsonObject c = e.getAsJsonObject();
                if (getInt(c, "clientType") == getInt(b, "clientType") && (v == null || getInt(c, "versionCode") > getInt(v, "versionCode"))) v = c;
            }
            if (v == null) throw new Fail(500, "没有版本信息");
            JsonObject r = v.deepCopy();
            if (getString(v, "downloadUrl").startsWith("/")) r.addProperty("downloadUrl", url() + getString(v, "downloadUrl"));
            r.addProperty("update", getInt(v, "versionCode") > (b.has("versionCode") ? getInt(b, "versionCode") : APP_VERSION_CODE));
            return r;
        });
        routes.put("/others/getQiniuToken", (b, u) -> {
            String token = uploadToken();
            state.getAsJsonArray("uploadTokens").add(token);
            return token;
        });
        routes.put("/others/getBarcodeInfo", (b, u) -> {
            JsonObject c = find("barcodes", "barCode", getString(b, "barCode"));
            if (c == null) throw new Fail(500, "条码信息不存在");
            return c.deepCopy();
        });
        routes.put("/others/getMaterialInfo", (b, u) -> {
            JsonArray tree = b.has("markType") ? state.getAsJsonObject("materials").getAsJsonArray(getString(b, "markType")) : null;
            if (tree == null) throw new Fail(500, "未找到物料信息");
            return tree.deepCopy();
        });
        routes.put("/others/getScaleTrade", (b, u) -> {
            JsonArray list = new JsonArray();
            String day = String.valueOf(getString(b, "transDate"));
            day = day.length() > 10 ? day.substring(0, 10) : day;
            for (JsonElement e : state.getAsJsonArray("scaleTrades")) {
                JsonObject t = e.getAsJsonObject();
                if (getString(t, "truckNo").equals(getString(b, "truckNo")) && getString(t, "firstTime").startsWith(day))
                    list.add(pick(t, "scaleId", "firstTime", "gross", "tare"));
            }
            JsonObject r = new JsonObject();
            r.add("scaleTradeInfoVOS", list);
            return r;
        });
        routes.put("/order/getTransportOrderList", (b, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("arrange") && (getInt(o, "status") >= 9) == (getInt(b, "queryType") == 1))
                    list.add(pick(o, "orderId", "allotId", "receiveSendType", "releaseUserType", "describe", "transportType", "projectName"));
            }
            return page(list, b);
        });
        routes.put("/order/getTransportOrderDetail", (b, u) -> {
            JsonObject o = order(b).deepCopy();
            JsonObject f = find("signFlows", "orderId", getString(o, "orderId"));
            if (f != null) o.add("mySignerVO", pick(f, "flowId", "signStatus"));
            return o;
        });
        routes.put("/order/updateOrderStatus", (b, u) -> {
            JsonObject o = order(b);
            if (!String.valueOf(getString(b, "orderStatus")).matches("\\d+")) throw new Fail(500, "订单状态不正确");
            setStatus(o, Integer.parseInt(getString(b, "orderStatus")));
            return "操作成功";
        });
        routes.put("/order/confirmOrder", (b, u) -> {
            JsonObject o = order(b);
            boolean arrange = o.has("arrange"), send = getInt(o, "receiveSendType") == 1;
            int from = arrange ? 4 : send ? 3 : 7;
            if (getInt(o, "status") != from) throw new Fail(500, "当前状态不可确认");
            JsonArray items = b.has("materialItems") ? b.getAsJsonArray("materialItems") : new JsonArray();
            if (items.size() == 0) throw new Fail(500, "请编辑物资规格、数量");
            if (!empty(getString(b, "scaleId"))) {
                JsonObject t = find("scaleTrades", "scaleId", getString(b, "scaleId"));
                if (t == null) throw new Fail(500, "磅单不存在");
                o.addProperty("grossPound", tons(getString(t, "gross")));
                o.addProperty("emptyPound", tons(getString(t, "tare")));
                o.addProperty("scaleId", getString(b, "scaleId"));
            }
            setMaterials(o, items);
            for (String k : new String[]{"ton", "rentEmptyPound", "rentGrossPound", "barCodes"})
                if (b.has(k)) o.add(k, b.get(k));
            o.add("materialItems", items);
            setStatus(o, from + 1);
            return pick(o, "orderId");
        });
        routes.put("/order/submitEvaluate", (b, u) -> {
            JsonObject o = find("orders", "allotId", getString(b, "allotId"));
            if (o == null) throw new Fail(500, "运单不存在");
            if (empty(getString(b, "centerContent"))) throw new Fail(500, "请填写评价内容");
            o.addProperty("centerContent", getString(b, "centerContent"));
            if (getInt(o, "status") == 9) setStatus(o, 10);
            return "评价成功";
        });
        routes.put("/order/allotTidyType", (b, u) -> {
            JsonObject o = order(b);
            int type = getInt(b, "tidyType"), now = getInt(o, "status");
            int[] step = {20, 0, 1, 30, 1, 2, 40, 2, getInt(b, "confirmType") == 1 ? 4 : 3, 50, 2, 3, 99, 5, 7};
            int to = -1;
            for (int k = 0; k < step.length; k += 3) if (step[k] == type && step[k + 1] == now) to = step[k + 2];
            if (!o.has("arrange") || to < 0) throw new Fail(500, "当前状态不可操作");
            JsonObject vo = o.getAsJsonObject("releaseAllotTidyVO");
            vo.addProperty("tidyType", String.valueOf(type));
            vo.addProperty("confirmType", getInt(b, "confirmType"));
            if (!empty(getString(b, "tidyImg"))) vo.addProperty("tidyImg", getString(b, "tidyImg"));
            if (!empty(getString(b, "remark"))) vo.addProperty("remark", getString(b, "remark"));
            String time = now(); // each step is a new tidy record
            vo.addProperty("gmtCreate", time);
            vo.addProperty("gmtModified", time);
            setStatus(o, to);
            return "操作成功";
        });
        routes.put("/eSign/queryMySign", (b, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("signFlows")) {
                JsonObject f = e.getAsJsonObject();
                if (empty(getString(b, "signStatus")) || getString(b, "signStatus").equals(getString(f, "signStatus")))
                    list.add(pick(f, "orderId", "transTime", "flowId", "signStatus"));
            }
            return list;
        });
        routes.put("/eSignPlatform/querySignFlowFiles", (b, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : flow(getString(b, "signFlowId")).getAsJsonArray("files")) {
                JsonObject f = new JsonObject();
                f.addProperty("fileName", e.getAsString());
                f.addProperty("fileUrl", url() + "/files/" + e.getAsString());
                list.add(f);
            }
            return list;
        });
        routes.put("/eSign/getSignUrl", (b, u) -> {
            JsonObject f = flow(getString(b, "signFlowId"));
            f.addProperty("appScheme", getString(b, "appScheme"));
            JsonObject r = new JsonObject();
            r.addProperty("url", url() + "/sign/page?flowId=" + getString(f, "flowId"));
            return r;
        });
    }

    /** Signing page (returns to the app's sign scheme), PDF files and uploaded files (GET). */
    private void get(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/sign/page") && flowOrNull(q.get("flowId")) != null) {
            JsonObject f = flowOrNull(q.get("flowId"));
            html(ex, "<h3>电子单据签署</h3><p>单号：" + getString(f, "orderId") + "</p><p>文件：" + f.get("files")
                    + "</p><a id=\"sign\" href=\"/sign/done?flowId=" + getString(f, "flowId") + "\">确认签署</a>");
        } else if (path.equals("/sign/done") && flowOrNull(q.get("flowId")) != null) {
            JsonObject f = flowOrNull(q.get("flowId"));
            f.addProperty("signStatus", "2");
            f.addProperty("signTime", now());
            redirect(ex, "com.melvetix.xingmanage://sign?flowId=" + getString(f, "flowId"));
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            send(ex, 200, "application/octet-stream", files.get(path.substring(7)));
        } else if (path.startsWith("/files/") && signedFile(path.substring(7)) != null) {
            send(ex, 200, "application/pdf", pdf(signedFile(path.substring(7))));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    /** Qiniu form upload: multipart fields token, key (optional), crc32 (checked), file; answers {"key","hash"}. */
    private void upload(HttpExchange ex, byte[] in) throws IOException {
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), in);
        String token = parts.containsKey("token") ? new String(parts.get("token"), UTF_8) : "";
        JsonObject r = new JsonObject();
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        // Accepts a token only if it is in the list that getQiniuToken filled. The policy's
        // deadline, its scope and its HMAC signature are never checked. Qiniu differs: it verifies
        // the upload token's signature and deadline and refuses a bad or expired token with 401.
        if (!state.getAsJsonArray("uploadTokens").contains(GSON.toJsonTree(token)) || !parts.containsKey("file")) {
            r.addProperty("error", parts.containsKey("file") ? "bad token" : "file not specified");
            send(ex, 401, "application/json", GSON.toJson(r).getBytes(UTF_8));
            return;
        }
        byte[] data = parts.get("file");
        CRC32 crc = new CRC32();
        crc.update(data);
        if (parts.containsKey("crc32") && !new String(parts.get("crc32"), UTF_8).equals(String.valueOf(crc.getValue()))) {
            r.addProperty("error", "crc32 not match");
            send(ex, 406, "application/json", GSON.toJson(r).getBytes(UTF_8));
            return;
        }
        // The hash returned here is the hex MD5 of the file. Qiniu differs: its hash is its own
        // SHA-1 based etag in URL-safe Base64. A client that computes Qiniu's etag locally will
        // not match this value.
        String hash = hex(md5(data));
        String key = parts.containsKey("key") ? new String(parts.get("key"), UTF_8) : hash;
        // A key that already holds data is silently replaced. Qiniu differs: a token whose scope
        // names only the bucket, as this policy does, refuses an upload to an existing key with
        // different content ("file exists") instead of overwriting it.
        files.put(key, data);
        JsonObject meta = new JsonObject();
        meta.addProperty("size", data.length);
        meta.addProperty("hash", hash);
        state.getAsJsonObject("uploads").add(key, meta);
        r.addProperty("key", key);
        r.addProperty("hash", hash);
        send(ex, 200, "application/json", GSON.toJson(r).getBytes(UTF_8));
    }

    // ---------------------------------------------------------------- engine

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if ("POST".equals(method) && routes.containsKey(path)) {
                    send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(api(path, in)).getBytes(UTF_8));
                } else if ("POST".equals(method) && "/".equals(path)) {
                    upload(ex, in);
                } else if ("GET".equals(method)) {
                    get(ex, path, query(ex.getRequestURI().getRawQuery()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, byte[] in) {
        JsonObject r = new JsonObject();
        try {
            JsonElement parsed = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, UTF_8));
            JsonObject b = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            lastBodies.put(path, b);
            String uid = b.has("token") ? getString(state.getAsJsonObject("sessions"), getString(b, "token")) : null;
            JsonObject user = uid == null ? null : find("users", "userId", uid);
            if (user == null && !OPEN.contains(path)) throw new Fail(401, "登录已过期，请重新登录");
            JsonElement data = GSON.toJsonTree(routes.get(path).handle(b, user));
            r.addProperty("code", 200);
            r.addProperty("msg", "成功");
            r.add("data", data);
        } catch (Fail f) {
            r.addProperty("code", f.code);
            r.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            r.addProperty("code", 500);
            r.addProperty("msg", "请求参数错误：" + e.getMessage());
        }
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>星管理</title></head><body>"
                + body + "</body></html>").getBytes(UTF_8));
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain", new byte[0]);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return q;
    }

    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String dash = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (int pos = s.indexOf(dash); pos >= 0 && !s.startsWith("--", pos + dash.length()); ) {
            int next = s.indexOf("\r\n" + dash, pos + dash.length());
            if (next < 0) break;
            String part = s.substring(pos + dash.length() + 2, next);
            int head = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find()) parts.put(m.group(1), part.substring(head + 4).getBytes(ISO_8859_1));
            pos = next + 2;
        }
        return parts;
    }

    // ---------------------------------------------------------------- model helpers

    private JsonObject order(JsonObject b) {
        JsonObject o = find("orders", "orderId", getString(b, "orderId"));
        if (o == null && !empty(getString(b, "allotId"))) o = find("orders", "allotId", getString(b, "allotId"));
        if (o == null) throw new Fail(500, "运单不存在");
        return o;
    }

    private void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("describe", describe(o));
        o.addProperty("gmtModified", now());
    }

    /** The describe text of an order's status: table "A" (arrangement), "1" (send) or "2" (receive), with "key-expressType" overrides. */
    private String describe(JsonObject o) {
        JsonObject d = state.getAsJsonObject("describes");
        String key = o.has("arrange") ? "A" : getInt(o, "receiveSendType") == 1 ? "1" : "2", status = "" + getInt(o, "status");
        JsonObject special = d.getAsJsonObject(key + "-" + getInt(o, "expressType"));
        if (special != null && special.has(status)) return getString(special, status);
        return d.getAsJsonObject(key).has(status) ? getString(d.getAsJsonObject(key), status) : "状态" + status;
    }

    /** Rebuilds materialTypeVOS and detailItemTotalVOS from [{materialCode, totalAmt, ...}] through the material tree. */
    private void setMaterials(JsonObject o, JsonArray items) {
        JsonArray tree = state.getAsJsonObject("materials").getAsJsonArray(getString(o, "markType"));
        Map<String, JsonObject> types = new LinkedHashMap<>();
        Map<String, Double> totals = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), top = null, leaf = null;
            for (JsonElement t : tree) {
                leaf = findNode(t.getAsJsonObject(), getString(it, "materialCode"));
                if (leaf != null) {
                    top = t.getAsJsonObject();
                    break;
                }
            }
            if (top == null) throw new Fail(500, "物料不存在：" + getString(it, "materialCode"));
            int amount = Integer.parseInt(getString(it, "totalAmt"));
            JsonObject item = new JsonObject();
            item.addProperty("typeId", Integer.parseInt(getString(top, "code")));
            item.addProperty("materialTypeName", getString(top, "name"));
            item.addProperty("materialCode", getString(leaf, "code"));
            item.addProperty("materialName", getString(leaf, "name"));
            item.addProperty("totalAmt", amount);
            item.addProperty("unit", getString(leaf, "accountFlag"));
            if (!types.containsKey(getString(top, "code"))) {
                JsonObject g = new JsonObject();
                g.addProperty("materialTypeName", getString(top, "name"));
                g.add("detailItemVOS", new JsonArray());
                types.put(getString(top, "code"), g);
            }
            types.get(getString(top, "code")).getAsJsonArray("detailItemVOS").add(item);
            totals.merge(getString(top, "code"), (double) amount * Math.max(1, getInt(leaf, "covertRatio")), Double::sum);
        }
        JsonArray vos = new JsonArray(), sums = new JsonArray();
        for (Map.Entry<String, JsonObject> g : types.entrySet()) {
            vos.add(g.getValue());
            JsonObject top = null;
            for (JsonElement t : tree) if (g.getKey().equals(getString(t.getAsJsonObject(), "code"))) top = t.getAsJsonObject();
            JsonObject sum = new JsonObject();
            sum.addProperty("materialName", getString(top, "name"));
            sum.addProperty("totalAmt", totals.get(g.getKey()));
            sum.addProperty("unit", getString(top, "accountFlag"));
            sums.add(sum);
        }
        o.add("materialTypeVOS", vos);
        o.add("detailItemTotalVOS", sums);
    }

    private static JsonObject findNode(JsonObject node, String code) {
        if (code.equals(getString(node, "code"))) return node;
        for (JsonElement c : node.getAsJsonArray("childList")) {
            JsonObject hit = findNode(c.getAsJsonObject(), code);
            if (hit != null) return hit;
        }
        return null;
    }

    private JsonObject flowOrNull(String flowId) {
        return find("signFlows", "flowId", flowId);
    }

    private JsonObject flow(String flowId) {
        JsonObject f = flowOrNull(flowId);
        if (f == null) throw new Fail(500, "签署流程不存在");
        return f;
    }

    /** "PDF text" of a file that belongs to a sign flow, or null. */
    private String signedFile(String name) {
        for (JsonElement e : state.getAsJsonArray("signFlows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.getAsJsonArray("files").contains(GSON.toJsonTree(name)))
                return "Order " + getString(f, "orderId") + " / flow " + getString(f, "flowId") + " / " + ("2".equals(getString(f, "signStatus")) ? "signed" : "not signed");
        }
        return null;
    }

    private JsonObject page(JsonArray all, JsonObject b) {
        int page = Math.max(1, getInt(b, "page")), rows = getInt(b, "rows") > 0 ? getInt(b, "rows") : 10;
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * rows; k < Math.min(all.size(), page * rows); k++) list.add(all.get(k).deepCopy());
        JsonObject r = new JsonObject();
        r.add("rows", list);
        r.addProperty("total", all.size());
        r.addProperty("firstPage", page == 1);
        r.addProperty("lastPage", page * rows >= all.size());
        return r;
    }

    /** Phone (SMS code of smsType 3) or face verification: marks the user verified under the given name. */
    private String verify(JsonObject b, JsonObject u, boolean phone) {
        if (empty(getString(b, "realName")) || empty(getString(b, "idCard"))) throw new Fail(500, "请填写姓名和身份证号");
        if (phone) checkCode(getString(b, "mobile"), getString(b, "checkCode"));
        u.addProperty("personVerify", 1);
        u.addProperty("realName", getString(b, "realName"));
        u.addProperty("idCard", getString(b, "idCard"));
        return "认证成功";
    }

    private JsonObject userBy(String name) {
        JsonObject u = find("users", "loginName", name);
        return u != null ? u : find("users", "mobile", name);
    }

    private static boolean passwordMatches(JsonObject user, String sent) {
        String expected = user.has("password") ? TripleDesEncryptor.encrypt(getString(user, "password")) : getString(user, "encPassword");
        return sent != null && sent.equals(expected);
    }

    /** Keeps the password as the app sends it (TripleDesEncryptor output). */
    private static void setPassword(JsonObject user, String encrypted) {
        if (empty(encrypted)) throw new Fail(500, "新密码不能为空");
        user.remove("password");
        user.addProperty("encPassword", encrypted);
    }

    private void checkCode(String mobile, String code) {
        JsonObject codes = state.getAsJsonObject("smsCodes");
        if (mobile == null || code == null || !code.equals(getString(codes, mobile))) throw new Fail(500, "验证码错误");
        codes.remove(mobile);
    }

    private String uploadToken() {
        try {
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String policy = b64.encodeToString(("{\"scope\":\"xingmanage\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("stub-secret-key".getBytes(UTF_8), "HmacSHA1"));
            return "stub-access-key:" + b64.encodeToString(mac.doFinal(policy.getBytes(UTF_8))) + ":" + policy;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject find(String array, String field, String value) {
        if (value != null) for (JsonElement e : state.getAsJsonArray(array))
            if (value.equals(getString(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    private static void merge(JsonObject into, JsonObject from) {
        if (from != null) for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
    }

    private static String getString(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int getInt(JsonObject o, String k) {
        String v = getString(o, k);
        return v == null || !v.matches("-?\\d+") ? 0 : Integer.parseInt(v);
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String tons(String kg) {
        return String.valueOf(Double.parseDouble(kg) / 1000);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A one-page PDF showing the given ASCII line. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 30 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 200]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[obj.length];
        for (int k = 0; k < obj.length; k++) {
            offsets[k] = sb.length();
            sb.append(k + 1).append(" 0 obj\n").append(obj[k]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<</Size ").append(obj.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(ISO_8859_1);
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
