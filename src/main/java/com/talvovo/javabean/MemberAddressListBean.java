/*
 * Holds a Data root with a list of Address_list entries; each entry keeps province, city and
 * district apart from their _name counterparts, as separate strings.
 */
package com.talvovo.javabean;

import java.util.List;

public class MemberAddressListBean extends BaseBean{
	public Data data;

	public class Data {
		public List<Address_list> address_list;
	}

	public class Address_list {
		public String id;
		public String province_name;
		public String city_name;
		public String district_name;
		public String address;
		public String ifdefault;
		public String mid;
		public String link_name;
		public String mobile;
		public String province;
		public String city;
		public String district;
	}
}
