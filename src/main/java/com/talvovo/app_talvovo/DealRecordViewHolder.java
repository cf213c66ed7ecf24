/*
 * Keeps a deal record row's type, time and amount views so recycled rows skip findViewById.
 */
package com.talvovo.app_talvovo;

import android.widget.TextView;

class DealRecordViewHolder {

	public TextView typeView;
	public TextView timeView;
	public TextView amountView;
}
