/*
 * Holds a test-result response whose data has a dao_goods_list plus image path, image server name
 * and current_status, all as text. Each Dao_goods_list entry carries three pairs of id and name
 * lists, prefixed d, p and pg, alongside prices, names and flags kept as Strings.
 */
package com.talvovo.javabean;

import java.util.List;

public class CheckTestResultBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public List<Dao_goods_list> dao_goods_list;
		public String goods_img_path;
		public String goods_img_server_name;
		public String current_status;
	}
	
	/**
	 * The six id and name classes have identical fields but are separate types, so each list in
	 * Dao_goods_list keeps its own element class.
	 */
	public class D_desc_list{
		public String id;
		public String name;
	}
	
	public class D_property_list{
		public String id;
		public String name;
	}
	
	public class Dao_goods_list{
		public List<D_desc_list> d_desc_list;
		public List<D_property_list> d_property_list;
		public List<P_desc_list> p_desc_list;
		public List<P_property_list> p_property_list;
		public List<Pg_desc_list> pg_desc_list;
		public List<Pg_property_list> pg_property_list;
		/**
		 * Prices are Strings, so convert them before doing arithmetic. For example, "9" + "1"
		 * concatenates to "91" rather than adding to 10.
		 */
		public String pg_price;
		public String jc_price;
		public String item_ifagree;
		public String goods_name;
		public String goods_img;
		public String gime;
		public String ifequal;
	}
	public class P_desc_list{
		public String id;
		public String name;
	}
	public class P_property_list{
		public String id;
		public String name;
	}
	public class Pg_desc_list{
		public String id;
		public String name;
	}
	public class Pg_property_list{
		public String id;
		public String name;
	}
}
