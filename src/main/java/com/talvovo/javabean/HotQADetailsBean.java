/*
 * Reply model of one question and its replies. Member_info and Img_list are shared by the question
 * and its replies, and field names serve as JSON keys.
 */
package com.talvovo.javabean;

import java.util.List;

/** One question with its replies (answer/get_answer_info). */
public class HotQADetailsBean extends BaseBean {
	public Data data;

	public class Data {
		public Answer_info answer_info;
		public List<Back_list> back_list;
		public String img_server_name;
	}

	public class Answer_info {
		public String id;
		public String addtime;
		public String content;
		public String gname;
		public String tid_name;
		public String likes;
		public String back_num;
		public String answer_img_path;
		/**
		 * Images of the question; answer_img_path beside it is kept apart from each image entry.
		 */
		public List<Img_list> img_list;
		public Member_info member_info;
	}

	public class Back_list {
		public String id;
		public String addtime;
		public String content;
		public String likes;
		public Member_info member_info;
		/**
		 * Reply images arrive wrapped in an object that holds the path and the list, not as a bare
		 * list.
		 */
		public Re_item_img_list re_item_img_list;

		/**
		 * Setters cover only these five fields; re_item_img_list is set only by direct field
		 * access.
		 */
		public void setId(String id) { this.id = id; }
		public void setAddtime(String addtime) { this.addtime = addtime; }
		public void setContent(String content) { this.content = content; }
		public void setLikes(String likes) { this.likes = likes; }
		public void setMember_info(Member_info member_info) { this.member_info = member_info; }
	}

	public class Re_item_img_list {
		public String item_img_path;
		public List<Img_list> item_img_list;
	}

	public class Member_info {
		public String head_img;
		public String img_path;
		public String level;
		public String mobile;
		public String real_name;
		public String sub_username;
		public String tid;
	}

	public class Img_list {
		public String img;
	}
}
