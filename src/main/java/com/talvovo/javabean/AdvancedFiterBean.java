/*
 * Holds a filter-options response. Its data groups a general_ledger list, the current search_info,
 * and a standard list of name and val pairs. Search_info nests the active condition and a
 * Goods_type, which splits into a single All record and a MyList of per-category lists. Every
 * value, ids included, is kept as a String, so callers must parse any numbers themselves. All
 * nested classes are inner rather than static, so creating one directly needs an enclosing
 * AdvancedFiterBean instance.
 */
package com.talvovo.javabean;

import java.util.List;

public class AdvancedFiterBean extends BaseBean{
	
	public Data data;
	
	public class Data{
		public List<General_ledger> general_ledger;
		public Search_info search_info;
		public List<Standard> standard;
	}
	
	public class General_ledger{
		public String name;
		public String key;
		public String pid;
	}
	
	/**
	 * Pairs the active search condition with the goods-type breakdown that follows it.
	 */
	public class Search_info{
		public Search_where search_where;
		public Goods_type goods_type;
	}
	
	public class Search_where{
		public String name;
		public String sign;
	}
	
	/**
	 * all is one record, while list.all is a List of MyAll. Both types have the same pid, name and
	 * pcid fields but are distinct classes, so a value of one cannot be assigned to the other.
	 */
	public class Goods_type{
		public All all;
		public MyList list;
	}
	
	public class Standard{
		public String name;
		public String val;
	}
	
    /**
     * Element type of MyList.all. Unlike the category classes below, it has no accessors, so it is
     * read only through its public fields.
     */
    public class MyAll{
		
		public String pid;
		public String name;
		public String pcid;
	}
	
	/**
	 * Each field is a list of its own category type. A field that is never assigned stays null, so
	 * callers should check each list before iterating it.
	 */
	public class MyList{
		public List<MyAll> all;
		public List<Apple> apple;
		public List<Camera> camera;
		public List<Console> console;
		public List<Notebook> notebook;
		public List<Phone> phone;
		public List<Tablet> tablet;
	}
	
	/**
	 * Within this file, All is used only as the single Goods_type.all value.
	 */
	public class All{
		public String pid;
		public String name;
		public String pcid;
	}
	
	/**
	 * The getters and setters read and write the same public fields, so direct field access and
	 * the accessors always see identical values. Camera, Console, Notebook, Phone and Tablet
	 * repeat this exact shape.
	 */
	public class Apple{
		public String pid;
		public String name;
		public String pcid;
		public String getName() {
			return name;
		}
		public String getPcid() {
			return pcid;
		}
		public String getPid() {
			return pid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPcid(String pcid) {
			this.pcid = pcid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
	}
	
	/**
	 * Same shape as Apple. It is kept as a separate type so that each MyList list has its own
	 * element class.
	 */
	public class Camera{
		public String pid;
		public String name;
		public String pcid;
		public String getName() {
			return name;
		}
		public String getPcid() {
			return pcid;
		}
		public String getPid() {
			return pid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPcid(String pcid) {
			this.pcid = pcid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
		
	}
	
	public class Console{
		public String pid;
		public String name;
		public String pcid;
		public String getName() {
			return name;
		}
		public String getPcid() {
			return pcid;
		}
		public String getPid() {
			return pid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPcid(String pcid) {
			this.pcid = pcid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
		
	}
	
	public class Notebook{
		public String pid;
		public String name;
		public String pcid;
		public String getName() {
			return name;
		}
		public String getPcid() {
			return pcid;
		}
		public String getPid() {
			return pid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPcid(String pcid) {
			this.pcid = pcid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
		
	}
	
	public class Phone{
		public String pid;
		public String name;
		public String pcid;
		public String getName() {
			return name;
		}
		public String getPcid() {
			return pcid;
		}
		public String getPid() {
			return pid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPcid(String pcid) {
			this.pcid = pcid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
		
	}
	
	
	public class Tablet{
		public String pid;
		public String name;
		public String pcid;
		public String getName() {
			return name;
		}
		public String getPcid() {
			return pcid;
		}
		public String getPid() {
			return pid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPcid(String pcid) {
			this.pcid = pcid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
	}
}
