/*
 * Field-only holder of one row's child views; the adapter fills it once when it inflates the row
 * and reads it back from the tag on reuse.
 */
package com.talvovo.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talvovo.view.CircularImage;
import com.talvovo.view.CustomDigitalClock;

/**
 * Child views of one goods row of AuctionAdapter, stored as the row's tag.
 */
class ItemViewHolder {
	CustomDigitalClock clock;
	LinearLayout infoLayout;
	LinearLayout priceLayout;
	LinearLayout bottomLayout;
	TextView nameText;
	TextView sizeView;
	TextView subText;
	TextView timeText;
	TextView oldNewText;
	TextView consignTag;
	TextView titleText;
	TextView priceText;
	TextView cityText;
	TextView statusText;
	TextView startPriceText;
	/**
	 * Fixed to 15 slots; each slot stays null until the adapter stores a view there, so an index
	 * past 14 throws.
	 */
	NetworkImageView[] images = new NetworkImageView[15];
	CircularImage avatarView;
	ImageView levelIcon;
}
