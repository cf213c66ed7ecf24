/*
 * Supplies the code and message fields that every bean here inherits. Both are text and stay null
 * until something sets them.
 */
package com.talvovo.javabean;

public class BaseBean {

	public String code;
	public String message;

}
