/*
 * Holds an online payment result: Data nests one Online_back with amount, serial, note and an ifsu
 * string.
 */
package com.talvovo.javabean;

public class DAAliBean extends BaseBean {

	public Data data;

	public class Online_back {
		public String amount;
		public String online_sn;
		public String note;
		public String ifsu;
	}

	public class Data {
		public Online_back online_back;
	}
}
