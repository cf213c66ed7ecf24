// Stand-in for the Easemob chat SDK: the blacklist, kept in memory for the life of the process.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	private final Set<String> blackList = new LinkedHashSet<String>();

	public static EMContactManager getInstance() {
		return instance;
	}

	public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
		blackList.add(username);
	}

	public synchronized List<String> getBlackListUsernames() {
		return new ArrayList<String>(blackList);
	}
}
