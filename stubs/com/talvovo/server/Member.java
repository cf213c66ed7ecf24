// Stand-in for the app's server: one member account (seeded from seed.json "members" or made by register).
package com.talvovo.server;

import com.google.gson.JsonObject;

public class Member {
    public String id, username, mobile, email, password, real_name = "", sex = "1", birthday = "", pay_password,
            img_path = "avatar", head_img = "default.png", level = "1", tid = "1", if_check_mobile = "y", if_business = "n";
    /** Usable balance (true_amount) and held money (false_amount), in yuan. */
    public double balance, frozen;
    public long addtime = System.currentTimeMillis() / 1000;

    public static String money(double v) { return String.format("%.2f", v); }

    /** The member_info object the app's beans read. */
    public JsonObject info() {
        String[] b = (birthday == null ? "" : birthday).split("-");
        return StubServer.obj("id", id, "username", username, "mobile", mobile, "tid", tid, "level", level,
                "real_name", real_name, "sex", sex, "year", b.length == 3 ? b[0] : "", "month", b.length == 3 ? b[1] : "",
                "day", b.length == 3 ? b[2] : "", "head_img", head_img, "img_path", img_path, "true_amount", money(balance),
                "false_amount", money(frozen), "if_check_mobile", if_check_mobile, "if_business", if_business);
    }
}
