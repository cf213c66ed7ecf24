// Stand-in for the app's server: chat groups (one per buyer, seller and goods) and the member's chat list.
package com.talvovo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class ChatApi implements Api {
    private StubServer s;
    private Store st;

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        s.onMember("/app/member/chat/check_create.html", r -> {
            JsonObject c = st.find("chat_crowds", "crowd_name", r.param("crowd_name"));
            JsonObject res = c == null ? code("22400", "需要创建群组") : code("22300", "群组已存在");
            res.add("data", c == null ? obj("need_create", "1") : obj("crowd_id", Store.str(c, "crowd_id"), "need_create", "0"));
            return res;
        });
        s.onMember("/app/member/chat/init_hx.html", r -> {
            Member m = r.member(), to = st.member(r.param("send_mid"));
            JsonObject g = st.find("goods", "id", r.param("mgid"));
            if (to == null || g == null) return code("900", "商品或卖家不存在");
            if (to == m) return code("900", "不能与自己聊天");
            JsonObject c = st.find("chat_crowds", "crowd_name", r.param("crowd_name"));
            if (c == null) {
                if (r.param("crowd_id") == null) return code("900", "缺少群组");
                st.list("chat_crowds").add(obj("crowd_id", r.param("crowd_id"), "crowd_name", r.param("crowd_name"),
                        "mgid", r.param("mgid"), "buyer", m.id, "seller", to.id));
            }
            return ok(obj("img_server_name", s.fileBase(), "login", obj("login_user", "hx_" + m.id, "login_pwd", "hx" + m.id),
                    "send_user", user(m), "send_to_user", user(to), "member_goods", obj("g_name", Store.str(g, "name"),
                            "mgid", Store.str(g, "id"), "description", Store.str(g, "description"), "img", image(g))));
        });
        s.onMember("/app/member/chat/chat_list.html", r -> {
            Member m = r.member();
            Map<String, JsonObject> byGoods = new LinkedHashMap<>();
            for (JsonObject c : st.list("chat_crowds")) {
                boolean buyer = m.id.equals(Store.str(c, "buyer"));
                if (!buyer && !m.id.equals(Store.str(c, "seller"))) continue;
                JsonObject e = byGoods.get(Store.str(c, "mgid"));
                if (e == null) {
                    JsonObject g = st.find("goods", "id", Store.str(c, "mgid"));
                    byGoods.put(Store.str(c, "mgid"), e = obj("to_crowd", new JsonArray(), "goods_info", obj("mgid", Store.str(g, "id"),
                            "g_name", Store.str(g, "name"), "pg_price", Store.str(g, "pg_price"), "jp_price", price(g),
                            "description", Store.str(g, "description"), "path_img", image(g))));
                }
                e.getAsJsonArray("to_crowd").add(obj("is_seller", buyer ? "1" : "0", "crowd_id", Store.str(c, "crowd_id"),
                        "mid_info", user(st.member(Store.str(c, buyer ? "seller" : "buyer")))));
            }
            JsonArray info = new JsonArray();
            byGoods.values().forEach(info::add);
            return ok(obj("img_server_name", s.fileBase(), "login_member", user(m), "chat_info", info));
        });
    }

    private static JsonObject user(Member m) {
        return obj("mid", m.id, "show_username", m.username != null ? m.username : m.mobile, "head_img", m.img_path + "/" + m.head_img);
    }

    /** The price now: a price-drop goods' price as MarketApi's header tells it, else its start price. */
    private static String price(JsonObject g) {
        if (!g.has("start_price")) return Store.str(g, "pg_price");
        long step = Math.max(1, g.get("everytime").getAsLong()) * 60, from = g.has("drop_from") ? g.get("drop_from").getAsLong() : System.currentTimeMillis() / 1000;
        long steps = (System.currentTimeMillis() / 1000 - from) / step;
        return String.valueOf(Math.max(g.get("over_price").getAsLong(), g.get("start_price").getAsLong() - steps * g.get("depreciate_price").getAsLong()));
    }

    private static String image(JsonObject g) {
        return Store.str(g, "img_path") + "/" + g.getAsJsonArray("imgs").get(0).getAsString();
    }
}
