/*
 * Completes one row's price refresh. position indexes goodsList, and page is that row's 1-based
 * page of five rows. On success with code "100", it stamps countdownTimes, sets itemFlags,
 * restarts countdownClock from the fresh cha_time, replaces the row with the server's copy and
 * redraws the list. On failure, it computes the next price locally and restarts the clock only
 * while that price stays at or above over_price.
 */
package com.talvovo.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.DutchAutionBean;
import com.talvovo.util.LogUtils;

class PriceRefreshCallback extends RequestCallBack<String> {
	
	final TaoErShouFragment fragment;
	
	private final int page;
	
	private final int position;
	
	PriceRefreshCallback(final TaoErShouFragment fragment, final int position, final int page){
		this.fragment = fragment;
		this.position = position;
		this.page = page;
	}


	@Override
	public void onFailure(HttpException error, String msg) {
		// 读取预降价，如果不小于最低拍卖价，就重新启动计时，如果是小于最低拍卖价，就不再启动计时
		String prv = fragment.goodsList.get(position).depreciate_price.replace(".00", "");
		String endP = fragment.goodsList.get(position).over_price.replace(".00", "");
		// Example: afterdepreciate_price "500.00" minus depreciate_price "20.00" gives 480. Since
		// 480 >= over_price "400.00", the clock restarts for everytime seconds and shows " ￥480".
		// Any amount with cents other than .00 makes parseInt throw.
		int currentPrice = Integer.parseInt(fragment.goodsList.get(position).etime_arr.afterdepreciate_price.replace(".00", "")) - Integer.parseInt(prv.replace(".00", ""));
		
		if (currentPrice >= Integer.parseInt(endP)) {
			
			fragment.countdownTimes.put(position, System.currentTimeMillis());
			
			fragment.countdownClock.setCountdownTime(System.currentTimeMillis()+Integer.parseInt(fragment.goodsList.get(position).everytime.replace(".00", ""))*1000, (prv));
			fragment.countdownView.setText(" ￥"+currentPrice);
			LogUtils.log("!!!!!!!!!!!!!!", (" ￥"+currentPrice));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseBean baseBean = fragment.gson.fromJson(responseInfo.result, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			LogUtils.log("刷新请求成功过", "~~~~~~~~~~~~~");
			LogUtils.log("pisiton", position+"");
			LogUtils.log("pisiton-((intMPager-1)*5)", (position-((page-1)*5))+"");
			DutchAutionBean dutchAutionBean = fragment.gson.fromJson(responseInfo.result,DutchAutionBean.class);

			fragment.countdownTimes.put(position, System.currentTimeMillis());
			fragment.itemFlags.put(position, true);
			
			// The response holds one five-row page, so position 12 from page 3 is entry 12-(3-1)*5
			// = 2. The clock gets the old row's depreciate_price because the row is only replaced
			// on the next line.
			fragment.countdownClock.setCountdownTime(System.currentTimeMillis()+dutchAutionBean.data.member_goods_list.get(position-((page-1)*5)).etime_arr.cha_time*1000, (fragment.goodsList.get(position).depreciate_price));
			fragment.goodsList.set(position, dutchAutionBean.data.member_goods_list.get(position-((page-1)*5)));
			fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
