/*
 * Declares its own code and message and a Data root whose min_price and max_price are strings, so
 * comparing them as amounts needs parsing; the two lists pair names with ids.
 */
package com.talvovo.javabean;

import java.util.List;

public class MinMaxPriceBean {

	public String code;
	public Data data;
	public String message;

	public class Data {

	    public String max_price;
	    public String desc_ids;
	    public String gid;
	    public String goods_name;
	    public String pj_ids;
	    public String property_ids;
	    public String min_price;

	    public List<Property_list> property_list;

	    public List<Pg_desc_list> pg_desc_list;
	}

	public class Property_list {
	    public String name;
	    public String id;
	}

	public class Pg_desc_list {
	    public String name;
	    public String id;
	}
}
