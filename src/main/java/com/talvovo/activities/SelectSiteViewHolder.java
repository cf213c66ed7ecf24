/*
 * Caches a site row's text view for reuse.
 */
package com.talvovo.activities;

import android.widget.TextView;

class SelectSiteViewHolder {
	public TextView textView;
}
