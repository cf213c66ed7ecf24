package com.talvovo.activities;

import android.widget.TextView;

/**
 * Holds a list row's text view for reuse.
 */
class TaoErShouItemHolder {
	public TextView textView;
}
