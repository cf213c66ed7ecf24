/*
 * Holds the views of one order row as public fields with no behaviour, so a recycled row can be
 * bound again without looking its views up once more.
 */
package com.talvovo.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.view.CustomDigitalClock;

/**
 * Views of one item_my_jishou_order row, cached on the row through its tag.
 */
class ViewHolder {
	public CustomDigitalClock countdownClock;
	public TextView statusText, nameText, priceText, cancelButton, detailButton, labelText, priceLabel, extraView,
			buyerNameText, countdownText, buyerLabel, priceTypeLabel, buyerPriceText, cancelledText;
	public ImageView goodsImage;
	public LinearLayout rowLayout, buyerLayout, soldLayout;
	public RelativeLayout actionLayout;
}
