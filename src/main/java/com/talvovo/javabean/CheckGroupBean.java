/*
 * Holds a crowd_id and a need_create value under data, both as text.
 */
package com.talvovo.javabean;

public class CheckGroupBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public String crowd_id;
		public String need_create;
	}

}
