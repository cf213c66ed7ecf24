/*
 * Holds a single seted value under data. It is text, not a boolean, so callers must compare the
 * string.
 */
package com.talvovo.javabean;

public class CheckPayPSW extends BaseBean{
	
	public Data data;
	
	public class Data{
		public String seted;
	}

}
