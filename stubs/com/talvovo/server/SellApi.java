// Stand-in for the app's server: selling a phone: brands, models, options and prices (seed brands/models, whose options carry
// cha_price: price = max_price + the picked options' cha_price), the quote, official buy-back orders, consignments and
// price-drop listings. Fixed lists (courier choices, days, tips, network types, the recycle centre) are seed "sell_options".
// Records written (JsonObjects; ids from store.newId(), times in seconds):
//   quotes {id, mid (null when not logged in), gid, pcid (brand id), goods_name, property_ids, desc_ids, pj_ids, pg_price,
//     sprice, eprice, depreciate_time (minutes), depreciate_price, property_list/pg_desc_list [{id,name}], created}
//   official_orders {id, sn, mid, state "wait_ship", quote_id + the quote's fields above, address_id, address {link_name, mobile,
//     province_name, city_name, district_name, address}, express_true, stime, etime, created}
//   consignments {id, sn, mid, state "wait_ship", quote_id + the quote's fields, address_id, address, created}
//   goods (as the seed's goods) {id, mid, gid, pcid, name, keywords, description, old_new_name, province_name, city_name,
//     newprice, property_list, pg_desc_list, start_price, over_price, depreciate_price, everytime, ifconsign "1", addtime,
//     img_path "goods", imgs (the model's seed "imgs": the screen takes no photo), quote_id, jp_days, etime, ns_ids}
package com.talvovo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class SellApi implements Api {
    private static final int PAGE = 10;
    private static final String[] PRO = {"version_list", "memory_list", "warranty_list", "color_list", "wifi_list"};
    private static final String[] QUOTE = {"gid", "pcid", "goods_name", "property_ids", "desc_ids", "pj_ids", "pg_price", "sprice",
            "eprice", "depreciate_time", "depreciate_price", "property_list", "pg_desc_list"};
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        s.on("/app/goods/search_goods_brand.html", r -> page(r, st.list("brands"), null, r.param("bname"), "goods_brand_list"));
        s.on("/app/goods/search_goods.html", r -> page(r, st.list("models"), r.param("pcid"), r.param("gname"), "goods_list"));
        s.on("/app/goods/get_goods_prop_desc_data.html", r -> {
            JsonObject m = r.param("gid") != null ? st.find("models", "id", r.param("gid")) : byDevice(r.param("brd"), r.param("mdl"));
            if (m == null) return code("900", "暂不支持该机型的回收");
            JsonObject desc = m.getAsJsonObject("desc_list").deepCopy();
            for (String k : new String[] {"one_list", "two_list", "thr_list"}) if (!desc.has(k)) desc.add(k, new JsonArray());
            return ok(obj("gid", str(m, "id"), "goods_name", str(m, "name"), "pro_list", m.get("pro_list"), "desc_list", desc,
                    "pj_list", m.has("pj_list") ? m.get("pj_list") : new JsonArray(),
                    "child_desc_list", m.has("child_desc_list") ? m.get("child_desc_list") : new JsonArray()));
        });
        s.on("/app/goods/get_goods_min_max_price.html", r -> {
            JsonObject m = st.find("models", "id", r.param("gid"));
            if (m == null) return code("900", "机型不存在");
            long max = price(m, r.param("property_ids"), r.param("desc_ids"), r.param("pj_ids")), min = Math.round(max * 0.9);
            return ok(obj("gid", str(m, "id"), "goods_name", str(m, "name"), "min_price", String.valueOf(min), "max_price", String.valueOf(max),
                    "property_ids", r.param("property_ids"), "desc_ids", r.param("desc_ids"), "pj_ids", r.param("pj_ids"),
                    "property_list", tags(m, true, r.param("property_ids")), "pg_desc_list", tags(m, false, r.param("desc_ids"), r.param("pj_ids"))));
        });
        s.on("/app/goods/sub_huigo_goods.html", r -> {
            JsonObject m = st.find("models", "id", r.param("gid"));
            if (m == null) return code("900", "机型不存在");
            long pg = price(m, r.param("property_ids"), r.param("desc_ids"), r.param("pj_ids")), sp = Math.round(pg * 1.1), ep = Math.round(pg * 0.8);
            Member who = r.member();
            JsonObject q = obj("id", st.newId(), "mid", who == null ? null : who.id, "gid", str(m, "id"), "pcid", str(m, "bid"),
                    "goods_name", str(m, "name"), "property_ids", r.param("property_ids", ""), "desc_ids", r.param("desc_ids", ""),
                    "pj_ids", r.param("pj_ids", ""), "pg_price", String.valueOf(pg), "sprice", String.valueOf(sp), "eprice", String.valueOf(ep),
                    "depreciate_time", "30", "depreciate_price", String.valueOf(Math.max(1, Math.round((sp - ep) / 48.0))),
                    "property_list", tags(m, true, r.param("property_ids")),
                    "pg_desc_list", tags(m, false, r.param("desc_ids"), r.param("pj_ids")), "created", now());
            st.list("quotes").add(q);
            JsonObject d = q.deepCopy();
            d.addProperty("price", str(q, "pg_price"));
            return ok(d);
        });
        String sub = "/app/member/goods_sub/";
        s.onMember(sub + "get_guanfang_order_con.html", r -> form(r, "express_true_list"));
        s.onMember(sub + "sub_guanfang_order.html", r -> {
            JsonObject o = record(r, "official_orders", "GF");
            if (o.has("code")) return o;
            for (String k : new String[] {"express_true", "stime", "etime"}) o.addProperty(k, r.param(k, ""));
            return ok(obj("sn", str(o, "sn"), "gf_address_info", sellOptions().get("recycle_center")));
        });
        s.onMember("/app/member/assess/order_conf.html", r -> {
            JsonObject f = form(r, "consign_days");
            if (f.has("data")) f.getAsJsonObject("data").add("jiaoyi_tip", sellOptions().get("jiaoyi_tip"));
            return f;
        });
        s.onMember("/app/member/assess/consign_sub.html", r -> {
            JsonObject o = record(r, "consignments", "JS");
            return o.has("code") ? o : ok(obj("sn", str(o, "sn")));
        });
        s.onMember(sub + "get_helan_order_con.html", r -> {
            JsonObject q = quote(r);
            if (q == null) return code("900", "报价不存在");
            JsonObject d = quoteData(q);
            for (String k : new String[] {"jp_days_list", "aprice_list", "ns_ids_list"}) d.add(k, sellOptions().get(k));
            return ok(d);
        });
        // Publishes a quote as a price-drop sale: jp_days, aprice (a band in percent around pg_price that start and end price
        // must lie in), sprice > eprice, ns_ids, title, description.
        s.onMember(sub + "sub_helan_order.html", r -> {
            JsonObject q = quote(r);
            if (q == null) return code("900", "报价不存在");
            long pg = Long.parseLong(str(q, "pg_price")), band = r.intParam("aprice", 0);
            double sp, ep;
            try { sp = Double.parseDouble(r.param("sprice", "")); ep = Double.parseDouble(r.param("eprice", "")); }
            catch (NumberFormatException e) { return code("900", "请填写起拍价和最低价"); }
            if (r.intParam("jp_days", 0) <= 0 || band <= 0) return code("900", "请选择竞拍天数和价格区间");
            if (ep >= sp || sp * 100 > pg * (100 + band) || ep * 100 < pg * (100 - band)) return code("900", "起拍价和最低价须在所选价格区间内");
            JsonObject m = st.find("models", "id", str(q, "gid")), addr = firstAddress(r.member());
            JsonArray desc = q.getAsJsonArray("pg_desc_list"), props = q.getAsJsonArray("property_list");
            StringBuilder kw = new StringBuilder();
            for (JsonElement e : props) kw.append(kw.length() > 0 ? " " : "").append(str(e.getAsJsonObject(), "name"));
            long t = Long.parseLong(now()), days = r.intParam("jp_days", 0);
            st.list("goods").add(obj("id", st.newId(), "mid", r.member().id, "gid", str(q, "gid"), "pcid", str(q, "pcid"),
                    "name", r.param("title", str(q, "goods_name")), "keywords", kw.toString(), "description", r.param("description", ""),
                    "old_new_name", desc.size() > 0 ? str(desc.get(0).getAsJsonObject(), "name") : "",
                    "province_name", addr == null ? "" : str(addr, "province_name"), "city_name", addr == null ? "" : str(addr, "city_name"),
                    "newprice", m == null ? "" : str(m, "newprice"), "property_list", props, "pg_desc_list", desc,
                    "start_price", String.valueOf(Math.round(sp)), "over_price", String.valueOf(Math.round(ep)),
                    "depreciate_price", str(q, "depreciate_price"), "everytime", str(q, "depreciate_time"), "ifconsign", "1",
                    "addtime", String.valueOf(t), "img_path", "goods", "imgs", m == null ? new JsonArray() : m.get("imgs"), "quote_id", str(q, "id"),
                    "jp_days", String.valueOf(days), "etime", String.valueOf(t + days * 86400), "ns_ids", r.param("ns_ids", "")));
            return code("100", "发布成功");
        });
    }

    /** One page (currentpage, PAGE a page) of brands or a brand's (pcid) models, names containing the typed text. */
    private Object page(Request r, List<JsonObject> all, String pcid, String text, String key) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all)
            if ((pcid == null || pcid.equals(str(o, "bid"))) && (text == null || str(o, "name").toLowerCase().contains(text.trim().toLowerCase())))
                hits.add(obj("id", str(o, "id"), "name", str(o, "name")));
        int from = (r.intParam("currentpage", 1) - 1) * PAGE;
        if (from < 0 || from >= hits.size()) return code("2200", "没有更多数据");
        return ok(obj(key, hits.subList(from, Math.min(hits.size(), from + PAGE))));
    }

    /** The model of a device's Build.BRAND and Build.MODEL. */
    private JsonObject byDevice(String brd, String mdl) {
        JsonObject b = null;
        for (JsonObject o : st.list("brands")) if (str(o, "brd").equalsIgnoreCase(String.valueOf(brd).trim())) b = o;
        if (b != null) for (JsonObject m : st.list("models"))
            if (str(b, "id").equals(str(m, "bid")) && str(m, "mdl").equalsIgnoreCase(String.valueOf(mdl).trim())) return m;
        return null;
    }

    /** Every option of a model by id: pro_list options (pro), desc_list children, child_desc_list children and accessories. */
    private static Map<String, JsonObject> options(JsonObject m, boolean pro) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        List<JsonElement> groups = new ArrayList<>();
        if (pro) {
            JsonObject p = m.getAsJsonObject("pro_list");
            for (String k : PRO) if (p != null && p.has(k)) for (JsonElement e : p.getAsJsonArray(k)) out.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            return out;
        }
        for (String k : new String[] {"one_list", "two_list", "thr_list"})
            if (m.getAsJsonObject("desc_list").has(k)) m.getAsJsonObject("desc_list").getAsJsonArray(k).forEach(groups::add);
        if (m.has("child_desc_list")) m.getAsJsonArray("child_desc_list").forEach(groups::add);
        for (JsonElement g : groups) for (JsonElement e : g.getAsJsonObject().getAsJsonArray("child")) out.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        if (m.has("pj_list")) for (JsonElement e : m.getAsJsonArray("pj_list")) {
            JsonObject pj = e.getAsJsonObject().deepCopy();
            pj.addProperty("name", str(pj, "val"));
            out.put(str(pj, "id"), pj);
        }
        return out;
    }

    private static List<String> ids(String... lists) {
        List<String> out = new ArrayList<>();
        for (String l : lists) if (l != null) for (String id : l.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    /** max_price plus the cha_price of every picked option. */
    private static long price(JsonObject m, String property, String... desc) {
        double p = Double.parseDouble(str(m, "max_price"));
        Map<String, JsonObject> pro = options(m, true), other = options(m, false);
        for (String id : ids(property)) if (pro.containsKey(id)) p += Double.parseDouble(str(pro.get(id), "cha_price"));
        for (String id : ids(desc)) if (other.containsKey(id)) p += Double.parseDouble(str(other.get(id), "cha_price"));
        return Math.round(p);
    }

    private static JsonArray tags(JsonObject m, boolean pro, String... lists) {
        Map<String, JsonObject> all = options(m, pro);
        JsonArray out = new JsonArray();
        for (String id : ids(lists)) if (all.containsKey(id)) out.add(obj("id", id, "name", str(all.get(id), "name")));
        return out;
    }

    private JsonObject sellOptions() { return st.seed.getAsJsonObject("sell_options"); }

    private JsonObject quote(Request r) { return st.find("quotes", "id", r.param("id")); }

    private static JsonObject quoteData(JsonObject q) {
        JsonObject d = new JsonObject();
        d.addProperty("id", str(q, "id"));
        for (String k : QUOTE) d.add(k, q.get(k));
        d.addProperty("price", str(q, "pg_price"));
        return d;
    }

    /** The member's addresses, default first, with order_address (the region names); null when none. */
    private JsonArray addresses(Member m) {
        JsonArray out = new JsonArray();
        for (JsonObject a : st.list("addresses")) if (m.id.equals(str(a, "mid"))) {
            JsonObject c = a.deepCopy();
            c.addProperty("order_address", str(a, "province_name") + str(a, "city_name") + str(a, "district_name"));
            if ("y".equals(str(a, "ifdefault"))) { JsonArray t = new JsonArray(); t.add(c); t.addAll(out); out = t; } else out.add(c);
        }
        return out.size() == 0 ? null : out;
    }

    private JsonObject firstAddress(Member m) {
        JsonArray a = addresses(m);
        return a == null ? null : a.get(0).getAsJsonObject();
    }

    /** The order form of a quote: its fields, the member's addresses and the named option list. */
    private JsonObject form(Request r, String list) {
        JsonObject q = quote(r);
        if (q == null) return code("900", "报价不存在");
        JsonObject d = quoteData(q);
        d.add(list, sellOptions().get(list));
        d.add("address_list", addresses(r.member()));
        return ok(d);
    }

    /** A new record of a quote in the named list, at the member's address_id; an error answer (with code) otherwise. */
    private JsonObject record(Request r, String list, String prefix) {
        JsonObject q = quote(r), a = st.find("addresses", "id", r.param("address_id"));
        if (q == null) return code("900", "报价不存在");
        if (a == null || !r.member().id.equals(str(a, "mid"))) return code("900", "请选择收货地址");
        String id = st.newId();
        JsonObject o = obj("id", id, "sn", prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new Date()) + id, "mid", r.member().id,
                "state", "wait_ship", "quote_id", str(q, "id"), "address_id", str(a, "id"), "address", obj("link_name", str(a, "link_name"),
                        "mobile", str(a, "mobile"), "province_name", str(a, "province_name"), "city_name", str(a, "city_name"),
                        "district_name", str(a, "district_name"), "address", str(a, "address")), "created", now());
        for (String k : QUOTE) o.add(k, q.get(k));
        st.list(list).add(o);
        return o;
    }

    private static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    private static String str(JsonObject o, String k) { String v = Store.str(o, k); return v == null ? "" : v; }
}
