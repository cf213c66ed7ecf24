package com.talvovo.javabean;

import java.util.List;

/**
 * Carries its own code, data and message rather than extending BaseBean.
 */
public class WaitForFaHuoBean {

	/**
	 * code1 data { "order_info": { "id": "16", "sn":
	 * "H0016001608161656640568", "addtime": "1475126612", "pg_amount": "897.00"
	 * , "item_list": [ { "gid": "HNV1", "goods_img": "2016xx/xx.jpg",
	 * "goods_name": "ssss", "pg_price": "1800", "property_list": [ { "id": "1",
	 * "name": "材质" } ] "pg_desc_list": [ { "id": "1", "name": "品牌" } ] } ] },
	 * "gf_address_info": { "address": "...", "name": "...", "tel": "..."
	 * }, "fh_etime": "1443368400", "express_list": [ { "id": "1", "keys":
	 * "zhongtong", "name": "中通" } ], "goods_img_path": "...",
	 * "goods_img_server_name": "..."
	 * 
	 */
	public String code;
	public Data data;
	public String message;

	/**
	 * Inner classes are non-static, so each instance belongs to an enclosing WaitForFaHuoBean
	 * instance.
	 */
	public class Data {
		public String fh_etime;
		public String goods_img_path;
		public String goods_img_server_name;
		public String current_status;
		public Order_info order_info;
		public Gf_address_info gf_address_info;
		public List<Express_list> express_list;
	}
	public class Gf_address_info {
		public String address;
		public String name;
		public String tel;
	}
	/**
	 * keys holds a courier code like "zhongtong"; name is the label to show, e.g. "中通".
	 */
	public class Express_list {
		public String id;
		public String keys;
		public String name;
	}
	public class Order_info {
		public String id;
		public String sn;
		public String addtime;
		/**
		 * Amounts are strings in mixed formats, "897.00" here and "1800" for pg_price, so parse
		 * them as decimals.
		 */
		public String pg_amount;
		public List<Item_list> item_list;

	}
	public class Item_list {
		public String gid;
		public String goods_img;
		public String goods_name;
		public String pg_price;
		public List<Pg_desc_list> pg_desc_list;
		public List<Property_list> property_list;
	}
	public class Pg_desc_list {
		public String id;
		public String name;
		public String pid;
	}
	public class Property_list {
		public String id;
		public String name;
	}
}
