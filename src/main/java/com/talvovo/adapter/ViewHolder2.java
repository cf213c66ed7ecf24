/*
 * Holds one row's clock, images, layouts and text views as package-private fields with no
 * behaviour, so a recycled row can be bound again without fresh view lookups.
 */
package com.talvovo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talvovo.view.CustomDigitalClock;

/** Row views of TaoOrderListAdapter. */
class ViewHolder2 {
	CustomDigitalClock countdownClock;
	ImageView goodsImage, statusIcon;
	LinearLayout actionRow, auditRow, priceRow;
	RelativeLayout itemContainer, layoutMiddle, layoutTop;
	TextView actionButton, amountText, badgeText, bidderText, buyerLabel, headerTip, hintText, nameText, newPriceText, priceLabel, priceText, secondaryPrice, statusLabel, subLabel, tagText, timeText, tipText, titleLabel, typeHtmlText;
}
