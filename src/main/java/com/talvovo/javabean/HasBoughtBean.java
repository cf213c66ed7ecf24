package com.talvovo.javabean;

import java.util.List;

/** Second-hand orders the member has bought, one page (list_info) plus the count for the tab (tip_num). */
public class HasBoughtBean extends BaseBean {
	public Data data;

	public class Data {
		public List<List_info> list_info;
		public String tip_num;
	}

	public class List_info {
		public String order_id;
		public String g_img;
		public String g_name;
		public String mg_keywords;
		public String jiaoyi_method;
		public String success_amount;
		public String status_tip;
		public String status_do_tip;
		public String type_html;
		public String go_url;
	}
}
