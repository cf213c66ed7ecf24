// Stand-in for the app's server: official recycle orders (made by SellApi's sub_guanfang_order.html) after they are placed:
// list, ship, logistics, the recycler's receipt and inspection, agree or disagree, review, cancel.
// official_orders states: wait_ship -> shipped (express_id, express_name, express_sn) -> [STEP seconds after "since": received and
// inspected from the quote's options: jc_price, d_property_list/d_desc_list] inspected -> agreed (jc_price paid into the
// balance) or disagreed; agreed -> reviewed (review {content, express_leve, payment_leve, service_leve}); wait_ship -> canceled.
package com.talvovo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class OfficialOrderApi implements Api {
    /** Seconds after shipping until the recycler (or the platform) has the parcel. */
    static final long STEP = 60;
    private static final String[][] PRO = {{"version_list", "版本"}, {"memory_list", "内存"}, {"warranty_list", "保修"},
            {"color_list", "颜色"}, {"wifi_list", "网络"}};
    private static final Map<String, String[]> STATES = new HashMap<>();
    static {
        STATES.put("wait_ship", new String[] {"get_order_fahuo_con", "待发货"});
        STATES.put("shipped", new String[] {"get_order_wuliu", "已发货，等待回收中心收货"});
        STATES.put("inspected", new String[] {"get_order_zhijian_show", "质检完成，请确认质检结果"});
        STATES.put("disagreed", new String[] {"get_order_zhijian_show", "不同意质检结果，等待客服联系"});
        STATES.put("agreed", new String[] {"get_order_pingjia_con", "交易完成，请评价"});
        STATES.put("reviewed", new String[] {"show_order_pingjia", "已评价"});
        STATES.put("canceled", new String[] {"", "已取消"});
    }
    private StubServer s;
    private Store st;

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        String p = "/app/member/order/";
        s.memberInfoHooks.add((m, d) -> {
            int n = 0;
            for (JsonObject o : mine(m)) if (!Arrays.asList("canceled", "reviewed").contains(str(o, "state"))) n++;
            d.addProperty("hg_order_num", String.valueOf(n));
        });
        s.onMember(p + "get_order_list.html", r -> {
            List<JsonObject> all = mine(r.member());
            int from = (r.intParam("currentpage", 1) - 1) * 10;
            if (from < 0 || from >= all.size()) return code("2200", "没有更多数据");
            JsonArray list = new JsonArray();
            for (JsonObject o : all.subList(from, Math.min(all.size(), from + 10))) {
                String[] state = STATES.get(str(o, "state"));
                list.add(obj("id", str(o, "id"), "sn", str(o, "sn"), "fahuo_status", o.has("express_sn") ? "1" : "0",
                        "jiaoyi_status", state[1], "ifreview", o.has("review") ? "1" : "0", "act_status_info", obj("method_name", state[0],
                                "status_str", state[1], "act_wuliu", yn("shipped", o), "act_pingjia", yn("agreed", o),
                                "act_cancel", yn("wait_ship", o), "act_fahuo", yn("wait_ship", o)),
                        "item_list", items(o, false)));
            }
            return ok(obj("goods_img_server_name", s.baseUrl() + "/files", "goods_img_path", "goods", "order_list", list));
        });
        s.onMember(p + "get_order_fahuo_con.html", r -> detail(r, o -> {
            JsonObject d = new JsonObject();
            d.add("gf_address_info", st.seed.getAsJsonObject("sell_options").get("recycle_center"));
            long left = Long.parseLong(str(o, "created")) + 72 * 3600 - now();
            d.addProperty("fh_etime", left > 0 ? String.valueOf(left) : "-");
            d.add("express_list", StubServer.GSON.toJsonTree(st.list("express")));
            return d;
        }));
        s.onMember(p + "get_order_wuliu.html", r -> detail(r, o -> new JsonObject()));
        s.onMember(p + "get_order_pingjia_con.html", r -> detail(r, o -> new JsonObject()));
        s.onMember(p + "show_order_pingjia.html", r -> detail(r, o -> o.has("review") ? obj("review_info", o.get("review")) : null));
        s.onMember(p + "get_order_zhijian_show.html", r -> detail(r, o -> {
            if (!o.has("jc_price")) return null;
            JsonObject g = obj("goods_name", str(o, "goods_name"), "gime", names(o.getAsJsonArray("property_list")),
                    "pg_price", str(o, "pg_price"), "jc_price", str(o, "jc_price"), "ifequal", str(o, "jc_price").equals(str(o, "pg_price")) ? "1" : "0",
                    "item_ifagree", "agreed".equals(str(o, "state")) || o.has("review") ? "2" : "disagreed".equals(str(o, "state")) ? "3" : "1",
                    "goods_img", "p1.png");
            compare(g, "property_list", picks(st, o, true, "property_ids"), picks(st, o, true, "property_ids"));
            compare(g, "desc_list", picks(st, o, false, "desc_ids", "pj_ids"), picks(st, o, false, "desc_ids", "pj_ids"));
            JsonArray list = new JsonArray();
            list.add(g);
            return obj("dao_goods_list", list);
        }));
        s.onMember(p + "sub_order_fahuo.html", r -> act(r, "wait_ship", o -> {
            JsonObject e = st.find("express", "id", r.param("express_id"));
            if (e == null) return code("900", "请选择快递公司");
            if (r.param("express_sn", "").trim().isEmpty()) return code("900", "请填写快递单号");
            o.addProperty("express_id", str(e, "id"));
            o.addProperty("express_name", str(e, "name"));
            o.addProperty("express_sn", r.param("express_sn").trim());
            return move(o, "shipped", "发货成功");
        }));
        s.onMember(p + "sub_ifagree_func.html", r -> act(r, "inspected", o -> {
            if ("3".equals(r.param("ifagree"))) return move(o, "disagreed", "已提交，客服将与您联系");
            if (!"2".equals(r.param("ifagree"))) return code("900", "参数错误");
            r.member().balance += Double.parseDouble(str(o, "jc_price"));
            return move(o, "agreed", "已同意，回收款已转入您的余额");
        }));
        s.onMember(p + "sub_order_pingjia.html", r -> act(r, "agreed", o -> {
            o.add("review", obj("content", r.param("content", ""), "express_leve", level(r, "express_leve"),
                    "payment_leve", level(r, "payment_leve"), "service_leve", level(r, "service_leve")));
            return move(o, "reviewed", "评价成功");
        }));
        s.onMember(p + "sub_order_cancel_goods.html", r -> act(r, "wait_ship", o -> move(o, "canceled", "已取消")));
    }

    interface Part { JsonObject of(JsonObject order); }
    interface Action { Object on(JsonObject order); }

    /** The member's official orders, newest first, the recycler's side brought up to date. */
    private List<JsonObject> mine(Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.list("official_orders")) if (m.id.equals(str(o, "mid"))) out.add(advance(o));
        out.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        return out;
    }

    private JsonObject order(Request r) {
        JsonObject o = st.find("official_orders", "id", r.param("id"));
        return o == null || !r.member().id.equals(str(o, "mid")) ? null : advance(o);
    }

    /** Receipt and inspection by the recycler, STEP seconds after shipping; the phone is found as the quote describes it. */
    private JsonObject advance(JsonObject o) {
        if ("shipped".equals(str(o, "state")) && now() - Long.parseLong(str(o, "since")) >= STEP) {
            o.addProperty("jc_price", str(o, "pg_price"));
            move(o, "inspected", null);
        }
        return o;
    }

    private Object detail(Request r, Part part) {
        JsonObject o = order(r);
        if (o == null) return code("900", "订单不存在");
        JsonObject d = part.of(o);
        if (d == null) return code("900", "订单状态已变更");
        d.add("order_info", obj("id", str(o, "id"), "sn", str(o, "sn"), "addtime", str(o, "created"), "pg_amount", str(o, "pg_price"),
                "item_list", items(o, true)));
        d.addProperty("current_status", STATES.get(str(o, "state"))[1]);
        d.addProperty("goods_img_server_name", s.baseUrl() + "/files");
        d.addProperty("goods_img_path", "goods");
        return ok(d);
    }

    private Object act(Request r, String state, Action a) {
        JsonObject o = order(r);
        if (o == null) return code("900", "订单不存在");
        if (!state.equals(str(o, "state"))) return code("900", "订单状态已变更");
        return a.on(o);
    }

    static JsonObject move(JsonObject o, String state, String message) {
        o.addProperty("state", state);
        o.addProperty("since", String.valueOf(now()));
        return code("100", message);
    }

    private JsonArray items(JsonObject o, boolean detail) {
        JsonObject i = obj("item_id", str(o, "id"), "gid", str(o, "gid"), "goods_name", str(o, "goods_name"), "goods_img", "p1.png",
                "pg_price", str(o, "pg_price"), "sn", str(o, "sn"));
        if (detail) {
            i.add("property_list", o.get("property_list"));
            i.add("pg_desc_list", o.get("pg_desc_list"));
        }
        JsonArray a = new JsonArray();
        a.add(i);
        return a;
    }

    /** p_, pg_ and d_ lists (group, appraised option, inspected option), ids being the group ids so rows pair up. */
    private static void compare(JsonObject g, String kind, List<JsonObject> pg, List<JsonObject> d) {
        JsonArray p = new JsonArray(), a = new JsonArray(), b = new JsonArray();
        for (int i = 0; i < pg.size(); i++) {
            p.add(obj("id", str(pg.get(i), "gid"), "name", str(pg.get(i), "gname")));
            a.add(obj("id", str(pg.get(i), "gid"), "name", str(pg.get(i), "name")));
            b.add(obj("id", str(d.get(i), "gid"), "name", str(d.get(i), "name")));
        }
        g.add("p_" + kind, p);
        g.add("pg_" + kind, a);
        g.add("d_" + kind, b);
    }

    /** The options a record's id fields pick from its model: gid/gname (the option's group), id, name, cha (price change). */
    static List<JsonObject> picks(Store st, JsonObject o, boolean pro, String... fields) {
        JsonObject m = st.find("models", "id", str(o, "gid"));
        Map<String, JsonObject> all = new HashMap<>();
        if (m != null && pro && m.has("pro_list")) for (String[] k : PRO) if (m.getAsJsonObject("pro_list").has(k[0]))
            for (JsonElement e : m.getAsJsonObject("pro_list").getAsJsonArray(k[0])) all.put(str(e.getAsJsonObject(), "id"), pick(k[0], k[1], e, "name"));
        if (m != null && !pro) {
            for (String k : new String[] {"one_list", "two_list", "thr_list"}) if (m.getAsJsonObject("desc_list").has(k))
                for (JsonElement g : m.getAsJsonObject("desc_list").getAsJsonArray(k))
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray("child"))
                        all.put(str(e.getAsJsonObject(), "id"), pick(str(g.getAsJsonObject(), "id"), str(g.getAsJsonObject(), "name"), e, "name"));
            if (m.has("pj_list")) for (JsonElement e : m.getAsJsonArray("pj_list")) all.put(str(e.getAsJsonObject(), "id"), pick("pj", "配件", e, "val"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (String f : fields) for (String id : str(o, f).split(",")) if (all.containsKey(id.trim())) out.add(all.get(id.trim()));
        return out;
    }

    private static JsonObject pick(String gid, String gname, JsonElement e, String name) {
        JsonObject x = e.getAsJsonObject();
        return obj("gid", gid, "gname", gname, "id", str(x, "id"), "name", str(x, name), "cha", Store.str(x, "cha_price") == null ? "0" : str(x, "cha_price"));
    }

    private static String names(JsonArray a) {
        StringBuilder b = new StringBuilder();
        if (a != null) for (JsonElement e : a) b.append(b.length() > 0 ? " " : "").append(str(e.getAsJsonObject(), "name"));
        return b.toString();
    }

    private static String level(Request r, String k) { return String.valueOf(Math.max(0, Math.min(5, r.intParam(k, 0)))); }

    private static String yn(String state, JsonObject o) { return state.equals(str(o, "state")) ? "y" : "n"; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String str(JsonObject o, String k) { String v = Store.str(o, k); return v == null ? "" : v; }
}
