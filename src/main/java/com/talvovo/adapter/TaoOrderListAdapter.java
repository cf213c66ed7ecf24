/*
 * Backs a list of the user's orders in one of four modes fixed at construction: 1 bid records, 2
 * bought, 3 release records and 4 sold. Each mode reads its rows from the list inside the matching
 * bean. getView inflates one shared row layout and caches its views in a ViewHolder2, then shows,
 * hides and fills widgets for the current mode. The click listeners of this package read the row
 * position from view tags or ids and work through the adapter's package fields (context, intent
 * and the lists). In mode 3, countdowns are measured from the time the adapter was built, and
 * confirming a price posts a signed request whose reply returns through SubmitAddressCallBack to
 * handleSubmitResponse.
 */
package com.talvovo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.BuyerActivity;
import com.talvovo.app_talvovo.CurrentStateTaoershouActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.BidRecordBean;
import com.talvovo.javabean.HasBoughtBean;
import com.talvovo.javabean.HasSoldBean;
import com.talvovo.javabean.MyReleaseBean;
import com.talvovo.view.CustomDigitalClock;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;
import com.talvovo.util.UiUtil;

import java.util.HashMap;
import java.util.List;

/*
 * 淘订单竞拍adapter
 */
public class TaoOrderListAdapter extends BaseAdapter {
	private String requestUrl;
	private RequestParams requestParams;
	private Gson gson;
	/**
	 * Per-position flags and start times belong to the caller. In mode 3, a row uses its stored
	 * start time only when its flag is true.
	 */
	private HashMap<Integer, Boolean> finishedFlags;
	private HashMap<Integer, Long> startTimes;
	private HttpUtils httpUtils;
	private HashMap<String, String> params;
	OrderItemClickListener refreshListener;
	/**
	 * Time in milliseconds at which a mode-3 adapter was built. It is the base of every countdown
	 * that has no stored start time, and it stays 0 in other modes.
	 */
	private long startTime;
	private BaseBean response;
	private HasSoldBean soldBean;
	private HasBoughtBean boughtBean;
	private MyReleaseBean releaseBean;
	/**
	 * Row position of the dialog most recently opened through showConfirmDialog.
	 */
	int dialogPosition;
	private int position;
	private BidRecordBean bidBean;
	/**
	 * Receives the finish reports from CountdownClockListener, so it must be set with
	 * setItemActionListener before any mode-3 countdown ends.
	 */
	CountdownCallback2 itemActionListener;
	private long leftTime;

	/**
	 * Selects the list: 1 bidList, 2 boughtList, 3 releaseList, 4 soldList. Only the list for the
	 * current mode is filled, and the others stay null.
	 */
	int mode;
	/**
	 * Shared with the click listeners of this package, which build their intents in it and then
	 * start them.
	 */
	Intent intent;
	Context context;
	private BitmapUtils bitmapUtils;
	List<HasSoldBean.List_info> soldList;
	List<BidRecordBean.List_info> bidList;
	List<HasBoughtBean.List_info> boughtList;
	List<MyReleaseBean.List_info> releaseList;

	public TaoOrderListAdapter(Context context, int mode,
			HashMap<String, String> params, BaseBean bean,
			HashMap<Integer, Long> startTimes,
			HashMap<Integer, Boolean> finishedFlags) {
		this.mode = mode;
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
		this.params = params;

		// The bean must be the class that matches the mode, or the cast throws ClassCastException.
		// Any other mode leaves every list null, and getCount then returns 0.
		if (mode == 3) {
			// One start time serves the whole list, so every row without a stored start counts
			// down from the moment the adapter was built.
			startTime = System.currentTimeMillis();

			this.startTimes = new HashMap<Integer, Long>();
			this.finishedFlags = new HashMap<Integer, Boolean>();

			// The caller's maps are kept by reference, so flags and start times the caller records
			// stay visible to this adapter and to a later adapter built with the same maps.
			this.startTimes = startTimes;
			this.finishedFlags = finishedFlags;

			releaseBean = (MyReleaseBean) bean;
			releaseList = releaseBean.data.list_info;
		} else if (mode == 4) {
			soldBean = (HasSoldBean) bean;
			soldList = soldBean.data.list_info;
		} else if (mode == 1) {
			bidBean = (BidRecordBean) bean;
			bidList = bidBean.data.list_info;
		} else if (mode == 2) {
			boughtBean = (HasBoughtBean) bean;
			boughtList = boughtBean.data.list_info;
		}
		gson = new Gson();
		refreshListener = new OrderItemClickListener(this, 2);
	}

