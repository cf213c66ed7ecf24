// Stand-in for the app's server: settings and other screens (the member's account log; app version and feedback are in AccountApi).
package com.talvovo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class SettingsApi implements Api {
    static final int PAGE = 10;

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        // Newest first, PAGE a page; page 1 with none: list null; past the end: no data (what the screen takes as "no more").
        s.onMember("/app/member/member_account_log/get_account_log_list.html", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.list("account_log")) if (r.member().id.equals(Store.str(o, "mid"))) mine.add(o);
            mine.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "addtime")), Long.parseLong(Store.str(a, "addtime"))));
            int page = Math.max(1, r.intParam("currentpage", 1)), from = (page - 1) * PAGE;
            if (from >= mine.size()) return page == 1 ? ok(obj("account_log_list", null)) : ok(null);
            return ok(obj("account_log_list", mine.subList(from, Math.min(mine.size(), from + PAGE))));
        });
        s.onMember("/app/member/member_account_log/show_account_log_info.html", r -> {
            JsonObject o = st.find("account_log", "id", r.param("id"));
            return o == null || !r.member().id.equals(Store.str(o, "mid")) ? code("900", "记录不存在") : ok(obj("account_log_info", o));
        });
    }
}
