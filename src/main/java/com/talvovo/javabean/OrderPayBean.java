/*
 * Reply model holding the payment parameters as Strings, read by name.
 */
package com.talvovo.javabean;

/** 竞拍订单提交后的付款参数，交给余额付款页 PayActivity */
public class OrderPayBean extends BaseBean {
	public Data data;

	public class Data {
		public String url_parameter;
		public String url_code;
		public String url_str;
		public String g_n;
		public String pay_type;
	}
}
