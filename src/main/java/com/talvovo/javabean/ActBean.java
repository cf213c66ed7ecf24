/*
 * Holds a response whose data wraps a single Info record of text fields, on top of the code and
 * message inherited from BaseBean.
 */
package com.talvovo.javabean;

public class ActBean extends BaseBean{
	
	public Data data;
	
	public class Data{
	   public Info info;
	}
	
	public class Info{
		public String title;
		public String img;
		public String description;
		public String url;
		public String if_gourl;
		public String ifshow;
	}

}
