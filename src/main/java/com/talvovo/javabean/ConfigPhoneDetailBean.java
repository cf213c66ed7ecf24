/*
 * Holds a phone configuration detail result as plain public fields: a numeric code and message,
 * plus a Data tree that nests goods options into description lists, product option lists and a
 * pj_list. Every nested type is a non-static inner class, so an instance can only be created
 * through an existing ConfigPhoneDetailBean. Many option classes repeat the same string fields but
 * stay separate types.
 */
package com.talvovo.javabean;

import java.util.List;

public class ConfigPhoneDetailBean {



	public int code;
	public String message;
	public Data data;

	@Override
	public String toString() {
		// Data does not override toString, so the data part prints in Object's default
		// class-name-and-hash form, or as null when unset.
		return "ConfigPhoneDetailBean [code=" + code + ", message=" + message + ", data=" + data + "]";
	}

	/**
	 * This level and the Two_list, Thr_list and Child_desc_list levels each hold a list of Child
	 * entries with the same ratio, cha_price, name, id and pid strings. Two_list alone adds
	 * default_id.
	 */
	public class One_list {
		public String ratio;
		public String cha_price;
		public String name;
		public String id;
		public String pid;
		public List<Child> child;

	}

	public class Child {
		public String ratio;
		public String cha_price;
		public String name;
		public String id;
		public String pid;
	}

	public class False_list {
		public String name;
		public String id;
	}

	public class Pj_list {
		public String id;
		public String val;
	}

	public class Version_list {
		public String col;
		public String id;
		public String name;
		public String pid;
		public String remark;
		public String sort;
		/**
		 * Version_list is the only nested type with a readable toString; the other option types
		 * print in the default form.
		 */
		@Override
		public String toString() {
			return "Version_list [col=" + col + ", id=" + id + ", name=" + name + ", pid=" + pid + ", remark=" + remark + ", sort=" + sort + "]";
		}
		
	}

	/**
	 * Groups five option lists whose element types all carry the same col, id, name, pid, remark
	 * and sort strings.
	 */
	public class Pro_list {
		public List<Warranty_list> warranty_list;
		public List<Wifi_list> wifi_list;
		public List<Color_list> color_list;
		public List<Version_list> version_list;
		public List<Memory_list> memory_list;
	}

	public class Memory_list {
		public String col;
		public String id;
		public String name;
		public String pid;
		public String remark;
		public String sort;
	}

	public class Data {
		public String gid;
		public String goods_name;
		public Desc_list desc_list;
		public Pro_list pro_list;
		public List<Pj_list> pj_list;
		public List<Child_desc_list> child_desc_list;
	}

	public class Two_list {
		public String ratio;
		public String cha_price;
		public String default_id;
		public String name;
		public String id;
		public String pid;
		public List<Child> child;
	}

	public class Thr_list {
		public String ratio;
		public String cha_price;
		public String name;
		public String id;
		public String pid;
		public List<Child> child;
	}

	public class Child_desc_list {
		public String ratio;
		public String cha_price;
		public String name;
		public String id;
		public String pid;
		public List<Child> child;
	}

	public class Desc_list {
		public List<One_list> one_list;
		public List<Two_list> two_list;
		public List<Thr_list> thr_list;
	}

	public class Color_list {
		public String col;
		public String id;
		public String name;
		public String pid;
		public String remark;
		public String sort;
	}

	public class Warranty_list {
		public String col;
		public String id;
		public String name;
		public String pid;
		public String remark;
		public String sort;
	}

	public class Wifi_list {
		public String col;
		public String id;
		public String name;
		public String pid;
		public String remark;
		public String sort;
	}
}
