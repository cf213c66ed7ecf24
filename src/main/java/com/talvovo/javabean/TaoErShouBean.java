/*
 * Models a goods listing response: a code, a message and a data object that holds goods entries,
 * each with its own image list and poster info, plus an image server name; every scalar value
 * except level is a String.
 */
package com.talvovo.javabean;

import java.util.List;

public class TaoErShouBean {
	public String code;
	public Data data;
	public String message;

	public class Data {
		public List<Member_goods_list> member_goods_list;
		public String img_server_name;
	}

	public class Member_goods_list {
		public List<Goods_img_list> goods_img_list;
		public Member_info member_info;
		public String id;
		public String mid;
		public String gid;
		public String name;
		public String jp_price;
		public String pg_price;
		public String old_new;
		public String addtime;
		public String etime;
		public String city;
		public String keywords;
		public String city_name;
		public String ifconsign;
		public String old_new_name;
		public String talvovo;
	}

	public class Goods_img_list {
		public String img_path;
		public String img;
	}

	public class Member_info {
		public String tid;
		public String head_img;
		public String img_path;
		public String username;
		public String mobile;
		public String real_name;
		/**
		 * An int, unlike the other fields, so it stays 0 when no value is set.
		 */
		public int level;
		@Override
		public String toString() {
			// Leaves out tid and mobile.
			return "Member_info [head_img=" + head_img + ", img_path="
					+ img_path + ", level=" + level + ", real_name="
					+ real_name + ", username=" + username + "]";
		}
	}
}
