// Stand-in for the app's server: its in-memory state, seeded from stubs/seed.json.
package com.talvovo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    final StubServer server;
    public final List<Member> members = new ArrayList<>();
    /** app_key → member. */
    public final Map<String, Member> sessions = new ConcurrentHashMap<>();
    /** mobile → last SMS code sent (read by tests, never answered). */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    /** Per-area records: seed.json's other top-level arrays, and what areas add. */
    public final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
    /** Static files served under /files/name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** "api_type:certificate" → member id (third-party sign-in). */
    public final Map<String, String> thirdBound = new HashMap<>();
    /** seed.json as read (its objects, e.g. app_version, service_tel). */
    public JsonObject seed;
    public final String signKey;
    private final Random rnd = new SecureRandom();
    private int nextId = 10000;

    Store(StubServer server) { this.server = server; signKey = token(); }

    void load(String file) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            String k = e.getKey();
            if (k.equals("members")) for (JsonElement m : e.getValue().getAsJsonArray()) members.add(StubServer.GSON.fromJson(m, Member.class));
            else if (k.equals("files")) for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                String v = f.getValue().getAsString();
                files.put(fileKey(f.getKey()), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7)) : v.getBytes(StandardCharsets.UTF_8));
            } else if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) list(k).add(x.getAsJsonObject().deepCopy());
        }
    }

    public synchronized String newId() { return String.valueOf(nextId++); }
    public String token() { return new java.math.BigInteger(128, rnd).toString(16); }
    public String seedString(String key) { return seed.has(key) ? seed.get(key).getAsString() : null; }

    public List<JsonObject> list(String name) { return lists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>())); }
    /** First record of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonObject o : list(list)) if (value != null && value.equals(str(o, field))) return o;
        return null;
    }
    /** A record's field as a string, or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String fileKey(String name) { return name.replaceAll("/+", "/").replaceFirst("^/", ""); }
    /** Stores a file; returns its URL. */
    public String putFile(String name, byte[] data) { files.put(fileKey(name), data); return server.fileBase() + fileKey(name); }

    public Member member(String id) {
        for (Member m : members) if (m.id.equals(id)) return m;
        return null;
    }
    public Member byMobile(String mobile) {
        for (Member m : members) if (mobile != null && mobile.equals(m.mobile)) return m;
        return null;
    }
    /** By username, mobile or email. */
    public Member byLogin(String name) {
        for (Member m : members) if (name != null && (name.equals(m.username) || name.equals(m.mobile) || name.equalsIgnoreCase(m.email))) return m;
        return null;
    }
    public Member session(String appKey) { return appKey == null ? null : sessions.get(appKey); }
    /** Opens a session; returns its app_key. */
    public String login(Member m) { String k = token(); sessions.put(k, m); return k; }

    public String sendSms(String mobile) { String c = String.format("%06d", rnd.nextInt(1000000)); sms.put(mobile, c); return c; }
    /** True when code is the last one sent to mobile; it is used up then. */
    public boolean checkSms(String mobile, String code) { return mobile != null && code != null && sms.remove(mobile, code); }
}
