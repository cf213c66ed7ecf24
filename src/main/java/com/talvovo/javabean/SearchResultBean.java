/*
 * Extends BaseBean with search results: Data carries the colour, orderby, price_value and standard
 * lists, each made of name and val pairs, plus a Goods_info with the goods found. Goods_info also
 * holds a Get_where, whose single String fields share names with those lists.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 搜索后返回信息
 *
 */
public class SearchResultBean extends BaseBean {
    public Data data;

    public class Data {
        public List<Colour> colour;
        public Goods_info goods_info;
        public String img_server_name;
        public List<Orderby> orderby;
        public List<Price_value> price_value;
        public List<Standard> standard;
    }

    public class Price_value {
        public String name;
        public String val;
    }

    public class Orderby {
        public String name;
        public String val;
    }

    public class Goods_info {
        public Get_where get_where;
        public String have_goods_num;
        public List<Member_goods_list> member_goods_list;


    }

    public class Get_where {
        public String colour;
        public String name;
        public String orderby;
        public String pcid;
        public String pid;
        public String price_value;
        public String sign;
        public String standard;
    }

    /**
     * This Member_goods_list is a separate type from the one in TaoErShouBean that ResultBean
     * uses, so the two are not interchangeable.
     */
    public class Member_goods_list {
        public String id;
        public String ifconsign;
        public String img;
        public String keywords;
        public String name;
        public String newprice;
        public String presen_price;
    }

    public class Standard {
        public String name;
        public String val;
    }

    public class Colour {
        public String name;
        public String val;
    }
}
