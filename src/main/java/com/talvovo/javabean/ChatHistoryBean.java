/*
 * Holds chat history context: a member_goods list describing goods and a member_list of
 * participants, with one shared img_server_name.
 */
package com.talvovo.javabean;

import java.util.List;

public class ChatHistoryBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public List<Member_goods> member_goods;
		public List<Member_list> member_list;
		/**
		 * This is a single value for the whole response and is not stored on each goods or member
		 * entry.
		 */
		public String img_server_name;
	}
	
	public class Member_goods{
		public String mgid;
		public String g_name;
		public String img;
		public String pg_price;
		public String jp_price;
		public String etime;
		public String description;
	}
	
	public class Member_list{
		public String mid;
		public String show_username;
		public String head_img;
	}

}
