/*
 * Holds a list of collected goods entries, each with ids, name, img, keywords, type and several
 * prices as text. One img_server_name applies to the whole list, not to each entry.
 */
package com.talvovo.javabean;

import java.util.List;

public class CollectionBean extends BaseBean {

	public Data data;

	public class Data {
		public List<Member_goods_list> member_goods_list;
		public String img_server_name;
	}

	public class Member_goods_list {
		public String id;
		public String name;
		public String img;
		public String jp_price;
		public String keywords;
		public String presen_price;
		public String type;
		public String mgid;
		public String pg_price;
	}

}
