/*
 * Holds a response whose data wraps a list of entries, each an id, a name and three more string
 * fields.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 热门问答实体类
 */
public class HotQABean extends BaseBean {

	public Data data;

	public class Data {
		public List<Answer_type_list> answer_type_list;
	}

	public class Answer_type_list {
		public String id;
		public String name;
		public String num;
		public String max_addtime;
		public String sum_back_num;
	}

}
