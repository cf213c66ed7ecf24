/*
 * Holds a response whose data is a list of items. Each item has pricing, timing and buyer string
 * fields plus two nested records.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 正在竞拍返回json
 *
 */
public class JiShouBidingBean extends BaseBean {
	public Data data;

	public class Data {
		public List<MyList> list;
	}

	/**
	 * MyList is a non-static inner class, so creating one outside the bean needs an enclosing
	 * JiShouBidingBean, as in bean.new MyList().
	 */
	public class MyList {
		public String wait_confirmation;
		public Depreciate_info depreciate_info;
		public String gid;
		public String mg_keywords;
		public String id;
		public String jp_days;
		public String depreciate_price;
		public String is_audit;
		public String type;
		public String su_price;
		public String status_tip;
		public String has_buyer_price;
		public String le_time;
		public String buyer_info;
		public Helan_buy_info helan_buy_info;
		public String name;
		public String wait_pay;
		public String confirm_url;
		public String has_buyer_name;
		public String goods_img;
		public String h_buyer_name;
		public String l_stime;
		public String pg_price;
		public String h_buyer_info;
		public String h_buyer_mid;
		public String h_buyer_price;
		public String h_buyer_mga_id;
	}

	public class Depreciate_info {
		public String iflast;
		public String over_type;
		public String did;
		/**
		 * cha_time is the only int field in this file, so arithmetic on it needs no parsing,
		 * unlike the String fields around it.
		 */
		public int cha_time;
		public String afterdepreciate_price;
	}
	
	public class Helan_buy_info{
		public String username;
		public String mobile;
		public String level;
		public String id;
		public String addtime;
		public String tid;
	}
}
