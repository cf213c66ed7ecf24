// Stand-in for the app's server: Q&A community.
// Records: questions {id, mid (asker), tid (type id), gid, gname ("0" = none), content, addtime (ts), likes};
// qa_replies {id, qid, mid ("0" = official), content, addtime, likes, imgs [names under reply/<id>/]}; qa_likes {kind, target, mid}.
package com.talvovo.server;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class QaApi implements Api {
    private StubServer s;
    private Store st;

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        s.on("/app/answer/get_answer_type.html", r -> ok(obj("type_list", st.list("qa_types"))));
        s.onMember("/app/member/member_answer/sub_answer.html", r -> {
            String content = r.param("content", "");
            if (content.trim().isEmpty() || r.param("tid") == null) return code("900", "请填写问题");
            st.list("questions").add(obj("id", st.newId(), "mid", r.member().id, "tid", r.param("tid"), "gid", "0", "gname", "0",
                    "content", content, "addtime", String.valueOf(now()), "likes", "0"));
            return code("100", "发布成功");
        });
        // Types in id order (row i opens tid i+1): questions asked, replies, newest question's day.
        s.on("/app/answer/get_type_index.html", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.list("qa_types")) {
                int backs = 0;
                List<JsonObject> qs = questions(Store.str(t, "id"), null);
                for (JsonObject q : qs) backs += replies(q).size();
                out.add(obj("id", Store.str(t, "id"), "name", Store.str(t, "name"), "num", String.valueOf(qs.size()), "sum_back_num", String.valueOf(backs),
                        "max_addtime", qs.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000 * time(qs.get(0))))));
            }
            return ok(obj("answer_type_list", out));
        });
        // tid missing = all types; 5 a page, newest first; past the end an empty list.
        s.on("/app/answer/get_answer_list.html", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : page(questions(r.param("tid"), null), r, 5)) out.add(question(q));
            return ok(obj("img_server_name", s.fileBase(), "answer_list", out));
        });
        s.onMember("/app/member/member_answer/get_answer_list.html", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : page(questions(null, r.member().id), r, 10)) out.add(question(q));
            return ok(obj("answer_list", out));
        });
        s.on("/app/answer/get_answer_info.html", r -> {
            JsonObject q = st.find("questions", "id", r.param("id"));
            if (q == null) return code("900", "问题不存在");
            JsonArray backs = new JsonArray();
            for (JsonObject b : replies(q)) {
                JsonArray imgs = new JsonArray();
                if (b.has("imgs")) for (com.google.gson.JsonElement i : b.getAsJsonArray("imgs")) imgs.add(obj("img", i.getAsString()));
                backs.add(obj("id", Store.str(b, "id"), "addtime", Store.str(b, "addtime"), "content", Store.str(b, "content"), "likes", Store.str(b, "likes"),
                        "member_info", member(Store.str(b, "mid")), "re_item_img_list", imgs.size() == 0 ? null
                                : obj("item_img_path", "reply/" + Store.str(b, "id") + "/", "item_img_list", imgs)));
            }
            return ok(obj("img_server_name", s.fileBase(), "answer_info", question(q), "back_list", backs));
        });
        s.on("/app/answer/answer_click_likes.html", r -> like(r, "questions"));
        s.on("/app/answer/answer_item_click_likes.html", r -> like(r, "qa_replies"));
        // Reply to question id; an optional image file part (any field name) is kept with its thumbnail.
        s.onMember("/app/member/member_answer/sub_pinglun.html", r -> {
            JsonObject q = st.find("questions", "id", r.param("id"));
            if (q == null) return code("900", "问题不存在");
            if (r.param("content", "").trim().isEmpty()) return code("900", "评论内容不能为空");
            Member m = r.member();
            String id = st.newId();
            JsonObject b = obj("id", id, "qid", Store.str(q, "id"), "mid", m.id, "content", r.param("content"), "addtime", String.valueOf(now()), "likes", "0");
            JsonArray imgs = new JsonArray();
            for (byte[] f : r.files.values()) {
                String name = (imgs.size() + 1) + ".jpg";
                st.putFile("reply/" + id + "/" + name, f);
                st.putFile("reply/" + id + "/" + name.replace(".jpg", "_thumb_c1.jpg"), f);
                imgs.add(name);
            }
            b.add("imgs", imgs);
            st.list("qa_replies").add(b);
            return ok(obj("info", obj("id", id, "mid", m.id, "addtime", Store.str(b, "addtime"), "content", Store.str(b, "content"),
                    "tid", Store.str(q, "tid"), "pid", Store.str(q, "id")), "member_info", member(m.id)));
        });
    }

    private static long now() { return System.currentTimeMillis() / 1000; }
    private static long time(JsonObject o) { return Long.parseLong(Store.str(o, "addtime")); }

    /** Questions of a type (null = all) and/or an asker (null = anyone), newest first. */
    private List<JsonObject> questions(String tid, String mid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.list("questions"))
            if ((tid == null || tid.equals(Store.str(q, "tid"))) && (mid == null || mid.equals(Store.str(q, "mid")))) out.add(q);
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    private List<JsonObject> replies(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.list("qa_replies")) if (Store.str(q, "id").equals(Store.str(b, "qid"))) out.add(b);
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, Request r, int size) {
        int from = (Math.max(1, r.intParam("currentpage", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A question as the list and detail beans read it. */
    private JsonObject question(JsonObject q) {
        JsonObject t = st.find("qa_types", "id", Store.str(q, "tid")), o = q.deepCopy();
        o.addProperty("tid_name", t == null ? "" : Store.str(t, "name"));
        o.addProperty("back_num", String.valueOf(replies(q).size()));
        o.addProperty("answer_img_path", "answer/" + Store.str(q, "id"));
        o.add("member_info", member(Store.str(q, "mid")));
        return o;
    }

    /** member_info of a member; level "0" for an official (non-member) one. */
    private JsonObject member(String mid) {
        Member m = st.member(mid);
        if (m == null) return obj("level", "0", "tid", "1", "head_img", "", "img_path", "", "mobile", "", "real_name", "", "username", "", "sub_username", "");
        return obj("head_img", m.head_img, "img_path", m.img_path, "level", m.level, "tid", m.tid, "mobile", m.mobile, "real_name", m.real_name,
                "username", m.username, "sub_username", m.username);
    }

    /** One like more; a known member likes a thing once. */
    private JsonObject like(Request r, String list) {
        JsonObject o = st.find(list, "id", r.param("id"));
        if (o == null) return code("900", "内容不存在");
        Member m = r.member();
        if (m != null) {
            for (JsonObject l : st.list("qa_likes"))
                if (list.equals(Store.str(l, "kind")) && Store.str(o, "id").equals(Store.str(l, "target")) && m.id.equals(Store.str(l, "mid")))
                    return code("900", "您已经赞过了");
            st.list("qa_likes").add(obj("kind", list, "target", Store.str(o, "id"), "mid", m.id));
        }
        o.addProperty("likes", String.valueOf(Integer.parseInt(Store.str(o, "likes")) + 1));
        return code("100", "点赞成功");
    }
}
