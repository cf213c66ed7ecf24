/*
 * Holds a list of banks under data, each bank given only as an id and a name in text.
 */
package com.talvovo.javabean;

import java.util.List;

public class BankListBean extends BaseBean {
	
	public Data data;
	
	public class Data{
		public List<Bank_list> bank_list;
	}
	
	public class Bank_list{
		public String id;
		public String name;
	}

}
