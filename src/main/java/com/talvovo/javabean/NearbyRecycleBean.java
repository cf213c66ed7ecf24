/*
 * Holds a nearby-business listing response: code and message sit beside a Data payload that
 * carries goods fields and a busi_list of business entries. Data and Busi_list are non-static
 * inner classes, so each instance needs an enclosing NearbyRecycleBean and is built by hand as
 * outer.new Data().
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 附近回收办企业列表
 *
 */
public class NearbyRecycleBean {
    public String code;
    public Data data;
    public String message;

    public class Data {
        public String etime;
        public String gid;
        public String goods_name;
        public String id;
        public String img_server_name;
        /**
         * Like every field here it stays null until assigned, so check it before iterating.
         */
        public List<Busi_list> busi_list;
    }

    /**
     * Every field is a String, including price and the ratio fields, so any numeric use needs
     * parsing first.
     */
    public class Busi_list {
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
        public String link_name;
        public String address;
        public String province;
        public String city;
        public String district;

    }
}
