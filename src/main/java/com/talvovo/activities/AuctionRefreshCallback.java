/*
 * Handles the reply to a price refresh for one auction item in the adapter's list. On code "100"
 * it parses the returned page of goods, records the load time and loaded flag for the position,
 * restarts the item's countdown, replaces the list entry and redraws the list. On a network
 * failure it computes the next price locally instead. Positions are global across pages of five,
 * so the page-relative index is position - (page - 1) * 5.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.DutchAutionBean;
import com.talvovo.util.LogUtils;

/** 商品刷新价格的回调 */
class AuctionRefreshCallback extends RequestCallBack<String> {

	/** 所属适配器 */
	final AdvGoodsAdapter owner;

	/** 条目位置 */
	private final int position;

	/** 当前页码 */
	private final int page;

	AuctionRefreshCallback(AdvGoodsAdapter owner,
			int position, int page) {
		this.owner = owner;
		this.position = position;
		this.page = page;
	}

	// 刷新请求出错
	@Override
	public void onFailure(HttpException error, String msg) {
		String depreciatePrice = owner.advActivity.goodsList
				.get(position).depreciate_price.replace(
				".00", "");
		String overPrice = owner.advActivity.goodsList
				.get(position).over_price
				.replace(".00", "");
		/**
		 * 现价
		 */
		int cleanNowPrice = Integer
				.parseInt(owner.advActivity.goodsList.get(position).etime_arr.afterdepreciate_price
						.replace(".00", "")) - Integer.parseInt(depreciatePrice
				.replace(".00", ""));
		// The fallback price is afterdepreciate_price minus one depreciate_price step, with ".00"
		// stripped so parseInt works; for example, 500 - 20 = 480. It is applied only while it
		// stays at or above over_price, and the countdown then restarts for everytime seconds.
		if (cleanNowPrice >= Integer.parseInt(overPrice)) {
			owner.advActivity.loadedTimes.put(position,
					System.currentTimeMillis());
			owner.clockView
					.setCountdownTime(System.currentTimeMillis()
							+ Integer
									.parseInt(owner.advActivity.goodsList.get(position).everytime
											.replace(".00", "")) * 1000,
							depreciatePrice);
			owner.priceView.setText(" ￥" + cleanNowPrice);
			LogUtils.log("!!!!!!!!!!!!!!", " ￥" + cleanNowPrice);
		}
	}

	// 刷新请求成功
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseBean baseBean = owner.advActivity.gson.fromJson(responseInfo.result,
				BaseBean.class);
		if ("100".equals(baseBean.code)) {
			LogUtils.log("刷新请求成功过", "~~~~~~~~~~~~~");
			LogUtils.log("pisiton", position + "");
			LogUtils.log("pisiton-((intMPager-1)*5)", position
					- ((page - 1) * 5) + "");
			DutchAutionBean postBean = owner.advActivity.gson.fromJson(
					responseInfo.result, DutchAutionBean.class);
			owner.advActivity.loadedTimes.put(position,
					System.currentTimeMillis());
			owner.advActivity.loadedFlags.put(position, true);
			// For example, on page 3 position 12 reads entry 12 - 10 = 2 of the returned page;
			// cha_time is in seconds, so it is multiplied by 1000 before being added to the
			// current milliseconds.
			owner.clockView
					.setCountdownTime(System.currentTimeMillis()
							+ postBean.data.member_goods_list
									.get(position - ((page - 1) * 5)).etime_arr.cha_time
							* 1000,
							owner.advActivity.goodsList
									.get(position).depreciate_price);
			owner.advActivity.goodsList.set(
					position,
					postBean.data.member_goods_list.get(position
							- ((page - 1) * 5)));
			owner.advActivity.adapter.notifyDataSetChanged();
		}
	}

}
