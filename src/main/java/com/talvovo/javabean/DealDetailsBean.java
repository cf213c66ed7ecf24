/*
 * Holds one account log entry under Data, with serial, type, amount, remark, time and status kept
 * as strings.
 */
package com.talvovo.javabean;

public class DealDetailsBean extends BaseBean {
	public Data data;

	public class Account_log_info {
		public String id;
		public String sn;
		public String type;
		public String act_amount;
		public String type_name;
		public String remark;
		public String addtime;
		public String status;
	}

	public class Data {
		public Account_log_info account_log_info;
	}

}
