/*
 * Holds two lists of entries under data, each entry with title, img, url and pcid as text,
 * alongside the code and message inherited from BaseBean.
 */
package com.talvovo.javabean;

import java.util.List;

public class AdvBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public List<W160_h200> w160_h200;
		public List<W160_h96> w160_h96;
	}
	
	/**
	 * W160_h200 and W160_h96 have identical fields but are separate types, so each list keeps its
	 * own element class and neither can be assigned to the other.
	 */
	public class W160_h200{
		public String title;
		public String img;
		public String url;
		public String pcid;
	}
	
	public class W160_h96{
		public String title;
		public String img;
		public String url;
		public String pcid;
	}
}
