// Stand-in for the Easemob chat SDK: a conversation with one user or group; instances of one name share its messages.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
	private final String username;
	private final boolean group;
	private final List<EMMessage> messages;

	public EMConversation(String username, boolean isGroup) {
		this.username = username;
		this.group = isGroup;
		EMConversation known = EMChatManager.getInstance().conversations.get(username);
		messages = known != null ? known.messages : Collections.synchronizedList(new ArrayList<EMMessage>());
	}

	public String getUserName() {
		return username;
	}

	public boolean isGroup() {
		return group;
	}

	/** Stores the message (unless its sender is blacklisted); one not sent by the current user counts as unread. The conversation joins getAllConversations. */
	public void addMessage(EMMessage message) {
		if (EMContactManager.getInstance().getBlackListUsernames().contains(message.from))
			return;
		message.unread = !message.from.equals(EMChatManager.getInstance().getCurrentUser());
		messages.add(message);
		EMChatManager.getInstance().conversations.putIfAbsent(username, this);
	}

	public List<EMMessage> getAllMessages() {
		synchronized (messages) {
			return new ArrayList<EMMessage>(messages);
		}
	}

	/** The newest message; null when there is none. */
	public EMMessage getLastMessage() {
		List<EMMessage> all = getAllMessages();
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	public int getUnreadMsgCount() {
		int n = 0;
		for (EMMessage m : getAllMessages())
			if (m.unread)
				n++;
		return n;
	}

	public void resetUnreadMsgCount() {
		for (EMMessage m : getAllMessages())
			m.unread = false;
	}
}
