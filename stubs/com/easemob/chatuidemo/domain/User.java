// Stand-in for the Easemob chat SDK: the demo app's contact entry.
package com.easemob.chatuidemo.domain;

public class User {
	public String username;
}
