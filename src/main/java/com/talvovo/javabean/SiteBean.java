/*
 * Holds a response's data object, whose child_list gives id and name pairs as strings.
 */
package com.talvovo.javabean;

import java.util.List;

public class SiteBean extends BaseBean {

	/**
	data	[
		{
			id	2
			name 芜湖
		}
	*/
	public Data data;

	public class Data {
		public List<Child_list> child_list;
	}

	public class Child_list {
		public String id;
		public String name;
	}
}
