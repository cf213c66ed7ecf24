/*
 * Holds a single-business detail response, where Data pairs goods fields with one Busi_info.
 */
package com.talvovo.javabean;

public class ShopDetailsBean{
    public String code;
    public Data data;
    public String message;

    public class Data {
        public Busi_info busi_info;
        public String etime;
        public String gid;
        public String goods_name;
        public String id;
        public String img_server_name;
    }

    /**
     * Has the same fields as NearbyRecycleBean.Busi_list but is a separate type, so a change to
     * one is not reflected in the other, and moving values between them means copying field by
     * field.
     */
    public class Busi_info {
        public String biaojia_ratio;
        public String chengjiao_ratio;
        public String company_name;
        public String district_name;
        public String ifcall;
        public String img_path;
        public String item_id;
        public String logo;
        public String mid;
        public String mobile;
        public String number;
        public String phone;
        public String pingfen;
        public String price;
        public String city_name;
        public String province_name;
        public String address;
        public String link_name;
        public String city;
        public String province;
        public String district;
    }
}
