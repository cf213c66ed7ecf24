/*
 * Holds a chat list. Each Chat_info pairs one Goods_info with a to_crowd list of participants,
 * each wrapping a Mid_info. A separate login_member record sits beside them, along with one
 * img_server_name.
 */
package com.talvovo.javabean;

import java.util.List;

public class ChatListBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public List<Chat_info> chat_info;
		public Login_member login_member;
		public String img_server_name;
	}
	
	public class Chat_info{
		public List<To_crowd> to_crowd;
		public Goods_info goods_info;
	}
	
	public class To_crowd{
		/**
		 * is_seller is text rather than a boolean, so callers must compare its string value.
		 */
		public String is_seller;
		public String crowd_id;
		public Mid_info mid_info;
	}
	
	public class Goods_info{
		public String mgid;
		public String g_name;
		public String pg_price;
		public String jp_price;
		public String description;
		public String path_img;
	}
	
	/**
	 * Mid_info and Login_member have the same three fields but are separate classes, so one cannot
	 * stand in for the other.
	 */
	public class Mid_info{
		public String mid;
		public String show_username;
		public String head_img;
	}
	
	public class Login_member{
		public String mid;
		public String show_username;
		public String head_img;
	}

}
