/*
 * Caches the layout and two text views of an address row.
 */
package com.talvovo.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

class SelectAddressViewHolder {
	public LinearLayout itemLayout;
	public TextView nameView;
	public TextView addressView;
}
