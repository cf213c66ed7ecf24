/*
 * Binds the activity's goodsList into recycled row views, caching each row's widgets in a
 * GoodsViewHolder kept as the view tag. Each bind loads the thumbnail, shows the name and
 * keywords, highlights the current price, shows the new-price line only when it parses to a
 * non-zero number, and shows the consign badge for ifconsign "2". Binding the last row of a list
 * longer than seven rows loads the next page, guarded by the activity's loadingMore flag.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

/** 商品列表的适配器 */
class GoodsListAdapter extends BaseAdapter {

	final TaoErShouActivity activity;

	/** 电商新品价控件的视图树观察者 */
	private ViewTreeObserver layoutObserver;

	/**
	 * 电商新品现价
	 */
	private String cleanPrice;

	GoodsListAdapter(TaoErShouActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** 商品条目视图 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GoodsViewHolder holder;
		if (convertView == null) {
			holder = new GoodsViewHolder();
			convertView = View.inflate(activity,
					R.layout.listview_item_maitao_good, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.iv_thumbnail);
			holder.consignBadge = (ImageView) convertView
					.findViewById(R.id.iv_service);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_goodsdesc);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_priceview);
			holder.newPriceText = (TextView) convertView
					.findViewById(R.id.tv_dsxp);
			holder.priceUnderline = (TextView) convertView
					.findViewById(R.id.tv_price_underline);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		String realImgURL = activity.imgServerName
				+ activity.goodsList.get(position).img;
		activity.bitmapUtils.display(holder.thumbnail, realImgURL);
		holder.nameText
				.setText(activity.goodsList.get(position).name
						+ "    "
						+ activity.goodsList.get(position).keywords);
		TextUtil.highlightText("当前价      ￥"
				+ activity.goodsList.get(position).presen_price,
				"￥"
						+ activity.goodsList.get(position).presen_price,
				holder.priceText, activity);
		try {
			// Stripping ".00" and thousands commas lets parseDouble read "1,299.00" as 1299. A
			// null or unparseable newprice lands in the catch and hides the line, the same as a
			// zero price.
			cleanPrice = activity.goodsList.get(position).newprice
					.replace(".00", "").replace(",", "");
			if (Double.parseDouble(cleanPrice) == 0) {
				holder.newPriceText.setVisibility(View.GONE);
				holder.priceUnderline.setVisibility(View.GONE);
			} else {
				holder.newPriceText.setVisibility(View.VISIBLE);
				holder.priceUnderline.setVisibility(View.VISIBLE);
				holder.newPriceText
						.setText("电商新品价 ￥"
								+ activity.goodsList
										.get(position).newprice);
			}
		} catch (Exception e) {
			holder.newPriceText.setVisibility(View.GONE);
			holder.priceUnderline.setVisibility(View.GONE);
		}
		// A new listener is added on every bind, including binds of recycled rows; each one
		// removes itself after its first call.
		layoutObserver = holder.newPriceText.getViewTreeObserver();
		layoutObserver.addOnGlobalLayoutListener(new GoodsLayoutListener(this,
				holder));
		try {
			if ("2".equals(activity.goodsList.get(position).ifconsign)) {
				holder.consignBadge.setVisibility(View.VISIBLE);
			} else {
				holder.consignBadge.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			holder.consignBadge.setVisibility(View.GONE);
		}

		// For example, with 10 items, binding position 9 sets loadingMore, increments currentPage
		// and requests the next page; a list of seven or fewer items never pages further.
		if (position == getCount() - 1 && getCount() > 7
				&& !activity.loadingMore) {
			LogUtils.log("加载更多", "执行了");
			activity.currentPage++;
			activity.loadingMore = true;
			activity.refreshGoods();
		}

		return convertView;
	}
}
