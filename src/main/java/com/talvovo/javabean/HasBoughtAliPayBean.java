package com.talvovo.javabean;

import java.util.List;

/** Second-hand trade order detail (orders_{buyer|solder}_{alipay|authenticate}); countdowns are int-str seconds. */
public class HasBoughtAliPayBean extends BaseBean {
	public Data data;

	public class Data {
		public String action_tip;
		public String action_tip_html;
		/**
		 * Countdown fields stay Strings and are converted by whoever reads them.
		 */
		public String leave_time;
		public String auto_leave_time;
		public String auto_agree_time;
		public String auto_exe;
		public String e_leave;
		public String send_true;
		public String send_time_tip;
		public String check_has_drawback;
		public String check_need_huifu;
		public String complaint_type;
		public String has_tui_money;
		public String consistent;
		public String s_price;
		public String gime;
		public String goods_name;
		public String t;
		public String t_key;
		public String ided_exist;
		public String have;
		public String integrity;
		public String istrue;
		public String service_attitude;
		public String send_speed;
		public String wuliu_url;
		public String img_path;
		public Address address;
		public Talvovo_address talvovo_address;
		/**
		 * Same shape as talvovo_address, filled from its own key.
		 */
		public Talvovo_address back_talvovo_address;
		public List<D_list> d_list;
		public List<Express> express;
		public List<G_e> g_e;
		public List<Testing_arr> testing_arr;
		public List<Why> why;
		/**
		 * Same Why entries as why, read from a separate key.
		 */
		public List<Why> why_arr;
		public List<MyList> list;
		public Pub_info pub_info;
	}

	public class Address {
		public String link_name;
		public String mobile;
		public String order_address;
	}

	public class Talvovo_address {
		public String name;
		public String address;
		public String tel;
	}

	public class D_list {
		public String id;
		public String link_name;
		public String mobile;
		public String order_address;
	}

	public class Express {
		public String id;
		public String name;
	}

	public class G_e {
		public String app_key;
		public String html;
		public String value;
	}

	public class Testing_arr {
		public String app_key;
		public String ratio;
		public String value;
	}

	public class Why {
		public String key;
		public String why;
	}

	public class MyList {
		public String type;
		public String dealer;
		public String deal_type;
		public String time;
		public Info info;
	}

	public class Info {
		public String why;
		public String type;
		public String state;
		public String figure;
		public List<Img_name> img_name;
	}

	public class Img_name {
		public String img_name;
	}

	public class Pub_info {
		public String goods_name;
		public String good_keywords;
		public String good_img;
		/**
		 * Holds username and mobile.
		 */
		public B b;
		/**
		 * Holds username and real_name.
		 */
		public S s;
		public List<G> g;
		public Order_info order_info;
	}

	public class B {
		public String username;
		public String mobile;
	}

	public class S {
		public String username;
		public String real_name;
	}

	public class G {
		public String value;
	}

	/**
	 * All amounts are kept as received, as Strings.
	 */
	public class Order_info {
		public String id;
		public String sn;
		public String order_addtime;
		public String success_amount;
		public String sum_amount;
		public String zhijian_amount;
		public String baoxiu_amount;
		public String repair;
		public String tie_mo;
		public String tie_amount;
		public String jp_balance;
		public String jiaoyi_method;
		public String link_name;
		public String mobile;
		public String order_address;
		public String ifconsign;
		public String zhi_note;
	}
}
