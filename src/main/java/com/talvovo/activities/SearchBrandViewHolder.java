/*
 * Caches a brand row's text view so recycled rows skip lookup.
 */
package com.talvovo.activities;

import android.widget.TextView;

class SearchBrandViewHolder {
	public TextView textView;
}
