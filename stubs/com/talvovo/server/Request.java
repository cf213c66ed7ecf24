// Stand-in for the app's server: one parsed request (query + form or multipart body, URL-decoded).
package com.talvovo.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    public final StubServer server;
    public final String path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** File parts of a multipart body: field name → bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Request(StubServer server, HttpExchange x) throws IOException {
        this.server = server;
        path = x.getRequestURI().getPath();
        form(x.getRequestURI().getRawQuery());
        byte[] b = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && m.find()) multipart(b, m.group(1));
        else if (b.length > 0) form(new String(b, StandardCharsets.UTF_8));
    }

    /** First value of a parameter, or null. */
    public String param(String name) { List<String> v = params.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
    /** First value, or def when missing or empty. */
    public String param(String name, String def) { String v = param(name); return v == null || v.isEmpty() ? def : v; }
    public int intParam(String name, int def) {
        try { return Integer.parseInt(param(name, "").trim()); } catch (NumberFormatException e) { return def; }
    }
    /** The member logged in under app_key, or null. */
    public Member member() { return server.store.session(param("app_key")); }

    private void add(String k, String v) { params.computeIfAbsent(k, n -> new ArrayList<>()).add(v); }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private void form(String q) {
        if (q == null || q.isEmpty()) return;
        for (String p : q.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            add(dec(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : dec(p.substring(i + 1)));
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, sep, 0), next; i >= 0; i = next) {
            int start = i + sep.length;
            next = indexOf(b, sep, start);
            int head = indexOf(b, crlf2, start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            String name = attr(h, "name"), file = attr(h, "filename");
            if (name == null) continue;
            if (file != null) files.put(name, data); else add(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
