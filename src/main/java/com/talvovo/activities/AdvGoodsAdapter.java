/*
 * Builds the rows of a goods list from the activity's goodsList: seller avatar, level icon and
 * shown name, goods title, prices, city, one image per filled holder slot, and a status area that
 * is either a text or a countdown clock. getView recycles row views through a
 * DutchAuctionViewHolder kept as the view's tag, hides every image slot, then fills the row from
 * goodsList at that position. refreshPage requests the page that contains a position and hands the
 * reply to AuctionRefreshCallback together with that position and page. Besides goodsList, the
 * adapter reads and writes activity state: requestParams, loadedFlags, loadedTimes, titles and
 * positionTypes.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TimeFormatter;
import com.talvovo.view.CircularImage;
import com.talvovo.view.CustomDigitalClock;

class AdvGoodsAdapter extends BaseAdapter {
	final AdvActivity advActivity;

	AdvGoodsAdapter(AdvActivity a) {
		this.advActivity = a;
	}

	protected void refreshPage(final int pos, CustomDigitalClock clock,
			TextView price) {
		// The clock and price views passed in replace any stored by an earlier call, so clockView
		// and priceView hold only the latest row's views.
		clockView = clock;
		priceView = price;
		// Pages hold five rows and start at 1: pos 12 gives 12 / 5 = 2 by integer division, plus
		// 1, so page 3; Math.floor gets a whole number and returns it unchanged.
		int curPage = (int) Math.floor(pos / 5 + 1);
		LogUtils.log("@@@@@@@@@@@@@@@@@@@刷新价格", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		// The shared requestParams map is emptied first, so the signed URL carries only
		// currentpage and pcid plus whatever signUrl adds.
		advActivity.requestParams.clear();
		advActivity.requestParams.put("currentpage", curPage + "");
		advActivity.requestParams.put("pcid", advActivity.categoryId);
		String refreshUrl = RequestSigner
				.signUrl(
						advActivity,
						advActivity.requestParams,
						"http://www.market.example/app/helan_goods.html",true);
		LogUtils.log("refreshUrl", refreshUrl);
		// The GET runs through httpUtils and returns at once; the reply arrives later in
		// AuctionRefreshCallback, which is given this adapter, the original position and the
		// computed page.
		advActivity.httpUtils.send(HttpMethod.GET, refreshUrl,
				new AuctionRefreshCallback(this, pos, curPage));
	}

	@Override
	public int getCount() {
		// Row count is the size of goodsList; getItem and getItemId below return null and 0 for
		// every position, so row data is read from goodsList by index throughout this adapter.
		return advActivity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	CustomDigitalClock clockView;
	/**
	 * These fields are scratch values rewritten for each row in getView; after a call they hold
	 * the values of the last row bound, not of any particular view.
	 */
	private String imgPath;
	private String headImg;
	private String imageUrl;
	private String imageTag;
	private int memberLevel;
	private Integer addTime;
	private int imageCount;
	private String imagePath;
	private String imageName;
	private String imageFullUrl;
	private String priceText;
	TextView priceView;
	private ViewTreeObserver layoutObserver;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DutchAuctionViewHolder holder = null;
		// A new row is inflated and all its child views are looked up once, then the holder is
		// stored as the tag; a recycled convertView reuses the holder from its tag.
		if (convertView == null) {
			holder = new DutchAuctionViewHolder();
			convertView = View.inflate(advActivity,
					R.layout.listview_dutch_auction_item, null);
			holder.countdownClock = (CustomDigitalClock) convertView
					.findViewById(R.id.adtv_goods_time_clock);
			holder.topLayout = (LinearLayout) convertView
					.findViewById(R.id.lyt_dutch_auction_top);
			holder.priceLayout = (LinearLayout) convertView
					.findViewById(R.id.lyt_adv_price_layout);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.dutch_auction_top_name);
			holder.widthText = (TextView) convertView
					.findViewById(R.id.adtv_goods_width_text);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.adtv_goods_extra_text);
			holder.timeAgoText = (TextView) convertView
					.findViewById(R.id.dutch_auction_top_time_ago);
			holder.oldNewNameText = (TextView) convertView
					.findViewById(R.id.dutch_auction_top_old_new_name);
			holder.goodsNameText = (TextView) convertView
					.findViewById(R.id.dutch_auction_top_goods_name);
			holder.newPriceText = (TextView) convertView
					.findViewById(R.id.dutch_auction_top_new_price);
			holder.cityText = (TextView) convertView
					.findViewById(R.id.adtv_goods_time_city);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.adtv_goods_txt_status);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.lyt_dutch_auction_bottom);
			holder.finalPriceText = (TextView) convertView
					.findViewById(R.id.dutch_auction_bottom_final_price);
			holder.consignText = (TextView) convertView
					.findViewById(R.id.dutch_auction_top_consign_text);
			holder.goodsImages[0] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image0);
			holder.goodsImages[1] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image1);
			holder.goodsImages[2] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image2);
			holder.goodsImages[3] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image3);
			holder.goodsImages[4] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image4);
			holder.goodsImages[5] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image5);
			holder.goodsImages[6] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image6);
			holder.goodsImages[7] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image7);
			holder.goodsImages[8] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image8);
			holder.goodsImages[9] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image9);
			holder.goodsImages[10] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image10);
			holder.goodsImages[11] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image11);
			holder.goodsImages[12] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image12);
			holder.goodsImages[13] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image13);
			holder.goodsImages[14] = (NetworkImageView) convertView
					.findViewById(R.id.dutch_auction_bottom_goods_image14);
			holder.headImage = (CircularImage) convertView
					.findViewById(R.id.adiv_auction_head_image);
			holder.levelImage = (ImageView) convertView
					.findViewById(R.id.dutch_auction_top_rank);
			convertView.setTag(holder);
		} else {
			holder = (DutchAuctionViewHolder) convertView.getTag();
		}
		// All slots are hidden first because a recycled row can still show images from an item
		// with more pictures; the loop near the end shows only as many slots as this item has
		// images.
		for (int i = 0; i < holder.goodsImages.length; i++) {
			holder.goodsImages[i].setVisibility(View.GONE);
		}
		// -----------------------加载头像--------------------------------------
		imgPath = advActivity.goodsList.get(position).member_info.img_path;
		headImg = advActivity.goodsList.get(position).member_info.head_img;
		// The avatar address is imgServerName, img_path and head_img joined by slashes.
		imageUrl = advActivity.imgServerName + "/" + imgPath + "/" + headImg;
		holder.headImage.setTag(imageUrl);
		imageTag = (String) holder.headImage.getTag();
		// An ifconsign of "2" switches four parts of the row: a fixed avatar drawable, the visible
		// consign text, a fixed level icon, and the name taken from the talvovo field.
		if ("2".equals(advActivity.goodsList.get(position).ifconsign)) {
			holder.headImage.setImageResource(R.drawable.consign_headimg);
		} else {
			// 如果不是包卖传递bitmapUtils照片信息
			advActivity.bitmapUtils.display(holder.headImage, imageTag);
		}

		if ("2".equals(advActivity.goodsList.get(position).ifconsign)) {
			holder.consignText.setVisibility(View.VISIBLE);
		} else {
			holder.consignText.setVisibility(View.GONE);
		}
		memberLevel = advActivity.goodsList.get(position).member_info.level;
		if ("2".equals(advActivity.goodsList.get(position).ifconsign)) {
			holder.levelImage.setImageResource(R.drawable.consign_level_image);
		} else {
			// The level indexes iconIds from 1, so level 1 uses iconIds[0]; a level of 0 or above
			// iconIds.length throws ArrayIndexOutOfBoundsException, which no catch here covers.
			holder.levelImage.setImageResource(advActivity.iconIds[memberLevel - 1]);
		}
		
		if ("2".equals(advActivity.goodsList.get(position).ifconsign)) {
			try {
				// Any exception leaves the name text as it was.
				holder.nameText.setText(advActivity.goodsList.get(position).talvovo);
			} catch (Exception e) {
			}
		} else if (!"3".equals(advActivity.goodsList.get(position).member_info.tid)) {
			// 去掉域名部分
			try {
				// Only the part of username before the first "@" is shown, so "abc@def" gives
				// "abc"; without "@" indexOf returns -1, substring throws, and the catch blanks
				// the name.
				holder.nameText
						.setText(advActivity.goodsList
								.get(position).member_info.username.substring(
										0,
										advActivity.goodsList.get(position).member_info.username
												.indexOf("@")));
			} catch (Exception e) {
				holder.nameText.setText(" ");
			}
		} else {
			// 手机号显示****
			try {
				// For tid "3", index 3-6 of the mobile is masked: 13800001111 becomes 138****1111.
				// Numbers shorter than 7 fall back to a blank name.
				String replace = advActivity.goodsList.get(position).member_info.mobile;
				holder.nameText.setText(replace.substring(0, 3) + "****" + replace.substring(7));
			} catch (Exception e) {
				holder.nameText.setText(" ");
			}
		}
		// addtime must parse as an Integer for TimeFormatter.formatTimeAgo further down; a
		// non-numeric string throws NumberFormatException here, outside any try.
		addTime = Integer.valueOf(advActivity.goodsList.get(position).addtime);
		String widthText = advActivity.goodsList.get(position).keywords;
		// 最终价格
		holder.finalPriceText.setText(" ￥"
				+ advActivity.goodsList.get(position).etime_arr.afterdepreciate_price
				+ ".00");

		// 竞拍是否结束
		holder.cityText.setVisibility(View.VISIBLE);
		// over_type picks the status: "y" shows the ended text, "n" a running countdown, "t" the
		// activity's stopStartNotice with the city hidden, "s" the sold text; any other value
		// leaves the status text and clock visibility as the recycled row had them.
		if ("y".equals(advActivity.goodsList.get(position).etime_arr.over_type)) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.countdownClock.setVisibility(View.GONE);
			holder.statusText.setText("竞拍已经结束");
		} else if ("n".equals(advActivity.goodsList.get(position).etime_arr.over_type)) {
			holder.statusText.setVisibility(View.GONE);
			holder.countdownClock.setVisibility(View.VISIBLE);
			// The clock's end time is a base time plus cha_time seconds converted to milliseconds;
			// the base is this position's loadedTimes entry when its loadedFlags entry is true and
			// a time is stored, else lastUpdateTime. Example: base 1000000 and cha_time 90 give
			// 1000000 + 90000 = 1090000.
			if (advActivity.loadedFlags.get(position) != null
					&& advActivity.loadedFlags.get(position)
					&& advActivity.loadedTimes.get(position) != null) {
				holder.countdownClock
						.setCountdownTime(
								advActivity.loadedTimes
										.get(position)
										+ advActivity.goodsList
												.get(position).etime_arr.cha_time
										* 1000,
								advActivity.goodsList
										.get(position).depreciate_price);
			} else {
				holder.countdownClock
						.setCountdownTime(
								advActivity.lastUpdateTime
										+ advActivity.goodsList.get(position).etime_arr.cha_time
										* 1000,
								advActivity.goodsList
										.get(position).depreciate_price);
			}
			// The clock is tagged with its position and given a listener that holds this adapter
			// and holder.
			holder.countdownClock.setTag(position);
			holder.countdownClock
					.setClockListener(new TaoErShouItemListener(this, holder));
		} else if ("t".equals(advActivity.goodsList.get(position).etime_arr.over_type)) {
			holder.cityText.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.countdownClock.setVisibility(View.GONE);
			holder.statusText.setText(advActivity.stopStartNotice);
		} else if ("s".equals(advActivity.goodsList.get(position).etime_arr.over_type)) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.countdownClock.setVisibility(View.GONE);
			holder.statusText.setText("已被抢购");
		}
		holder.timeAgoText.setText(TimeFormatter.formatTimeAgo(addTime));
		holder.oldNewNameText
				.setText(advActivity.goodsList.get(position).old_new_name);
		holder.goodsNameText
				.setText(advActivity.goodsList.get(position).name + "  "
						+ widthText);
		// Strips ".00" and commas before parsing: "1,200.00" gives 1200 and "12.50" gives 12.5. Zero
		// hides the price layout.
		priceText = advActivity.goodsList.get(position).newprice.replace(".00",
				"");
		priceText = priceText.replace(",", "");
		// Text that is still not numeric after stripping makes Double.parseDouble throw
		// NumberFormatException, which is not caught here.
		if (Double.parseDouble(priceText) != 0) {
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.newPriceText.setText("￥"
					+ advActivity.goodsList.get(position).newprice);
		} else {
			holder.priceLayout.setVisibility(View.GONE);
		}
		// Each bind registers another PriceLayoutListener on the price text's tree observer. The
		// width read next is the current one; on a row not yet laid out getWidth returns 0, and
		// that value goes into widthText's tag.
		layoutObserver = holder.newPriceText.getViewTreeObserver();
		layoutObserver
				.addOnGlobalLayoutListener(new PriceLayoutListener(this, holder));
		int width = holder.newPriceText.getWidth();
		holder.widthText.setTag(width);
		holder.cityText.setText("  "
				+ advActivity.goodsList.get(position).city_name);
		// An item with more images than goodsImages has slots hits an out-of-bounds index inside
		// the try, which the catch absorbs, so the extra images are skipped.
		imageCount = advActivity.goodsList.get(position).goods_img_list
				.size();
		for (int i = 0; i < imageCount; i++) {
			imagePath = advActivity.goodsList.get(position).goods_img_list
					.get(i).img_path;
			imageName = advActivity.goodsList.get(position).goods_img_list
					.get(i).img;
			imageFullUrl = advActivity.imgServerName + "/" + imagePath + "/"
					+ imageName;
			try {
				holder.goodsImages[i].setVisibility(View.VISIBLE);
				holder.goodsImages[i].setTag(imageFullUrl);
				// Ids and map keys are position*slots+i; with 15 slots, position 3, image 2 gives 47.
				holder.goodsImages[i].setId(position * holder.goodsImages.length + i);
				// titles maps the key to the image URL and positionTypes maps it to the slot
				// index, so one key recovers both the picture and its slot.
				advActivity.titles.put(position * holder.goodsImages.length + i, imageFullUrl);
				advActivity.positionTypes.put(position * holder.goodsImages.length + i, i);
				String url = (String) holder.goodsImages[i].getTag();
				holder.goodsImages[i].setImageUrl(url, advActivity.imageLoader);
				holder.goodsImages[i].setOnClickListener(new ImageClickListener(this));
			} catch (Exception e) {
			}
		}

		return convertView;
	}
}
