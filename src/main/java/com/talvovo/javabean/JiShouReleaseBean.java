/*
 * Wraps a list of MyList rows under a Data root; both levels stay null until assigned, and every
 * row field is a plain String.
 */
package com.talvovo.javabean;

import java.util.List;

public class JiShouReleaseBean extends BaseBean {

	public Data data;

	public class Data {
		
		public List<MyList> list;
	}

	public class MyList {

		public String sn;
		public String goods_name;
		public String goods_img;
		public String check_action;
		public String order_status_tip;
		public String huowu_tip;
		public String cancel_do_url;
		public String cancel_tip;
		public String checked_do;
		public String detailed_tip;
		public String detailed_url;

	}
}
