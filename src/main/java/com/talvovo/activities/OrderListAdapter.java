/*
 * Fills the consignment order list from one of three lists on JiShouOrderListActivity, chosen by
 * its listType: 0 for releaseList, 1 for bidingList, 2 for hasSoldList. getCount and getView both
 * switch on that value, so after it changes the list needs notifyDataSetChanged before it shows
 * the other data. getView reuses one ViewHolder layout for all three kinds of row and hands it to
 * a bind method. That method resets visibility, fills text and attaches click listeners, which
 * read the row position back from a view tag. A finished countdown calls back into loadBidingPage
 * to refetch the bidding page that row belongs to.
 */
package com.talvovo.activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;
import com.talvovo.view.CustomDigitalClock;

/**
 * 寄售订单列表适配器
 * 对于竞拍中列表与已拍卖列表的布局，作出了两个方法——
 * 1) {@link #bindBidingItem(ViewHolder, int)}
 * 2) {@link #bindHasSoldItem(ViewHolder, int)}
 * 可根据需要取 {@link #getView(int, View, ViewGroup)}中指定位置哪个或者全部，
 * 作相应填写与配置
 *
 */
public class OrderListAdapter extends BaseAdapter{
	/**
	 * The activity owns every list, map and request helper the adapter reads; the row listeners
	 * reach it through this field.
	 */
	final JiShouOrderListActivity activity;
	/**
	 * Last size returned by getCount; a listType outside 0 to 2 returns whatever value was stored
	 * before.
	 */
	private int count=0;
	/**
	 * Clock of the row most recently passed to loadBidingPage, stored there together with that
	 * row's price text.
	 */
	CustomDigitalClock clock;
	private Handler handler=new Handler();
	private TextView clockText;
	/**
	 * Last position handed to bindReleaseItem or bindHasSoldItem; bindBidingItem does not set it.
	 */
	private int position;
	
