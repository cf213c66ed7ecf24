/*
 * Plain holder for the text, icon and layout views of one order row, with public fields and no
 * behavior of its own.
 */
package com.talvovo.app_talvovo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder{
	
	public TextView orderNo;
	public TextView orderStatus;
	public TextView orderPrice;
	public TextView orderCount;
	public TextView orderTime;
	public ImageView statusIcon;
	public LinearLayout itemLayout;
}
