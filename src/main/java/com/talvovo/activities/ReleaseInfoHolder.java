/*
 * Caches a release row's title, value and price text views for ReleaseInfoAdapter.
 */
package com.talvovo.activities;

import android.widget.TextView;

/**
 * ViewHolder
 */
class ReleaseInfoHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView priceView;
}
