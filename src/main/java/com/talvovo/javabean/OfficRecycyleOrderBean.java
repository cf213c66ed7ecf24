/*
 * Extends BaseBean with a list of orders, each carrying its own items and an Act_status_info. The
 * image path and server name are held once on Data, while each item keeps its own goods_img.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 寄件单列表
 *
 */
public class OfficRecycyleOrderBean extends BaseBean {
    public Data data;

    public class Data {
        public String goods_img_path;
        public String goods_img_server_name;
        public List<Order_list> order_list;
    }

    public class Order_list {
        public Act_status_info act_status_info;
        public String fahuo_status;
        public String id;
        public String ifreview;
        public List<Item_list> item_list;
        public String jiaoyi_status;
        public String sn;
    }

    public class Item_list {
        public String gid;
        public String goods_img;
        public String goods_name;
        public String item_id;
        public String pg_price;
        public String sn;
    }

    /**
     * The act_ fields are Strings, not booleans, so callers compare their text rather than testing
     * them as flags.
     */
    public class Act_status_info {
        public String act_cancel;
        public String act_fahuo;
        public String act_pingjia;
        public String act_wuliu;
        public String method_name;
        public String status_str;
    }
}
