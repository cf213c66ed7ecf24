/*
 * Holds a response for one goods item: its price, its option lists, its day choices, the member's
 * address entries and its tip texts.
 */
package com.talvovo.javabean;

import java.util.List;

public class JiShouBean extends BaseBean {
	public Data data;

	public class Data {
		public String id;
		public String goods_name;
		public String gid;
		public String price;
		public List<Property_list> property_list;
		public List<Pg_desc_list> pg_desc_list;
		public List<Consign_days> consign_days;
		public List<Address_list> address_list;
		public List<Jiaoyi_tip> jiaoyi_tip;
	}

	public class Property_list {
		public String id;
		public String name;
	}

	public class Pg_desc_list {
		public String id;
		public String name;
	}

	public class Consign_days {
		public String key;
		public String val;
	}

	/**
	 * Every address field is a plain string, including ifdefault and mid. The caller must read
	 * ifdefault to tell which entry is the default.
	 */
	public class Address_list {
		public String province;
		public String city;
		public String link_name;
		public String district;
		public String mobile;
		public String address;
		public String ifdefault;
		public String order_address;
		public String id;
		public String mid;
	}
	
	public class Jiaoyi_tip{
		public String txt;
	}
}