	/**
	 * 提交确认请求
	 * 
	 * @param position
	 */
	protected void submitConfirmation(int position) {
		// Requires mode 3, because the row comes from releaseList, which is null in every other
		// mode.
		httpUtils = new HttpUtils();
		// params is the map handed to the constructor, so the caller's map is emptied here and
		// refilled with the fields to be signed.
		params.clear();
		params.put("magid", releaseList.get(position).h_buyer_info.h_buyer_mga_id);
		params.put("g_name", releaseList.get(position).name);
		params.put("app_key", PreferenceStore.getString(context, "app_key"));

		// The same three fields go into both the URL signature and the POST body. The sign field
		// is read from RequestSigner.lastSign right after signUrl has run on these params.
		requestUrl = RequestSigner.signUrl(context, params,
				"https://www.shop.example/app/member/seller/sub_confirmation.html", false);

		requestParams = new RequestParams();
		requestParams.addBodyParameter("magid",
				releaseList.get(position).h_buyer_info.h_buyer_mga_id);

		requestParams.addBodyParameter("g_name", releaseList.get(position).name);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		requestParams.addBodyParameter("app_key",
				PreferenceStore.getString(context, "app_key"));

		LogUtils.debug("提交地址", requestUrl);
		httpUtils.send(HttpMethod.POST, requestUrl, requestParams,
				new SubmitAddressCallBack(this));
	}

	protected void openOrderState(View view) {
		// Acts only in mode 2. A view id from 0 to 5 is passed unchanged as the BUYED_ORDER_ID
		// extra, and any other id opens nothing. getView sets a mode-2 action button's id to its
		// row position, so for that button in row 3 the extra is 3.
		if (2 == mode) {
			switch (view.getId()) {
			case 1:
				intent = new Intent(context, CurrentStateTaoershouActivity.class);
				intent.putExtra("BUYED_ORDER_ID", 1);
				context.startActivity(intent);
				break;
			case 0:
				intent = new Intent(context, CurrentStateTaoershouActivity.class);
				intent.putExtra("BUYED_ORDER_ID", 0);
				context.startActivity(intent);
				break;
			case 2:
				intent = new Intent(context, CurrentStateTaoershouActivity.class);
				intent.putExtra("BUYED_ORDER_ID", 2);
				context.startActivity(intent);
				break;
			case 3:
				intent = new Intent(context, CurrentStateTaoershouActivity.class);
				intent.putExtra("BUYED_ORDER_ID", 3);
				context.startActivity(intent);

				break;
			case 4:
				intent = new Intent(context, CurrentStateTaoershouActivity.class);
				intent.putExtra("BUYED_ORDER_ID", 4);
				context.startActivity(intent);

				break;
			case 5:
				intent = new Intent(context, CurrentStateTaoershouActivity.class);
				intent.putExtra("BUYED_ORDER_ID", 5);
				context.startActivity(intent);
				break;
			}
		}
	}

	public void setItemActionListener(CountdownCallback2 clockCallback) {
		itemActionListener = clockCallback;
	}

	/**
	 * 处理提交地址的返回结果
	 * 
	 * @param result
	 */
	protected void handleSubmitResponse(String result) {
		// The reply is parsed as a BaseBean. A null or empty body makes Gson return null, and the
		// code check below then throws.
		response = gson.fromJson(result, BaseBean.class);
		// Code "100" opens BuyerActivity in seller mode and closes the host screen, so context
		// must be an Activity for the cast to succeed.
		if ("100".equals(response.code)) {

			intent = new Intent(context, BuyerActivity.class);
			intent.putExtra("IS_SALER", true);
			context.startActivity(intent);
			((Activity) context).finish();
		} else {
			// Any other code shows the server's message; a duration of 0 equals
			// Toast.LENGTH_SHORT.
			Toast.makeText(context, response.message, 0).show();
		}
	}

