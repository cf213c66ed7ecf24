/*
 * Holds one goods row's widgets so that getView can reuse them from the view tag instead of
 * calling findViewById on every bind.
 */
package com.talvovo.activities;

import android.widget.ImageView;
import android.widget.TextView;

/** 淘二手商品列表的ViewHolder */
class GoodsViewHolder {

	/** 商品缩略图 */
	public ImageView thumbnail;

	/** 商品名称 */
	public TextView nameText;

	/** 寄售标识 */
	public ImageView consignBadge;

	/** 现价 */
	public TextView priceText;

	/** 电商新品价格 */
	public TextView newPriceText;

	public TextView priceUnderline;
}
