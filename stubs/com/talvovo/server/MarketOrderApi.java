// Stand-in for the app's server: market buyer/seller orders.
// Reads market_orders (fields: BuyApi's header), goods and bids (MarketApi's). After "2" (paid, seller to ship) an order's
// state moves on here: "3" shipped to the buyer (Alipay guarantee); inspected trade: shipped to the platform, which inspects at
// once against the goods' "s_price" (inspected price, default the deal price): equal goes on to "mtl_sent" (platform shipped to
// the buyer), else "report" (both agree the inspected price, or one refuses: "unagress", buyer refunded); "complaint" (buyer asks
// for a return or a price difference, the other side agrees, counters or asks the platform in: "mtl_deal"); "cha" (difference
// refunded, buyer to confirm receipt); "select_address" (Alipay: seller picks the return address); "return" (buyer sends it back
// to the seller, or to the platform for an inspected trade, which then refunds); "returned" (seller to receive it); "over"
// (receipt confirmed, seller paid, both review); "closed" (stopped, buyer refunded). Timers run 3 days from state_time.
// Auction goods: after the end the seller confirms the top bid (goods confirm_mgaid, confirm_time), then the bidder pays.
// Goods taken down move from "goods" to "shelved_goods". Couriers: seed "express"; return reasons: seed "return_reasons".
package com.talvovo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class MarketOrderApi implements Api {
    private static final long DAY = 86400;
    private static final Map<String, String> TEXT = new HashMap<>();
    static {
        String[] t = {"2", "等待卖家发货", "3", "卖家已发货", "report", "质检报告已出", "mtl_sent", "平台已发货", "complaint", "退货申请处理中",
                "cha", "退差价完成，待收货", "select_address", "等待卖家填写退货地址", "return", "等待买家退货", "returned", "买家已退货",
                "over", "交易完成", "closed", "交易关闭", "unagress", "质检不符，交易关闭", "mtl_deal", "平台介入处理中"};
        for (int i = 0; i < t.length; i += 2) TEXT.put(t[i], t[i + 1]);
    }
    private StubServer s;
    private Store st;

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        s.memberInfoHooks.add((m, d) -> {
            d.addProperty("buyer_tip", String.valueOf(tips(m, true)));
            d.addProperty("seller_tip", String.valueOf(tips(m, false)));
            d.addProperty("jing_order_num", String.valueOf(tips(m, true) + tips(m, false)));
        });
        s.onMember("/app/member/member_info/jing_order_tip.html", r -> ok(obj("buyer_tip", String.valueOf(tips(r.member(), true)),
                "seller_tip", String.valueOf(tips(r.member(), false)))));
        s.onMember("/app/member/buyer/get_bidding_record.html", r -> page(r, bidRows(r.member())));
        s.onMember("/app/member/buyer/has_buy_goods.html", r -> page(r, orderRows(r.member(), true)));
        s.onMember("/app/member/seller/has_sold_goods.html", r -> page(r, orderRows(r.member(), false)));
        s.onMember("/app/member/seller/get_seller_goods.html", r -> page(r, goodsRows(r.member())));
        s.onMember("/app/member/seller/sub_confirmation.html", r -> {
            JsonObject bid = st.find("bids", "id", r.param("magid")), g = bid == null ? null : st.find("goods", "id", Store.str(bid, "mgid"));
            JsonObject top = g == null ? null : top(g);
            if (g == null || !r.member().id.equals(Store.str(g, "mid")) || !ended(g) || top != bid) return code("900", "没有可确认的出价");
            g.addProperty("confirm_mgaid", Store.str(bid, "id"));
            g.addProperty("confirm_time", now());
            return code("100", "确认成功");
        });
        s.onMember("/app/member/seller/user_shelves.html", r -> {
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            if (g == null || !r.member().id.equals(Store.str(g, "mid"))) return code("900", "商品不存在");
            if ("s".equals(Store.str(g, "state")) || g.has("confirm_mgaid")) return code("900", "商品已成交，不能下架");
            st.list("goods").remove(g);
            st.list("shelved_goods").add(g);
            return code("100", "下架成功");
        });
        for (String who : new String[] {"buyer", "solder"})
            for (String how : new String[] {"authenticate", "alipay"}) {
                boolean buyer = who.equals("buyer");
                s.onMember("/app/member/orders_" + who + "_" + how + ".html", r -> {
                    JsonObject o = order(r.param("id"), r.member(), buyer);
                    return o == null ? code("900", "订单不存在") : ok(detail(o, buyer));
                });
                s.onMemberPrefix("/app/member/orders_" + who + "_" + how + "_action/", r -> {
                    JsonObject o = order(r.param("order_id"), r.member(), buyer);
                    return o == null ? code("900", "订单不存在") : act(r, o, buyer);
                });
            }
        s.onPrefix("/app/member/orders_wuliu/", r -> {
            JsonObject o = st.find("market_orders", "id", r.path.replaceAll(".*/|\\.html", ""));
            return new StubServer.Raw("text/html; charset=utf-8", o == null ? "<p>无物流信息</p>" : "<p>" + Store.str(o, "express_name")
                    + " " + Store.str(o, "express_sn") + "</p><p>" + TEXT.get(Store.str(o, "state")) + "</p>");
        });
    }

    private Object act(Request r, JsonObject o, boolean buyer) {
        String action = r.path.replaceAll(".*/|\\.html", ""), state = Store.str(o, "state"), role = buyer ? "b" : "s";
        boolean inspected = "1".equals(Store.str(o, "jiaoyi_method"));
        switch (action + (buyer ? "@b" : "@s")) {
            case "tip_solder_send_goods@b":
                if (!"2".equals(state)) break;
                o.addProperty("reminded", "1");
                return code("100", "提醒成功");
            case "do_drawback@b":
                if (!"2".equals(state)) break;
                o.addProperty("drawback", "1");
                return code("100", "退款申请已提交");
            case "agree_stop_do@s":
                if (!"2".equals(state) || !"1".equals(Store.str(o, "drawback"))) break;
                return refund(o, "closed");
            case "send_goods@s": {
                if (!"2".equals(state)) break;
                JsonObject e = st.find("express", "id", r.param("express_id"));
                if (e == null || r.param("express_sn", "").isEmpty()) return code("900", "请填写快递公司和单号");
                o.addProperty("express_name", Store.str(e, "name"));
                o.addProperty("express_sn", r.param("express_sn"));
                o.remove("drawback");
                o.addProperty("s_price", Member.money(BuyApi.num(Optional.ofNullable(Store.str(goods(o), "s_price")).orElse(Store.str(o, "price")))));
                return move(o, !inspected ? "3" : Store.str(o, "s_price").equals(Store.str(o, "price")) ? "mtl_sent" : "report", "发货成功");
            }
            case "quality_situation@b":
            case "quality_situation@s":
                if (!"report".equals(state)) break;
                if (!"agress".equals(r.param("type"))) return refund(o, "unagress");
                o.addProperty("agree_" + role, "1");
                if (!o.has("agree_b") || !o.has("agree_s")) return code("100", "已同意，等待对方确认");
                double diff = BuyApi.num(Store.str(o, "price")) - BuyApi.num(Store.str(o, "s_price"));
                pay(st.member(Store.str(o, "buyer_mid")), diff, "质检差价退款");
                o.addProperty("jp_balance", Member.money(diff));
                return move(o, "mtl_sent", "提交成功");
            case "confirm_goods@b":
                if (!Arrays.asList("3", "mtl_sent", "cha").contains(state)) break;
                pay(st.member(Store.str(o, "seller_mid")), BuyApi.num(Store.str(o, "price")) - BuyApi.num(Store.str(o, "jp_balance")), "出售商品收入");
                return move(o, "over", "确认收货成功");
            case "complaint@b": {
                if (!Arrays.asList("3", "mtl_sent").contains(state)) break;
                JsonObject why = st.find("return_reasons", "key", r.param("select_why"));
                if (why == null) return code("900", "请选择退货原因");
                o.addProperty("complaint_type", "2".equals(r.param("type")) ? "2" : "1");
                o.add("complaints", new JsonArray());
                o.addProperty("t", st.newId());
                o.addProperty("t_key", st.token());
                apply(r, o, true, Store.str(o, "complaint_type"));
                return move(o, "complaint", "申请成功");
            }
            case "review_apply@b":
            case "review_apply@s": {
                if (!"complaint".equals(state) || !r.param("t", "").equals(Store.str(o, "t")) || !r.param("t_key", "").equals(Store.str(o, "t_key"))) break;
                String d = r.param("do", "");
                if (d.equals("6")) return move(o, "mtl_deal", "已申请平台介入");
                if (!role.equals(Store.str(o, "turn"))) break;
                if (d.equals("2") || d.equals("4")) {
                    apply(r, o, buyer, Store.str(o, "complaint_type"));
                    return code("100", "提交成功");
                }
                if (!d.equals(buyer ? "5" : "3")) break;
                if ("1".equals(Store.str(o, "complaint_type"))) return move(o, inspected ? "return" : "select_address", "已同意申请");
                JsonObject last = last(o);
                double figure = Math.min(BuyApi.num(Store.str(last.getAsJsonObject("info"), "figure")), BuyApi.num(Store.str(o, "price")));
                pay(st.member(Store.str(o, "buyer_mid")), figure, "退差价");
                o.addProperty("jp_balance", Member.money(BuyApi.num(Store.str(o, "jp_balance")) + figure));
                return move(o, "cha", "已同意申请");
            }
            case "add_tui_address@s": {
                JsonObject a = st.find("addresses", "id", r.param("address"));
                if (!"select_address".equals(state)) break;
                if (a == null || !r.member().id.equals(Store.str(a, "mid"))) return code("900", "请选择退货地址");
                o.add("tui_address", obj("link_name", Store.str(a, "link_name"), "mobile", Store.str(a, "mobile"), "order_address", BuyApi.address(a)));
                return move(o, "return", "提交成功");
            }
            case "send_tuihuo@b": {
                if (!"return".equals(state)) break;
                JsonObject e = st.find("express", "id", r.param("express_id"));
                if (e == null || r.param("express_sn", "").isEmpty()) return code("900", "请填写快递公司和单号");
                o.addProperty("express_name", Store.str(e, "name"));
                o.addProperty("express_sn", r.param("express_sn"));
                return inspected ? refund(o, "closed") : move(o, "returned", "退货已发出");
            }
            case "get_tui_goods@s":
                if (!"returned".equals(state)) break;
                return refund(o, "closed");
            case "review@b":
            case "review@s":
                if (!"over".equals(state) || o.has("review_" + role)) break;
                o.add("review_" + role, obj("integrity", r.param("integrity", "0"), "istrue", r.param("true", "0"),
                        "service_attitude", r.param("service_attitude", "0"), "send_speed", r.param("send_speed", "0")));
                return code("100", "评价成功");
            case "opinion@b":
            case "opinion@s":
                if (r.param("txt", "").trim().isEmpty()) return code("900", "请填写内容");
                if (o.has("opinion_" + role)) break;
                o.addProperty("opinion_" + role, r.param("txt"));
                return code("100", "提交成功");
            default:
        }
        return code("900", "订单状态已改变，不能进行此操作");
    }

    /** Adds one application (return or price difference) of buyer or seller; the other side answers next. */
    private void apply(Request r, JsonObject o, boolean buyer, String type) {
        String id = st.newId();
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= 4; i++) if (r.files.containsKey("img_" + i)) {
            st.putFile("complaint/" + id + "_" + i + ".jpg", r.files.get("img_" + i));
            imgs.add(obj("img_name", id + "_" + i + ".jpg"));
        }
        JsonObject why = st.find("return_reasons", "key", r.param("select_why"));
        o.getAsJsonArray("complaints").add(obj("type", type, "dealer", buyer ? "买家" : "卖家", "deal_type", "2".equals(type) ? "申请退差价" : "申请退货",
                "time", String.valueOf(now()), "info", obj("why", why == null ? "" : Store.str(why, "why"), "type", type,
                        "state", r.param("state", ""), "figure", r.param("figure", "0"), "img_name", imgs)));
        o.addProperty("turn", buyer ? "s" : "b");
    }

    private static JsonObject last(JsonObject o) {
        JsonArray list = o.getAsJsonArray("complaints");
        return list.get(list.size() - 1).getAsJsonObject();
    }

    private JsonObject move(JsonObject o, String state, String message) {
        o.addProperty("state", state);
        o.addProperty("state_time", now());
        return code("100", message);
    }

    /** Gives the buyer back what is left of the payment and ends the order in state. */
    private JsonObject refund(JsonObject o, String state) {
        pay(st.member(Store.str(o, "buyer_mid")), BuyApi.num(Store.str(o, "amount")) - BuyApi.num(Store.str(o, "jp_balance")), "订单退款");
        o.addProperty("refunded", "1");
        return move(o, state, "提交成功");
    }

    private void pay(Member m, double amount, String remark) {
        m.balance += amount;
        String id = st.newId();
        st.list("account_log").add(obj("id", id, "mid", m.id, "sn", "L" + System.currentTimeMillis() + id, "type", "income", "type_name", remark,
                "act_amount", Member.money(amount), "remark", remark, "addtime", String.valueOf(now()), "status", "0"));
    }

    /** The member's order (as buyer or seller), paid. */
    private JsonObject order(String id, Member m, boolean buyer) {
        JsonObject o = st.find("market_orders", "id", id);
        return o == null || "1".equals(Store.str(o, "state")) || !m.id.equals(Store.str(o, buyer ? "buyer_mid" : "seller_mid")) ? null : o;
    }

    /** The app's state name of the order for buyer or seller. */
    private static String tip(JsonObject o, boolean buyer) {
        boolean inspected = "1".equals(Store.str(o, "jiaoyi_method"));
        switch (Store.str(o, "state")) {
            case "2": return buyer ? "waiting_solder_send_goods" : inspected ? "send_goods_to_mtl" : "send_goods";
            case "3": return buyer ? "buy_get_goods" : "wai_buy_get_goods";
            case "report": return !o.has(buyer ? "agree_b" : "agree_s") ? "get_report" : buyer ? "wai_solder_agress_report" : "wai_buyer_agress_report";
            case "mtl_sent": return "buy_get_goods";
            case "complaint": return "has_complaint";
            case "cha": return buyer ? "buy_get_cha_goods" : "wai_buy_get_cha_goods";
            case "select_address": return buyer ? "waiting_solder_add_address" : "select_tui_address";
            case "return": return inspected ? (buyer ? "tui_goods" : "wai_buyer_tui_goods") : buyer ? "send_tuihuo" : "waiting_buyer_send_goods";
            case "returned": return buyer ? "waiting_get_tui_goods" : "get_tui_goods";
            case "over": return "order_over";
            case "unagress": return "unagress_report";
            case "mtl_deal": return "mtl_deal";
            default: return "close_order";
        }
    }

    /** Whether the order waits for the buyer's (or seller's) step. */
    private static boolean turn(JsonObject o, boolean buyer) {
        String state = Store.str(o, "state"), role = buyer ? "b" : "s";
        if (Arrays.asList("3", "mtl_sent", "cha", "return").contains(state)) return buyer;
        if (Arrays.asList("2", "select_address", "returned").contains(state)) return !buyer;
        if ("report".equals(state)) return !o.has("agree_" + role);
        if ("complaint".equals(state)) return role.equals(Store.str(o, "turn"));
        return "over".equals(state) && !o.has("review_" + role);
    }

    private JsonObject detail(JsonObject o, boolean buyer) {
        String role = buyer ? "b" : "s", left = String.valueOf(Math.max(0, num(o, "state_time", num(o, "paytime", now())) + 3 * DAY - now()));
        Member b = st.member(Store.str(o, "buyer_mid")), se = st.member(Store.str(o, "seller_mid")), other = buyer ? se : b;
        JsonObject g = goods(o), review = o.has("review_" + role) ? o.getAsJsonObject("review_" + role) : obj();
        boolean report = "report".equals(Store.str(o, "state")) || o.has("agree_b") || o.has("agree_s");
        List<JsonObject> dList = new ArrayList<>(), gE = new ArrayList<>(), testing = new ArrayList<>(), tags = new ArrayList<>();
        for (JsonObject a : st.list("addresses"))
            if (se.id.equals(Store.str(a, "mid"))) dList.add(obj("id", Store.str(a, "id"), "link_name", Store.str(a, "link_name"),
                    "mobile", Store.str(a, "mobile"), "order_address", BuyApi.address(a)));
        double cha = BuyApi.num(Store.str(o, "s_price")) - BuyApi.num(Store.str(o, "price"));
        if (g.has("pg_desc_list")) for (JsonElement e : g.getAsJsonArray("pg_desc_list")) {
            JsonObject p = e.getAsJsonObject();
            boolean first = gE.isEmpty() && report;
            gE.add(obj("app_key", Store.str(p, "id"), "html", "成色描述", "value", Store.str(p, "name")));
            testing.add(obj("app_key", Store.str(p, "id"), "value", first ? "不符" : "相符", "ratio", first ? Member.money(cha) : "0.00"));
            tags.add(obj("value", Store.str(p, "name")));
        }
        JsonObject center = st.seed.getAsJsonObject("talvovo_address");
        String jp = Member.money(BuyApi.num(Store.str(o, "jp_balance")));
        JsonObject info = obj("id", Store.str(o, "id"), "sn", Store.str(o, "sn"), "order_addtime", Store.str(o, "addtime"),
                "success_amount", Member.money(BuyApi.num(Store.str(o, "price")) - BuyApi.num(jp)), "sum_amount", Store.str(o, "amount"),
                "zhijian_amount", Store.str(o, "jianding"), "baoxiu_amount", Store.str(o, "baoxiu_amount"), "repair", Store.str(o, "baoxiu_tip"),
                "tie_mo", Store.str(o, "tiemo_tip"), "tie_amount", Store.str(o, "tiemo_amount"), "jp_balance", jp,
                "jiaoyi_method", Store.str(o, "jiaoyi_method"), "link_name", Store.str(o, "link_name"), "mobile", Store.str(o, "mobile"),
                "order_address", Store.str(o, "order_address"), "ifconsign", Store.str(g, "ifconsign"),
                "zhi_note", report ? "鉴定价格：￥" + Store.str(o, "s_price") : "");
        return obj("action_tip", tip(o, buyer), "action_tip_html", text(o), "leave_time", left, "auto_leave_time", left,
                "auto_agree_time", left, "auto_exe", left, "e_leave", left, "send_true", o.has("reminded") ? "0" : "1", "send_time_tip", "48小时",
                "check_has_drawback", o.has("drawback") ? "drawback" : "", "check_need_huifu", role.equals(Store.str(o, "turn")) ? "yes" : "no",
                "complaint_type", "2".equals(Store.str(o, "complaint_type")) ? "tuicha" : "tuihuo", "has_tui_money", o.has("refunded") ? "3" : "0",
                "consistent", report ? "1" : "0", "s_price", Store.str(o, "s_price"), "goods_name", Store.str(o, "g_name"),
                "gime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(o, "state_time", now()) * 1000)),
                "t", Store.str(o, "t"), "t_key", Store.str(o, "t_key"), "ided_exist", o.has("opinion_" + role) ? "1" : "0",
                "have", o.has("review_" + role) ? "1" : "0", "integrity", Store.str(review, "integrity") == null ? "0" : Store.str(review, "integrity"),
                "istrue", Store.str(review, "istrue") == null ? "0" : Store.str(review, "istrue"),
                "service_attitude", Store.str(review, "service_attitude"), "send_speed", Store.str(review, "send_speed"),
                "wuliu_url", o.has("express_sn") ? s.baseUrl() + "/app/member/orders_wuliu/" + Store.str(o, "id") + ".html" : null,
                "img_path", s.fileBase() + "complaint/", "address", o.get("tui_address"), "talvovo_address", center,
                "back_talvovo_address", center, "d_list", dList, "express", st.list("express"), "g_e", gE, "testing_arr", testing,
                "why", st.list("return_reasons"), "why_arr", st.list("return_reasons"), "list", o.get("complaints"),
                "pub_info", obj("goods_name", Store.str(o, "g_name"), "good_keywords", Store.str(o, "g_keywords"), "good_img", Store.str(o, "g_img"),
                        "b", obj("username", other.username, "mobile", other.mobile), "s", obj("username", se.username, "real_name", se.real_name),
                        "g", tags, "order_info", info));
    }

    private static String text(JsonObject o) {
        return "2".equals(Store.str(o, "state")) && o.has("drawback") ? "买家申请退款" : TEXT.get(Store.str(o, "state"));
    }

    /** One page (6 rows) of a list, with the count of rows waiting for the member; code "2200" when empty (data still there). */
    private Object page(Request r, List<JsonObject> rows) {
        int from = (r.intParam("currentpage", 1) - 1) * 6, tips = 0;
        for (JsonObject row : rows) if (row.remove("tip") != null) tips++;
        JsonObject answer = ok(obj("tip_num", String.valueOf(tips), "list_info", from >= rows.size() ? new ArrayList<>()
                : rows.subList(Math.max(0, from), Math.min(rows.size(), from + 6))));
        if (from >= rows.size()) answer.addProperty("code", "2200");
        return answer;
    }

    private int tips(Member m, boolean buyer) {
        int n = 0;
        for (JsonObject row : buyer ? bidRows(m) : goodsRows(m)) if (row.has("tip")) n++;
        for (JsonObject row : orderRows(m, buyer)) if (row.has("tip")) n++;
        return n;
    }

    private List<JsonObject> orderRows(Member m, boolean buyer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : st.list("market_orders")) {
            if ("1".equals(Store.str(o, "state")) || !m.id.equals(Store.str(o, buyer ? "buyer_mid" : "seller_mid"))) continue;
            boolean inspected = "1".equals(Store.str(o, "jiaoyi_method"));
            rows.add(0, obj("order_id", Store.str(o, "id"), "g_img", Store.str(o, "g_img"), "g_name", Store.str(o, "g_name"),
                    "mg_keywords", Store.str(o, "g_keywords"), "jiaoyi_method", Store.str(o, "jiaoyi_method"),
                    "success_amount", Member.money(BuyApi.num(Store.str(o, "price")) - BuyApi.num(Store.str(o, "jp_balance"))),
                    "status_tip", text(o), "status_do_tip", turn(o, buyer) ? "去处理" : "查看详情",
                    "type_html", inspected ? "平台鉴定交易" : "支付宝担保交易", "tip", turn(o, buyer) ? "1" : null,
                    "go_url", buyer ? "http://www.shop.example/app/member/orders_buyer_" + (inspected ? "authenticate" : "alipay") + ".html" : null));
        }
        return rows;
    }

    /** The member's bids, one row per auction, newest first. */
    private List<JsonObject> bidRows(Member m) {
        Map<String, JsonObject> mine = new LinkedHashMap<>();
        for (JsonObject b : st.list("bids"))
            if (m.id.equals(Store.str(b, "mid"))) {
                mine.remove(Store.str(b, "mgid"));
                mine.put(Store.str(b, "mgid"), b);
            }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : mine.values()) {
            JsonObject g = st.find("goods", "id", Store.str(b, "mgid")), top = g == null ? null : top(g);
            if (g == null) continue;
            boolean leading = top == b, paid = "s".equals(Store.str(g, "state")) && leading, confirmed = leading && Store.str(b, "id").equals(Store.str(g, "confirm_mgaid"));
            String doing = "", state = "竞拍结束", fu = "", l = "";
            for (JsonObject o : st.list("market_orders"))
                if ((Store.str(g, "id") + "_" + Store.str(b, "id")).equals(Store.str(o, "url_parameter"))) paid &= !"1".equals(Store.str(o, "state"));
            if (!ended(g)) {
                doing = leading ? "waizaichujia" : "zaichujia";
                state = "竞拍中";
                l = String.valueOf(end(g) - now());
            } else if (paid) state = "已付款";
            else if (confirmed) {
                doing = "qufukuan";
                state = "待付款";
                fu = String.valueOf(Math.max(0, num(g, "confirm_time", now()) + DAY - now()));
            } else if (leading) state = "等待卖家确认";
            Member h = st.member(Store.str(top, "mid"));
            rows.add(0, obj("id", Store.str(g, "id"), "mgaid", Store.str(b, "id"), "name", Store.str(g, "name"), "mg_keywords", Store.str(g, "keywords"),
                    "g_img", img(g), "my_new_price", Store.str(b, "new_price"), "chujia_info", leading ? "ling" : "chu", "state", state,
                    "goods_aprice_h_username", h.username, "goods_aprice_h_new_price", Store.str(top, "new_price"),
                    "action", obj("check_do", doing, "fu_time", fu, "l_time", l), "tip", "qufukuan".equals(doing) ? "1" : null));
        }
        return rows;
    }

    /** The member's goods for sale, sold or taken down, newest first. */
    private List<JsonObject> goodsRows(Member m) {
        List<JsonObject> mine = new ArrayList<>(), rows = new ArrayList<>();
        for (String list : new String[] {"goods", "shelved_goods"})
            for (JsonObject g : st.list(list)) if (m.id.equals(Store.str(g, "mid"))) mine.add(g);
        mine.sort(Comparator.comparingLong(g -> -num(g, "addtime", 0)));
        for (JsonObject g : mine) {
            boolean auction = "1".equals(Store.str(g, "type")), shelved = st.list("shelved_goods").contains(g), sold = "s".equals(Store.str(g, "state"));
            JsonObject top = auction ? top(g) : null, order = null;
            for (JsonObject o : st.list("market_orders")) if (Store.str(g, "id").equals(Store.str(o, "gid"))) order = o;
            boolean paid = order != null && !"1".equals(Store.str(order, "state"));
            Member buyer = order == null ? null : st.member(Store.str(order, "buyer_mid")), h = top == null ? null : st.member(Store.str(top, "mid"));
            String audit = "5", status = auction ? "竞拍中" : "出售中", over = "n", confirm = "0", waitPay = "0";
            long cha = 0, price = BuyApi.num(Store.str(g, "start_price")) > 0 ? (long) BuyApi.num(Store.str(g, "start_price")) : 0;
            if (!auction) {
                if (!g.has("drop_from")) g.addProperty("drop_from", now());
                long step = Math.max(1, num(g, "everytime", 1)) * 60, passed = now() - num(g, "drop_from", now()), steps = passed / step;
                price = Math.max(num(g, "over_price", 0), price - steps * num(g, "depreciate_price", 0));
                cha = (steps + 1) * step - passed;
                over = price <= num(g, "over_price", 0) ? "y" : "n";
            }
            if (shelved) { audit = "3"; status = "已下架"; over = "t"; }
            else if (paid || sold && !auction) { audit = "7"; status = "已售出"; over = "s"; }
            else if (auction && ended(g) && top == null) { audit = "8"; status = "流拍"; }
            else if (auction && g.has("confirm_mgaid")) { status = "待买家付款"; waitPay = "has_wait_pay"; }
            else if (auction && ended(g)) { status = "待确认价格"; confirm = "1"; }
            long deadline = !auction ? 0 : Math.max(0, (g.has("confirm_time") ? num(g, "confirm_time", 0) : end(g)) + DAY - now());
            rows.add(obj("id", Store.str(g, "id"), "gid", Store.str(g, "gid"), "name", Store.str(g, "name"), "mg_keywords", Store.str(g, "keywords"),
                    "goods_img", img(g), "type", auction ? "1" : "3", "is_audit", audit, "status_tip", status, "jp_days", "3",
                    "pg_price", auction ? Store.str(g, "pg_price") : Store.str(g, "start_price"), "over_price", Store.str(g, "over_price"),
                    "everytime", Store.str(g, "everytime"), "depreciate_price", Store.str(g, "depreciate_price"),
                    "su_price", order == null ? "" : Store.str(order, "price"), "tip", "1".equals(confirm) ? "1" : null,
                    "depreciate_info", obj("did", Store.str(g, "id"), "afterdepreciate_price", String.valueOf(price), "cha_time", cha, "over_type", over, "iflast", "n"),
                    "buyer_info", obj("check", paid ? "1" : "0", "has_buyer_name", buyer == null ? "" : buyer.username, "has_buyer_price", order == null ? "" : Store.str(order, "price")),
                    "helan_buy_info", buyer == null ? null : obj("id", buyer.id, "username", buyer.username, "mobile", buyer.mobile, "level", buyer.level),
                    "h_buyer_info", obj("check", h == null ? "" : "has_want_buyer", "h_buyer_mga_id", Store.str(top == null ? obj() : top, "id"),
                            "h_buyer_mid", h == null ? "" : h.id, "h_buyer_name", h == null ? "" : h.username, "h_buyer_price", Store.str(top == null ? obj() : top, "new_price")),
                    "wait_pay", obj("check", waitPay, "le_time", String.valueOf(deadline)),
                    "wait_confirmation", obj("check", confirm, "l_stime", String.valueOf(deadline))));
        }
        return rows;
    }

    /** The top bid of an auction (first of the highest), or null. */
    private JsonObject top(JsonObject g) {
        JsonObject top = null;
        for (JsonObject b : st.list("bids"))
            if (Store.str(g, "id").equals(Store.str(b, "mgid")) && (top == null || num(b, "new_price", 0) > num(top, "new_price", 0))) top = b;
        return top;
    }

    private JsonObject goods(JsonObject o) {
        JsonObject g = st.find("goods", "id", Store.str(o, "gid"));
        return g != null ? g : st.find("shelved_goods", "id", Store.str(o, "gid"));
    }

    private static long end(JsonObject g) {
        if (!g.has("end_time")) g.addProperty("end_time", now() + 3 * DAY);
        return g.get("end_time").getAsLong();
    }

    private static boolean ended(JsonObject g) { return end(g) <= now(); }
    private String img(JsonObject g) { return s.fileBase() + Store.str(g, "img_path") + "/" + g.getAsJsonArray("imgs").get(0).getAsString(); }
    private static long now() { return System.currentTimeMillis() / 1000; }

    private static long num(JsonObject o, String field, long def) {
        String v = Store.str(o, field);
        return v == null || v.isEmpty() ? def : (long) BuyApi.num(v);
    }
}
