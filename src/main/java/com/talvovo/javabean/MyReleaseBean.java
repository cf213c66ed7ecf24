/*
 * Holds a Data root with tip_num and a list of List_info rows; each row mixes strings with six
 * nested records whose references stay null until assigned.
 */
package com.talvovo.javabean;

import java.util.List;

public class MyReleaseBean extends BaseBean{

	public Data data;

	public class Data {

		public String tip_num;
		public List<List_info> list_info;
	}

	public class List_info {

		public Buyer_info buyer_info;
		public Helan_buy_info helan_buy_info;
		public String everytime;
		/**
		 * Prices such as pg_price, su_price and over_price are strings and need parsing before
		 * arithmetic.
		 */
		public String pg_price;
		public String jp_days;
		public String type;
		public String depreciate_price;
		public String is_audit;
		public String gid;
		public Depreciate_info depreciate_info;
		public H_buyer_info h_buyer_info;
		public Wait_pay wait_pay;
		public String status_tip;
		public String su_price;
		public String over_price;
		public Wait_confirmation wait_confirmation;
		public String goods_img;
		public String id;
		//关键字
		public String mg_keywords;
		public String name;
	}

	public class Buyer_info {

		public String has_buyer_price;
		public String has_buyer_name;
		public String check;
	}

	public class Helan_buy_info {

		public String tid;
		public String username;
		public String level;
		public String addtime;
		public String id;
		public String mobile;
	}

	public class Depreciate_info {

		public String did;
		public String afterdepreciate_price;
		//负数表示 剩余多少秒 正数表示超出多少秒
		public int cha_time;
		public String over_type;
		public String iflast;
	}

	public class H_buyer_info {

		public String h_buyer_mga_id;
		public String h_buyer_mid;
		public String h_buyer_name;
		public String h_buyer_price;
		public String check;
	}

	public class Wait_pay {

		public String check;
		public String le_time;
	}

	public class Wait_confirmation {

		public String check;
		public String l_stime;
	}
}
