/*
 * Holds a response that bundles two user records, a member goods record, a login name/password
 * pair and an image server name. Send_user and Send_to_user have identical fields but remain
 * distinct types.
 */
package com.talvovo.javabean;

public class HxLoginBean extends BaseBean {

	public Data data;

	public class Data {
		public Send_user send_user;

		public Member_goods member_goods;
		public Send_to_user send_to_user;
		public Login login;
		
		public String img_server_name;
	}

	public class Send_user {
		public String mid;
		public String show_username;
		public String head_img;
	}
	public class Member_goods{
		public String g_name;
		public String mgid;
		public String description;
		public String img;
	}
	public class Send_to_user {
		public String mid;
		public String show_username;
		public String head_img;
	}
	
	public class Login{
		public String login_user;
		public String login_pwd;
	}
}
