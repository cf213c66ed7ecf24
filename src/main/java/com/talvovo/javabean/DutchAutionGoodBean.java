/*
 * Gson-style model of the price-drop goods detail reply. The fields have no name annotations, so
 * each field name is the JSON key it is read from, and renaming one silently leaves it null.
 * Almost every value, numbers included, is held as a String.
 */
package com.talvovo.javabean;

import java.util.List;

/** Price-drop auction goods detail (helan_goods/get_helan_member_goods_info). */
public class DutchAutionGoodBean extends BaseBean {
	/**
	 * Null when the reply has no data object, e.g. on an error code.
	 */
	public Data data;

	public class Data {
		public String collect;
		public String img_bidding_path;
		public String buy_go_url;
		public Helan_goods_info helan_goods_info;
		public Seller_info seller_info;
		public Depreciate_info depreciate_info;
		public Get_goods_feature get_goods_feature;
		/**
		 * Kept exactly as named to match its key; empty or absent means no entries.
		 */
		public List<Get_helan_goods_pinlun> get_helan_goods_pinlun;
		public List<Goods_info_img> goods_info_img;
	}

	public class Helan_goods_info {
		public String mgid;
		public String mid;
		public String g_name;
		public String keywords;
		public String description;
		public String ifconsign;
		public String depreciate_price;
		public String newprice;
		public String old_new_name;
		public String tel;
	}

	public class Seller_info {
		public String id;
		public String addtime;
		public String username;
		public String level;
	}

	public class Depreciate_info {
		public String afterdepreciate_price;
		/** Seconds until the next price drop. */
		public int cha_time;
		public String over_type;
	}

	public class Get_goods_feature {
		public List<MList> list;
	}

	public class MList {
		public String ratio;
		public String value;
		public String html;
	}

	public class Get_helan_goods_pinlun {
		public String pingid;
		public String name;
		public int zan;
	}

	public class Goods_info_img {
		public String img;
	}
}
