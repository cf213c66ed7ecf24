/*
 * Extends BaseBean with the data for an order confirmation page: goods identity and price, the
 * pg_desc and property lists, stored addresses and express entries. Every nested type is a
 * non-static inner class, so it exists only within an OrderConfirmBean instance.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 订单确认页信息
 *
 */
public class OrderConfirmBean extends BaseBean {
    public Data data;

    public class Data {
        public List<Address_list> address_list;
        public String gid;
        public String goods_name;
        public String id;
        public String price;
        public List<Pg_desc_list> pg_desc_list;
        public List<Property_list> property_list;
        public List<Express_true_list> express_true_list;
    }

    public class Property_list {
        public String id;
        public String name;
    }

    public class Address_list {
        public String address;
        public String city;
        public String city_name;
        public String district;
        public String district_name;
        public String id;
        /**
         * Held as text, not a boolean, so any test on it compares strings.
         */
        public String ifdefault;
        public String link_name;
        public String mid;
        public String mobile;
        public String province;
        public String province_name;
    }

    public class Pg_desc_list {
        public String id;
        public String name;
    }

    public class Express_true_list {
        public String key;
        public String val;
    }
}
