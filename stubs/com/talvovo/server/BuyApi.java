// Stand-in for the app's server: buying goods and paying.
// Order page: GET /app/member/orders_received/buy_go/<key>.html, key = <mgid> (MarketApi's buy_go_url of a price-drop goods) or
// <mgid>_<mgaid> (a won auction, the seller having confirmed the price). It hands out yue_sub_gourl = .../sub_order/<key>.html:
// POST jiaoyi_method ("1" inspected by the platform, adds the jianding fee; "2" Alipay guarantee), baoxiu, tiemo (service keys of
// seed "buy_services"), address_id, pay_type: "alipay" answers an unpaid online_back; "yue" with pay_pwd pays a price-drop goods
// from the balance at once (order state "2"); for an auction "yue" makes the order in state "1" that PayActivity pays through
// WalletApi (create_order_post/<key>.html). The goods gets state "s" (sold) when its order is made.
// market_orders record: id, sn, url_parameter (= key), buyer_mid, seller_mid, gid (goods id), mgaid, g_name, g_keywords, g_img,
// jiaoyi_method, price (deal price), jianding, yunfei, baoxiu_key/baoxiu_tip/baoxiu_amount, tiemo_key/tiemo_tip/tiemo_amount,
// amount (total), state ("1" waiting for payment, "2" paid; later steps: MarketOrderApi), addtime, paytime, pay_type,
// link_name, mobile, order_address (buyer's address).
package com.talvovo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class BuyApi implements Api {
    static final String PAGE = "/app/member/orders_received/buy_go/", SUB = "/app/member/orders_received/sub_order/";
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        s.onMemberPrefix(PAGE, r -> {
            String key = key(r), bad = refusal(r.member(), key);
            if (bad != null) return code("900", bad);
            Member m = r.member();
            JsonObject g = st.find("goods", "id", key.split("_")[0]);
            List<JsonObject> addresses = new ArrayList<>();
            for (JsonObject a : st.list("addresses"))
                if (m.id.equals(Store.str(a, "mid"))) addresses.add(obj("id", Store.str(a, "id"), "link_name", Store.str(a, "link_name"),
                        "mobile", Store.str(a, "mobile"), "order_address", address(a), "ifdefault", Store.str(a, "ifdefault")));
            return ok(obj("g_name", Store.str(g, "name"), "price", price(key), "mobile", m.mobile, "check_tel", m.if_check_mobile,
                    "get_money_info", obj("seted", m.pay_password == null || m.pay_password.isEmpty() ? "n" : "y", "true_amount", Member.money(m.balance)),
                    "pay_type", new JsonObject[] {obj("type", "1"), obj("type", "2")}, "address", addresses, "service", services(),
                    "yue_sub_gourl", "http://www.shop.example" + SUB + key + ".html"));
        });
        s.onMemberPrefix(SUB, r -> {
            Member m = r.member();
            String key = key(r), bad = refusal(m, key);
            if (bad != null) return code("900", bad);
            JsonObject g = st.find("goods", "id", key.split("_")[0]), svc = services();
            JsonObject baoxiu = option(svc, "baoxiu", r.param("baoxiu")), tiemo = option(svc, "tiemo", r.param("tiemo"));
            String jiaoyi = "2".equals(r.param("jiaoyi_method")) ? "2" : "1", price = price(key);
            String jianding = "1".equals(jiaoyi) ? Store.str(svc.getAsJsonObject("jianding"), "value") : "0";
            double amount = num(price) + num(jianding) + num(Store.str(svc.getAsJsonObject("yunfei"), "val"))
                    + num(Store.str(baoxiu, "value")) + num(Store.str(tiemo, "value"));
            if ("alipay".equals(r.param("pay_type"))) {
                String sn = "A" + System.currentTimeMillis() + st.newId();
                st.list("online_pays").add(obj("sn", sn, "mid", m.id, "url_parameter", key, "amount", Member.money(amount), "ifsu", "0"));
                return ok(obj("online_back", obj("amount", Member.money(amount), "online_sn", sn, "note", Store.str(g, "name"), "ifsu", "0")));
            }
            boolean auction = key.contains("_");
            if (!auction) {
                if (m.pay_password == null || m.pay_password.isEmpty()) return code("900", "请先设置支付密码");
                if (!m.pay_password.equals(r.param("pay_pwd"))) return code("900", "支付密码错误");
                if (amount > m.balance + 1e-9) return code("900", "账户余额不足");
            }
            JsonObject o = waiting(m, key);
            if (o == null) st.list("market_orders").add(o = obj("id", st.newId(), "url_parameter", key, "buyer_mid", m.id,
                    "seller_mid", Store.str(g, "mid"), "gid", Store.str(g, "id"), "mgaid", auction ? key.split("_")[1] : "",
                    "addtime", String.valueOf(System.currentTimeMillis() / 1000)));
            JsonObject a = st.find("addresses", "id", r.param("address_id"));
            if (a != null && !m.id.equals(Store.str(a, "mid"))) a = null;
            for (java.util.Map.Entry<String, JsonElement> e : obj("sn", "D" + Store.str(o, "addtime") + Store.str(o, "id"),
                    "g_name", Store.str(g, "name"), "g_keywords", Store.str(g, "keywords"), "g_img", st.server.fileBase() + Store.str(g, "img_path")
                    + "/" + g.getAsJsonArray("imgs").get(0).getAsString(), "jiaoyi_method", jiaoyi, "price", price, "jianding", jianding,
                    "yunfei", Store.str(svc.getAsJsonObject("yunfei"), "val"), "baoxiu_key", Store.str(baoxiu, "key"), "baoxiu_tip", Store.str(baoxiu, "tip"),
                    "baoxiu_amount", Store.str(baoxiu, "value"), "tiemo_key", Store.str(tiemo, "key"), "tiemo_tip", Store.str(tiemo, "tip"),
                    "tiemo_amount", Store.str(tiemo, "value"), "amount", Member.money(amount), "state", auction ? "1" : "2",
                    "link_name", a == null ? m.real_name : Store.str(a, "link_name"), "mobile", a == null ? m.mobile : Store.str(a, "mobile"),
                    "order_address", a == null ? "" : address(a)).entrySet()) o.add(e.getKey(), e.getValue());
            g.addProperty("state", "s");
            if (auction) return ok(obj("url_parameter", key, "url_code", Store.str(o, "sn"), "url_str", Store.str(o, "id"),
                    "g_n", Store.str(g, "name"), "pay_type", "yue"));
            m.balance -= amount;
            o.addProperty("pay_type", "balance");
            o.addProperty("paytime", String.valueOf(System.currentTimeMillis() / 1000));
            String id = st.newId();
            st.list("account_log").add(obj("id", id, "mid", m.id, "sn", "L" + System.currentTimeMillis() + id, "type", "pay", "type_name", "购物付款",
                    "act_amount", Member.money(amount), "remark", "订单" + Store.str(o, "id") + "余额支付", "addtime", Store.str(o, "paytime"), "status", "1"));
            return code("100", "支付成功");
        });
    }

    private static String key(Request r) { return r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", ""); }

    /** Why the member may not buy by this key, or null. */
    private String refusal(Member m, String key) {
        String[] p = key.split("_");
        JsonObject g = st.find("goods", "id", p[0]);
        if (g == null) return "商品不存在";
        if (m.id.equals(Store.str(g, "mid"))) return "不能购买自己的商品";
        if (p.length == 1) return "1".equals(Store.str(g, "type")) ? "竞拍商品请在出价记录中付款" : "s".equals(Store.str(g, "state")) ? "商品已售出" : null;
        JsonObject bid = st.find("bids", "id", p[1]), o = waiting(m, key);
        if (bid == null || !m.id.equals(Store.str(bid, "mid")) || !p[1].equals(Store.str(g, "confirm_mgaid"))) return "没有可付款的竞拍";
        return "s".equals(Store.str(g, "state")) && o == null ? "订单已付款" : null;
    }

    /** The member's order of this key still waiting for payment, or null. */
    private JsonObject waiting(Member m, String key) {
        for (JsonObject o : st.list("market_orders"))
            if (key.equals(Store.str(o, "url_parameter")) && m.id.equals(Store.str(o, "buyer_mid")) && "1".equals(Store.str(o, "state"))) return o;
        return null;
    }

    /** Deal price: the winning bid, or the price-drop goods' current price (start price less the drops so far, not below the floor). */
    private String price(String key) {
        String[] p = key.split("_");
        if (p.length > 1) return Store.str(st.find("bids", "id", p[1]), "new_price");
        JsonObject g = st.find("goods", "id", p[0]);
        if (!g.has("drop_from")) g.addProperty("drop_from", System.currentTimeMillis() / 1000);
        long steps = (System.currentTimeMillis() / 1000 - g.get("drop_from").getAsLong()) / (Math.max(1, (long) num(Store.str(g, "everytime"))) * 60);
        return Member.money(Math.max(num(Store.str(g, "over_price")), num(Store.str(g, "start_price")) - steps * num(Store.str(g, "depreciate_price"))));
    }

    private JsonObject services() { return st.seed.getAsJsonObject("buy_services"); }

    /** The service option of that key, else the first (none). */
    private static JsonObject option(JsonObject services, String kind, String key) {
        for (JsonElement e : services.getAsJsonArray(kind)) if (Store.str(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        return services.getAsJsonArray(kind).get(0).getAsJsonObject();
    }

    static String address(JsonObject a) {
        return Store.str(a, "province_name") + Store.str(a, "city_name") + Store.str(a, "district_name") + Store.str(a, "address");
    }

    static double num(String v) {
        try { return Double.parseDouble(v.replace(",", "").trim()); } catch (RuntimeException e) { return 0; }
    }
}
