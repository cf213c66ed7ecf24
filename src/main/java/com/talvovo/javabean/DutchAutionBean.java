/*
 * Holds a goods listing with falling prices and a start and stop window: Data carries
 * Show_stop_start, an image server name and the goods list. Each goods entry nests its image list,
 * one Etime_arr with timing and the price after depreciation, and a Member_info.
 */
package com.talvovo.javabean;

import java.util.List;

public class DutchAutionBean extends BaseBean {

	public Data data;

	public class Goods_img_list {
		public String img;
		public String img_path;
	}

	public class Etime_arr {
		public String over_type;
		public String iflast;
		/**
		 * cha_time here and level in Member_info are ints, so an unset value reads 0,
		 * indistinguishable from a real zero.
		 */
		public int cha_time;
		public String afterdepreciate_price;
		public String did;
	}

	public class Member_info {
		public String sub_username;
		public String username;
		public String tid;
		public String head_img;
		public String img_path;
		public String real_name;
		public int level;
		public String mobile;
		public String maddtime;
	}

	public class Member_goods_list {
		public String everytime;
		public String ifconsign;
		public String city_name;
		public String id;
		public String talvovo;
		public String keywords;
		public String pg_price;
		public String old_new;
		public String over_price;
		public String addtime;
		public String old_new_name;
		public String name;
		public String depreciate_price;
		public Etime_arr etime_arr;
		public List<Goods_img_list> goods_img_list;
		public Member_info member_info;
		public String newprice;
	}

	public class Data {
		public Show_stop_start show_stop_start;
		public List<Member_goods_list> member_goods_list;
		public String img_server_name;
	}

	public class Show_stop_start {
		public String start_time;
		public String stop_time;
	}
}
