// Stand-in for the app's server: second-hand market listing, search, goods detail, favourites.
package com.talvovo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

/*
 * list "goods" (seed, and listings the sell flow adds), one record per goods:
 *   id, mid (seller member id), gid (model id), pcid (sub category = brand id, see seed "categories".types), name,
 *   keywords, description, old_new_name, city_name, province_name, newprice (new-goods price, money text, "0" none),
 *   ifconsign ("2" = consigned), addtime (unix s; list rows send the seconds since), img_path + imgs (files under /files/<img_path>/), type ("3" or
 *   missing: price-drop; "1": bidding auction), state ("s" once sold: set by the buying flow), optional colour,
 *   standard, tel, property_list/pg_desc_list [{id,name,cha}], pinglun [{pingid,name,zan}].
 *   price-drop: start_price, over_price (floor), depreciate_price (drop per step), everytime (minutes per step),
 *     drop_from (unix s; set to now when first read). Current price = start - steps * drop, never below the floor.
 *   auction: pg_price (start price), aprice (bid step), end_time (unix s; set to 3 days on when first read).
 * list "bids": id, mgid, mid (bidder), new_price ("850.00"), addtime. The top bid is the auction's current price;
 *   after two bids a member needs a 2-yuan deposit held (Member.frozen >= 2), else "1800".
 * list "collections": id, mid, mgid, addtime.
 * buy_go_url of a price-drop goods: http://www.shop.example/app/member/orders_received/buy_go/<mgid>.html
 */
