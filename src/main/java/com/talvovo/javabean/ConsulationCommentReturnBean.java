/*
 * Wraps a consultation comment reply: BaseBean's fields plus a Data holding member info and an
 * Info record with ids, time and content.
 */
package com.talvovo.javabean;

public class ConsulationCommentReturnBean extends BaseBean {

	public Data data;

	public class Member_info {
		public String username;
		public String head_img;
		public String img_path;
		public String level;
		public String real_name;
	}

	public class Data {
		/**
		 * Typed with HotQADetailsBean's nested Member_info, not the Member_info declared here.
		 */
		public HotQADetailsBean.Member_info member_info;
		public Info info;
	}

	public class Info {
		public String id;
		public String mid;
		public String addtime;
		public String content;
		public String tid;
		public String pid;
	}
}
