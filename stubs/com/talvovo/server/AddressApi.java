// Stand-in for the app's server: addresses and regions.
package com.talvovo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class AddressApi implements Api {
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        // No params: provinces; upid + t ("2" cities, "3" districts): the children of upid; none: child_list null.
        s.on("/app/public_main/get_option_city_or_district.html", r -> {
            List<JsonObject> level = st.list("regions");
            if (r.param("upid") != null) {
                JsonObject parent = region(r.param("upid"));
                level = parent == null || !parent.has("child") ? null : children(parent);
            }
            List<JsonObject> out = new ArrayList<>();
            if (level != null) for (JsonObject o : level) out.add(obj("id", Store.str(o, "id"), "name", Store.str(o, "name")));
            return ok(obj("child_list", out.isEmpty() ? null : out));
        });
        s.onMember("/app/member/member_address/get_address_list.html", r -> ok(obj("address_list", addresses(r.member()))));
        s.onMember("/app/member/member_address/add_address.html", r -> save(r, new JsonObject()));
        s.onMember("/app/member/member_address/mod_address.html", r -> {
            JsonObject a = own(r);
            return a == null ? code("900", "地址不存在") : save(r, a);
        });
        s.onMember("/app/member/member_address/del_address.html", r -> {
            JsonObject a = own(r);
            if (a == null) return code("900", "地址不存在");
            st.list("addresses").remove(a);
            return code("100", "删除成功");
        });
    }

    /** The member's addresses, the default one first. */
    List<JsonObject> addresses(Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.list("addresses")) if (m.id.equals(Store.str(a, "mid"))) out.add(a);
        out.sort((a, b) -> Boolean.compare("y".equals(Store.str(b, "ifdefault")), "y".equals(Store.str(a, "ifdefault"))));
        return out;
    }

    private JsonObject own(Request r) {
        JsonObject a = st.find("addresses", "id", r.param("id"));
        return a != null && r.member().id.equals(Store.str(a, "mid")) ? a : null;
    }

    private Object save(Request r, JsonObject a) {
        Member m = r.member();
        if (r.param("link_name", "").isEmpty() || !r.param("mobile", "").matches("\\d{11}") || r.param("address", "").isEmpty())
            return code("900", "请填写完整的收货信息");
        String ifdefault = "y".equals(r.param("ifdefault")) ? "y" : "n";
        if (ifdefault.equals("y")) for (JsonObject o : addresses(m)) o.addProperty("ifdefault", "n");
        if (!a.has("id")) {
            a.addProperty("id", st.newId());
            a.addProperty("mid", m.id);
            st.list("addresses").add(a);
        }
        for (String k : new String[] {"link_name", "mobile", "address"}) a.addProperty(k, r.param(k));
        a.addProperty("ifdefault", ifdefault);
        for (String k : new String[] {"province", "city", "district"}) {
            JsonObject reg = region(r.param(k, "0"));
            a.addProperty(k, r.param(k, "0"));
            a.addProperty(k + "_name", reg == null ? "" : Store.str(reg, "name"));
        }
        return code("100", "保存成功");
    }

    /** A region of any level by id, or null. */
    private JsonObject region(String id) {
        List<JsonObject> todo = new ArrayList<>(st.list("regions"));
        for (int i = 0; i < todo.size(); i++) {
            JsonObject o = todo.get(i);
            if (id.equals(Store.str(o, "id"))) return o;
            if (o.has("child")) todo.addAll(children(o));
        }
        return null;
    }

    private static List<JsonObject> children(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("child")) out.add(e.getAsJsonObject());
        return out;
    }
}
