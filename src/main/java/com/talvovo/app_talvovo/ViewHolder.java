/*
 * Holds the views of one reply row, so BackListAdapter looks them up once per inflated row and
 * reuses them on later binds.
 */
package com.talvovo.app_talvovo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 优化性能
class ViewHolder {

	public LinearLayout imagesLayout;
	public LinearLayout avatarLayout;

	public ImageView levelIcon;
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
	public TextView likesView;

}
