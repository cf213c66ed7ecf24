/*
 * Caches a row's three text views so AddressListAdapter can reuse them from the view tag.
 */
package com.talvovo.activities;

import android.widget.TextView;

/**
 * ViewHolder
 */
class AddressViewHolder{
    public TextView defaultTagView;
    public TextView nameView;
    public TextView addressView;
}
