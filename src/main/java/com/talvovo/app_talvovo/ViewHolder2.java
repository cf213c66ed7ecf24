/*
 * Plain holder of one BuyerOrderAdapter row's child views, found once per row so that binding need
 * not look them up again.
 */
package com.talvovo.app_talvovo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talvovo.view.CustomDigitalClock;

/** Row views of BuyerOrderAdapter. */
class ViewHolder2 {
	/**
	 * Countdown view of the row; it is a TextView that redraws itself each second.
	 */
	CustomDigitalClock countdownClock;
	ImageView goodsImage, payIcon;
	LinearLayout actionsLayout, buyerRow, sellerRow;
	RelativeLayout bidRow, itemRow, statusRow;
	TextView actionButton, actionRow, amountText, buyerNameText, extraText, firstLabel, headerText, hintText, label, overPriceText, priceText, priceValueText, secondLabel, statusLabel, statusTipText, tagText, timeText, titleText, typeText;
}
