/*
 * Renders one row per order entry for one of four tabs, chosen by tabType: 1 shows bid records, 2
 * bought orders, 3 released goods and 4 sold orders. The rows come from bidList, boughtList,
 * releaseList and soldList held on BuyerActivity. getView inflates a row and caches its views in a
 * ViewHolder2 the first time. It applies the tab's fixed visibility once at that point, then
 * rebinds every field and listener for the current position on each call. The listener classes get
 * this adapter and read the row position back from a view's tag or id. Through buyerActivity they
 * share the activity's intent field, bitmapUtils, timing fields and lastIndex.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CustomDigitalClock;

public class BuyerOrderAdapter extends BaseAdapter {

	/**
	 * Scratch value for the parsed time left on a bid-tab row. It is overwritten before each read,
	 * so it carries nothing from one row to the next.
	 */
	private long remainingTime;
	/**
	 * Fixed for the adapter's lifetime, so the per-tab setup done at inflate time stays valid for
	 * recycled rows. Values other than 1 to 4 give a count of zero.
	 */
	private int tabType;
	/**
	 * Package-visible so that the listener classes can reach the lists, intent and timing fields
	 * through adapter.buyerActivity.
	 */
	final BuyerActivity buyerActivity;

	/**
	 * 已购买页中按视图 id 打开对应的订单状态页
	 * 
	 * @param v 被点击的视图，其 id 作为订单序号
	 */
	protected void openBuyedOrder(View v) {
		// Acts only on the bought tab. The view id is the row position that getView stores with
		// actionButton.setId(position), and each case passes that same number as BUYED_ORDER_ID.
		if (2 == tabType) {
			switch (v.getId()) {
			case 0:
				buyerActivity.intent = new Intent(buyerActivity,
						CurrentStateTaoershouActivity.class);
				buyerActivity.intent.putExtra("BUYED_ORDER_ID", 0);
				buyerActivity.startActivity(buyerActivity.intent);
				break;
			case 1:
				buyerActivity.intent = new Intent(buyerActivity,
						CurrentStateTaoershouActivity.class);
				buyerActivity.intent.putExtra("BUYED_ORDER_ID", 1);
				buyerActivity.startActivity(buyerActivity.intent);
				break;
			case 2:
				buyerActivity.intent = new Intent(buyerActivity,
						CurrentStateTaoershouActivity.class);
				buyerActivity.intent.putExtra("BUYED_ORDER_ID", 2);
				buyerActivity.startActivity(buyerActivity.intent);
				break;
			case 3:
				buyerActivity.intent = new Intent(buyerActivity,
						CurrentStateTaoershouActivity.class);
				buyerActivity.intent.putExtra("BUYED_ORDER_ID", 3);
				buyerActivity.startActivity(buyerActivity.intent);
				break;
			case 4:
				buyerActivity.intent = new Intent(buyerActivity,
						CurrentStateTaoershouActivity.class);
				buyerActivity.intent.putExtra("BUYED_ORDER_ID", 4);
				buyerActivity.startActivity(buyerActivity.intent);
				break;
			case 5:
				buyerActivity.intent = new Intent(buyerActivity,
						CurrentStateTaoershouActivity.class);
				buyerActivity.intent.putExtra("BUYED_ORDER_ID", 5);
				buyerActivity.startActivity(buyerActivity.intent);
				break;
			// Ids above 5 match no case, so rows from position 6 onward start no activity from
			// here.
			default:
				break;
			}
		}

	}

	public BuyerOrderAdapter(BuyerActivity buyerActivity, int tabType) {
		this.buyerActivity = buyerActivity;
		this.tabType = tabType;
	}

	@Override
	public int getCount() {

		// An unknown tabType keeps this at 0, so the list shows no rows.
		int count = 0;
		if (1 == tabType) {
			count = buyerActivity.bidList.size();
		} else if (2 == tabType) {

			LogUtils.log("已购买的长度~~~~~~~~~~~~~",
					buyerActivity.boughtList.size() + "");
			count = buyerActivity.boughtList.size();
		} else if (3 == tabType) {
			count = buyerActivity.releaseList.size();
		} else if (4 == tabType) {

			count = buyerActivity.soldList.size();
		}
		return count;

	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; listeners locate their row through the position
		// stored on a view instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder2;
		// A null convertView means no recycled row is available, so the layout is inflated and
		// every child view is looked up once.
		if (convertView == null) {
			viewHolder2 = new ViewHolder2();
			convertView = View.inflate(buyerActivity, R.layout.item_fragment_gridview,
					null);
			viewHolder2.countdownClock = (CustomDigitalClock) convertView
					.findViewById(R.id.cd_endtime);
			viewHolder2.statusRow = (RelativeLayout) convertView
					.findViewById(R.id.status_layout);
			viewHolder2.bidRow = (RelativeLayout) convertView
					.findViewById(R.id.bid_layout);
			viewHolder2.itemRow = (RelativeLayout) convertView
					.findViewById(R.id.goods_title_layout);
			viewHolder2.sellerRow = (LinearLayout) convertView
					.findViewById(R.id.price_layout2);
			viewHolder2.buyerRow = (LinearLayout) convertView
					.findViewById(R.id.sellerName);
			viewHolder2.secondLabel = (TextView) convertView
					.findViewById(R.id.chujia);
			viewHolder2.firstLabel = (TextView) convertView
					.findViewById(R.id.buyerorseller);
			viewHolder2.headerText = (TextView) convertView
					.findViewById(R.id.tv_label);
			viewHolder2.statusLabel = (TextView) convertView
					.findViewById(R.id.title_tv);
			viewHolder2.priceText = (TextView) convertView
					.findViewById(R.id.price_tv);
			viewHolder2.statusTipText = (TextView) convertView
					.findViewById(R.id.status_tip2);
			viewHolder2.tagText = (TextView) convertView
					.findViewById(R.id.tag_tv);
			viewHolder2.typeText = (TextView) convertView
					.findViewById(R.id.typeHtml);
			viewHolder2.label = (TextView) convertView
					.findViewById(R.id.tv_label2);
			viewHolder2.hintText = (TextView) convertView
					.findViewById(R.id.status_tip);
			viewHolder2.amountText = (TextView) convertView
					.findViewById(R.id.amount_tv);
			viewHolder2.actionRow = (TextView) convertView
					.findViewById(R.id.status_tip3);
			viewHolder2.actionButton = (TextView) convertView
					.findViewById(R.id.btn_check);
			viewHolder2.timeText = (TextView) convertView
					.findViewById(R.id.time);
			viewHolder2.payIcon = (ImageView) convertView
					.findViewById(R.id.pay_style);
			viewHolder2.goodsImage = (ImageView) convertView
					.findViewById(R.id.iv_goods);
			// CENTER_CROP fills the image view and trims the overflow rather than letting the
			// goods photo letterbox.
			viewHolder2.goodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder2.titleText = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder2.buyerNameText = (TextView) convertView
					.findViewById(R.id.buyerName);
			viewHolder2.priceValueText = (TextView) convertView
					.findViewById(R.id.price_tv2);
			viewHolder2.overPriceText = (TextView) convertView
					.findViewById(R.id.over_price);
			viewHolder2.extraText = (TextView) convertView
					.findViewById(R.id.fusheng_subscribe);
			viewHolder2.actionsLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_btn);
			// This bid-tab setup runs only when a row is first inflated. That is enough because
			// recycled rows come from this same adapter and keep the same tab.
			if (1 == tabType) {
				viewHolder2.label.setTextColor(buyerActivity.getResources().getColor(
						R.color.RedCol_E88520));
				viewHolder2.label.setText("当前状态  :");
				viewHolder2.hintText.setVisibility(View.GONE);
				viewHolder2.statusRow.setVisibility(View.GONE);
				viewHolder2.bidRow.setVisibility(View.VISIBLE);
				viewHolder2.sellerRow.setVisibility(View.VISIBLE);
				viewHolder2.timeText.setVisibility(View.VISIBLE);
				viewHolder2.actionRow.setVisibility(View.GONE);
				viewHolder2.itemRow.setTag(position);
				// OldTaoClickListener reads the integer tag on itemRow to pick the bidList entry
				// whose id it sends.
				viewHolder2.itemRow.setOnClickListener(new OldTaoClickListener(this));
			}
			// 已购买

			if (2 == tabType) {
				viewHolder2.buyerRow.setVisibility(View.VISIBLE);
				viewHolder2.actionRow.setVisibility(View.GONE);

			}
			// Keeping the holder in the tag lets recycled rows skip every findViewById call.
			convertView.setTag(viewHolder2);
		} else {
			viewHolder2 = (ViewHolder2) convertView.getTag();
		}
		// Only the first row shows the header label; every other row hides it, including a
		// recycled former first row.
		if (position == 0) {
			viewHolder2.headerText.setVisibility(View.VISIBLE);
		} else {
			viewHolder2.headerText.setVisibility(View.GONE);
		}
		// 出价记录
		if (1 == tabType) {
			// 复用的条目也要指向当前位置
			viewHolder2.itemRow.setTag(position);
			viewHolder2.timeText.setText("剩余出价时间:");
			String tempText = buyerActivity.bidList.get(position).my_new_price;
			viewHolder2.priceText.setText(tempText);
			// chujia_info "ling" and "chu" each pick a tag label and background. Padding is set
			// after the background because setting a drawable background can replace the view's
			// padding.
			if ("ling".equals(buyerActivity.bidList.get(position).chujia_info)) {
				viewHolder2.tagText.setText("领先");
				viewHolder2.tagText
						.setBackgroundResource(R.drawable.bg_current_state_leading);
				viewHolder2.tagText.setPadding(
						UiUtil.dpToPx(buyerActivity, 10),
						UiUtil.dpToPx(buyerActivity, 5),
						UiUtil.dpToPx(buyerActivity, 10),
						UiUtil.dpToPx(buyerActivity, 5));
			} else if ("chu".equals(buyerActivity.bidList.get(position).chujia_info)) {
				viewHolder2.tagText.setText("出局");
				viewHolder2.tagText
						.setBackgroundResource(R.drawable.bg_current_state_kicked_out);
				viewHolder2.tagText.setPadding(
						UiUtil.dpToPx(buyerActivity, 10),
						UiUtil.dpToPx(buyerActivity, 5),
						UiUtil.dpToPx(buyerActivity, 10),
						UiUtil.dpToPx(buyerActivity, 5));
			}
			// The title joins name and mg_keywords with three spaces, e.g. "A" and "B" give "A
			// B".
			String text1 = buyerActivity.bidList.get(position).name + "   "
					+ buyerActivity.bidList.get(position).mg_keywords;
			viewHolder2.titleText.setText(text1);
			viewHolder2.amountText.setText(buyerActivity.bidList.get(position).state);
			viewHolder2.buyerNameText
					.setText(buyerActivity.bidList
							.get(position).goods_aprice_h_username);
			viewHolder2.priceValueText
					.setText(buyerActivity.bidList
							.get(position).goods_aprice_h_new_price);
			String imageUrl = buyerActivity.bidList.get(position).g_img;
			buyerActivity.bitmapUtils.display(viewHolder2.goodsImage, imageUrl);
			// The time row is hidden only when both l_time and fu_time are empty strings. The
			// re-bid branch below may show it again regardless.
			if ("".equals(buyerActivity.bidList
					.get(position).action.l_time)
					&& "".equals(buyerActivity.bidList
							.get(position).action.fu_time)) {
				viewHolder2.timeText.setVisibility(View.GONE);

			} else {
				viewHolder2.timeText.setVisibility(View.VISIBLE);
			}
			// check_do picks the row's action. "zaichujia" shows the re-bid button, whose id is
			// the position that BidRecordClickListener uses to find the row.
			if ("zaichujia".equals(buyerActivity.bidList
					.get(position).action.check_do)) {
				viewHolder2.actionButton.setText("再次出价");
				viewHolder2.actionButton.setVisibility(View.VISIBLE);
				viewHolder2.actionButton.setId(position);

			} else if ("waizaichujia".equals(buyerActivity.bidList
					.get(position).action.check_do)) {
				viewHolder2.timeText.setVisibility(View.VISIBLE);
				viewHolder2.actionButton.setVisibility(View.GONE);
				// An empty or non-numeric l_time counts as negative, so no duration is shown.
				try {
					remainingTime = Integer.parseInt(buyerActivity.bidList
							.get(position).action.l_time);
				} catch (NumberFormatException e) {
					remainingTime = -1;
				}
				// The -1 from a failed parse fails this test and leaves the static label set
				// earlier. Zero and above are shown, e.g. l_time "90" parses to 90 and is passed
				// through formatDurationCompact.
				if (remainingTime > -1) {
					viewHolder2.timeText.setText("  剩余"
							+ "出价时间:"
							+ TimeFormatter.formatDurationCompact(remainingTime));
					// setText writes the plain text first. highlightText then receives the same
					// phrase without the colon, the duration on its own and the target view.
					TextUtil.highlightText("  剩余出价时间"
							+ TimeFormatter.formatDurationCompact(remainingTime), TimeFormatter.formatDurationCompact(remainingTime), viewHolder2.timeText,
							buyerActivity);
				}

			} else if ("qufukuan".equals(buyerActivity.bidList
					.get(position).action.check_do)) {
				// "qufukuan" shows the pay button and the payment countdown. The button id is the
				// row position, as in the re-bid case.
				viewHolder2.actionButton.setText("去付款");
				viewHolder2.timeText.setText("剩余付款时间:");
				viewHolder2.actionButton.setVisibility(View.VISIBLE);
				viewHolder2.timeText.setVisibility(View.VISIBLE);
				// Integer.parseInt throws on an empty or non-numeric fu_time.
				remainingTime = Integer.parseInt(buyerActivity.bidList
						.get(position).action.fu_time);
				if (remainingTime > -1) {
					viewHolder2.timeText.setText("  剩余"
							+ "付款时间:"
							+ TimeFormatter.formatDurationCompact(remainingTime));
					TextUtil.highlightText("  剩余"
							+ "付款时间" + TimeFormatter.formatDurationCompact(remainingTime), TimeFormatter.formatDurationCompact(remainingTime), viewHolder2.timeText,
							buyerActivity);
				}
				viewHolder2.actionButton.setId(position);

			} else {
				// Any other check_do value hides the action button on this row.
				viewHolder2.actionButton.setVisibility(View.GONE);
			}

		}
		// 已购买
		if (2 == tabType) {
			// The bought tab binds image, title, status tip, price and payment icon from
			// boughtList.
			String imageUrl = buyerActivity.boughtList.get(position).g_img;
			buyerActivity.bitmapUtils.display(viewHolder2.goodsImage, imageUrl);

			String textValue = buyerActivity.boughtList
					.get(position).g_name
					+ "   " + buyerActivity.boughtList.get(position).mg_keywords;
			viewHolder2.titleText.setText(textValue);

			viewHolder2.label.setText("成交价格");
			viewHolder2.statusTipText
					.setText(buyerActivity.boughtList.get(position).status_tip);

			viewHolder2.amountText.setText(buyerActivity.boughtList.get(position
					).success_amount);
			// jiaoyi_method "1" and "2" each select a payment icon; any other value sets no icon
			// here.
			if ("1".equals(buyerActivity.boughtList.get(position
					).jiaoyi_method)) {
				viewHolder2.payIcon
						.setBackgroundResource(R.drawable.alipay_2x);
			} else if ("2".equals(buyerActivity.boughtList.get(position
					).jiaoyi_method)) {
				viewHolder2.payIcon
						.setBackgroundResource(R.drawable.unionpay2_2x);
			}
			viewHolder2.typeText.setText(buyerActivity.boughtList.get(position
					).type_html);
			viewHolder2.amountText.setText(buyerActivity.boughtList.get(position
					).success_amount);
			viewHolder2.actionButton.setText(buyerActivity.boughtList.get(position
					).status_do_tip);
			// openBuyedOrder switches on this position-valued id.
			viewHolder2.actionButton.setId(position);
			// Bought rows are not clickable as a whole and get a plain white background; only the
			// action button responds.
			viewHolder2.itemRow.setClickable(false);
			viewHolder2.itemRow.setBackgroundResource(R.color.white);

		}
		// 已发布
		if (3 == tabType) {

			// The released tab first hides every optional row, clock, button and action layout.
			// The branches below then re-show what applies, so recycled rows start from a known
			// state.
			viewHolder2.countdownClock.setVisibility(View.GONE);
			viewHolder2.countdownClock.setWillEndTime(0); // stops a recycled row's count
			viewHolder2.sellerRow.setVisibility(View.GONE);
			viewHolder2.actionRow.setVisibility(View.GONE);
			viewHolder2.timeText.setVisibility(View.GONE);
			viewHolder2.actionButton.setVisibility(View.GONE);
			viewHolder2.actionsLayout.setVisibility(View.GONE);
			viewHolder2.extraText.setVisibility(View.GONE);
			viewHolder2.timeText.setVisibility(View.GONE);
			viewHolder2.statusTipText
					.setText(buyerActivity.releaseList.get(position).status_tip);
			String textValue = buyerActivity.releaseList
					.get(position).name
					+ "   " + buyerActivity.releaseList.get(position).mg_keywords;
			viewHolder2.titleText.setText(textValue);

			// type "3" listings use depreciate_info for a price that drops over time. All other
			// types are driven by is_audit and the wait_* and buyer fields.
			if ("3".equals(buyerActivity.releaseList
					.get(position).type)) {

				viewHolder2.statusLabel.setText("竞拍状态：");
				viewHolder2.label.setText("当前价格");

				viewHolder2.amountText
						.setText(buyerActivity.releaseList.get(position
								).depreciate_info.afterdepreciate_price);
				// over_type values "y", "n", "t" and "s" each set a different clock, time and
				// buyer state. An unmatched value leaves the hidden defaults from above.
				if ("y".equals(buyerActivity.releaseList.get(position
						).depreciate_info.over_type)) {
					viewHolder2.timeText.setVisibility(View.GONE);
					viewHolder2.countdownClock.setVisibility(View.GONE);
					viewHolder2.timeText.setVisibility(View.VISIBLE);
					viewHolder2.timeText.setText("已结束");
				} else if ("n".equals(buyerActivity.releaseList.get(position
						).depreciate_info.over_type)) {
					viewHolder2.timeText.setVisibility(View.GONE);
					viewHolder2.countdownClock.setVisibility(View.VISIBLE);

					// The clock end is lastLoadTime plus cha_time × 1000. For example, cha_time
					// 120 adds 120000 to lastLoadTime.
					if ("y".equals(buyerActivity.releaseList.get(position
							).depreciate_info.iflast)) {
						viewHolder2.countdownClock
								.setWillEndTime(buyerActivity.lastLoadTime
										+ (buyerActivity.releaseList.get(position
												).depreciate_info.cha_time * 1000));
					} else {
						// The base time is pageTimes for this position when pageLoaded is true for
						// it and pageTimes has an entry; otherwise lastLoadTime is used. Any
						// exception raised while reading these also falls back to lastLoadTime.
						try {
							if (null != buyerActivity.pageLoaded.get(position)
									&& buyerActivity.pageLoaded.get(position)
									&& null != buyerActivity.pageTimes
											.get(position)) {

								viewHolder2.countdownClock
										.setCountdownTime(
												buyerActivity.pageTimes
														.get(position)
														+ (buyerActivity.releaseList
																.get(position).depreciate_info.cha_time * 1000),
												buyerActivity.releaseList.get(
														position).depreciate_price);
							} else {
								viewHolder2.countdownClock
										.setCountdownTime(
												buyerActivity.lastLoadTime
														+ (buyerActivity.releaseList
																.get(position).depreciate_info.cha_time * 1000),
												buyerActivity.releaseList.get(
														position).depreciate_price);
							}
						} catch (Exception e) {
							viewHolder2.countdownClock
									.setCountdownTime(
											buyerActivity.lastLoadTime
													+ (buyerActivity.releaseList
															.get(position).depreciate_info.cha_time * 1000),
											buyerActivity.releaseList.get(
													position).depreciate_price);
						}
					}
					// The position tag lets CountdownFinishListener tell the activity which row's
					// countdown ended. A fresh listener bound to this holder replaces any earlier
					// one.
					viewHolder2.countdownClock.setTag(position);
					viewHolder2.countdownClock.setClockListener(
							new CountdownFinishListener(this, viewHolder2));

				} else if ("t".equals(buyerActivity.releaseList.get(position
						).depreciate_info.over_type)) {
					viewHolder2.countdownClock.setVisibility(View.GONE);
				} else if ("s".equals(buyerActivity.releaseList.get(position
						).depreciate_info.over_type)) {
					viewHolder2.countdownClock.setVisibility(View.GONE);
					viewHolder2.sellerRow.setVisibility(View.VISIBLE);
					viewHolder2.firstLabel.setText("当前买家:");
					viewHolder2.secondLabel.setText("交易价格");
					viewHolder2.timeText.setVisibility(View.VISIBLE);
					viewHolder2.timeText.setText("已付款");
					// If the buyer fields throw, the buyer row and "paid" text are hidden again
					// rather than showing partial data.
					try {
						viewHolder2.buyerNameText
								.setText(buyerActivity.releaseList
										.get(position).helan_buy_info.username);
						viewHolder2.priceValueText
								.setText(buyerActivity.releaseList.get(position
										).su_price);
					} catch (Exception e) {
						viewHolder2.sellerRow.setVisibility(View.GONE);
						viewHolder2.timeText.setVisibility(View.GONE);
					}

				}

				// is_audit "2" overrides the state set above: it shows the action layout, switches
				// the label to the start price and pg_price, and swaps the clock for a text. For
				// example, everytime "10" and depreciate_price "5" give "每隔10分钟降价5元".
				if ("2".equals(buyerActivity.releaseList.get(
						position).is_audit)) {
					viewHolder2.actionsLayout.setVisibility(View.VISIBLE);
					viewHolder2.overPriceText
							.setText(buyerActivity.releaseList.get(position
									).over_price);
					viewHolder2.label.setText("起始价");
					viewHolder2.amountText
							.setText(buyerActivity.releaseList.get(position
									).pg_price);
					viewHolder2.timeText.setVisibility(View.VISIBLE);
					viewHolder2.countdownClock.setVisibility(View.GONE);
					viewHolder2.timeText
							.setText("每隔"
									+ buyerActivity.releaseList.get(position
											).everytime
									+ "分钟降价"
									+ buyerActivity.releaseList.get(position
											).depreciate_price + "元");
				}

			} else {
				// For non-depreciating goods, is_audit "1", "2" or "3" show the number of auction
				// days in the time row.
				if ("1".equals(buyerActivity.releaseList.get(
						position).is_audit)
						|| "2"
								.equals(buyerActivity.releaseList
										.get(position).is_audit)
						|| "3".equals(buyerActivity.releaseList.get(
								position).is_audit)) {
					viewHolder2.timeText.setText("竞拍天数  :"
							+ buyerActivity.releaseList.get(position
									).jp_days);
					viewHolder2.timeText.setVisibility(View.VISIBLE);
				}
				// With is_audit "5", a buyer is shown only when check is "has_want_buyer". An
				// exception leaves the buyer row hidden as set above.
				if ("5".equals(buyerActivity.releaseList.get(
						position).is_audit)) {
					try {
						if ("has_want_buyer".equals(buyerActivity.releaseList
								.get(position).h_buyer_info.check)) {
							viewHolder2.sellerRow.setVisibility(View.VISIBLE);
							viewHolder2.buyerNameText
									.setText(buyerActivity.releaseList.get(
											position).h_buyer_info.h_buyer_name);
							viewHolder2.priceValueText
									.setText(buyerActivity.releaseList.get(
											position).h_buyer_info.h_buyer_price);

						}
					} catch (Exception e) {
					}
				}

				// is_audit "7" fills the buyer row with the deal buyer and price. Every other
				// state relabels the row as current highest bid, though it stays hidden unless a
				// branch above showed it.
				if ("7".equals(buyerActivity.releaseList.get(
						position).is_audit)) {
					viewHolder2.sellerRow.setVisibility(View.VISIBLE);
					viewHolder2.firstLabel.setText("当前买家 ：");
					viewHolder2.secondLabel.setText("成交价格");

					viewHolder2.buyerNameText
							.setText(buyerActivity.releaseList.get(position
									).buyer_info.has_buyer_name);
					viewHolder2.priceValueText
							.setText(buyerActivity.releaseList.get(position
									).buyer_info.has_buyer_price);

				} else {
					viewHolder2.firstLabel.setText("当前最高");
					viewHolder2.secondLabel.setText("出价");

				}

				// When wait_pay.check is "has_wait_pay", le_time is parsed and shown as the
				// remaining payment time.
				if ("has_wait_pay".equals(buyerActivity.releaseList.get(position
						).wait_pay.check)) {
					int left = Integer.parseInt(buyerActivity.releaseList
							.get(position).wait_pay.le_time);
					viewHolder2.timeText.setText("付款剩余时间:"
							+ TimeFormatter.formatDurationCompact(left));
					viewHolder2.timeText.setVisibility(View.VISIBLE);
				}

				// The confirm-price button appears only when l_stime parses to 0 or more. Its id
				// is then the position that PriceConfirmListener receives.
				if ("1".equals(buyerActivity.releaseList.get(position
						).wait_confirmation.check)) {
					viewHolder2.actionButton.setText("确认价格");
					int left = Integer.parseInt(buyerActivity.releaseList
							.get(position).wait_confirmation.l_stime);
					viewHolder2.timeText.setVisibility(View.VISIBLE);
					if (left > -1) {
						viewHolder2.actionButton.setVisibility(View.VISIBLE);
						viewHolder2.actionButton.setId(position);
						Integer old = (Integer) viewHolder2.timeText.getTag();
						viewHolder2.timeText.setText("确认价格剩余时间:"
								+ TimeFormatter.formatDurationCompact(left));

						LogUtils.log(
								"DataUtil.leftTiemCount2(parseInt)",
								TimeFormatter.formatDurationCompact(left));
					}
				}

				// These run after every is_audit branch, so non-depreciating rows always end with
				// the start-price label and the pg_price amount.
				viewHolder2.label.setText("起拍价  ：");
				viewHolder2.hintText.setVisibility(View.GONE);
				viewHolder2.statusLabel
						.setText(buyerActivity.releaseList.get(position).status_tip);

				viewHolder2.amountText
						.setText(buyerActivity.releaseList.get(position
								).pg_price);

			}
			// Image, title and itemRow tag are bound for every released row, whichever type branch
			// ran.
			String imageUrl = buyerActivity.releaseList.get(position
					).goods_img;
			buyerActivity.bitmapUtils.display(viewHolder2.goodsImage, imageUrl);

			String text1 = buyerActivity.releaseList.get(position).name
					+ "   "
					+ buyerActivity.releaseList.get(position).mg_keywords;
			viewHolder2.titleText.setText(text1);
			viewHolder2.itemRow.setTag(position);
			// ReleaseItemClickListener reads the position from itemRow's tag.
			viewHolder2.itemRow
					.setOnClickListener(new ReleaseItemClickListener(this));
		}
		// 已售出
		if (4 == tabType) {
			// The sold tab binds from soldList and mirrors the bought tab's layout and payment
			// icons.
			String tempText = buyerActivity.soldList.get(position).status_tip;
			viewHolder2.statusTipText.setText(tempText);

			String imageUrl = buyerActivity.soldList.get(position).g_img;

			buyerActivity.bitmapUtils.display(viewHolder2.goodsImage, imageUrl);
			String text1 = buyerActivity.soldList.get(position).g_name + "   "
					+ buyerActivity.soldList.get(position).mg_keywords;
			viewHolder2.titleText.setText(text1);

			viewHolder2.actionRow.setVisibility(View.GONE);
			viewHolder2.actionButton.setText(buyerActivity.soldList.get(
					position).status_do_tip);
			viewHolder2.buyerRow.setVisibility(View.VISIBLE);
			viewHolder2.itemRow.setClickable(false);
			viewHolder2.itemRow.setBackgroundResource(R.color.white);

			if ("1".equals(buyerActivity.soldList.get(position).jiaoyi_method)) {
				viewHolder2.payIcon
						.setBackgroundResource(R.drawable.alipay_2x);
			} else if ("2".equals(buyerActivity.soldList.get(position).jiaoyi_method)) {
				viewHolder2.payIcon
						.setBackgroundResource(R.drawable.unionpay2_2x);
			}
			viewHolder2.typeText.setText(buyerActivity.soldList.get(position).type_html);
			viewHolder2.amountText.setText(buyerActivity.soldList.get(
					position).success_amount);
			// The sold-row position id is what GridItemClickListener receives from the clicked
			// button.
			viewHolder2.actionButton.setId(position);

		}
		// lastIndex records the position bound most recently. Binding order follows scrolling, so
		// this is the last row drawn rather than the last one in the list.
		buyerActivity.lastIndex = position;
		// A new listener is set on every bind, so a recycled button never keeps the previous row's
		// handler.
		if (1 == tabType) {
			viewHolder2.actionButton.setOnClickListener(new BidRecordClickListener(this));
		}
		// Released rows with is_audit "5" and type "3" get a delist button, and its position goes
		// in the tag rather than the id. The clock is moved to the left edge. Other released rows
		// use PriceConfirmListener.
		if ((3 == tabType)
				&& "5".equals(buyerActivity.releaseList.get(position).is_audit)
				&& "3".equals(buyerActivity.releaseList.get(position).type)) {
			((RelativeLayout.LayoutParams) viewHolder2.countdownClock
					.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			viewHolder2.actionButton.setText("宝贝下架");
			viewHolder2.actionButton.setTag(position);
			viewHolder2.actionButton.setVisibility(View.VISIBLE);
			viewHolder2.actionButton
					.setOnClickListener(new DelistConfirmListener(this));
		} else if (3 == tabType) {
			viewHolder2.actionButton.setOnClickListener(new PriceConfirmListener(this));
		}
		if (2 == tabType) {
			viewHolder2.actionButton.setOnClickListener(new ListItemClickListener(this));
		}

		if (4 == tabType) {
			viewHolder2.actionButton.setOnClickListener(new GridItemClickListener(this));
		}

		// extraText gets a forward listener on every tab, including tabs where it stays hidden.
		viewHolder2.extraText.setOnClickListener(new ForwardClickListener(this));

		return convertView;

	}
}
