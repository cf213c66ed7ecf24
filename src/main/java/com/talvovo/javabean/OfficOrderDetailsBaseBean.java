/*
 * Holds a shipped-order detail response, nested as Data, then Order_info, then an item_list whose
 * entries each carry a property_list and a pg_desc_list. All nested types are non-static inner
 * classes tied to an enclosing instance.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 寄件单详情
 *
 */
public class OfficOrderDetailsBaseBean {
    public String code;
    public Data data;
    public String message;

    public class Data {
        public Order_info order_info;
    }

    public class Order_info {
        public String addtime;
        public String id;
        public List<Item_list> item_list;
        public String pg_amount;
        public String sn;
    }

    public class Item_list {
        public String gid;
        public String goods_img;
        public String goods_name;
        /**
         * Entries here carry a pid as well as id and name, unlike Property_list entries.
         */
        public List<Pg_desc_list> pg_desc_list;
        public String pg_price;
        public List<Property_list> property_list;
    }

    public class Property_list {
        public String id;
        public String name;
    }

    public class Pg_desc_list {
        public String id;
        public String name;
        public String pid;
    }
}
