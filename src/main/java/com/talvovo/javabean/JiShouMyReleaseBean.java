/*
 * Holds a nested payload for one item: a Data root with scalar strings, an Info detail block, four
 * typed lists and one address block, all reached through public fields of non-static inner
 * classes. Because these inner classes are not static, creating any of them with new needs an
 * enclosing JiShouMyReleaseBean instance. No member is initialised, so every field, lists
 * included, stays null until assigned, and readers must check before use.
 */
package com.talvovo.javabean;

import java.util.List;

public class JiShouMyReleaseBean extends BaseBean{

	/**
	 * Root of the payload; while it is null, nothing below it can be read.
	 */
	public Data data;

	public class Data {
		public String html_tip;
		public String sub_url;
		public String sub_negotiate_url;
		public String sub_fahuo_url;
		public String url_sold;
		public String wuliu_url;
		public String url_biding;
		public String page;
		public String check_action;
		public String ac;
		public String current_status;
		public String gime;
		public String over_time;
		public Info info;
		public List<D_list> d_list;
		public List<Member_ping_info> member_ping_info;
		public List<Mtl_zhi_info> mtl_zhi_info;
		public List<Express_list> express_list;
		public Get_goods_address get_goods_address;
		public String jc_amount;
		public String result_status;
	}

	public class Info {

		public String addtime;
		public String con_price;
		public String con_type;
		public String consign_days;
		public String gid;
		public String goods_name;
		public String mobile;
		public String sn;
		public String sum_fa_num;
		public String link_name;
		public String ifneed_xuanze;
		public String pg_price;
		/**
		 * Property_text and Pg_desc_text declare the same eight fields but are separate types, so
		 * one cannot be assigned to the other without copying each field.
		 */
		public List<Property_text> property_text;
		public List<Pg_desc_text> pg_desc_text;
	}

	public class Property_text {

		public String pid;
		public String desc_id;
		public String desc_zu_id;
		public String name;
		public String cha_price;
		public String ratio;
		public String id;
		public String package_id;
	}

	public class Pg_desc_text {

		public String pid;
		public String desc_id;
		public String desc_zu_id;
		public String name;
		public String cha_price;
		public String ratio;
		public String id;
		public String package_id;
	}

	public class Member_ping_info {

		public String html;
		public String value;
		public String app_key;
		public String ratio;
		public String id;
		public String pid;
	}

	public class Mtl_zhi_info {

		public String html;
		public String value;
		public String app_key;
		public String ratio;
		public String id;
		public String pid;
	}

	public class Express_list {

		public String id;
		public String c_keys;
		public String name;
	}

	public class D_list {

		public String id;
		public String province;
		public String mobile;
		public String city;
		public String district;
		public String address;
		public String mid; //用户id
		public String ifdefault; //是否默认地址
		public String order_address; //邮寄地址
		public String link_name;
	}

	public class Get_goods_address {

		public String name;
		public String tel;
		public String address;
	}
}