class MarketApi implements Api {
    static final String BUY_GO = "http://www.shop.example/app/member/orders_received/buy_go/";
    private StubServer s;
    private Store st;

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        s.on("/app/helan_goods.html", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : goods("3")) if (r.param("pcid") == null || r.param("pcid").equals(Store.str(g, "pcid"))) found.add(g);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : page(found, r.intParam("currentpage", 1), 5)) rows.add(listRow(g));
            return ok(obj("show_stop_start", obj("stop_time", "1", "start_time", "8"), "img_server_name", s.baseUrl() + "/files",
                    "member_goods_list", rows.isEmpty() && r.intParam("currentpage", 1) <= 1 ? null : rows));
        });
        s.on("/app/member_goods/get_app_ad.html", r -> {
            JsonObject d = obj("w160_h200", new JsonArray(), "w160_h96", new JsonArray());
            for (JsonObject a : st.list("ads")) d.getAsJsonArray(Store.str(a, "size")).add(obj("title", Store.str(a, "title"),
                    "img", s.fileBase() + Store.str(a, "img"), "url", Store.str(a, "url"), "pcid", Store.str(a, "pcid")));
            return ok(d);
        });
        s.on("/app/activity/get_activity_by_member_goods.html", r -> {
            JsonObject a = st.seed.getAsJsonObject("activity");
            if (a == null) return code("2200", "暂无活动");
            JsonObject info = a.deepCopy();
            info.addProperty("img", s.fileBase() + Store.str(a, "img"));
            return ok(obj("info", info));
        });
        s.on("/app/member_goods/search_start.html", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.list("categories"))
                out.add(obj("name", Store.str(c, "name"), "pid", Store.str(c, "pid"), "show_img", s.fileBase() + Store.str(c, "show_img")));
            return ok(obj("general_ledger", out));
        });
        s.on("/app/member_goods/m_goods_search.html", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject g : goods(null)) {
                JsonObject m = st.find("models", "id", Store.str(g, "gid"));
                if (!"s".equals(Store.str(g, "state"))) names.add(m != null ? Store.str(m, "mdl") : Store.str(g, "name"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (String n : names) out.add(obj("name", n));
            return ok(obj("goods_hot_list", out));
        });
        s.on("/app/helan_goods/show_search_goods.html", this::search);
        s.on("/app/member_goods/senior_where_show.html", r -> {
            List<JsonObject> ledger = new ArrayList<>(), all = new ArrayList<>();
            ledger.add(obj("name", "不限", "key", "all", "pid", ""));
            JsonObject lists = new JsonObject();
            for (JsonObject c : st.list("categories")) {
                ledger.add(obj("name", Store.str(c, "name"), "key", Store.str(c, "key"), "pid", Store.str(c, "pid")));
                JsonArray types = new JsonArray();
                for (JsonElement t : c.getAsJsonArray("types")) {
                    JsonObject e = obj("pid", Store.str(c, "pid"), "name", Store.str(t.getAsJsonObject(), "name"), "pcid", Store.str(t.getAsJsonObject(), "pcid"));
                    types.add(e);
                    all.add(e);
                }
                lists.add(Store.str(c, "key"), types);
            }
            lists.add("all", StubServer.GSON.toJsonTree(all));
            JsonObject anyType = obj("pid", "", "name", "不限", "pcid", "all");
            return ok(obj("general_ledger", ledger, "standard", options("standard"), "search_info", obj("search_where",
                    obj("name", r.param("name", ""), "sign", r.param("sign")), "goods_type", obj("all", anyType, "list", lists))));
        });
        s.on("/app/helan_goods/get_helan_member_goods_info.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            if (g == null || !"3".equals(type(g))) return code("900", "商品不存在");
            Member seller = st.member(Store.str(g, "mid"));
            Drop d = drop(g);
            List<JsonObject> features = new ArrayList<>(), imgs = new ArrayList<>();
            for (JsonObject p : objs(g, "pg_desc_list"))
                features.add(obj("ratio", Store.str(p, "cha"), "value", Store.str(p, "name"), "html", Store.str(p, "name")));
            for (JsonElement i : g.getAsJsonArray("imgs")) imgs.add(obj("img", i.getAsString()));
            return ok(obj("collect", collected(r.member(), g) ? "1" : "0", "img_bidding_path", s.fileBase() + Store.str(g, "img_path") + "/",
                    "buy_go_url", BUY_GO + Store.str(g, "id") + ".html",
                    "helan_goods_info", obj("mgid", Store.str(g, "id"), "mid", Store.str(g, "mid"), "g_name", Store.str(g, "name"),
                            "keywords", Store.str(g, "keywords"), "description", Store.str(g, "description"), "ifconsign", Store.str(g, "ifconsign"),
                            "depreciate_price", Store.str(g, "depreciate_price"), "newprice", Store.str(g, "newprice"),
                            "old_new_name", Store.str(g, "old_new_name"), "tel", Store.str(g, "tel")),
                    "seller_info", obj("id", Store.str(g, "mid"), "addtime", seller == null ? "0" : String.valueOf(seller.addtime),
                            "username", seller == null ? "" : seller.username, "level", seller == null ? "1" : seller.level),
                    "depreciate_info", obj("afterdepreciate_price", String.valueOf(d.price), "cha_time", d.cha, "over_type", d.over),
                    "get_goods_feature", obj("list", features),
                    "get_helan_goods_pinlun", objs(g, "pinglun"), "goods_info_img", imgs));
        });
        s.on("/app/helan_goods_action/get_price_info.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            if (g == null || !"3".equals(type(g))) return code("900", "商品不存在");
            Drop d = drop(g);
            return ok(obj("time_info", obj("over_type", d.over, "cha_time", d.cha, "price", String.valueOf(d.price),
                    "after_change_time", String.valueOf(now() + d.cha), "buy_gourl", BUY_GO + Store.str(g, "id") + ".html")));
        });
        s.on("/app/helan_goods_action/pinglun_zan.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            for (JsonObject p : g == null ? Collections.<JsonObject>emptyList() : objs(g, "pinglun"))
                if (Store.str(p, "pingid").equals(r.param("pin_id"))) {
                    p.addProperty("zan", p.get("zan").getAsInt() + 1);
                    return code("100", "点评成功");
                }
            return code("900", "点评不存在");
        });
        s.on("/app/member_goods/get_member_goods_info.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            if (g == null || !"1".equals(type(g))) return code("900", "商品不存在");
            Member seller = st.member(Store.str(g, "mid"));
            List<JsonObject> imgs = new ArrayList<>(), bidders = new ArrayList<>();
            for (JsonElement i : g.getAsJsonArray("imgs")) imgs.add(obj("img_path", Store.str(g, "img_path"), "img", i.getAsString()));
            for (JsonObject b : bids(Store.str(g, "id"))) {
                Member m = st.member(Store.str(b, "mid"));
                bidders.add(obj("head_img", m.head_img, "img_path", m.img_path, "level", m.level, "username", m.username, "new_price", Store.str(b, "new_price")));
            }
            long end = endTime(g);
            JsonObject info = obj("id", Store.str(g, "id"), "mid", Store.str(g, "mid"), "gid", Store.str(g, "gid"), "name", Store.str(g, "name"),
                    "keywords", Store.str(g, "keywords"), "description", Store.str(g, "description"), "ifconsign", Store.str(g, "ifconsign"),
                    "jp_price", topPrice(g) + ".00", "aprice", Store.str(g, "aprice"), "pg_price", Store.str(g, "pg_price"),
                    "etime", String.valueOf(Math.max(0, end - now())), "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end * 1000)),
                    "old_new_name", Store.str(g, "old_new_name"), "province_name", Store.str(g, "province_name"), "city_name", Store.str(g, "city_name"),
                    "member_info", obj("username", shownName(seller), "level", seller.level, "mobile", seller.mobile, "maddtime", String.valueOf(seller.addtime),
                            "head_img", seller.head_img, "img_path", seller.img_path, "real_name", seller.real_name),
                    "goods_img_list", imgs, "jingpai_list", bidders, "pg_desc_list", objs(g, "pg_desc_list"), "property_list", objs(g, "property_list"));
            return ok(obj("collect", collected(r.member(), g) ? "1" : "0", "img_server_name", s.baseUrl() + "/files", "member_goods_info", Collections.singletonList(info)));
        });
        s.onMember("/app/member/member_goods_aprice/jing_aprice.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            Member m = r.member();
            if (g == null || !"1".equals(type(g))) return code("900", "商品不存在");
            if (endTime(g) <= now() || "s".equals(Store.str(g, "state"))) return code("900", "竞拍已经结束");
            int price;
            try { price = (int) Double.parseDouble(r.param("new_price", "")); } catch (NumberFormatException e) { return code("900", "出价有误"); }
            if (price <= topPrice(g)) return code("900", "出价必须高于当前价");
            int mine = 0;
            for (JsonObject b : st.list("bids")) if (m.id.equals(Store.str(b, "mid"))) mine++;
            if (mine >= 2 && m.frozen < 2) return code("1800", "余额不足，请充值保证金");
            st.list("bids").add(obj("id", st.newId(), "mgid", Store.str(g, "id"), "mid", m.id, "new_price", price + ".00", "addtime", String.valueOf(now())));
            return ok(obj("new_price", price + ".00", "member_goods_info", obj("id", Store.str(g, "id"), "gname", Store.str(g, "name"),
                    "property_list", objs(g, "property_list"), "pg_desc_list", objs(g, "pg_desc_list")),
                    "m_member_info", obj("username", shownName(m), "level", m.level, "real_name", m.real_name, "img_path", m.img_path, "head_img", m.head_img)));
        });
        s.onMember("/app/member/member_collect/collect.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            if (g == null) return code("900", "商品不存在");
            if (collected(r.member(), g)) return code("900", "您已经收藏过该商品");
            st.list("collections").add(obj("id", st.newId(), "mid", r.member().id, "mgid", Store.str(g, "id"), "addtime", String.valueOf(now())));
            return code("100", "收藏成功");
        });
        s.onMember("/app/member/member_collect/show_collect.html", r -> {
            List<JsonObject> mine = new ArrayList<>(), rows = new ArrayList<>();
            for (JsonObject c : st.list("collections")) if (r.member().id.equals(Store.str(c, "mid"))) mine.add(c);
            Collections.reverse(mine);
            for (JsonObject c : page(mine, r.intParam("currentpage", 1), 8)) {
                JsonObject g = st.find("goods", "id", Store.str(c, "mgid"));
                if (g == null) continue;
                boolean drop = "3".equals(type(g));
                rows.add(obj("id", Store.str(c, "id"), "mgid", Store.str(g, "id"), "name", Store.str(g, "name"), "keywords", Store.str(g, "keywords"),
                        "img", img(g), "type", type(g), "presen_price", drop ? String.valueOf(drop(g).price) : null,
                        "jp_price", drop ? null : topPrice(g) + ".00", "pg_price", Store.str(g, "pg_price")));
            }
            return ok(obj("img_server_name", s.fileBase(), "member_goods_list", rows));
        });
        s.onMember("/app/member/member_collect/del_collect.html", r -> {
            List<String> ids = Arrays.asList(r.param("collect_id", "").split(","));
            st.list("collections").removeIf(c -> r.member().id.equals(Store.str(c, "mid")) && ids.contains(Store.str(c, "id")));
            return code("100", "删除成功");
        });
    }

    private Object search(Request r) {
        String name = norm(r.param("name")), pid = any(r.param("pid")), pcid = any(r.param("pcid")), colour = any(r.param("colour"));
        String std = any(r.param("standard")), range = any(r.param("price_value")), order = any(r.param("orderby"));
        JsonObject cat = pid == null ? null : st.find("categories", "pid", pid);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods("3")) {
            int price = drop(g).price;
            String[] lh = range == null ? null : (range + "-").split("-", -1);
            JsonObject model = st.find("models", "id", Store.str(g, "gid"));
            String words = Store.str(g, "name") + Store.str(g, "keywords") + (model == null ? "" : Store.str(model, "mdl") + Store.str(model, "name"));
            if (name != null && !norm(words).contains(name)) continue;
            if (pid != null && (cat == null || !pcids(cat).contains(Store.str(g, "pcid")))) continue;
            if (pcid != null && !pcid.equals(Store.str(g, "pcid")) || colour != null && !colour.equals(Store.str(g, "colour"))) continue;
            if (std != null && !Arrays.asList(std.split(",")).contains(Store.str(g, "standard"))) continue;
            if (lh != null && (price < Integer.parseInt(lh[0]) || !lh[1].isEmpty() && price > Integer.parseInt(lh[1]))) continue;
            found.add(g);
        }
        if ("price_asc".equals(order) || "price_desc".equals(order)) found.sort(Comparator.comparingInt(g -> drop(g).price));
        if ("price_desc".equals(order)) Collections.reverse(found);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : page(found, r.intParam("currentpage", 1), 10))
            rows.add(obj("id", Store.str(g, "id"), "ifconsign", Store.str(g, "ifconsign"), "img", img(g), "name", Store.str(g, "name"),
                    "keywords", Store.str(g, "keywords"), "newprice", Store.str(g, "newprice"), "presen_price", String.valueOf(drop(g).price)));
        List<JsonObject> orderby = Arrays.asList(obj("name", "默认排序", "val", "all"), obj("name", "价格从低到高", "val", "price_asc"),
                obj("name", "价格从高到低", "val", "price_desc"), obj("name", "最新发布", "val", "new"));
        List<JsonObject> prices = Arrays.asList(obj("name", "不限", "val", "all"), obj("name", "1000元以下", "val", "0-1000"),
                obj("name", "1000-2000元", "val", "1000-2000"), obj("name", "2000元以上", "val", "2000-"));
        JsonObject where = obj("name", r.param("name"), "pid", r.param("pid"), "pcid", r.param("pcid"), "colour", r.param("colour"),
                "standard", r.param("standard"), "price_value", r.param("price_value"), "orderby", r.param("orderby"), "sign", r.param("sign"));
        return ok(obj("colour", options("colour"), "orderby", orderby, "price_value", prices, "standard", options("standard"),
                "img_server_name", s.fileBase(), "goods_info", obj("have_goods_num", String.valueOf(found.size()), "get_where", where, "member_goods_list", rows)));
    }

    /** Current state of a price-drop goods. */
    static final class Drop { int price, cha; String over; }

    private Drop drop(JsonObject g) {
        if (!g.has("drop_from")) g.addProperty("drop_from", now());
        long step = Math.max(1, num(g, "everytime")) * 60, passed = now() - g.get("drop_from").getAsLong(), steps = passed / step;
        Drop d = new Drop();
        d.price = (int) Math.max(num(g, "over_price"), num(g, "start_price") - steps * num(g, "depreciate_price"));
        d.over = "s".equals(Store.str(g, "state")) ? "s" : d.price <= num(g, "over_price") ? "y" : "n";
        d.cha = (int) ((steps + 1) * step - passed);
        return d;
    }

    private JsonObject listRow(JsonObject g) {
        Member m = st.member(Store.str(g, "mid"));
        Drop d = drop(g);
        List<JsonObject> imgs = new ArrayList<>();
        for (JsonElement i : g.getAsJsonArray("imgs")) imgs.add(obj("img_path", Store.str(g, "img_path"), "img", i.getAsString()));
        return obj("id", Store.str(g, "id"), "ifconsign", Store.str(g, "ifconsign"), "talvovo", "Talvovo寄售", "name", Store.str(g, "name"),
                "keywords", Store.str(g, "keywords"), "city_name", Store.str(g, "city_name"), "old_new_name", Store.str(g, "old_new_name"),
                "addtime", String.valueOf(now() - num(g, "addtime")), "newprice", Store.str(g, "newprice"), "pg_price", Store.str(g, "pg_price"),
                "over_price", Store.str(g, "over_price"), "depreciate_price", Store.str(g, "depreciate_price"), "everytime", Store.str(g, "everytime"),
                "etime_arr", obj("afterdepreciate_price", String.valueOf(d.price), "over_type", d.over, "cha_time", d.cha, "iflast", "n", "did", Store.str(g, "id")),
                "goods_img_list", imgs, "member_info", obj("username", shownName(m), "sub_username", m.username, "tid", m.tid, "head_img", m.head_img,
                        "img_path", m.img_path, "real_name", m.real_name, "level", Integer.parseInt(m.level), "mobile", m.mobile, "maddtime", String.valueOf(m.addtime)));
    }

    /** Goods of a type ("3" price-drop, "1" auction, null any), newest first. */
    private List<JsonObject> goods(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.list("goods")) if (type == null || type.equals(type(g))) out.add(g);
        out.sort(Comparator.comparingLong(g -> -num(g, "addtime")));
        return out;
    }

    private List<JsonObject> bids(String mgid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.list("bids")) if (mgid.equals(Store.str(b, "mgid"))) out.add(0, b);
        return out;
    }

    private int topPrice(JsonObject g) {
        int top = (int) num(g, "pg_price");
        for (JsonObject b : bids(Store.str(g, "id"))) top = Math.max(top, (int) num(b, "new_price"));
        return top;
    }

    private long endTime(JsonObject g) {
        if (!g.has("end_time")) g.addProperty("end_time", now() + 3 * 86400);
        return g.get("end_time").getAsLong();
    }

    private boolean collected(Member m, JsonObject g) {
        for (JsonObject c : st.list("collections"))
            if (m != null && m.id.equals(Store.str(c, "mid")) && Store.str(g, "id").equals(Store.str(c, "mgid"))) return true;
        return false;
    }

    /** {name, val} choices of a goods field, "不限" (all) first. */
    private List<JsonObject> options(String field) {
        Set<String> vals = new LinkedHashSet<>();
        for (JsonObject g : goods("3")) if (Store.str(g, field) != null) vals.add(Store.str(g, field));
        List<JsonObject> out = new ArrayList<>();
        out.add(obj("name", "不限", "val", "all"));
        for (String v : vals) out.add(obj("name", v, "val", v));
        return out;
    }

    private static Set<String> pcids(JsonObject category) {
        Set<String> out = new HashSet<>();
        for (JsonElement t : category.getAsJsonArray("types")) out.add(Store.str(t.getAsJsonObject(), "pcid"));
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JsonObject> objs(JsonObject g, String field) {
        List<JsonObject> out = new ArrayList<>();
        if (g.has(field)) for (JsonElement e : g.getAsJsonArray(field)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String type(JsonObject g) { return "1".equals(Store.str(g, "type")) ? "1" : "3"; }
    private static String img(JsonObject g) { return Store.str(g, "img_path") + "/" + g.getAsJsonArray("imgs").get(0).getAsString(); }
    /** The app shows the part before "@". */
    private static String shownName(Member m) { return m.email != null && m.email.contains("@") ? m.email : m.username + "@"; }
    private static String any(String v) { return v == null || v.isEmpty() || "all".equals(v) || "null".equals(v) ? null : v; }
    private static String norm(String v) { return any(v) == null ? null : v.replaceAll("[\\s+]", "").toLowerCase(Locale.ROOT); }
    private static long now() { return System.currentTimeMillis() / 1000; }

    private static long num(JsonObject o, String field) {
        String v = Store.str(o, field);
        try { return v == null ? 0 : (long) Double.parseDouble(v.replace(",", "")); } catch (NumberFormatException e) { return 0; }
    }
}