	public OrderListAdapter(JiShouOrderListActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getCount() {
		switch (activity.listType) {
		case 0:
			count=activity.releaseList.size();
			break;
		case 1:
			count=activity.bidingList.size();
			break;
		case 2:
			count=activity.hasSoldList.size();
		default:
			break;
		}
		
		return count;
	}
	
	/**
	 * Rows are read straight from the activity's lists by position, so getItem and getItemId carry
	 * no data.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A fresh row inflates item_my_jishou_order and caches each child view in a ViewHolder
		// stored as the view's tag. Recycled rows reuse that holder, so each bind method must
		// reset whatever an earlier row on the same view may have shown.
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=View.inflate(activity, R.layout.item_my_jishou_order, null);
			holder.countdownClock=(CustomDigitalClock) convertView.findViewById(R.id.model_clock);
			holder.statusText=(TextView) convertView.findViewById(R.id.order_status_tv);
			holder.nameText=(TextView) convertView.findViewById(R.id.order_goodName_tv);
			holder.priceText=(TextView) convertView.findViewById(R.id.order_prise);
			holder.cancelButton=(TextView) convertView.findViewById(R.id.cancel_realise_bt);
			holder.detailButton=(TextView) convertView.findViewById(R.id.detil_realise_bt);
			holder.goodsImage=(ImageView) convertView.findViewById(R.id.order_imag);
			holder.goodsImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.rowLayout=(LinearLayout) convertView.findViewById(R.id.order_row_ll);
			holder.buyerLayout=(LinearLayout) convertView.findViewById(R.id.buyer_layout);
			holder.soldLayout=(LinearLayout) convertView.findViewById(R.id.model_sold_layout);
			holder.labelText=(TextView) convertView.findViewById(R.id.item_order_label_text);
			holder.priceLabel=(TextView) convertView.findViewById(R.id.order_labe_type);
			holder.extraView=(TextView) convertView.findViewById(R.id.textView_number);
			holder.buyerNameText=(TextView) convertView.findViewById(R.id.model_name_buyer);
			holder.countdownText=(TextView) convertView.findViewById(R.id.countdown_Text);
			holder.buyerLabel=(TextView) convertView.findViewById(R.id.textView_labBuyer);
			holder.priceTypeLabel=(TextView) convertView.findViewById(R.id.model_exchange_price);
			holder.buyerPriceText=(TextView) convertView.findViewById(R.id.model_exchange_Price);
			holder.cancelledText=(TextView) convertView.findViewById(R.id.has_canceled_text);
			holder.actionLayout=(RelativeLayout) convertView.findViewById(R.id.model_now_price);
			
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		
		switch (activity.listType) {
		case 0:
			bindReleaseItem(holder, position);
			break;

		case 1:
			bindBidingItem(holder, position);
			break;
			
		case 2:
			bindHasSoldItem(holder, position);
			break;

		default:
			break;
		}
		
		// Only when the last row is drawn and more than four rows exist are loadingMore set and
		// the loading dialog shown. With a count of 3, drawing position 2 does nothing here.
		if (position==getCount()-1&&getCount()>4) {
			LogUtils.debug("加载更多", "执行了");
			
			activity.loadingMore=true;
			activity.showLoadingDialog();
		}
		
		
		return convertView;
	}

	//对“已发布”中的列表项作出填写和其它操作
	private void bindReleaseItem(ViewHolder holder,int position) {
		// The optional views below are hidden first, so a recycled row from another state shows
		// nothing stale. The detail button gets its position tag even when it stays hidden.
		this.position=position;
		
		//先将列表项中的所有控件按照共用复杂度最高的情况进行初始隐藏与代入数据
		holder.cancelButton.setVisibility(View.GONE);
		holder.detailButton.setVisibility(View.GONE);
		holder.detailButton.setTag(position);
		holder.cancelledText.setVisibility(View.GONE);
		holder.priceText.setVisibility(View.GONE);
		holder.extraView.setVisibility(View.GONE);
		
		holder.statusText.setText(activity.releaseList.get(position).order_status_tip);
		holder.nameText.setText(activity.releaseList.get(position).goods_name);
		holder.priceLabel.setText(activity.releaseList.get(position).huowu_tip);
		activity.bitmapUtils.display(holder.goodsImage, activity.releaseList.get(position).goods_img);
		LogUtils.debug("图片地址", activity.releaseList.get(position).goods_img);
		
		
		//对特殊情况进行显示
		if ("canceling".equals(activity.releaseList.get(position).checked_do)) {
			//正在取消中的item
			holder.cancelButton.setText(activity.releaseList.get(position).cancel_tip);
			// In the canceling state both buttons appear. Cancel opens the confirm dialog through
			// CancelReleaseClickListener and detail opens the release page through
			// CancelingDetailClickListener; both read the position tag set here.
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setTag(position);
			holder.detailButton.setText(activity.releaseList.get(position).detailed_tip);
			holder.detailButton.setVisibility(View.VISIBLE);
			
			holder.detailButton.setOnClickListener(new CancelingDetailClickListener(this));
			holder.cancelButton.setOnClickListener(new CancelReleaseClickListener(this));
			
		}else if ("detailed".equals(activity.releaseList.get(position).checked_do)) {
			//显示为详情的item
			
			holder.detailButton.setText(activity.releaseList.get(position).detailed_tip);
			// In the detailed state only the detail button appears; has_canceled shows only the
			// cancelled text. Any other checked_do value leaves just the status, name, label and
			// image.
			holder.detailButton.setVisibility(View.VISIBLE);
			
			holder.detailButton.setOnClickListener(new DetailClickListener(this));
			
		}else if ("has_canceled".equals(activity.releaseList.get(position).checked_do)) {
			//已取消的item
			holder.cancelledText.setVisibility(View.VISIBLE);
		}
	}

	//对“已拍卖”中的列表项作出填写和其它操作
	private void bindHasSoldItem(ViewHolder holder,int position) {
		this.position=position;
		
		// Sold rows show the paid amount and the detail button. The button label comes from
		// status_do_tip, and its target from the go_url of the same hasSoldList entry.
		holder.extraView.setVisibility(View.VISIBLE);
		holder.detailButton.setVisibility(View.VISIBLE);
		holder.soldLayout.setVisibility(View.VISIBLE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.priceText.setVisibility(View.VISIBLE);
		holder.cancelledText.setVisibility(View.GONE);
		holder.statusText.setText(activity.hasSoldList.get(position).status_tip);
		holder.priceLabel.setText("实付款");
		holder.priceText.setText(activity.hasSoldList.get(position).success_amount);
		holder.detailButton.setText(activity.hasSoldList.get(position).status_do_tip);
		holder.detailButton.setTag(position);
		// Name and keywords are joined with two spaces: a g_name "Watch" and mg_keywords "Steel"
		// give "Watch  Steel".
		holder.nameText.setText(activity.hasSoldList.get(position).g_name+"  "+activity.hasSoldList.get(position).mg_keywords);
		activity.bitmapUtils.display(holder.goodsImage, activity.hasSoldList.get(position).g_img);
		LogUtils.debug("图片地址", activity.hasSoldList.get(position).g_img);
		
		holder.detailButton.setOnClickListener(new HasSoldDetailClickListener(this));
		
	}
	
	//对“竞拍中”中的列表项作出填写和其它操作
	private void bindBidingItem(ViewHolder holder,int position) {
		// Buttons, clock, buyer block and countdown text start hidden, so a recycled row shows
		// only what this row's state turns back on.
		holder.cancelButton.setVisibility(View.GONE);
		holder.countdownClock.setVisibility(View.GONE);
		holder.detailButton.setVisibility(View.GONE);
		holder.buyerLayout.setVisibility(View.GONE);
		holder.countdownText.setVisibility(View.GONE);
		
		if ("3".equals(activity.bidingList.get(position).type)) {
			//降价item
			
			holder.labelText.setText("竞拍状态：");
			// Type "3" rows are price-drop items showing the after-drop price; every other type
			// takes the price-raise branch below.
			activity.bitmapUtils.display(holder.goodsImage, activity.bidingList.get(position).goods_img);
			holder.nameText.setText(activity.bidingList.get(position).name);
			holder.priceLabel.setText("当前价格");
			holder.priceText.setText(activity.bidingList.get(position).depreciate_info.afterdepreciate_price);
			holder.buyerLayout.setVisibility(View.GONE);
			
			// over_type selects the state: "y" ended, "n" still dropping with a running clock, "t"
			// paused, "s" sold with the buyer and deal price shown.
			if ("y".equals(activity.bidingList.get(position).depreciate_info.over_type)) {
				//降价结束
				
				holder.statusText.setText("竞拍结束");
				holder.countdownText.setVisibility(View.GONE);
				
			}else if("n".equals(activity.bidingList.get(position).depreciate_info.over_type))
			{//正在降价
				
				holder.statusText.setText("正在降价中");
				holder.statusText.setText("正在降价中");
				holder.countdownText.setVisibility(View.GONE);
				
				// The end time is a base time plus cha_time multiplied by 1000: with a base of
				// 50000 and cha_time 30 the clock ends at 80000.
				holder.countdownClock.setVisibility(View.VISIBLE);
				//是否最后刷新时间
				if ("y".equals(activity.bidingList.get(position).depreciate_info.iflast)) {
					// When iflast is "y" the clock only gets an end time. Otherwise
					// setCountdownTime also receives depreciate_price.
					holder.countdownClock.setWillEndTime(activity.lastRefreshTime+activity.bidingList.get(position).depreciate_info.cha_time*1000);
				}else{
					try {
						// The base is this position's timeMap entry only when stateMap holds true
						// for that position and a time exists. Otherwise, or if reading the maps
						// throws, it falls back to lastRefreshTime.
						if (activity.stateMap.get(position)!=null&&activity.stateMap.get(position)&&activity.timeMap.get(position)!=null) {
							holder.countdownClock.setCountdownTime(activity.timeMap.get(position)+activity.bidingList.get(position).depreciate_info.cha_time*1000,activity.bidingList.get(position).depreciate_price);
						}else {
							holder.countdownClock.setCountdownTime(activity.lastRefreshTime+activity.bidingList.get(position).depreciate_info.cha_time*1000,activity.bidingList.get(position).depreciate_price);
						}
					} catch (Exception e) {
						holder.countdownClock.setCountdownTime(activity.lastRefreshTime+activity.bidingList.get(position).depreciate_info.cha_time*1000,activity.bidingList.get(position).depreciate_price);
					}
				}
				
				// The tag tells CountdownEndListener which position to refetch when the clock
				// ends; because the holder is reused, it names the row bound to it most recently.
				holder.countdownClock.setTag(position);
				holder.countdownClock.setClockListener(new CountdownEndListener(this,holder));
				
			}else if ("t".equals(activity.bidingList.get(position).depreciate_info.over_type)) {
				//暂时停止
				holder.statusText.setText("暂时停止");
			}else if ("s".equals(activity.bidingList.get(position).depreciate_info.over_type)) {
				//交易成功
				holder.statusText.setText("交易成功");
				
				// A sold price-drop row reveals the buyer block with the buyer's username and
				// su_price, and marks the countdown text as paid.
				holder.buyerLayout.setVisibility(View.VISIBLE);
				holder.buyerLabel.setText("当前买家:");
				holder.buyerNameText.setText(activity.bidingList.get(position).helan_buy_info.username);
				holder.buyerPriceText.setText(activity.bidingList.get(position).su_price);
				holder.priceTypeLabel.setText("交易价格");
				
				holder.countdownText.setVisibility(View.VISIBLE);
				holder.countdownText.setText("已付款");
			}
			
			// Taps on the action area of any price-drop row go to onItemClick through
			// FinishedItemClickListener.
			holder.actionLayout.setTag(position);
			holder.actionLayout.setOnClickListener(new FinishedItemClickListener(this));
		}else {
			//加价item
			
			holder.priceLabel.setText("起拍价:");
			// Price-raise rows show status_tip as the label and pg_price as the starting price,
			// and send taps on the action area through BiddingItemClickListener.
			holder.labelText.setText(activity.bidingList.get(position).status_tip);
			holder.priceText.setText(activity.bidingList.get(position).pg_price);
			holder.nameText.setText(activity.bidingList.get(position).name);
			
			holder.actionLayout.setTag(position);
			holder.actionLayout.setOnClickListener(new BiddingItemClickListener(this));
			
			activity.bitmapUtils.display(holder.goodsImage, activity.bidingList.get(position).goods_img);
			LogUtils.debug("图片地址", activity.bidingList.get(position).goods_img);

			// Applies only when a buyer has made an offer and wait_confirmation is "1". It shows
			// the offer, the confirmation time left from l_stime, and a confirm price button
			// tagged with this position.
			if ("has_want_buyer".equals(activity.bidingList.get(position).h_buyer_info)&&"1".equals(activity.bidingList.get(position).wait_confirmation)) {
				//有感兴趣的买家与价格的情况
				holder.buyerLayout.setVisibility(View.VISIBLE);
				holder.buyerNameText.setText(activity.bidingList.get(position).h_buyer_name);
				holder.buyerPriceText.setText(activity.bidingList.get(position).h_buyer_price);
				holder.extraView.setVisibility(View.VISIBLE);
				holder.priceTypeLabel.setText("出价");
				holder.countdownText.setText("有效确认剩余时间:"+TimeFormatter.formatDurationCompact(Integer.parseInt(activity.bidingList.get(position).l_stime)));
				
				holder.detailButton.setText("确认价格");
				holder.detailButton.setVisibility(View.VISIBLE);
				holder.countdownText.setVisibility(View.VISIBLE);
				
				holder.detailButton.setTag(position);
				holder.detailButton.setOnClickListener(new PriceConfirmClickListener(this));
			}
			
			// The checks below can overwrite countdownText, so the last one that matches wins.
			// With wait_confirmation "1" and l_stime above zero, the text becomes the le_time
			// remaining; a parse failure keeps the earlier text.
			if ("1".equals(activity.bidingList.get(position).wait_confirmation)) {
				try {
					if (Integer.parseInt(activity.bidingList.get(position).l_stime)>0) {
						holder.countdownText.setText("有效剩余时间"+TimeFormatter.formatDurationCompact(Integer.parseInt(activity.bidingList.get(position).le_time)));
					}
				} catch (Exception e) {
				}
			}
			// A pending payment sets the text from le_time, falling back to the plain waiting text
			// when le_time is not a number.
			if ("has_wait_pay".equals(activity.bidingList.get(position).wait_pay)) {
				//等待买家付款
				try {
					holder.countdownText.setText("等待买家付款剩余时间:"+TimeFormatter.formatDurationCompact(Integer.parseInt(activity.bidingList.get(position).le_time)));
				} catch (NumberFormatException e) {
					holder.countdownText.setText("等待买家付款");
				}
				holder.countdownText.setVisibility(View.VISIBLE);
			}
			
			// With a current buyer, the buyer block shows that buyer's name and deal price in
			// place of any offer shown above.
			if ("has_buyer".equals(activity.bidingList.get(position).buyer_info)) {
				//有当前买家的情况
				holder.buyerLayout.setVisibility(View.VISIBLE);
				holder.extraView.setVisibility(View.VISIBLE);
				holder.buyerLabel.setText("当前买家：");
				holder.priceTypeLabel.setText("成交价格");
				
				holder.buyerNameText.setText(activity.bidingList.get(position).has_buyer_name);
				holder.buyerPriceText.setText(activity.bidingList.get(position).has_buyer_price);
				try {
					// The label shows status_tip followed by the payment time left, and
					// highlightText is given the time part to mark. If le_time won't parse, the
					// label falls back to status_tip alone.
					TextUtil.highlightText(activity.bidingList.get(position).status_tip+"付款剩余时间 "+TimeFormatter.formatDurationCompact(Integer.parseInt(activity.bidingList.get(position).le_time)), "付款剩余时间 "+TimeFormatter.formatDurationCompact(Integer.parseInt(activity.bidingList.get(position).le_time)), holder.labelText, activity);
				} catch (Exception e) {
					holder.labelText.setText(activity.bidingList.get(position).status_tip);
					
				}
			}
		}
		
	}
	
	
	//倒计时结束后重新请求该项所在页的竞拍数据
	protected void loadBidingPage(int position,CustomDigitalClock clock,TextView clockText) {
		
		// Rows are grouped six to a page, starting at page 1, by integer division: position 5
		// gives page 1, position 6 gives page 2 and position 13 gives page 3.
		int page=(int) Math.floor(position/6+1);
		
		this.clock=clock;
		this.clockText=clockText;
		
		// params is also used by the activity's other requests, so it is cleared before this page
		// number and the stored app_key are signed into the GET URL.
		activity.params.clear();
		activity.params.put("currentpage", String.valueOf(page));
		activity.params.put("app_key", PreferenceStore.getString(activity, "app_key"));
		String url=RequestSigner.signUrl(activity, activity.params, "https://www.shop.example/app/member/consign/bidding_ajax.html",true);
	
		// PriceRefreshCallback receives the adapter, position and page so it can handle the reply
		// for this row.
		activity.httpUtils.send(HttpMethod.GET, url, new PriceRefreshCallback(this,position,page));
	}
	
	

}
