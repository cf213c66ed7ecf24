// Stand-in for the Easemob demo app's MessageAdapter: the messages of one conversation, text rows and picture rows, own ones on the right.
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final String username;
	private final ListView listView;
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	public MessageAdapter(Context context, String username, ListView listView) {
		this.context = context;
		this.username = username;
		this.listView = listView;
		refresh();
	}

	/** Reads the conversation's messages again. */
	public void refresh() {
		messages = EMChatManager.getInstance().getConversation(username).getAllMessages();
		notifyDataSetChanged();
	}

	public void refreshSelectLast() {
		refresh();
		listView.setSelection(messages.size() - 1);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage m = messages.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(m.from.equals(EMChatManager.getInstance().getCurrentUser()) ? Gravity.RIGHT : Gravity.LEFT);
		if (m.imagePath != null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = 4;
			ImageView image = new ImageView(context);
			image.setImageBitmap(BitmapFactory.decodeFile(m.imagePath, o));
			row.addView(image);
		} else {
			TextView text = new TextView(context);
			text.setText(m.text);
			row.addView(text);
		}
		return row;
	}
}
