/*
 * Collects under one Data root a Member_info record, three small nested records (Tip, Login,
 * Consign_tip) and several string counts and tips; every nested object is null until assigned.
 */
package com.talvovo.javabean;

public class MyCenterIndexBean extends BaseBean{

    public Data data;

    public class Data {
        public String img_base_path;

        public Member_info member_info;
        public String jing_order_num;
        public String seller_tip;
        public String buyer_tip;

        public Tip tip;
        public String hg_order_num;
        public String server_tel;

        public Login login;

        public Consign_tip consign_tip;
    }

    public class Member_info {
        /**
         * year, month and day are three separate strings; nothing here combines them or checks
         * them as a date.
         */
        public String month;
        /**
         * true_amount and false_amount are strings, so sums or comparisons need parsing first.
         */
        public String true_amount;
        public String day;
        public String head_img;
        public String false_amount;
        public String if_check_mobile;
        public String mobile;
        public String username;
        public String tid;
        public String if_business;
        public String id;
        public String real_name;
        public String sex;
        public String level;
        public String img_path;
        public String year;
    }

    public class Tip {
        public String consign;
        public String has_sell;
        public String bidding;
    }

    public class Login {
        public String login_pwd;
        public String login_user;
    }

    public class Consign_tip {
        public String all;
    }
}
