/*
 * Holds a detailed order response. Data carries top-level status and tip strings, a list of deal
 * entries that each have their own Info, and several property lists. It also holds the published
 * order info and an Info for the item itself. Types nest up to three levels, from Data to Pub_info
 * to Order_info, and every leaf value is a String, so callers parse numbers and times themselves.
 * The two records S and B declare the same fields.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 已买
 *
 */
public class JiShouHasBoughtBean extends BaseBean {
	public Data data;

	public class Data {
		public String t;
		public String istrue;
		public String auto_agree_time;
		public String check_need_huifu;
		public String complaint_type;
		public String status_tip;
		public String action_tip;
		public String t_key;
		public List<MyList> list;
		public List<Why_arr> why_arr;
		public List<Testing_arr> testing_arr;
		public String integrity;
		public String consistent;
		public String goods_name;
		public List<G_e> g_e;
		public String gime;
		public String s_price;
		public Pub_info pub_info;
		public String html_tip;
		/**
		 * Data.info and each MyList.info use the same Info type, so a field added to Info appears
		 * in both places.
		 */
		public Info info;
		public String jp_amount;
		public String have;
		public String img_path;
		public String leave_time;
		public String ided_exist;
		public String select_huowugo;
		public String send_speed;
		public String service_attitude;
		public String wuliu_url;
	}

	public class Why_arr {
		public String key;
		public String why;
	}

	/**
	 * Testing_arr and G_e have the same six fields, and G adds jizi_property. They stay distinct
	 * classes, so moving a value between them means copying it field by field.
	 */
	public class Testing_arr {
		public String value;
		public String app_key;
		public String html;
		public String id;
		public String pid;
		public String ratio;
	}

	public class MyList {
		public String dealer;
		public String deal_type;
		public Info info;
		public String time;
	}

	public class G_e {
		public String value;
		public String app_key;
		public String html;
		public String id;
		public String pid;
		public String ratio;
	}

	public class Pub_info {
		public String base_img;
		public String good_keywords;
		public Order_info order_info;
		public String good_img;
		public S s;
		public String goods_name;
		public B b;
		public List<G> g;
	}

	public class Info {
		public String state;
		public String status;
		public String gid;
		public String mobile;
		/**
		 * Property_text and Pg_desc_text are nested in JiShouMyReleaseBean, so changing those
		 * types there also changes what these two lists hold.
		 */
		public List<JiShouMyReleaseBean.Property_text> property_text;
		public String why;
		public String goods_name;
		public List<JiShouMyReleaseBean.Pg_desc_text> pg_desc_text;
		public List<Img_name> img_name;
		public String id;
		public String figure;
		public String type;
		public String pg_price;
		public String sn;
		public String consign_days;
		public String ifneed_xuanze;
		public String con_price;
		public String link_name;
		public String addtime;
	}

	/**
	 * Img_name wraps a single img_name string, so Info.img_name is a list of one-field objects
	 * rather than a list of strings.
	 */
	public class Img_name {
		public String img_name;
	}

	public class G {
		public String value;
		public String app_key;
		public String html;
		public String id;
		public String pid;
		public String ratio;
		public String jizi_property;
	}

	public class Order_info {
		public String success_amount;
		public String id;
		public String jp_balance;
		public String mid;
		public String repair;
		public String jiaoyi_method;
		public String link_name;
		public String tie_amount;
		public String order_addtime;
		public String zhijian_amount;
		public String tie_mo;
		public String zhi_note;
		public String con_order;
		public String sum_amount;
		public String order_address;
		public String baoxiu_amount;
		public String jp_amount;
		public String sn;
		public String jsk;
		public String order_name_tel;
		public String m_mid;
		public String mobile;
	}

	/**
	 * B and S declare identical fields, yet they are separate types reached through Pub_info.b and
	 * Pub_info.s.
	 */
	public class B {
		public String mobile;
		public String id;
		public String real_name;
		public String username;
		public String addtime;
	}

	public class S {
		public String mobile;
		public String id;
		public String real_name;
		public String username;
		public String addtime;
	}
}
