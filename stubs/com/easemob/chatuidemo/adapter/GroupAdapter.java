// Stand-in for the Easemob chat SDK: the demo app's group list adapter; one TextView row per group.
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMGroup;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
	private final Context context;
	private final List<EMGroup> groups;

	public GroupAdapter(Context context, int resource, List<EMGroup> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setText(groups.get(position).getGroupName());
		return row;
	}
}
