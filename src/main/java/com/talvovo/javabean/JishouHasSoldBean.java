/*
 * Holds a Data root whose list carries MyList rows made only of String fields; the root and the
 * list stay null until assigned.
 */
package com.talvovo.javabean;

import java.util.List;

public class JishouHasSoldBean extends BaseBean{
	public Data data;
	public class Data{
		public List<MyList> list;
	}
	public class MyList{
		public String joid;
		public String jiaoyi_method;
		public String g_img;
		public String g_name;
		public String status_do_tip;
		public String success_amount;
		public String deal;
		public String mg_keywords;
		public String status_tip;
		public String type_html;
		public String go_url;
	}
}
