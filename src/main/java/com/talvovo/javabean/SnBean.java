/*
 * Carries a response data object that holds one sn string.
 */
package com.talvovo.javabean;

public class SnBean extends BaseBean {

	/**
	 * data { "sn": "HNV10046FIL269546878518214443" }
	 */
	public Data data;

	public class Data {
		public String sn;
	}
}
