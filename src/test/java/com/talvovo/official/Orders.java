/*
 * Helpers that play the client side over plain HTTP against a StubServer. post sends form fields
 * with the member's app key first and parses the JSON reply; page fetches a path as text. place
 * runs the server's quote step and then its order or consignment step and returns the server's own
 * record for it, so tests can watch that record change. later edits a record so the other side's
 * wait counts as over, and byText finds a view by part of its text.
 */
package com.talvovo.official;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvovo.server.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Orders and consignments made through the server's own sell endpoints, and finding views by their text. */
public final class Orders {
    private Orders() {}

    /**
     * kv holds alternating names and values; only values are URL-encoded, so ("id", "5") after key
     * K gives "app_key=K&id=5", and an odd count fails on the missing value.
     */
    public static JsonObject post(StubServer s, String appKey, String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder("app_key=" + appKey);
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(s.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(b.toString().getBytes(StandardCharsets.UTF_8)); }
        // The reply must be a JSON object or parsing fails; an HTTP error status makes
        // getInputStream throw instead of returning the body.
        try (InputStream in = c.getInputStream()) { return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(); }
    }

    public static String page(StubServer s, String path) throws Exception {
        try (InputStream in = new URL(s.baseUrl() + path).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /** An iPhone 6 (国行 16G 金色, flawless: 2200 yuan) quoted, then ordered (list "official_orders") or consigned ("consignments"). */
    public static JsonObject place(StubServer s, String appKey, String list) throws Exception {
        // The quote's data.id is the key that links the later order or consignment record back to
        // this quote.
        String id = post(s, appKey, "/app/goods/sub_huigo_goods.html", "gid", "501", "property_ids", "11,21,31", "desc_ids", "101,201,301")
                .getAsJsonObject("data").get("id").getAsString();
        // Any list name other than "official_orders" goes to the consignment endpoint.
        String path = list.equals("official_orders") ? "/app/member/goods_sub/sub_guanfang_order.html" : "/app/member/assess/consign_sub.html";
        JsonObject r = post(s, appKey, path, "id", id, "address_id", "2", "express_true", "y");
        // Only code "100" counts as success here; any other reply fails the calling test with the
        // whole reply in the message.
        if (!"100".equals(r.get("code").getAsString())) throw new AssertionError(r.toString());
        // Returns the live record from the server's store, so later changes made by the server
        // show through it.
        return s.store.find(list, "quote_id", id);
    }

    /** Lets the other side (recycler, platform) act as if its wait was over. */
    public static void later(JsonObject record) {
        // Setting "since" to "0" makes the record's waiting period count as already elapsed.
        record.addProperty("since", "0");
    }

    /**
     * Depth-first search returning the first TextView whose text contains the given text, or null
     * when none does.
     */
    public static TextView byText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
