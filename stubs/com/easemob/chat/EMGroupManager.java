// Stand-in for the Easemob chat SDK: group creation and the group list, kept in memory for the life of the process.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final List<EMGroup> groups = new CopyOnWriteArrayList<EMGroup>();
	private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** Makes a group of the current user (if logged in) and the given members, with a fresh id and an empty group conversation. */
	public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite)
			throws EaseMobException {
		String owner = EMChatManager.getInstance().getCurrentUser();
		List<String> all = new ArrayList<String>();
		if (owner != null)
			all.add(owner);
		for (String m : members)
			if (!all.contains(m))
				all.add(m);
		EMGroup group = new EMGroup(String.valueOf(nextId.incrementAndGet()), groupName, all);
		groups.add(group);
		EMChatManager.getInstance().conversations.put(group.getId(), new EMConversation(group.getId(), true));
		return group;
	}

	/** Nothing to read: groups live in memory only. */
	public void loadAllGroups() {
	}

	public List<EMGroup> getAllGroups() {
		return groups;
	}
}
