/*
 * Caches a phone brand row's text view for reuse.
 */
package com.talvovo.activities;

import android.widget.TextView;

class SelectPhoneBrandViewHolder {
	public TextView textView;
}
