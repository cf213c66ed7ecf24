/*
 * Holds a list of account log summaries under Data; each entry has type name, amount, time, id and
 * status strings.
 */
package com.talvovo.javabean;

import java.util.List;

public class DealRecordBean extends BaseBean {

	public Data data;

	public class Account_log_list {
		public String type_name;
		public String act_amount;
		public String addtime;
		public String id;
		public String status;
	}

	public class Data {
		public List<Account_log_list> account_log_list;
	}

}
