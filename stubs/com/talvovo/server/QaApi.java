// Stand-in for the app's server: Q&A community.
// Questions asked are kept in store.list("questions"): {id, mid (asker), tid (type id), content, add_time (ts)}.
package com.talvovo.server;

import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

import com.google.gson.JsonObject;

class QaApi implements Api {
    @Override
    public void register(StubServer s) {
        Store st = s.store;
        s.on("/app/answer/get_answer_type.html", r -> ok(obj("type_list", st.list("qa_types"))));
        s.onMember("/app/member/member_answer/sub_answer.html", r -> {
            String content = r.param("content", "");
            if (content.trim().isEmpty() || r.param("tid") == null) return StubServer.code("900", "请填写问题");
            JsonObject q = obj("id", st.newId(), "mid", r.member().id, "tid", r.param("tid"), "content", content,
                    "add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.list("questions").add(q);
            return StubServer.code("100", "发布成功");
        });
    }
}
