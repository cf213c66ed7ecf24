/*
 * Holds a list of bid records plus a tip_num value as text under data. Each record nests an Action
 * that carries check_do and two time fields.
 */
package com.talvovo.javabean;

import java.util.List;

public class BidRecordBean extends BaseBean {
	
	
	public Data data;
	
	public class Data{
		public List<List_info> list_info;
		public String tip_num;
	}
	
	public class List_info{
		
		public String id;
		public String mg_keywords;
		public String g_img;
		public String mgaid;
		public String my_new_price;
		public String name;
		public String chujia_info;
		public String state;
		public String goods_aprice_h_username;
		public String goods_aprice_h_new_price;
		/**
		 * This is a nested object that stays null unless it is assigned, so check it for null
		 * before reading action fields.
		 */
		public Action action;
		
	}
	
	public class Action{
		public String check_do;
		public String fu_time;
		public String l_time;
	}

}
