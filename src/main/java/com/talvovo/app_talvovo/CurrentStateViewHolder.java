/*
 * Holds the three text views of one order row so getView can reuse them without calling
 * findViewById again.
 */
package com.talvovo.app_talvovo;

import android.widget.TextView;

class CurrentStateViewHolder {

	public TextView htmlView;
	public TextView valueView;
	public TextView amountView;
}
