/*
 * Holds a price result whose Data wraps one Time_info with time left, over type, change time, a
 * buy link and price.
 */
package com.talvovo.javabean;

public class DaNewPriceBean extends BaseBean {

	public Data data;

	

	public class Data {

		public Time_info time_info;
	}



	public class Time_info {
		/**
		 * As an int, cha_time reads 0 when never assigned, the same as a real zero.
		 */
		public int cha_time;
		public String over_type;
		public String after_change_time;
		public String buy_gourl;
		public String price;
	}
}