	/**
	 * 通用的确认对话框
	 * 
	 * @param title
	 * @param btn1
	 * @param btn2
	 */
	public void showConfirmDialog(String title, String btn1, String btn2,
			int position) {
		// The position is stored on the adapter, which both button listeners receive. With
		// setCancelable(false), one of the two buttons is the only way to close the dialog.
		dialogPosition = position;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(title)
				.setCancelable(false)
				.setPositiveButton(btn1, new ConfirmDialogPositiveListener(this))
				.setNegativeButton(btn2, new DialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public int getCount() {
		// Row count is the size of the list for the mode; any other mode gives 0 rows.
		if (1 == mode) {
			return bidList.size();
		} else if (2 == mode) {
			return boughtList.size();
		} else if (3 == mode) {
			return releaseList.size();
		} else if (4 == mode) {
			return soldList.size();
		}
		return 0;
	}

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
		ViewHolder2 holder;
		// Views are looked up only when a row is first inflated; a reused row takes them back from
		// the tag set below.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = View.inflate(context,R.layout.listview_tab_item3, null);
			holder.countdownClock = (CustomDigitalClock) convertView
					.findViewById(R.id.clock);
			holder.layoutTop = (RelativeLayout) convertView
					.findViewById(R.id.rl_item_top);
			holder.layoutMiddle = (RelativeLayout) convertView
					.findViewById(R.id.rl_item_middle);
			holder.itemContainer = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
			holder.priceRow = (LinearLayout) convertView
					.findViewById(R.id.ll_price);
			holder.actionRow = (LinearLayout) convertView
					.findViewById(R.id.ll_taoershou_current_state);
			holder.priceLabel = (TextView) convertView.findViewById(R.id.tv_0);
			holder.buyerLabel = (TextView) convertView.findViewById(R.id.tv_3);
			holder.headerTip = (TextView) convertView
					.findViewById(R.id.tv_bid_record_tip);
			holder.statusLabel = (TextView) convertView
					.findViewById(R.id.tv_item_top_during);
			holder.newPriceText = (TextView) convertView
					.findViewById(R.id.tv_item_middle_new_price);
			holder.tipText = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.tagText = (TextView) convertView.findViewById(R.id.tv_2);
			holder.typeHtmlText = (TextView) convertView
					.findViewById(R.id.tv_middle_left_type_html);
			holder.titleLabel = (TextView) convertView.findViewById(R.id.tv_1);
			holder.subLabel = (TextView) convertView.findViewById(R.id.tv_7);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_6);
			holder.hintText = (TextView) convertView.findViewById(R.id.tv_hint);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.btn_bid_action);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_5);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.iv_middle_left_jiaoyi_method);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.iv_item_bottom);
			holder.goodsImage.setScaleType(ScaleType.FIT_XY);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.bidderText = (TextView) convertView
					.findViewById(R.id.tv_price_row_buyer);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price_row_price);
			holder.secondaryPrice = (TextView) convertView
					.findViewById(R.id.tv_price_row_0);
			holder.badgeText = (TextView) convertView
					.findViewById(R.id.tv_goods_status_pass);
			holder.auditRow = (LinearLayout) convertView
					.findViewById(R.id.ll_item_bottom);
			// This setup holds for the row's whole life, because the mode never changes and so it
			// stays valid when the row is reused.
			if (1 == mode) {
				holder.titleLabel.setTextColor(context.getResources().getColor(
						R.color.bid_time_color));
				holder.titleLabel.setText("当前状态  :");
				holder.subLabel.setVisibility(View.GONE);
				holder.layoutTop.setVisibility(View.GONE);
				holder.layoutMiddle.setVisibility(View.VISIBLE);
				holder.priceRow.setVisibility(View.VISIBLE);
				holder.timeText.setVisibility(View.VISIBLE);
				holder.hintText.setVisibility(View.GONE);
				// ItemDetailClickListener reads this tag as the row position.
				holder.itemContainer.setTag(position);
				holder.itemContainer
						.setOnClickListener(new ItemDetailClickListener(this));
			}
			if (2 == mode) {
				holder.actionRow.setVisibility(View.VISIBLE);
				holder.hintText.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// Only the first row shows the header tip, so a reused row must hide it again.
		if (position == 0) {
			holder.headerTip.setVisibility(View.VISIBLE);
		} else {
			holder.headerTip.setVisibility(View.GONE);
		}

		if (1 == mode) {
			// 复用的item也要指向当前位置
			holder.itemContainer.setTag(position);
			// Default label; the check_do branches below may replace it with a formatted remaining
			// time.
			holder.timeText.setText("剩余出价时间:");
			holder.newPriceText.setText(bidList.get(position).my_new_price);
			// chujia_info picks the tag text and background for "ling" or "chu", each time with 10
			// dp horizontal and 5 dp vertical padding.
			if ("ling".equals(bidList.get(position).chujia_info)) {

				holder.tagText.setText("领先");
				holder.tagText.setBackgroundResource(R.drawable.ling_xian2);
				holder.tagText.setPadding(UiUtil.dpToPx(context, 10), UiUtil
						.dpToPx(context, 5), UiUtil.dpToPx(context, 10), UiUtil
						.dpToPx(context, 5));
			} else if ("chu".equals(bidList.get(position).chujia_info)) {
				holder.tagText.setText("出局");
				holder.tagText.setBackgroundResource(R.drawable.shape_chuju_bg);
				holder.tagText.setPadding(UiUtil.dpToPx(context, 10), UiUtil
						.dpToPx(context, 5), UiUtil.dpToPx(context, 10), UiUtil
						.dpToPx(context, 5));
			}

			holder.nameText.setText(bidList.get(position).name + "   "
					+ bidList.get(position).mg_keywords);
			holder.amountText.setText(bidList.get(position).state);
			holder.bidderText
					.setText(bidList.get(position).goods_aprice_h_username);
			holder.priceText
					.setText(bidList.get(position).goods_aprice_h_new_price);
			// Both time fields empty hides the time text, and any other combination shows it. This
			// is then adjusted by check_do.
			bitmapUtils.display(holder.goodsImage, bidList.get(position).g_img);
			// When both times are empty, this bid shows no countdown text. A recycled row shows it
			// again.
			if ("".equals(bidList.get(position).action.l_time)
					&& "".equals(bidList.get(position).action.fu_time)) {
				holder.timeText.setVisibility(View.GONE);
			} else {
				holder.timeText.setVisibility(View.VISIBLE);
			}
			// check_do chooses the action. "zaichujia" and "qufukuan" show the button with its id
			// set to the row position; "waizaichujia" shows only the bid time; anything else hides
			// the button.
			if ("zaichujia".equals(bidList.get(position).action.check_do)) {
				holder.actionButton.setText("再次出价");
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setId(position);
			} else if ("waizaichujia".equals(bidList.get(position).action.check_do)) {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
				// l_time is parsed as a whole number. A negative value keeps the plain label. A
				// value of 0 or more is formatted, for example "90" giving the label plus
				// formatDurationCompact(90), and is then passed to highlightText along with the
				// formatted part alone.
				leftTime = Integer
						.parseInt(bidList.get(position).action.l_time);
				if (leftTime > -1) {
					holder.timeText.setText("  剩余出价时间:"
							+ TimeFormatter.formatDurationCompact(leftTime));
					TextUtil.highlightText(
							"  剩余出价时间"
									+ TimeFormatter
											.formatDurationCompact(leftTime),
							TimeFormatter.formatDurationCompact(leftTime),
							holder.timeText, context);
				}
			} else if ("qufukuan".equals(bidList.get(position).action.check_do)) {
				holder.actionButton.setText("去付款");
				holder.timeText.setText("剩余付款时间:");
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.timeText.setVisibility(View.VISIBLE);

				// Same handling as the bid time above, but read from fu_time under the payment
				// label.
				leftTime = Integer
						.parseInt(bidList.get(position).action.fu_time);

				if (leftTime > -1) {
					holder.timeText.setText("  剩余付款时间:"
							+ TimeFormatter.formatDurationCompact(leftTime));
					TextUtil.highlightText(
							"  剩余付款时间"
									+ TimeFormatter
											.formatDurationCompact(leftTime),
							TimeFormatter.formatDurationCompact(leftTime),
							holder.timeText, context);
				}
				holder.actionButton.setId(position);
			} else {
				holder.actionButton.setVisibility(View.GONE);
			}
		}
		if (2 == mode) {
			bitmapUtils
					.display(holder.goodsImage, boughtList.get(position).g_img);
			holder.nameText.setText(boughtList.get(position).g_name + "   "
					+ boughtList.get(position).mg_keywords);
			holder.titleLabel.setText("成交价格");
			holder.tipText.setText(boughtList.get(position).status_tip);
			holder.amountText.setText(boughtList.get(position).success_amount);
			if ("1".equals(boughtList.get(position).jiaoyi_method)) {
				holder.statusIcon.setBackgroundResource(R.drawable.list_state1);
			} else if ("2".equals(boughtList.get(position).jiaoyi_method)) {
				holder.statusIcon.setBackgroundResource(R.drawable.list_state2);
			}
			holder.typeHtmlText.setText(boughtList.get(position).type_html);
			holder.amountText.setText(boughtList.get(position).success_amount);
			holder.actionButton
					.setText(boughtList.get(position).status_do_tip);
			holder.actionButton.setId(position);
			// The whole row is made unclickable and tinted; the action button's id carries the row
			// position.
			holder.itemContainer.setClickable(false);
			holder.itemContainer
					.setBackgroundResource(R.color.list_item_bg_select);
		}
		if (3 == mode) {
			// Every optional widget is hidden first, because the row may be recycled from another
			// state and the branches below switch on only what they need.
			holder.priceRow.setVisibility(View.GONE);
			holder.hintText.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);
			holder.auditRow.setVisibility(View.GONE);
			holder.badgeText.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);
			holder.countdownClock.setVisibility(View.GONE);
			holder.countdownClock.setWillEndTime(0); // stops a recycled row's count

			holder.tipText.setText(releaseList.get(position).status_tip);
			holder.nameText.setText(releaseList.get(position).name + "   "
					+ releaseList.get(position).mg_keywords);
			// Rows of type "3" read their price from depreciate_info. over_type then picks the
			// state: "y" ended, "n" counting down, "t" no clock, "s" paid, with buyer and price.
			if ("3".equals(releaseList.get(position).type)) {
				holder.statusLabel.setText("竞拍状态：");
				holder.titleLabel.setText("当前价格");
				holder.amountText
						.setText(releaseList.get(position).depreciate_info.afterdepreciate_price);
				if ("y".equals(releaseList.get(position).depreciate_info.over_type)) {
					holder.timeText.setVisibility(View.GONE);
					holder.countdownClock.setVisibility(View.GONE);
					holder.timeText.setVisibility(View.VISIBLE);
					holder.timeText.setText("已结束");
				} else if ("n".equals(releaseList.get(position).depreciate_info.over_type)) {
					holder.timeText.setVisibility(View.GONE);
					holder.countdownClock.setVisibility(View.VISIBLE);

					// With iflast "y" the clock only gets an end time; other rows also pass
					// depreciate_price to the clock.
					if ("y".equals(releaseList.get(position).depreciate_info.iflast)) {
						// The end time is startTime plus cha_time seconds in milliseconds. For
						// example, a list built at 1,000,000 ms with cha_time 30 ends at 1,030,000
						// ms.
						holder.countdownClock.setWillEndTime(startTime
								+ releaseList.get(position).depreciate_info.cha_time
								* 1000);
					} else {
						try {
							// A row whose finished flag is true and that has a stored start time
							// counts from that time instead of from the list's startTime.
							if (finishedFlags.get(position) != null
									&& finishedFlags.get(position)
									&& startTimes.get(position) != null) {
								holder.countdownClock
										.setCountdownTime(
												startTimes.get(position)
														+ releaseList
																.get(position).depreciate_info.cha_time
														* 1000,
												releaseList
														.get(position).depreciate_price);
							} else {
								holder.countdownClock
										.setCountdownTime(
												startTime
														+ releaseList
																.get(position).depreciate_info.cha_time
														* 1000,
												releaseList
														.get(position).depreciate_price);
							}
						} catch (Exception e) {
							// Any failure above, such as the caller having passed null maps, falls
							// back to the list's startTime.
							holder.countdownClock.setCountdownTime(startTime
									+ releaseList.get(position).depreciate_info.cha_time
									* 1000,
									releaseList.get(position).depreciate_price);
						}
					}

					// CountdownClockListener reads this tag when the clock finishes, so it must
					// hold the row's current position; a fresh listener is attached on every bind.
					holder.countdownClock.setTag(position);
					holder.countdownClock
							.setClockListener(new CountdownClockListener(this,
									holder));

				} else if ("t".equals(releaseList.get(position).depreciate_info.over_type)) {
					holder.countdownClock.setVisibility(View.GONE);
				} else if ("s".equals(releaseList.get(position).depreciate_info.over_type)) {
					holder.countdownClock.setVisibility(View.GONE);
					holder.priceRow.setVisibility(View.VISIBLE);
					holder.buyerLabel.setText("当前买家:");
					holder.priceLabel.setText("交易价格");
					// 已付款
					holder.timeText.setVisibility(View.VISIBLE);
					holder.timeText.setText("已付款");
					// If reading the buyer fails, as when helan_buy_info is null, the price row
					// and status text are hidden instead.
					try {
						holder.bidderText
								.setText(releaseList.get(position).helan_buy_info.username);
						holder.priceText
								.setText(releaseList.get(position).su_price);
					} catch (Exception e) {
						holder.priceRow.setVisibility(View.GONE);
						holder.timeText.setVisibility(View.GONE);
					}

				}

				// Runs after the over_type branches and overrides them. is_audit "2" hides the
				// clock and shows the start price and the drop rule; for example, everytime "10"
				// and depreciate_price "5" read 每隔10分钟降价5元.
				if ("2".equals(releaseList.get(position).is_audit)) {
					holder.auditRow.setVisibility(View.VISIBLE);
					holder.secondaryPrice
							.setText(releaseList.get(position).over_price);
					holder.titleLabel.setText("起始价");
					holder.amountText
							.setText(releaseList.get(position).pg_price);
					holder.timeText.setVisibility(View.VISIBLE);
					holder.countdownClock.setVisibility(View.GONE);
					holder.timeText.setText("每隔"
							+ releaseList.get(position).everytime + "分钟降价"
							+ releaseList.get(position).depreciate_price + "元");
				}

			} else {
				// For rows of any other type, is_audit "1", "2" or "3" shows the number of days.
				if ("1".equals(releaseList.get(position).is_audit)
						|| "2".equals(releaseList.get(position).is_audit)
						|| "3".equals(releaseList.get(position).is_audit)) {
					holder.timeText.setText("竞拍天数  :"
							+ releaseList.get(position).jp_days);
					holder.timeText.setVisibility(View.VISIBLE);
				}
				if ("5".equals(releaseList.get(position).is_audit)) {
					// A null h_buyer_info throws here. The exception is ignored and the price row
					// stays hidden.
					try {
						if ("has_want_buyer".equals(releaseList.get(position).h_buyer_info.check)) {
							holder.priceRow.setVisibility(View.VISIBLE);
							holder.bidderText
									.setText(releaseList.get(position).h_buyer_info.h_buyer_name);
							holder.priceText
									.setText(releaseList.get(position).h_buyer_info.h_buyer_price);
						}
					} catch (Exception e) {

					}

				}
				// "7" shows the buyer and deal price from buyer_info. Any other value only
				// relabels the price row, which stays hidden unless the "5" branch showed it.
				if ("7".equals(releaseList.get(position).is_audit)) {
					holder.priceRow.setVisibility(View.VISIBLE);
					holder.buyerLabel.setText("当前买家 ：");
					holder.priceLabel.setText("成交价格");
					holder.bidderText
							.setText(releaseList.get(position).buyer_info.has_buyer_name);
					holder.priceText
							.setText(releaseList.get(position).buyer_info.has_buyer_price);
				} else {
					holder.buyerLabel.setText("当前最高");
					holder.priceLabel.setText("出价");
				}
				// le_time must parse as an integer, or parseInt throws out of getView.
				if ("has_wait_pay".equals(releaseList.get(position).wait_pay.check)) {
					int leftTime = Integer
							.parseInt(releaseList.get(position).wait_pay.le_time);
					holder.timeText.setText("付款剩余时间:"
							+ TimeFormatter.formatDurationCompact(leftTime));
					holder.timeText.setVisibility(View.VISIBLE);
				}
				// This runs after the payment check, so when both apply, the confirmation time
				// replaces the payment text. The button appears, with the row position as its id,
				// only when l_stime is 0 or more.
				if ("1".equals(releaseList.get(position).wait_confirmation.check)) {
					holder.actionButton.setText("确认价格");
					int leftTime = Integer
							.parseInt(releaseList.get(position).wait_confirmation.l_stime);
					holder.timeText.setVisibility(View.VISIBLE);
					if (leftTime > -1) {
						holder.actionButton.setVisibility(View.VISIBLE);
						holder.actionButton.setId(position);
						Integer data = (Integer) holder.timeText.getTag();
						holder.timeText.setText("确认价格剩余时间:"
								+ TimeFormatter
										.formatDurationCompact(leftTime));
						LogUtils.debug("DataUtil.leftTiemCount2(parseInt)",
								TimeFormatter.formatDurationCompact(leftTime));
					}

				}
				// These labels are set for every row that is not type "3", after all the branches
				// above.
				holder.titleLabel.setText("起拍价  ：");
				holder.subLabel.setVisibility(View.GONE);
				holder.statusLabel.setText(releaseList.get(position).status_tip);
				holder.amountText.setText(releaseList.get(position).pg_price);
			}

			// Image, name and container tag are refreshed on every bind, and
			// ReleaseItemClickListener uses the tag to pick the row.
			bitmapUtils.display(holder.goodsImage,
					releaseList.get(position).goods_img);
			holder.nameText.setText(releaseList.get(position).name + "   "
					+ releaseList.get(position).mg_keywords);
			holder.itemContainer.setTag(position);
			holder.itemContainer.setOnClickListener(new ReleaseItemClickListener(this));
		}

		if (4 == mode) {
			// Sold rows follow the bought layout: the action row shows, the whole row is
			// unclickable and tinted, and the button's id holds the row position.
			holder.tipText.setText(soldList.get(position).status_tip);
			bitmapUtils.display(holder.goodsImage, soldList.get(position).g_img);
			holder.nameText.setText(soldList.get(position).g_name + "   "
					+ soldList.get(position).mg_keywords);
			holder.hintText.setVisibility(View.GONE);
			holder.actionButton
					.setText(soldList.get(position).status_do_tip);
			holder.actionRow.setVisibility(View.VISIBLE);
			holder.itemContainer.setClickable(false);
			holder.itemContainer
					.setBackgroundResource(R.color.list_item_bg_select);
			if ("1".equals(soldList.get(position).jiaoyi_method)) {
				holder.statusIcon.setBackgroundResource(R.drawable.list_state1);
			} else if ("2".equals(soldList.get(position).jiaoyi_method)) {
				holder.statusIcon.setBackgroundResource(R.drawable.list_state2);
			}
			holder.typeHtmlText.setText(soldList.get(position).type_html);
			holder.amountText.setText(soldList.get(position).success_amount);
			holder.actionButton.setId(position);
		}
		// Holds the position most recently bound by getView.
		this.position = position;

		if (1 == mode) {
			holder.actionButton.setOnClickListener(new BidActionClickListener(
					this));
		}
		if (3 == mode) {
			holder.actionButton
					.setOnClickListener(new ConfirmPriceClickListener(this));
		}

		holder.actionButton.setOnClickListener(new ItemClickRelayListener(this));
		holder.hintText.setOnClickListener(new ViewClickListener(this));
		return convertView;
	}
}
