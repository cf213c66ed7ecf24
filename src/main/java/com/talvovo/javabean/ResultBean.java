/*
 * Holds the response returned after a valuation, with its price and time fields kept in Data.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 估价后返回信息
 *
 */
public class ResultBean {
    public String code;
    public Data data;
    public String message;

    public class Data {
        public String depreciate_price;
        public String depreciate_time;
        public String eprice;
        public String etime;
        public String gid;
        public String goods_name;
        public String id;
        public String img_server_name;
        public String sprice;
        public String price;
        public String pg_price;
        /**
         * Reuses the Member_goods_list inner class declared in TaoErShouBean rather than declaring
         * its own.
         */
        public List<TaoErShouBean.Member_goods_list> member_goods_list;
    }
}
