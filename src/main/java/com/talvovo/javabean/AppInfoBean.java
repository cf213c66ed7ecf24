/*
 * Holds a version-check response whose data carries one New_version_info record, including
 * version_code and apk_url, all as text.
 */
package com.talvovo.javabean;

public class AppInfoBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public New_version_info new_version_info;
	}
	
	public class New_version_info{
		public String id;
		/**
		 * version_code is a String, so it must be parsed before comparing versions. Compared as
		 * strings, "10" sorts before "9".
		 */
		public String version_code;
		public String upgrade_point;
		public String app_id;
		public String apk_url;
		public String type;
	}

}
