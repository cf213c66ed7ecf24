/*
 * Caches the title and the two alternate layouts of a wuliu_state_slot row for WuliuStateAdapter.
 */
package com.talvovo.app_talvovo;

import android.widget.LinearLayout;
import android.widget.TextView;

class WuliuViewHolder {
	public TextView title;
	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
}
