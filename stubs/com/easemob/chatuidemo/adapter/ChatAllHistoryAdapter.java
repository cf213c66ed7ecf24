// Stand-in for the Easemob chat SDK: the demo app's conversation list adapter; one TextView row per conversation.
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.talvovo.javabean.ChatListBean;

import java.util.HashMap;
import java.util.List;

public class ChatAllHistoryAdapter extends BaseAdapter {
	private final Context context;
	private final List<EMConversation> conversations;

	public ChatAllHistoryAdapter(Context context, int resource, List<EMConversation> conversations,
			HashMap<Integer, List<String>> listMap, ChatListBean chatList, boolean isGroupList, int position,
			List<Integer> unreadCounts) {
		this.context = context;
		this.conversations = conversations;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setText(conversations.get(position).getUserName());
		return row;
	}
}
