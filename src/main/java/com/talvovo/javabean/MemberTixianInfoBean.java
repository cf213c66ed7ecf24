/*
 * Combines a bank record and an alipay record with true_amount, seted and img_server_name under
 * Data; true_amount is a String, so any arithmetic on it needs parsing first.
 */
package com.talvovo.javabean;

public class MemberTixianInfoBean extends BaseBean{

    public Data data;

    public class Data {

        public Member_bank_info member_bank_info;
        public Member_alipay_info member_alipay_info;
        public String true_amount;
        public String seted;
        public String img_server_name;
    }

    public class Member_bank_info {
        public String id;
        public String realname;
        public String card_sn;
        public String card_branch;
        public String bank_id;
        public String bank_name;
        public String bank_img;
        public String img_path;
    }

    public class Member_alipay_info {
        public String id;
        public String realname;
        public String alipay_username;
    }
}
