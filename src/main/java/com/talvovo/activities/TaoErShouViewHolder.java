/*
 * Caches a filter row's text view for reuse.
 */
package com.talvovo.activities;

import android.widget.TextView;

public class TaoErShouViewHolder {
	public TextView textView;
}
