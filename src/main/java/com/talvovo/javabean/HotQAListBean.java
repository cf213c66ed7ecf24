/*
 * Holds a response whose data carries a list of posts plus one image server name shared by all of
 * them. Each post nests its poster's member record and a list of single-field image entries. Every
 * leaf value is a String, so callers must parse any numeric or time field themselves.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 *  热门提问列表
 *
 */
public class HotQAListBean extends BaseBean {
	public Data data;

	public class Data {
		public List<Answer_list> answer_list;
		public String img_server_name;
	}

	public class Answer_list {
		public String tid;
		public String id;
		public String addtime;
		public String back_num;
		public String gname;
		public String content;
		public String likes;
		public String tid_name;
		public String m_addtime;
		public String gid;
		public String mid;
		public List<Img_list> img_list;
		public Member_info member_info;
		public String username;
		public String answer_img_path;

	}

	public class Member_info {
		public String head_img;
		public String mobile;
		public String username;
		public String real_name;
		public String img_path;
		public String tid;
		public String level;
		
	}

	public class Img_list {
		public String img;
	}
}
