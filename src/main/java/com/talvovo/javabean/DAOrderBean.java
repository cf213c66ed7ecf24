/*
 * Holds an order page's data on top of BaseBean's fields: a Data root with goods features, money
 * info, pay types, saved addresses, price, mobile and a Service group. Amounts and prices are all
 * strings, so any arithmetic must parse them first.
 */
package com.talvovo.javabean;

import java.util.List;

public class DAOrderBean extends BaseBean {

	public Data data;

	public class MList {
		public String ratio;
		public String value;
		public String html;
	}

	public class Get_goods_feature {
		public String gime;
		public List<MList> list;
	}

	public class Jianding {
		public String tip;
		public String value;
	}

	public class Baoxiu {
		public String tip;
		public String value;
		public String key;
	}

	public class Tiemo {
		public String tip;
		public String value;
		public String key;
	}

	public class Yunfei {
		public String val;
	}

	/**
	 * Mixes single entries and lists: one Jianding and one Yunfei, but any number of Tiemo and
	 * Baoxiu entries, which carry a key besides tip and value.
	 */
	public class Service {
		public Jianding jianding;
		public List<Tiemo> tiemo;
		public List<Baoxiu> baoxiu;
		public Yunfei yunfei;
	}

	public class Get_money_info {
		public String seted;
		public String true_amount;
	}

	public class Pay_type {
		public String type;
	}

	public class Address {
		public String ifdefault;
		public String id;
		public String link_name;
		public String mobile;
		public String order_address;
	}

	public class Data {
		public String check_tel;
		public String yue_sub_gourl;
		public Get_goods_feature get_goods_feature;
		public Get_money_info get_money_info;
		public List<Pay_type> pay_type;
		public List<Address> address;
		public String price;
		public Service service;
		public String mobile;
		public String g_name;
	}
}
