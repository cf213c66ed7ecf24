/*
 * Extends BaseBean with the data for a review display page: the current status, order info, items,
 * and a Review_info with content and three leve fields. Item_list appears twice, directly in Data
 * and inside Order_info, and both use the same inner type.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 评价展示页面信息
 *
 */
public class ShowPingjieBean extends BaseBean {
    public Data data;

    public class Data {
        public String current_status;
        public String goods_img_path;
        public String goods_img_server_name;
        public List<Item_list> item_list;
        public Order_info order_info;
        public String pg_amount;
        public String sn;
        public Review_info review_info;
    }

    /**
     * The leve fields are Strings, so any numeric use needs parsing first.
     */
    public class Review_info {
        public String content;
        public String express_leve;
        public String payment_leve;
        public String service_leve;
    }

    /**
     * Order_info, Item_list, Property_list and Pg_desc_list match those in
     * OfficOrderDetailsBaseBean field for field, but they are distinct types.
     */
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
