// Stand-in for the app's server: consignments (made by SellApi's consign_sub.html) after they are placed, the platform's side
// (receive, inspect, auction, sell, return) done STEP seconds after the state's "since", and the sold consignment's order.
// consignments states: wait_ship -> canceled | shipped (express_*) -> inspected (the phone's real condition jc_desc_ids, default the
// declared desc_ids, priced below the quote: agree -> wait_auction, refuse -> returning) | wait_auction (matches) -> auction (a
// market "goods" record, ifconsign "2": first a price-drop (kind "3") from con_price*1.1 down to con_price*0.8, re-releases a
// bidding auction (kind "1") on the market's "bids") -> confirm (a bid to accept) | unsold (re-release, return to an address:
// returning -> returned, or official buy-back at the floor price: bought_back) ; confirm -> sold.
// A sold consignment holds its order: buyer_mid, success_amount, order (wai_buyer_confirm_goods -> order_over | has_complaint ->
// get_report -> wai_buyer_agress_report -> order_over | wai_mtl_get_tui_goods -> mtl_order_failure), records (applications),
// review, opinion. A price-drop goods the market marks state "s" (buyer_mid) is sold at its current price.
package com.talvovo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.talvovo.server.OfficialOrderApi.STEP;
import static com.talvovo.server.OfficialOrderApi.move;
import static com.talvovo.server.OfficialOrderApi.now;
import static com.talvovo.server.OfficialOrderApi.picks;
import static com.talvovo.server.OfficialOrderApi.str;
import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class ConsignApi implements Api {
    static final String U = "http://www.shop.example/app/member/consign/";
    static final int RELEASES = 3;
    private static final String[][] REASONS = {{"1", "商品与描述不符"}, {"2", "商品有质量问题"}, {"3", "不想要了"}};
    private static final Map<String, String> LABEL = new HashMap<>(), ORDER = new HashMap<>(), AC = new HashMap<>();
    static {
        String[] a = {"wait_ship", "fahuo", "shipped", "has_fahuo", "inspected", "chu_zhijian", "wait_auction", "deng_fa_biding", "auction", "yifajingpai",
                "confirm", "yifajingpai", "unsold", "yifajingpai", "returning", "shibai", "returned", "shibai", "sold", "wancheng", "bought_back", "wancheng"};
        for (int i = 0; i < a.length; i += 2) AC.put(a[i], a[i + 1]);
        String[] l = {"wait_ship", "等待发货", "canceled", "已取消", "shipped", "已发货，等待平台收货", "inspected", "质检完成，请确认价格",
                "wait_auction", "等待发布竞拍", "auction", "竞拍中", "confirm", "竞拍结束，请确认成交价", "unsold", "竞拍结束未成交，请选择去向",
                "returning", "等待退货", "returned", "已退货", "bought_back", "官方已回购", "sold", "已卖出"};
        for (int i = 0; i < l.length; i += 2) LABEL.put(l[i], l[i + 1]);
        String[] o = {"wai_buyer_confirm_goods", "已发货给买家，等待买家确认收货", "order_over", "交易完成", "has_complaint", "退货申请处理中",
                "get_report", "平台已出具鉴定报告", "wai_buyer_agress_report", "等待买家确认", "wai_mtl_get_tui_goods", "等待买家退货",
                "mtl_order_failure", "交易失败"};
        for (int i = 0; i < o.length; i += 2) ORDER.put(o[i], o[i + 1]);
    }
    private StubServer s;
    private Store st;

    interface Action { Object on(JsonObject c); }

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        s.memberInfoHooks.add((m, d) -> {
            JsonObject tip = counts(m);
            d.add("tip", tip);
            d.add("consign_tip", obj("all", tip.get("consign")));
        });
        String p = "/app/member/consign/", sa = "/app/member/consign_jing_order_solder_action/", ba = "/app/member/consign_jing_order_buyer_action/";
        s.onMember(p + "index.html", r -> ok(obj("tip", counts(r.member()))));
        s.onMember(p + "ajax_consign_order.html", r -> page(r, c -> true, this::releaseRow));
        s.onMember(p + "bidding_ajax.html", r -> page(r, c -> Arrays.asList("auction", "confirm").contains(str(c, "state")), this::bidRow));
        s.onMember(p + "has_sold_ajax.html", r -> page(r, c -> c.has("order"), this::soldRow));
        s.onMember(p + "detail.html", this::detail);
        s.on(p + "wuliu.html", r -> {
            JsonObject c = st.find("consignments", "sn", r.param("sn"));
            String back = c == null ? "" : str(c, "tui_express_sn").isEmpty() ? "" : "<p>买家退货：" + str(c, "tui_express_sn") + "</p>";
            return new StubServer.Raw("text/html; charset=utf-8", c == null ? "<html><body>无物流信息</body></html>" : "<html><body><p>"
                    + str(c, "express_name") + " " + str(c, "express_sn") + "</p><p>" + LABEL.get(str(c, "state")) + "</p>" + back + "</body></html>");
        });
        s.onMember(p + "cancel.html", r -> act(r, "wait_ship", c -> move(c, "canceled", "取消成功")));
        s.onMember(p + "sub_fahuo.html", r -> act(r, "wait_ship", c -> {
            JsonObject e = st.find("express", "id", r.param("express_id"));
            if (e == null) return code("900", "请选择快递公司");
            if (r.param("express_sn", "").trim().isEmpty()) return code("900", "单号不能为空");
            c.addProperty("express_id", str(e, "id"));
            c.addProperty("express_name", str(e, "name"));
            c.addProperty("express_sn", r.param("express_sn").trim());
            return move(c, "shipped", "发货成功");
        }));
        s.onMember(p + "sub_negotiate.html", r -> act(r, "inspected", c -> {
            if ("agress".equals(r.param("type"))) return move(c, "wait_auction", "已同意质检价");
            if (!"unagress".equals(r.param("type"))) return code("900", "参数错误");
            c.addProperty("return_address_id", str(c, "address_id"));
            return move(c, "returning", "已申请退货");
        }));
        s.onMember(p + "sub_choice.html", r -> act(r, "unsold", c -> {
            switch (r.param("check_action", "")) {
                case "reset":
                    if (c.get("rounds").getAsInt() >= RELEASES) return code("900", "发布次数已用完");
                    return move(c, "wait_auction", "已重新发布");
                case "tuihuo":
                    JsonObject a = st.find("addresses", "id", r.param("address_id"));
                    if (a == null || !str(c, "mid").equals(str(a, "mid"))) return code("900", "请选择退货地址");
                    c.addProperty("return_address_id", str(a, "id"));
                    return move(c, "returning", "已申请退货");
                case "huigou":
                    r.member().balance += prices(c)[1];
                    return move(c, "bought_back", "回购成功，回购款已转入您的余额");
                default:
                    return code("900", "参数错误");
            }
        }));
        s.onMember(p + "confirm_price.html", r -> {
            for (JsonObject c : mine(r.member()))
                if ("confirm".equals(str(c, "state")) && str(top(c), "id").equals(r.param("magid"))) {
                    JsonObject b = top(c);
                    sell(c, str(b, "mid"), Double.parseDouble(str(b, "new_price")));
                    return code("100", "已确认成交");
                }
            return code("900", "出价已失效");
        });
        s.onMember(p + "sold_detail.html", this::sold);
        s.onMember(sa + "opinion.html", r -> order(r, true, "mtl_order_failure", c -> {
            if (r.param("txt", "").trim().isEmpty()) return code("900", "内容不能为空");
            c.addProperty("opinion", r.param("txt"));
            return code("100", "提交成功");
        }));
        s.onMember(sa + "review.html", r -> order(r, true, "order_over", c -> {
            if (c.has("review")) return code("900", "您已评价");
            c.add("review", obj("istrue", level(r, "true"), "service_attitude", level(r, "service_attitude"),
                    "send_speed", level(r, "send_speed"), "integrity", level(r, "integrity")));
            return code("100", "评价成功");
        }));
        s.onMember(sa + "quality_situation.html", r -> order(r, true, "get_report", c -> {
            if ("agress".equals(r.param("type")) && c.has("s_price")) return step(c, "wai_buyer_agress_report", "已同意鉴定价格");
            if (!"unagress".equals(r.param("type"))) return code("900", "参数错误");
            return fail(c);
        }));
        s.onMember(sa + "review_apply.html", r -> order(r, true, "has_complaint", c -> {
            if (!str(c, "id").equals(r.param("t")) || !String.valueOf(records(c).size()).equals(r.param("t_key", "0"))) return code("900", "申请已变更");
            if (!"2".equals(last(c, "deal"))) return code("900", "请等待买家处理");
            switch (r.param("do", "")) {
                case "3": return report(c);
                case "6": return step(c, "wai_mtl_get_tui_goods", "已同意买家的申请");
                case "2": return apply(r, c, "1");
                default: return code("900", "参数错误");
            }
        }));
        s.onMember(ba + "complaint.html", r -> {
            boolean seller = "1".equals(r.param("deal"));
            return order(r, seller, null, c -> {
                String o = str(c, "order");
                if (!o.equals("wai_buyer_confirm_goods") && !(o.equals("has_complaint") && !r.param("deal", "").equals(last(c, "deal"))))
                    return code("900", "当前订单不能申请");
                return apply(r, c, seller ? "1" : "2");
            });
        });
        s.onMember(ba + "send_tuihuo.html", r -> order(r, false, "wai_mtl_get_tui_goods", c -> {
            if (st.find("express", "id", r.param("express_id")) == null || r.param("express_sn", "").trim().isEmpty()) return code("900", "请填写快递单号");
            c.addProperty("tui_express_sn", r.param("express_sn").trim());
            c.addProperty("order_since", String.valueOf(now()));
            return code("100", "提交成功");
        }));
    }

    // ---------------------------------------------------------------- the platform's side

    private List<JsonObject> mine(Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("consignments")) if (m.id.equals(str(c, "mid"))) out.add(advance(c));
        out.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        return out;
    }

    private JsonObject advance(JsonObject c) {
        if (!c.has("rounds")) c.addProperty("rounds", 0);
        long el = now() - Long.parseLong(c.has("since") ? str(c, "since") : str(c, "created"));
        switch (str(c, "state")) {
            case "shipped":
                if (el < STEP) break;
                long pg = Math.round(Double.parseDouble(str(c, "pg_price"))), jc = pg;
                if (!c.has("jc_desc_ids")) c.addProperty("jc_desc_ids", str(c, "desc_ids"));
                for (JsonObject x : picks(st, c, false, "jc_desc_ids")) jc += Math.round(Double.parseDouble(str(x, "cha")));
                for (JsonObject x : picks(st, c, false, "desc_ids")) jc -= Math.round(Double.parseDouble(str(x, "cha")));
                c.addProperty("jc_price", String.valueOf(jc));
                c.addProperty("con_price", String.valueOf(jc));
                move(c, jc == pg ? "wait_auction" : "inspected", null);
                break;
            case "wait_auction":
                if (el >= STEP) list(c);
                break;
            case "auction":
                JsonObject g = st.find("goods", "id", str(c, "goods_id"));
                if ("3".equals(str(c, "kind"))) {
                    if (g != null && "s".equals(str(g, "state"))) sell(c, str(g, "buyer_mid"), drop(c, el)[0]);
                    else if (drop(c, el)[0] <= prices(c)[1]) { st.list("goods").remove(g); move(c, "unsold", null); }
                } else if (el >= STEP) {
                    st.list("goods").remove(g);
                    move(c, top(c) == null ? "unsold" : "confirm", null);
                }
                break;
            case "confirm":
                if (el >= 24 * 3600) move(c, "unsold", null);
                break;
            case "returning":
                if (el >= STEP) move(c, "returned", null);
                break;
        }
        long oe = c.has("order_since") ? now() - Long.parseLong(str(c, "order_since")) : 0;
        if (oe >= STEP) switch (str(c, "order")) {
            case "wai_buyer_confirm_goods":
            case "get_report":
                if ("get_report".equals(str(c, "order")) && c.has("s_price")) break;
                over(c, Double.parseDouble(str(c, "success_amount")));
                break;
            case "wai_buyer_agress_report":
                over(c, Double.parseDouble(str(c, "s_price")));
                break;
            case "wai_mtl_get_tui_goods":
                if (c.has("tui_express_sn")) fail(c);
                break;
        }
        return c;
    }

    /** Puts the consignment up for auction on the market: a price-drop first, a bidding auction when released again. */
    private void list(JsonObject c) {
        long[] p = prices(c);
        String kind = c.get("rounds").getAsInt() == 0 ? "3" : "1", id = st.newId(), t = String.valueOf(now());
        JsonObject m = st.find("models", "id", str(c, "gid"));
        JsonObject g = obj("id", id, "mid", str(c, "mid"), "gid", str(c, "gid"), "pcid", str(c, "pcid"), "name", str(c, "goods_name"),
                "keywords", names(c), "description", "寄售商品，已经示例商城质检", "old_new_name", "", "city_name", "深圳市",
                "newprice", m == null ? "0" : str(m, "newprice"), "ifconsign", "2", "addtime", t, "img_path", "goods", "imgs", new String[] {"p1.png"},
                "type", kind, "property_list", c.get("property_list"), "pg_desc_list", c.get("pg_desc_list"));
        if (kind.equals("3")) for (Object[] kv : new Object[][] {{"start_price", p[0]}, {"over_price", p[1]}, {"depreciate_price", p[2]},
                {"everytime", p[3]}, {"drop_from", t}}) g.addProperty((String) kv[0], String.valueOf(kv[1]));
        else for (Object[] kv : new Object[][] {{"pg_price", str(c, "con_price")}, {"aprice", "10"}, {"end_time", now() + STEP}})
            g.addProperty((String) kv[0], String.valueOf(kv[1]));
        st.list("goods").add(g);
        c.addProperty("goods_id", id);
        c.addProperty("kind", kind);
        c.addProperty("rounds", c.get("rounds").getAsInt() + 1);
        move(c, "auction", null);
    }

    /** Start price, floor (also the official buy-back price), drop, minutes per drop of the consignment price. */
    private static long[] prices(JsonObject c) {
        double con = Double.parseDouble(str(c, "con_price").isEmpty() ? str(c, "pg_price") : str(c, "con_price"));
        long sp = Math.round(con * 1.1), ep = Math.round(con * 0.8);
        return new long[] {sp, ep, Math.max(1, Math.round((sp - ep) / 48.0)), 30};
    }

    /** Current price of a price-drop auction el seconds in, and the seconds to its next drop. */
    private static long[] drop(JsonObject c, long el) {
        long[] p = prices(c);
        long every = p[3] * 60;
        return new long[] {Math.max(p[1], p[0] - el / every * p[2]), every - el % every};
    }

    private JsonObject top(JsonObject c) {
        JsonObject best = null;
        for (JsonObject b : st.list("bids"))
            if (str(b, "mgid").equals(str(c, "goods_id")) && (best == null || Double.parseDouble(str(b, "new_price")) > Double.parseDouble(str(best, "new_price"))))
                best = b;
        return best;
    }

    private void sell(JsonObject c, String buyer, double price) {
        st.list("goods").remove(st.find("goods", "id", str(c, "goods_id")));
        c.addProperty("buyer_mid", buyer);
        c.addProperty("success_amount", Member.money(price));
        c.addProperty("sold_time", String.valueOf(now()));
        move(c, "sold", null);
        step(c, "wai_buyer_confirm_goods", null);
    }

    private static JsonObject step(JsonObject c, String order, String message) {
        c.addProperty("order", order);
        c.addProperty("order_since", String.valueOf(now()));
        return code("100", message);
    }

    /** The buyer has confirmed: the seller is paid the amount. */
    private void over(JsonObject c, double amount) {
        c.addProperty("success_amount", Member.money(amount));
        Member seller = st.member(str(c, "mid"));
        if (seller != null) seller.balance += amount;
        step(c, "order_over", null);
    }

    /** The sale failed: the phone is back with the platform, the seller chooses where it goes. */
    private static JsonObject fail(JsonObject c) {
        move(c, "unsold", null);
        return step(c, "mtl_order_failure", "提交成功");
    }

    /** The platform's report on an application: the phone is as described unless the buyer named a fault (reasons 1, 2). */
    private static JsonObject report(JsonObject c) {
        String why = "";
        for (JsonElement e : records(c)) if ("2".equals(str(e.getAsJsonObject(), "deal"))) why = str(e.getAsJsonObject(), "select_why");
        if (!why.equals("3")) c.addProperty("s_price", String.valueOf(Math.round(Double.parseDouble(str(c, "success_amount")) * 0.9)));
        else c.remove("s_price");
        return step(c, "get_report", "平台已介入");
    }

    private JsonObject apply(Request r, JsonObject c, String deal) {
        String why = null;
        for (String[] w : REASONS) if (w[0].equals(r.param("select_why"))) why = w[1];
        if (why == null) return code("900", "请选择退货原因");
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= 4; i++) if (r.files.containsKey("img_" + i)) {
            String name = "consign/" + str(c, "id") + "_" + records(c).size() + "_" + i + ".jpg";
            st.putFile(name, r.files.get("img_" + i));
            imgs.add(obj("img_name", name));
        }
        String type = r.param("type", "1");
        records(c).add(obj("deal", deal, "select_why", r.param("select_why"), "time", String.valueOf(now()), "dealer", deal.equals("1") ? "卖家" : "买家",
                "deal_type", type.equals("2") ? "退货退款" : "退货", "info", obj("why", why, "type", type, "state", r.param("state", ""),
                        "figure", r.param("figure", str(c, "success_amount")), "img_name", imgs)));
        return step(c, "has_complaint", "提交成功");
    }

    private static JsonArray records(JsonObject c) {
        if (!c.has("records")) c.add("records", new JsonArray());
        return c.getAsJsonArray("records");
    }

    private static String last(JsonObject c, String field) {
        JsonArray a = records(c);
        return a.size() == 0 ? "" : str(a.get(a.size() - 1).getAsJsonObject(), field);
    }

    // ---------------------------------------------------------------- answers

    private JsonObject counts(Member m) {
        int active = 0, bidding = 0, sold = 0;
        for (JsonObject c : mine(m)) {
            String state = str(c, "state");
            if (!Arrays.asList("canceled", "returned", "bought_back", "sold").contains(state)) active++;
            if (state.equals("auction") || state.equals("confirm")) bidding++;
            if (c.has("order")) sold++;
        }
        return obj("consign", String.valueOf(active), "bidding", String.valueOf(bidding), "has_sell", String.valueOf(sold));
    }

    interface Row { JsonObject of(JsonObject c); }

    /** Six a page: the app refreshes one bidding row by asking for page position / 6 + 1. */
    private Object page(Request r, java.util.function.Predicate<JsonObject> which, Row row) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : mine(r.member())) if (which.test(c) && (r.param("order_sn") == null || r.param("order_sn").equals(str(c, "sn")))) hits.add(c);
        int from = Math.max(0, (r.intParam("currentpage", 1) - 1) * 6);
        JsonArray list = new JsonArray();
        for (JsonObject c : hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + 6))) list.add(row.of(c));
        return ok(obj("list", list));
    }

    private String img() { return s.fileBase() + "goods/p1.png"; }

    private JsonObject releaseRow(JsonObject c) {
        String state = str(c, "state");
        return obj("sn", str(c, "sn"), "goods_name", str(c, "goods_name"), "goods_img", img(), "check_action", "cancel",
                "order_status_tip", LABEL.get(state), "huowu_tip", Arrays.asList("wait_ship", "canceled", "returned").contains(state) ? "货物在您手中"
                        : state.equals("sold") ? "货物已卖出" : "货物在示例商城", "cancel_do_url", U + "cancel.html", "cancel_tip", "取消订单",
                "checked_do", state.equals("wait_ship") ? "canceling" : state.equals("canceled") ? "has_canceled" : "detailed",
                "detailed_tip", "查看详情", "detailed_url", U + "detail.html");
    }

    private JsonObject bidRow(JsonObject c) {
        long[] p = prices(c), d = drop(c, now() - Long.parseLong(str(c, "since")));
        JsonObject row = obj("id", str(c, "goods_id"), "gid", str(c, "gid"), "type", str(c, "kind"), "name", str(c, "goods_name"),
                "goods_img", img(), "mg_keywords", names(c), "confirm_url", U + "confirm_price.html", "depreciate_price", String.valueOf(p[2]));
        if ("3".equals(str(c, "kind"))) {
            row.addProperty("pg_price", String.valueOf(p[0]));
            row.addProperty("status_tip", "降价竞拍中");
            row.add("depreciate_info", obj("afterdepreciate_price", String.valueOf(d[0]), "over_type", "n", "iflast", d[0] - p[2] <= p[1] ? "y" : "n",
                    "cha_time", d[1], "did", str(c, "goods_id")));
            return row;
        }
        row.addProperty("pg_price", str(c, "con_price"));
        row.addProperty("status_tip", LABEL.get(str(c, "state")));
        JsonObject b = top(c);
        if ("confirm".equals(str(c, "state")) && b != null) {
            Member buyer = st.member(str(b, "mid"));
            String left = String.valueOf(24 * 3600 - (now() - Long.parseLong(str(c, "since"))));
            for (String[] kv : new String[][] {{"h_buyer_info", "has_want_buyer"}, {"wait_confirmation", "1"}, {"h_buyer_name", buyer == null ? "" : buyer.username},
                    {"h_buyer_price", str(b, "new_price")}, {"h_buyer_mga_id", str(b, "id")}, {"h_buyer_mid", str(b, "mid")}, {"l_stime", left}, {"le_time", left}})
                row.addProperty(kv[0], kv[1]);
        }
        return row;
    }

    private JsonObject soldRow(JsonObject c) {
        return obj("joid", str(c, "id"), "g_img", img(), "g_name", str(c, "goods_name"), "mg_keywords", names(c),
                "status_tip", ORDER.get(str(c, "order")), "status_do_tip", "查看详情", "success_amount", str(c, "success_amount"), "deal", "1",
                "go_url", U + "sold_detail.html", "jiaoyi_method", "1", "type_html", "寄售");
    }

    private static String names(JsonObject c) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("property_list")) b.append(b.length() > 0 ? " " : "").append(str(e.getAsJsonObject(), "name"));
        return b.toString();
    }

    /** Groups of the phone: html (group), value (declared option) and the inspected option, keyed by group (app_key). */
    private JsonArray[] groups(JsonObject c) {
        JsonArray declared = new JsonArray(), found = new JsonArray();
        List<JsonObject> have = new ArrayList<>(picks(st, c, true, "property_ids"));
        have.addAll(picks(st, c, false, "desc_ids"));
        Map<String, JsonObject> real = new HashMap<>();
        for (JsonObject x : picks(st, c, false, c.has("jc_desc_ids") ? "jc_desc_ids" : "desc_ids")) real.put(str(x, "gid"), x);
        for (JsonObject x : have) {
            declared.add(obj("html", str(x, "gname"), "value", str(x, "name"), "app_key", str(x, "gid"), "id", str(x, "id"), "pid", str(x, "gid"), "ratio", "0.00"));
            JsonObject y = real.getOrDefault(str(x, "gid"), x);
            double diff = Double.parseDouble(str(y, "cha")) - Double.parseDouble(str(x, "cha"));
            found.add(obj("html", str(x, "gname"), "value", str(y, "name"), "app_key", str(x, "gid"), "id", str(y, "id"), "pid", str(x, "gid"),
                    "ratio", String.format("%.2f", diff)));
        }
        return new JsonArray[] {declared, found};
    }

    private JsonObject consignment(Request r, String field) {
        JsonObject c = st.find("consignments", field, r.param(field.equals("sn") ? "sn" : "id"));
        return c == null || !r.member().id.equals(str(c, "mid")) ? null : advance(c);
    }

    private Object act(Request r, String state, Action a) {
        JsonObject c = consignment(r, "sn");
        if (c == null) return code("900", "寄售订单不存在");
        if (!state.equals(str(c, "state"))) return code("900", "订单状态已变更");
        return a.on(c);
    }

    private Object detail(Request r) {
        JsonObject c = consignment(r, "sn");
        if (c == null) return code("900", "寄售订单不存在");
        String state = str(c, "state"), type = r.param("type"), ac = type != null ? type : AC.getOrDefault(state, "");
        if (type != null && !state.equals("unsold")) return code("900", "当前状态不能操作");
        long[] p = prices(c);
        Member m = st.member(str(c, "mid"));
        JsonObject addr = c.getAsJsonObject("address");
        JsonArray[] g = groups(c);
        long left = Long.parseLong(str(c, "created")) + 72 * 3600 - now();
        JsonObject d = obj("ac", ac, "current_status", LABEL.get(state), "gime", names(c), "page", state.equals("returned") ? "yituihuo" : "dengtuihuo",
                "html_tip", state.equals("bought_back") ? "官方已按" + p[1] + "元回购" : state.equals("unsold") ? "竞拍结束未成交，请选择货物去向"
                        : state.equals("sold") ? "已以" + str(c, "success_amount") + "元成交" : LABEL.get(state),
                "check_action", "tuihuo_address".equals(type) ? "tuihuo" : "guanfa_huigou".equals(type) ? "huigou" : "reset",
                "sub_url", U + "sub_choice.html", "sub_negotiate_url", U + "sub_negotiate.html", "sub_fahuo_url", U + "sub_fahuo.html",
                "url_biding", U + "bidding_ajax.html", "url_sold", U + "has_sold_ajax.html", "over_time", left > 0 ? String.valueOf(left) : "-",
                "result_status", state.equals("inspected") ? "1" : "2", "jc_amount", str(c, "jc_price"),
                "express_list", st.list("express"), "get_goods_address", st.seed.getAsJsonObject("sell_options").get("recycle_center"),
                "member_ping_info", g[0], "mtl_zhi_info", c.has("jc_price") ? g[1] : new JsonArray(), "d_list", dList(m),
                "info", obj("addtime", str(c, "created"), "con_price", state.equals("unsold") && type != null ? String.valueOf(p[1])
                                : str(c, "con_price").isEmpty() ? str(c, "pg_price") : str(c, "con_price"), "con_type", "2", "consign_days", "7",
                        "gid", str(c, "gid"), "goods_name", str(c, "goods_name"), "mobile", str(addr, "mobile"), "sn", str(c, "sn"),
                        "sum_fa_num", String.valueOf(RELEASES - c.get("rounds").getAsInt()), "link_name", str(addr, "link_name"),
                        "ifneed_xuanze", state.equals("unsold") ? "xuyao" : "", "pg_price", str(c, "pg_price"),
                        "property_text", c.get("property_list"), "pg_desc_text", c.get("pg_desc_list")));
        if (Arrays.asList("shipped", "returning", "returned").contains(state)) d.addProperty("wuliu_url", U + "wuliu.html?sn=" + str(c, "sn"));
        return ok(d);
    }

    private JsonArray dList(Member m) {
        JsonArray out = new JsonArray();
        for (JsonObject a : st.list("addresses")) if (m != null && m.id.equals(str(a, "mid")))
            out.add(obj("id", str(a, "id"), "mid", str(a, "mid"), "link_name", str(a, "link_name"), "mobile", str(a, "mobile"),
                    "province", str(a, "province"), "city", str(a, "city"), "district", str(a, "district"), "ifdefault", str(a, "ifdefault"),
                    "address", str(a, "province_name") + str(a, "city_name") + str(a, "district_name") + str(a, "address"),
                    "order_address", str(a, "province_name") + str(a, "city_name") + str(a, "district_name")));
        return out;
    }

    /** The sold consignment order id (order_id or id) of the seller (or the buyer), in the given order state (null: any). */
    private Object order(Request r, boolean seller, String state, Action a) {
        JsonObject c = st.find("consignments", "id", r.param("order_id", r.param("id")));
        if (c == null || !c.has("order") || !r.member().id.equals(str(c, seller ? "mid" : "buyer_mid"))) return code("900", "订单不存在");
        advance(c);
        if (state != null && !state.equals(str(c, "order"))) return code("900", "订单状态已变更");
        return a.on(c);
    }

    private Object sold(Request r) {
        JsonObject c = st.find("consignments", "id", r.param("id"));
        Member me = r.member();
        if (c == null || !c.has("order") || !(me.id.equals(str(c, "mid")) || me.id.equals(str(c, "buyer_mid")))) return code("900", "订单不存在");
        advance(c);
        String order = str(c, "order"), deal = me.id.equals(str(c, "mid")) ? "1" : "2";
        Member seller = st.member(str(c, "mid")), buyer = st.member(str(c, "buyer_mid"));
        JsonObject review = c.has("review") ? c.getAsJsonObject("review") : new JsonObject();
        JsonArray[] g = groups(c);
        JsonArray tags = new JsonArray();
        for (JsonElement e : g[0]) tags.add(obj("value", str(e.getAsJsonObject(), "value")));
        while (tags.size() < 6) tags.add(new JsonObject());
        JsonArray why = new JsonArray();
        for (String[] w : REASONS) why.add(obj("key", w[0], "why", w[1]));
        long since = Long.parseLong(str(c, "order_since"));
        JsonObject d = obj("action_tip", order, "status_tip", ORDER.get(order), "ided_exist", c.has("opinion") ? "1" : "0",
                "html_tip", ORDER.get(order), "wuliu_url", U + "wuliu.html?sn=" + str(c, "sn"), "select_huowugo", U + "detail.html",
                "goods_name", str(c, "goods_name"), "gime", names(c), "consistent", c.has("s_price") ? "1" : "0", "jp_amount", str(c, "success_amount"),
                "s_price", str(c, "s_price"), "testing_arr", g[1], "g_e", g[0], "have", c.has("review") ? "1" : "0",
                "integrity", str(review, "integrity"), "send_speed", str(review, "send_speed"), "service_attitude", str(review, "service_attitude"),
                "istrue", str(review, "istrue"), "why_arr", why, "complaint_type", "tuihuo",
                "check_need_huifu", !"has_complaint".equals(order) ? "" : deal.equals(last(c, "deal")) ? "no" : "yes",
                "t", str(c, "id"), "t_key", String.valueOf(records(c).size()), "auto_agree_time", String.valueOf(Math.max(0, since + 3 * 86400 - now())),
                "leave_time", String.valueOf(Math.max(0, since + 7 * 86400 - now())), "img_path", s.fileBase(), "list", records(c),
                "pub_info", obj("goods_name", str(c, "goods_name"), "good_img", img(), "good_keywords", names(c), "base_img", s.fileBase(), "g", tags,
                        "order_info", obj("id", str(c, "id"), "sn", "JO" + str(c, "sn"), "con_order", str(c, "sn"), "success_amount", str(c, "success_amount"),
                                "jp_amount", str(c, "success_amount"), "zhi_note", c.has("s_price") ? "质检发现与描述不符" : "", "jiaoyi_method", "1"),
                        "s", obj("addtime", str(c, "sold_time"), "username", seller == null ? "" : seller.username, "mobile", seller == null ? "" : seller.mobile),
                        "b", obj("username", buyer == null ? "" : buyer.username, "mobile", buyer == null ? "" : buyer.mobile, "addtime", str(c, "sold_time"))));
        return ok(d);
    }

    private static String level(Request r, String k) { return String.valueOf(Math.max(0, Math.min(5, r.intParam(k, 0)))); }
}
