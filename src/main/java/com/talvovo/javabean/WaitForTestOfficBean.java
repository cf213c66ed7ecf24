package com.talvovo.javabean;

import java.util.List;

public class WaitForTestOfficBean extends BaseBean {
	/**
	 * data 
	 * { 
	 * "order_info": 
	 * { 	
	 * "id": "4", 
	 * "sn": "H0016001610121347231387",
	 *  "addtime": "1476251243", 
	 *  "pg_amount": "600", 
	 *  "item_list": [ 
	 *  { 	
	 *  "gid": "gdsf", 
	 *  "goods_img": "2016xx/xx.jpg", 
	 *  "goods_name": "sfggfgg", 
	 *  "pg_price": "600", 
	 *  "property_list": [ 
	 *  { "id": "1", "name": "材质" } 
	 *  ], 
	 *  "pg_desc_list": [ { "id": "1", "name": "品牌" } ] 
	 *  } 
	 *  ] 
	 *  }, 
	 *  "goods_img_path": "...", 
	 *  "pg_amount": "600" ,
	 *  "goods_img_server_name": "..." 
	 *  "current_status": "waiting_test",
	 *  "review_info":{
	 *  "service_leve": "2",
	 *  "payment_leve": "1",
	 *  "express_leve": "1",
	 *  "content": "test1", }
	 *  }
	 */
	public Data data;

	/**
	 * pg_amount and sn appear both here and in order_info; the sample gives "600" in both places.
	 */
	public class Data {
		public String pg_amount;
		public String goods_img_path;
		public String goods_img_server_name;
		/**
		 * Sample value: "waiting_test".
		 */
		public String current_status;
		public String sn;
		public Review_info review_info;
		public Order_info order_info;
		public List<Item_list> item_list;
	}
	public class Order_info {
		public String id;
		public String sn;
		public String addtime;
		public String pg_amount;
		public List<Item_list> item_list;

	}
	/**
	 * The fields match WaitForFaHuoBean.Item_list, but the two types are separate and not
	 * interchangeable.
	 */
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
	/**
	 * Scores arrive as digit strings, e.g. service_leve "2"; content is free text.
	 */
	public class Review_info{
		public String service_leve;
		public String payment_leve;
		public String express_leve;
		public String content;
	}
}
