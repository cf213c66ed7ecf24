package com.talvovo.activities;

import android.widget.TextView;

/**
 * Caches a phone model row's text view for reuse.
 */
class SelectPhoneTypeViewHolder {
	public TextView textView;
}
