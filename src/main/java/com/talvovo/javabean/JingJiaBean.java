/*
 * Declares its own code and message instead of extending BaseBean, and its Data root pairs one
 * goods record and one member record with a new_price string.
 */
package com.talvovo.javabean;

import java.util.List;

public class JingJiaBean {

	public String code;
	public Data data;
	public String message;

	public class Data {

	    public Member_goods_info member_goods_info;
	    public M_member_info m_member_info;
	    public String new_price;
	}

	public class Member_goods_info {
	    public String id;
	    public String gname;

	    public List<Pg_desc_list> pg_desc_list;

	    public List<Property_list> property_list;
	}

	public class Pg_desc_list {
	    public String name;
	    public String id;
	}

	public class Property_list {
	    public String name;
	    public String id;
	}

	public class M_member_info {

	    public String real_name;
	    public String img_path;
	    public String level;
	    public String username;
	    public String head_img;
	}
}
