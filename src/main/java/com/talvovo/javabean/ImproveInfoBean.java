/*
 * Holds a response describing one goods item: its ids, its name, several price strings and five
 * option lists.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 完善信息
 *
 */
public class ImproveInfoBean extends BaseBean {

	public Data data;

	public class Data {
		public List<Pg_desc_list> pg_desc_list;// 配置
		public List<Aprice_list> aprice_list;
		/**
		 * Ns_ids_list, Aprice_list and Jp_days_list share a key/val shape, and Pg_desc_list and
		 * Property_list share an id/name shape. They remain separate types, so an instance of one
		 * cannot be passed where another is expected.
		 */
		public List<Ns_ids_list> ns_ids_list;
		public List<Jp_days_list> jp_days_list;// 降价
		public List<Property_list> property_list;// 成色
		public String gid;
		public String goods_name;
		public String id;
		public String depreciate_price;// 降价金额
		public String depreciate_time;// 降价时间
		public String price;
		public String sprice;
		public String eprice;
	}

	public class Pg_desc_list {
		public String id;
		public String name;
	}

	public class Ns_ids_list {
		public String key;
		public String val;
	}

	public class Aprice_list {
		public String key;
		public String val;
	}

	public class Jp_days_list {
		public String key;
		public String val;
	}

	public class Property_list {
		public String id;
		public String name;
	}
}
