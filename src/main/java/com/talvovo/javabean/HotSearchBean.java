/*
 * Holds a response whose data is a list of entries that carry only a name.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 热门搜索
 * 
 *
 */
public class HotSearchBean extends BaseBean {
	public Data data;

	public class Data {
		public List<Goods_hot_list> goods_hot_list;
	}

	public class Goods_hot_list {
		public String name;
	}
}
