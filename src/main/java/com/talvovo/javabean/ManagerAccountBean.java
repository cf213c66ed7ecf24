/*
 * Groups bank, alipay and init records with img_server_name under one Data root; each record field
 * is null until it is set.
 */
package com.talvovo.javabean;

public class ManagerAccountBean extends BaseBean{

	public Data data;
	public class Data{
		public String img_server_name;
		public Member_bank_info member_bank_info;
		public Member_alipay_info member_alipay_info;
		public Member_init_info member_init_info;
	}
	public class Member_alipay_info{
		public String id;
		public String realname;
		public String alipay_username;
	}
	public class Member_init_info{
		public String if_init_pay;
		public String if_check_mobile;
		public String mobile;
	}
	/**
	 * This has the same fields as MemberTixianInfoBean.Member_bank_info, but the two are distinct
	 * types and do not convert into each other.
	 */
	public class Member_bank_info{
		public String id;
		public String realname;
		public String card_sn;
		public String card_branch;
		public String bank_id;
		public String bank_name;
		public String bank_img;
		public String img_path;
		
	}
}
