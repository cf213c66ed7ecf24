/*
 * Holds a Data root with a list of Answer_list entries, each storing ids, names, content and the
 * likes and back_num counts as strings.
 */
package com.talvovo.javabean;

import java.util.List;

public class MyQuestionBean extends BaseBean{
	public Data data;
	public class Data {
		public List<Answer_list> answer_list;
	}

	public class Answer_list {
		public String id;
		public String gid;
		public String tid;
		public String gname;
		public String tid_name;
		public String mid;
		public String content;
		public String addtime;
		public String likes;
		public String back_num;
	}
}
