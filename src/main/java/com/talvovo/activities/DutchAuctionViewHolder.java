/*
 * Holds the child views of one goods row, so a recycled row can be filled again without new view
 * lookups.
 */
package com.talvovo.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talvovo.view.CircularImage;
import com.talvovo.view.CustomDigitalClock;

/**
 * Child views of one goods row of AdvGoodsAdapter, stored as the row's tag.
 */
class DutchAuctionViewHolder {
	CustomDigitalClock countdownClock;
	LinearLayout topLayout;
	LinearLayout priceLayout;
	LinearLayout bottomLayout;
	TextView nameText;
	TextView widthText;
	TextView extraText;
	TextView timeAgoText;
	TextView oldNewNameText;
	TextView goodsNameText;
	TextView newPriceText;
	TextView cityText;
	TextView statusText;
	TextView finalPriceText;
	TextView consignText;
	/**
	 * Fixed room for 15 goods images. The array starts with null slots, so each slot a row uses
	 * must be filled from its layout.
	 */
	NetworkImageView[] goodsImages = new NetworkImageView[15];
	CircularImage headImage;
	ImageView levelImage;
}
