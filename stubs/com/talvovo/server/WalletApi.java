// Stand-in for the app's server: wallet: pay password, withdrawal, bank/Alipay accounts, account log, recharge, paying an order from the balance.
// Records: account_log {id, mid, sn, type, type_name, act_amount, remark, addtime, status "1" = out}; member_alipay {id, mid,
// realname, alipay_username}; member_bank {id, mid, realname, card_sn, card_branch, bank_id, bank_name}; banks (seed) {id, name};
// recharge_orders {sn, mid, amount, state "0" unpaid}. market_orders (made by BuyApi) as read here: id, buyer_mid, seller_mid,
// gid, amount (yuan, text), state ("1" waiting for payment, set to "2" when paid); an order is found by its id or its
// url_parameter (the <url_parameter> the pay paths end with, e.g. "<gid>_<mgaid>").
package com.talvovo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.talvovo.server.StubServer.code;
import static com.talvovo.server.StubServer.obj;
import static com.talvovo.server.StubServer.ok;

class WalletApi implements Api {
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        String pwd = "/app/member/member_pwd/", info = "/app/member/member_info/", bank = "/app/member/member_bank/", pay = "/app/member/orders_received/";
        s.onMember(pwd + "get_pay_pwd_seted.html", r -> ok(obj("seted", seted(r.member()))));
        s.onMember(pwd + "create_mobile_reset_pay_code.html", r -> sms(r.member()));
        // code, new_pwd, re_pwd; old_pwd only when changing a set one (SetPasswordActivity), not when resetting (GetMyPswActivity).
        s.onMember(pwd + "mod_pay_pwd.html", r -> {
            Member m = r.member();
            String p = r.param("new_pwd", ""), old = r.param("old_pwd");
            if (old != null && !old.equals(m.pay_password)) return code("900", "原支付密码错误");
            if (!p.matches("\\d{6}")) return code("900", "支付密码为6位数字");
            if (!p.equals(r.param("re_pwd"))) return code("900", "两次输入的密码不一致");
            if (!st.checkSms(m.mobile, r.param("code"))) return code("900", "验证码错误");
            m.pay_password = p;
            return code("100", "设置成功");
        });
        s.onMember(info + "show_tixian.html", r -> ok(tixian(r.member())));
        s.onMember(info + "get_mobile_code_by_tixian.html", r -> {
            st.sendSms(r.member().mobile);
            return ok(tixian(r.member()));
        });
        // amount (yuan), code, pwd (pay password), t ("2" Alipay, "1" bank card).
        s.onMember(info + "sub_tixian_account.html", r -> {
            Member m = r.member();
            JsonObject to = account("2".equals(r.param("t")) ? "member_alipay" : "member_bank", m);
            double amount = money(r.param("amount"));
            String bad = paid(m, r.param("pwd"), amount);
            if (bad == null && to == null) bad = "请先设置提现账户";
            if (bad == null && !st.checkSms(m.mobile, r.param("code"))) bad = "验证码错误";
            if (bad != null) return code("900", bad);
            m.balance -= amount;
            log(m, "tixian", "提现", amount, "提现到" + (to.has("alipay_username") ? "支付宝 " + Store.str(to, "alipay_username") : Store.str(to, "bank_name") + " " + Store.str(to, "card_sn")));
            return code("100", "提现申请已提交");
        });
        s.onMember(bank + "get_account_info.html", r -> {
            Member m = r.member();
            return ok(obj("img_server_name", s.fileBase(), "member_alipay_info", account("member_alipay", m), "member_bank_info", account("member_bank", m),
                    "member_init_info", obj("if_init_pay", seted(m), "if_check_mobile", m.if_check_mobile, "mobile", m.mobile)));
        });
        s.onMember(bank + "show_bank_info.html", r -> ok(obj("bank_list", st.list("banks"))));
        s.onMember(bank + "mod_alipay_info.html", r -> {
            if (r.param("realname", "").isEmpty() || r.param("alipay_username", "").isEmpty()) return code("900", "请填写姓名和支付宝账号");
            save("member_alipay", r.member(), "realname", r.param("realname"), "alipay_username", r.param("alipay_username"));
            return code("100", "设置成功");
        });
        s.onMember(bank + "mod_bank_info.html", r -> {
            JsonObject b = st.find("banks", "id", r.param("bank_id"));
            if (b == null) return code("900", "请选择银行");
            if (r.param("realname", "").isEmpty() || !r.param("card_sn", "").matches("\\d{16,20}")) return code("900", "请填写姓名和正确的卡号");
            save("member_bank", r.member(), "realname", r.param("realname"), "card_sn", r.param("card_sn"), "card_branch", r.param("card_branch", ""),
                    "bank_id", Store.str(b, "id"), "bank_name", Store.str(b, "name"), "bank_img", "", "img_path", "");
            return code("100", "提交成功");
        });
        // Recharge order for Alipay (amount in yuan); the balance rises only once Alipay reports it paid, which the stand-in never does.
        s.onMember(info + "sub_recharge.html", r -> {
            double amount = money(r.param("amount"));
            if (amount <= 0) return code("900", "请输入正确的充值金额");
            String sn = "R" + System.currentTimeMillis() + st.newId();
            st.list("recharge_orders").add(obj("sn", sn, "mid", r.member().id, "amount", Member.money(amount), "state", "0"));
            return ok(obj("sn", sn, "amount", Member.money(amount), "need_pay", Member.money(amount), "remark", "账户充值"));
        });
        s.onMemberPrefix(pay + "create_pay_code/", r -> order(r) == null ? code("900", "订单不存在") : sms(r.member()));
        // url_code, url_str, pay_type, g_n, pay_pwd, code: pays the buyer's waiting order from the balance.
        s.onMemberPrefix(pay + "create_order_post/", r -> {
            Member m = r.member();
            JsonObject o = order(r);
            if (o == null) return code("900", "订单不存在");
            if (!"1".equals(Store.str(o, "state"))) return code("900", "订单已支付");
            double amount = money(Store.str(o, "amount"));
            String bad = paid(m, r.param("pay_pwd"), amount);
            if (bad == null && !st.checkSms(m.mobile, r.param("code"))) bad = "验证码错误";
            if (bad != null) return code("900", bad);
            m.balance -= amount;
            o.addProperty("state", "2");
            o.addProperty("pay_type", "balance");
            o.addProperty("paytime", String.valueOf(System.currentTimeMillis() / 1000));
            log(m, "pay", "购物付款", amount, "订单" + Store.str(o, "id") + "余额支付");
            return code("100", "支付成功");
        });
    }

    private static String seted(Member m) { return m.pay_password == null || m.pay_password.isEmpty() ? "n" : "y"; }

    private JsonObject sms(Member m) {
        st.sendSms(m.mobile);
        return code("100", "验证码已发送");
    }

    private static double money(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    /** Why paying amount with pay password pwd is refused, or null. */
    private static String paid(Member m, String pwd, double amount) {
        if ("n".equals(seted(m))) return "请先设置支付密码";
        if (!m.pay_password.equals(pwd)) return "支付密码错误";
        if (amount <= 0) return "金额有误";
        return amount > m.balance + 1e-9 ? "账户余额不足" : null;
    }

    private JsonObject account(String list, Member m) { return st.find(list, "mid", m.id); }

    /** Sets fields (k, v, ...) on the member's record of list, made when missing. */
    private void save(String list, Member m, Object... kv) {
        JsonObject a = account(list, m);
        if (a == null) st.list(list).add(a = obj("id", st.newId(), "mid", m.id));
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) a.add(e.getKey(), e.getValue());
    }

    private JsonObject tixian(Member m) {
        return obj("true_amount", Member.money(m.balance), "seted", seted(m), "img_server_name", st.server.fileBase(),
                "member_alipay_info", account("member_alipay", m), "member_bank_info", account("member_bank", m));
    }

    private JsonObject order(Request r) {
        String key = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", "");
        for (JsonObject o : st.list("market_orders"))
            if ((key.equals(Store.str(o, "id")) || key.equals(Store.str(o, "url_parameter"))) && r.member().id.equals(Store.str(o, "buyer_mid"))) return o;
        return null;
    }

    private void log(Member m, String type, String typeName, double amount, String remark) {
        String id = st.newId();
        st.list("account_log").add(obj("id", id, "mid", m.id, "sn", "L" + System.currentTimeMillis() + id, "type", type, "type_name", typeName,
                "act_amount", Member.money(amount), "remark", remark, "addtime", String.valueOf(System.currentTimeMillis() / 1000), "status", "1"));
    }
}
