// Stand-in for the Easemob chat SDK: a chat group (id, name, members).
package com.easemob.chat;

import java.util.List;

public class EMGroup {
	private final String id, groupName;
	private final List<String> members;

	EMGroup(String id, String groupName, List<String> members) {
		this.id = id;
		this.groupName = groupName;
		this.members = members;
	}

	public String getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<String> getMembers() {
		return members;
	}
}
