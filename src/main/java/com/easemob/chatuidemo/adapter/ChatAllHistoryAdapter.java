package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.lidroid.xutils.BitmapUtils;
import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.ChatListBean;
import com.talvovo.javabean.ChatListBean.Chat_info;
import com.talvovo.javabean.ChatListBean.To_crowd;

import java.util.HashMap;
import java.util.List;

/**
 * The conversation list: per row the goods, the other party, the last message and the unread
 * count. In group mode a goods with several crowds is one row, named after its first crowd, with
 * the crowds' unread counts summed in unreadCounts; otherwise the rows are the crowds of
 * chat_info[position].
 */
public class ChatAllHistoryAdapter extends BaseAdapter {
	private final Context context;
	private final List<EMConversation> conversations;
	private final ChatListBean chatList;
	private final boolean isGroupList;
	private final int entryIndex;
	private final List<Integer> unreadCounts;
	private final BitmapUtils bitmapUtils;

	public ChatAllHistoryAdapter(Context context, int resource, List<EMConversation> conversations,
			HashMap<Integer, List<String>> listMap, ChatListBean chatList, boolean isGroupList, int position,
			List<Integer> unreadCounts) {
		this.context = context;
		this.conversations = conversations;
		this.chatList = chatList;
		this.isGroupList = isGroupList;
		this.entryIndex = position;
		this.unreadCounts = unreadCounts;
		bitmapUtils = new BitmapUtils(context);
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.row_chat_history, null);
		}
		EMConversation conversation = conversations.get(position);
		Chat_info info = null;
		To_crowd crowd = null;
		if (isGroupList) {
			// The row's conversation is named after a crowd id of the chat list.
			for (Chat_info entry : chatList.data.chat_info) {
				for (To_crowd c : entry.to_crowd) {
					if (c.crowd_id.equals(conversation.getUserName())) {
						info = entry;
						crowd = c;
					}
				}
			}
		} else {
			info = chatList.data.chat_info.get(entryIndex);
			crowd = info.to_crowd.get(position);
		}
		((TextView) convertView.findViewById(R.id.chat_history_goods)).setText(info.goods_info.g_name);
		((TextView) convertView.findViewById(R.id.chat_history_price)).setText("¥" + info.goods_info.jp_price);
		((TextView) convertView.findViewById(R.id.chat_history_name)).setText(crowd.mid_info.show_username);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.chat_history_img),
				chatList.data.img_server_name + "/" + info.goods_info.path_img);

		EMMessage last = conversation.getLastMessage();
		((TextView) convertView.findViewById(R.id.chat_history_message))
				.setText(last == null ? "" : last.text != null ? last.text : "[图片]");

		// Group rows come first, so their index is also their index in unreadCounts.
		int unread = unreadCounts != null && position < unreadCounts.size() ? unreadCounts.get(position)
				: conversation.getUnreadMsgCount();
		TextView unreadText = (TextView) convertView.findViewById(R.id.chat_history_unread);
		unreadText.setText(String.valueOf(unread));
		unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
