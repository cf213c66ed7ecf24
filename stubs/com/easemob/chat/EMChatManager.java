// Stand-in for the Easemob chat SDK: login and the conversation table, kept in memory for the life of the process.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Accepts any account: records it as the current user and reports success from a worker thread. */
	public void login(final String username, String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				currentUser = username;
				callback.onSuccess();
			}
		}, "EMChatManager-login").start();
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/** Nothing to read: conversations live in memory only. */
	public void loadAllConversations() {
	}

	public int getUnreadMsgsCount() {
		int n = 0;
		for (EMConversation c : conversations.values())
			n += c.getUnreadMsgCount();
		return n;
	}

	/** The conversation of that user or group; a new, empty one when there is none yet. */
	public EMConversation getConversation(String username) {
		EMConversation known = conversations.get(username);
		return known != null ? known : new EMConversation(username, true);
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}
}
