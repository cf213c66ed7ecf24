package com.talvovo.consign;

import static com.talvovo.official.Orders.later;
import static com.talvovo.official.Orders.place;
import static com.talvovo.official.Orders.post;

import com.google.gson.JsonObject;
import com.talvovo.server.StubServer;

/** Consignments made through the server and moved on through its own endpoints; the platform's waits cut short. */
final class Consignments {
    static final String DETAIL = "http://www.shop.example/app/member/consign/detail.html";
    static final String SOLD = "http://www.shop.example/app/member/consign/sold_detail.html";
    private final StubServer server;
    private final String key;

    Consignments(StubServer server, String key) {
        this.server = server;
        this.key = key;
    }

    JsonObject post(String path, String... kv) throws Exception {
        return com.talvovo.official.Orders.post(server, key, "/app/member/consign/" + path, kv);
    }

    /** The platform's wait is over; the next read of the member's consignments moves it on. */
    void tick(JsonObject c) throws Exception {
        later(c);
        post("index.html");
    }

    JsonObject placed() throws Exception {
        return place(server, key, "consignments");
    }

    JsonObject shipped() throws Exception {
        JsonObject c = placed();
        post("sub_fahuo.html", "sn", c.get("sn").getAsString(), "express_id", "1", "express_sn", "SF100");
        return c;
    }

    /** Received, found as described and put up as a price-drop auction. */
    JsonObject inAuction() throws Exception {
        JsonObject c = shipped();
        tick(c);
        tick(c);
        return c;
    }

    /** The price-drop auction reached its floor unsold. */
    JsonObject unsold() throws Exception {
        JsonObject c = inAuction();
        c.addProperty("since", String.valueOf(System.currentTimeMillis() / 1000 - 2 * 86400));
        post("index.html");
        return c;
    }

    /** Released again as a bidding auction that ended with a bid of 2300 by member 2, waiting for the seller. */
    JsonObject toConfirm() throws Exception {
        JsonObject c = unsold();
        post("sub_choice.html", "sn", c.get("sn").getAsString(), "check_action", "reset");
        tick(c);
        server.store.list("bids").add(StubServer.obj("id", "9" + c.get("id").getAsString(), "mgid", c.get("goods_id").getAsString(),
                "mid", "2", "new_price", "2300.00", "addtime", "1420000000"));
        tick(c);
        return c;
    }

    JsonObject sold() throws Exception {
        JsonObject c = toConfirm();
        post("confirm_price.html", "magid", "9" + c.get("id").getAsString(), "g_name", c.get("goods_name").getAsString());
        return c;
    }
}
