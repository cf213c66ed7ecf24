// Stand-in for the app's server: sign key, app version, login, register, passwords, mobiles, profile, feedback, third-party binding.
package com.talvovo.server;

import com.google.gson.JsonObject;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class AccountApi implements Api {
    private StubServer s;
    private Store st;

    @Override
    public void register(StubServer s) {
        this.s = s;
        st = s.store;
        s.on("/app/members/get_sign_password.html", r -> ok(obj("sign", st.signKey)));
        s.on("/app/public_main/get_app_version.html", r -> {
            JsonObject v = st.seed.getAsJsonObject("app_version");
            float have;
            try { have = Float.parseFloat(r.param("version_code", "0")); } catch (NumberFormatException e) { have = 0; }
            if (Float.parseFloat(Store.str(v, "version_code")) <= have) return code("2200", "已是最新版本");
            return ok(obj("new_version_info", obj("id", Store.str(v, "id"), "app_id", Store.str(v, "app_id"), "version_code", Store.str(v, "version_code"),
                    "upgrade_point", Store.str(v, "upgrade_point"), "apk_url", s.fileBase() + Store.fileKey(Store.str(v, "apk")), "type", Store.str(v, "type"))));
        });
        s.on("/app/members/login.html", r -> {
            Member m = st.byLogin(r.param("username"));
            return m == null || m.password == null || !m.password.equals(r.param("password")) ? code("700", "账号或者密码有误") : ok(login(m));
        });
        s.on("/app/members/register_checkmobile.html", r -> {
            JsonObject bad = newMobile(r.param("mobile"));
            return bad != null ? bad : code("100", "手机号可以注册");
        });
        s.on("/app/members/get_mobile_code.html", r -> {
            JsonObject bad = newMobile(r.param("mobile"));
            if (bad != null) return bad;
            st.sendSms(r.param("mobile"));
            return ok(new JsonObject());
        });
        // Registration (RegisterActivity): mobile, password, code (the SMS code) → RegisterBean, app_key at top level.
        s.on("/app/members/register.html", r -> {
            String mobile = r.param("mobile");
            JsonObject bad = newMobile(mobile);
            if (bad == null) bad = password(r.param("password"), r.param("password"));
            if (bad == null && !st.checkSms(mobile, r.param("code"))) bad = code("900", "验证码错误");
            if (bad != null) return bad;
            JsonObject res = code("100", "注册成功"), d = login(create(mobile, r.param("password")));
            res.add("app_key", d.remove("app_key"));
            res.add("img_server_name", d.remove("img_server_name"));
            res.add("data", d);
            return res;
        });
        s.on("/app/members/create_find_login_pwd_code.html", r -> send(r.param("tel"), st.byMobile(r.param("tel")) == null ? "该手机号未注册" : null));
        s.on("/app/members/find_pwd_action.html", r -> {
            Member m = st.byMobile(r.param("tel"));
            JsonObject bad = m == null ? code("900", "该手机号未注册") : password(r.param("new_pwd"), r.param("re_pwd"));
            if (bad == null && !st.checkSms(m.mobile, r.param("code"))) bad = code("900", "验证码错误");
            if (bad != null) return bad;
            m.password = r.param("new_pwd");
            return code("100", "密码已重置");
        });
        s.onMember("/app/member/member_info/index.html", r -> {
            Member m = r.member();
            JsonObject d = obj("img_base_path", s.fileBase(), "server_tel", st.seedString("service_tel"), "hg_order_num", "0",
                    "jing_order_num", "0", "seller_tip", "0", "buyer_tip", "0", "tip", obj("consign", "0", "has_sell", "0", "bidding", "0"),
                    "consign_tip", obj("all", "0"), "login", obj("login_user", "hx_" + m.id, "login_pwd", "hx" + m.id), "member_info", m.info());
            s.memberInfoHooks.forEach(h -> h.accept(m, d));
            return ok(d);
        });
        s.on("/app/member/member_info/logout.html", r -> {
            if (r.param("app_key") != null) st.sessions.remove(r.param("app_key"));
            return code("100", "已退出");
        });
        s.onMember("/app/member/member_info/sub_self_info.html", r -> {
            Member m = r.member();
            if (r.param("real_name") != null) m.real_name = r.param("real_name");
            if (r.param("sex") != null) m.sex = r.param("sex");
            if (r.param("birthday") != null) m.birthday = r.param("birthday");
            byte[] img = r.files.get("up_file_img");
            if (img != null) {
                m.head_img = m.id + "_" + st.newId() + ".jpg";
                st.putFile(m.img_path + "/" + m.head_img, img);
            }
            return code("100", "修改成功");
        });
        s.onMember("/app/member/member_info/send_bound_tel_code.html", r -> send(r.param("mobile"), taken(r.param("mobile"), r.member())));
        s.onMember("/app/member/member_info/sub_boundmobile.html", r -> {
            Member m = r.member();
            String mobile = r.param("mobile"), bad = taken(mobile, m);
            if (bad == null && !st.checkSms(mobile, r.param("code"))) bad = "验证码错误";
            if (bad != null) return code("900", bad);
            m.mobile = mobile;
            m.if_check_mobile = "y";
            return code("100", "绑定成功");
        });
        s.onMember("/app/member/member_info/get_mobile_code_by_modmobile.html", r -> send(r.member().mobile, null));
        s.onMember("/app/member/member_info/sub_modmobile.html", r -> {
            Member m = r.member();
            String mobile = r.param("new_mobile"), bad = taken(mobile, m);
            if (bad == null && !st.checkSms(m.mobile, r.param("code"))) bad = "验证码错误";
            if (bad != null) return code("900", bad);
            if (m.mobile != null && m.mobile.equals(m.username)) m.username = mobile;
            m.mobile = mobile;
            m.if_check_mobile = "n";
            return code("100", "修改成功");
        });
        s.on("/app/feedback/add.html", r -> {
            if (r.param("txt", "").trim().isEmpty()) return code("900", "请填写反馈内容");
            Member m = r.member();
            st.list("feedback").add(obj("id", st.newId(), "mid", m == null ? null : m.id, "txt", r.param("txt"), "link_name", r.param("link_name"),
                    "link_info", r.param("link_info"), "addtime", String.valueOf(System.currentTimeMillis() / 1000)));
            return code("100", "提交成功");
        });
        s.on("/app/third_api/check_api_bound_7464335684.html", r -> {
            Member m = st.member(st.thirdBound.get(r.param("api_type") + ":" + r.param("certificate")));
            return m == null ? code("13000", "请绑定账号") : ok(login(m));
        });
        s.on("/app/third_api/send_bound_code.html", r -> send(r.param("mobile"), st.byMobile(r.param("mobile")) == null ? "该手机号未注册" : null));
        s.on("/app/third_api/send_bound_code_re.html", r -> {
            JsonObject bad = newMobile(r.param("mobile"));
            return bad != null ? bad : send(r.param("mobile"), null);
        });
        s.on("/app/third_api/bound_has_user.html", r -> {
            Member m = st.byMobile(r.param("mobile"));
            if (m == null) return code("900", "该手机号未注册");
            return st.checkSms(m.mobile, r.param("code")) ? bind(r, m) : code("900", "验证码错误");
        });
        s.on("/app/third_api/bound_new_user.html", r -> {
            String mobile = r.param("mobile");
            JsonObject bad = newMobile(mobile);
            if (bad == null) bad = password(r.param("password"), r.param("con_password"));
            if (bad == null && !st.checkSms(mobile, r.param("code"))) bad = code("900", "验证码错误");
            return bad != null ? bad : bind(r, create(mobile, r.param("password")));
        });
    }

    /** LoginBean's data: app_key of a new session, img_server_name, member_info. */
    private JsonObject login(Member m) {
        return obj("app_key", st.login(m), "img_server_name", s.fileBase(), "member_info", m.info());
    }

    private Member create(String mobile, String password) {
        Member m = new Member();
        m.id = st.newId();
        m.username = m.mobile = mobile;
        m.password = password;
        m.tid = "3";
        st.members.add(m);
        return m;
    }

    private JsonObject bind(Request r, Member m) {
        st.thirdBound.put(r.param("api_type") + ":" + r.param("certificate"), m.id);
        return ok(login(m));
    }

    /** Error answer unless mobile is 11 digits and not yet registered. */
    private JsonObject newMobile(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) return code("900", "请输入正确的手机号码");
        return st.byMobile(mobile) != null ? code("1300", "手机号已被注册") : null;
    }

    private static JsonObject password(String p, String again) {
        if (p == null || p.length() < 6) return code("900", "请输入6~16位的密码");
        return p.equals(again) ? null : code("900", "两次输入的密码不一致");
    }

    /** Message when mobile is malformed or another member's, else null. */
    private String taken(String mobile, Member self) {
        if (mobile == null || !mobile.matches("\\d{11}")) return "请输入正确的手机号码";
        Member o = st.byMobile(mobile);
        return o != null && o != self ? "手机号已被绑定" : null;
    }

    /** Sends an SMS code to mobile unless refused (message), never answering the code. */
    private JsonObject send(String mobile, String refused) {
        if (mobile == null || mobile.isEmpty()) refused = "请输入手机号";
        if (refused != null) return code("900", refused);
        st.sendSms(mobile);
        return code("100", "验证码已发送");
    }
}
