/*
 * Caches a QaListAdapter row's child views and is stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.talvovo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView headerTag;//标题行标签TextView，注意：只有第一个项目才显示
	public TextView infoLine;
	public TextView sourceText;
	public TextView contentText;
	public LinearLayout replyLayout;
}
