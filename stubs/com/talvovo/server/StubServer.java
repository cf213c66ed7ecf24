// Stand-in for the app's server: in-process HTTP server on a free loopback port answering the app's /app/ paths.
package com.talvovo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public class StubServer {
    public interface Handler { Object handle(Request r) throws Exception; }

    /** A non-JSON answer (e.g. an HTML page). */
    public static final class Raw {
        final String type; final byte[] body;
        public Raw(String type, String body) { this.type = type; this.body = body.getBytes(StandardCharsets.UTF_8); }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store = new Store(this);
    /** Areas add counters to member_info/index's data (member, data). */
    public final List<BiConsumer<Member, JsonObject>> memberInfoHooks = new ArrayList<>();
    private final Map<String, Handler> exact = new HashMap<>(), prefixes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() {
        store.load(System.getProperty("talvovo.seed", "stubs/seed.json"));
        for (Api a : new Api[] {new AccountApi(), new WalletApi(), new AddressApi(), new SellApi(), new OfficialOrderApi(),
                new ConsignApi(), new MarketApi(), new BuyApi(), new MarketOrderApi(), new QaApi(), new ChatApi(), new SettingsApi()})
            a.register(this);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** Prefix for stored files: fileBase() + name loads store.files' name. */
    public String fileBase() { return baseUrl() + "/files/"; }

    /** Last SMS code "sent" to a mobile (for tests; never answered). */
    public String smsCode(String mobile) { return store.sms.get(mobile); }

    public void on(String path, Handler h) { exact.put(path, h); }
    public void onPrefix(String prefix, Handler h) { prefixes.put(prefix, h); }
    /** Member endpoint: answers "800" unless app_key names a logged-in member. */
    public void onMember(String path, Handler h) { on(path, member(h)); }
    public void onMemberPrefix(String prefix, Handler h) { onPrefix(prefix, member(h)); }
    public static Handler member(Handler h) { return r -> r.member() == null ? code("800", "请先登录") : h.handle(r); }

    public static JsonObject code(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
    public static JsonObject ok(Object data) {
        JsonObject o = code("100", "成功");
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }
    /** obj("k1", v1, "k2", v2, ...): values through Gson, nulls left out. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private Handler find(String path) {
        Handler h = exact.get(path);
        String best = "";
        if (h == null) for (Map.Entry<String, Handler> e : prefixes.entrySet())
            if (path.startsWith(e.getKey()) && e.getKey().length() > best.length()) { best = e.getKey(); h = e.getValue(); }
        return h;
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] body;
        int status = 200;
        if (path.startsWith("/files/")) {
            body = store.files.get(Store.fileKey(path.substring(7)));
            if (body == null) { status = 404; body = new byte[0]; }
            type = Optional.ofNullable(URLConnection.guessContentTypeFromName(path)).orElse("application/octet-stream");
        } else {
            Object res;
            try {
                Request r = new Request(this, x);
                synchronized (this) {
                    Handler h = find(path);
                    res = h == null ? code("404", "no such path") : h.handle(r);
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = code("900", "操作失败: " + e);
            }
            if (res instanceof Raw) { type = ((Raw) res).type; body = ((Raw) res).body; }
            else body = (res instanceof String ? (String) res : GSON.toJson(res)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer().start().baseUrl());
    }
}
