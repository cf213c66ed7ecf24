package com.talvovo.javabean;

import java.util.List;

/**
 * Declares its own code, data and message instead of extending BaseBean, so code here is a String
 * such as "1".
 */
public class TaoDetailBean {
	/**
	 * code 1 data
	 * {
	 * member_goods_info": { "id": "1132", "mid": "1001", "gid": "TB01551879b7",
	 * "name": "天猫精灵", "aprice": "100.00", "jp_price": "200.00", "pg_price":
	 * "100.00", "old_new": "a", "addtime": "0", "endtime": "1502329600",
	 * "etime": "30天", "description": "", "province": "",
	 * "jiaoyi_method":"同城支付","ifconsign":"1", "city": "", "keywords": ""
	 * },
	 * "goods_img_list":[
	 * { "img_path": "...",
	 * "img": "goods/2017/201707/TB01551879b7/9c8c3cb67fe9eb1c4b38511aa79a96dd.jpg"
	 * },{ "img_path": "...", "img":
	 * "goods/2017/201707/TB01551879b7/45a8d3136dcba08bcb11cf2b081d3ac1.jpg" }],
	 * "pg_desc_list":[ { "id": "2", "name": "品牌", "cha": "无" }],
	 * "property_list":[ { "id": "2", "name": "材质", "cha": "无" }],
	 * "member_info":{ "mid": "1001", "head_img": "0.png", "img_path":
	 * "...", "username": "...", "mobile": "",
	 * "real_name": "", "level": "银牌数码器械", "maddtime": "2017-07-21 16:31:23"},
	 * "collect": "no", "img_server_name": "...", }
	 */
	public String code;
	public Data data;
	public String message;
	@Override
	public String toString() {
		// Data has no toString of its own, so it prints as a class name and hash, not its
		// contents.
		return "TaoDetailBean [code=" + code + ", data=" + data + ", message="
				+ message + "]";
	}
	public class Data {
		public List<Member_goods_info> member_goods_info;
		public String collect;
		public String img_server_name;
	}
	public class Goods_img_list {
		public String img_path;
		public String img;
	}
	public class Member_info {
		public String head_img;
		public String img_path;
		public String username;
		public String mobile;
		public String real_name;
		public String level;
		public String maddtime;
	}
	/**
	 * new_price is a string such as "1800"; the sample's jp_price and other keys are not mapped
	 * here.
	 */
	public class Jingpai_list {
		/**
		 * "jingpai_list": [ { "id": "16", "mid": "1010", "img_path":
		 * "...", "username": "...",
		 * "head_img": "201709/26668b47e366cde8b3f630cc4e9b9ccc.jpg", "gid":
		 * "HNV10055", "old_new": "a","jp_price"1500.0, "new_price": "1800",
		 * "addtime": "1506320673", "level": "“UP”实习" } ],
		 */
		public String head_img;
		public String img_path;
		public String level;
		public String new_price;
		public String username;
	}
	/**
	 * Prices arrive as decimal strings such as "100.00"; parse them before comparing or adding.
	 */
	public class Member_goods_info {
		public List<Goods_img_list> goods_img_list;
		public List<Pg_desc_list> pg_desc_list;
		public List<Property_list> property_list;
		public Member_info member_info;
		public List<Jingpai_list> jingpai_list;
		public String id;
		public String mid;
		public String gid;
		public String name;
		public String aprice;
		public String jp_price;
		public String pg_price;
		public String old_new;
		/**
		 * Times come as digit strings, e.g. endtime "1502329600" and addtime "0"; convert them
		 * before comparing.
		 */
		public String addtime;
		public String endtime;
		/**
		 * etime holds text like "30天", not a number, so it cannot be parsed as one.
		 */
		public String etime;
		public String description;
		public String province;
		public String city;
		public String keywords;
		public String jiaoyi_method;
		public String ifconsign;
		public String province_name;
		public String city_name;
		public String old_new_name;
	}
	public class Pg_desc_list {
		public String id;
		public String name;
		public String cha;
	}
	public class Property_list {
		public String id;
		public String name;
		public String cha;
	}
}
