/*
 * Supplies the auction list: row 0 is a banner built from fragment.advBean, and each later row
 * shows the goods at goodsList[position-1]. getItemViewType and getViewTypeCount declare two view
 * types, so a recycled view comes back carrying the matching BannerHolder or ItemViewHolder tag.
 * Item rows read itemFlags and countdownTimes, which PriceRefreshCallback writes, to pick each
 * clock's base time. Each row also records every thumbnail's id in positionTexts and
 * positionIndexes for ImageClickListener. Click, clock and layout listeners are created on every
 * bind and reach the fragment through this adapter.
 */
package com.talvovo.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talvovo.app_talvovo.R;
import com.talvovo.util.TimeFormatter;
import com.talvovo.view.CircularImage;
import com.talvovo.view.CustomDigitalClock;

class AuctionAdapter extends BaseAdapter {
	
	final TaoErShouFragment fragment;
	
	AuctionAdapter(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Scratch fields: getView overwrites each one before use for the row being bound, so they only
	 * ever hold the most recent row's values.
	 */
	private String imgPath;
	
	private String headImg;
	
	private String headImageUrl;
	
	private String avatarUrl;
	
	private int memberLevel;
	
	private float addTime;
	
	private String newPrice;
	
	private ViewTreeObserver vto;
	
	private String imagePath;
	
	private String imageName;
	
	private String imageUrl;
	
	private int imageCount;

	/**
	 * The +1 is the banner row. If goodsList is null the size call throws, the footer is shown and
	 * the list reports 0 rows, banner included.
	 */
	@Override
	public int getCount() { // 第1个是广告，其后是商品
		try {
			return fragment.goodsList.size() + 1;
		} catch (Exception e) {
			fragment.footerLayout.setVisibility(View.VISIBLE);
			return 0;
		}
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) { // 第1个是广告
		if (position == 0) {
			return 0;
		}
		
		return 1; // 商品view
	}

	/**
	 * BaseAdapter's default is one type, so this yields 2, matching the types 0 and 1 returned
	 * above.
	 */
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1; // 广告，商品
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {

			// Binding needs advBean.data to hold at least one w160_h200 entry and two w160_h96
			// entries, or get(0) and get(1) throw. New click listeners are set on every bind.
			BannerHolder bannerHolder;
			
			if (convertView == null) {
				bannerHolder = new BannerHolder();
				convertView = View.inflate(fragment.mainActivity, R.layout.admiation_lastest_user_info_item, null);
				bannerHolder.bigBanner = (NetworkImageView) convertView.findViewById(R.id.iv_big_banner);
				bannerHolder.smallBannerTop = (NetworkImageView) convertView.findViewById(R.id.iv_small_banner_01);
				bannerHolder.smallBannerBottom = (NetworkImageView) convertView.findViewById(R.id.iv_small_banner_02);
				convertView.setTag(bannerHolder);
			} else {
				bannerHolder = (BannerHolder) convertView.getTag();
			}


			// 设置大图url
			bannerHolder.bigBanner.setImageUrl(fragment.advBean.data.w160_h200.get(0).img, fragment.imageLoader);
			bannerHolder.bigBanner.setScaleType(ScaleType.FIT_XY);
			// 给大图图片设置点击事件
			bannerHolder.bigBanner.setOnClickListener(new LargeBannerClickListener(this));
			
			// 第一张小图在上
            bannerHolder.smallBannerTop.setImageUrl(fragment.advBean.data.w160_h96.get(0).img,fragment.imageLoader);
            bannerHolder.smallBannerTop.setScaleType(ScaleType.FIT_XY);
            // 给第一张小图设置点击事件
            bannerHolder.smallBannerTop.setOnClickListener(new TopBannerClickListener(this));
			
			// 第二张小图在下
			bannerHolder.smallBannerBottom.setImageUrl(fragment.advBean.data.w160_h96.get(1).img,fragment.imageLoader);
			bannerHolder.smallBannerBottom.setScaleType(ScaleType.FIT_XY);
			// 给第二张小图设置点击事件
			bannerHolder.smallBannerBottom.setOnClickListener(new BottomBannerClickListener(this));
			
		} else {
			// From here on, position is the goodsList index. It also keys itemFlags,
			// countdownTimes, the clock tag and the image ids.
			position = position-1;
			ItemViewHolder itemViewHolder;
			
			// 把item和item里面后加载进来的图片对应上
			if (convertView == null) {
				itemViewHolder = new ItemViewHolder();
                convertView = View.inflate(fragment.mainActivity, R.layout.dutch_item, null); 
    			
    			itemViewHolder.clock = (CustomDigitalClock) convertView.findViewById(R.id.digitalclock_time_s);
    			itemViewHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
    			itemViewHolder.priceLayout = (LinearLayout) convertView.findViewById(R.id.ll_goods_now_price);
    			itemViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_nickname);
    			itemViewHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_begin_s);
    			itemViewHolder.subText = (TextView) convertView.findViewById(R.id.tv_line);
    			itemViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_goods_add_time);
    			itemViewHolder.oldNewText = (TextView) convertView.findViewById(R.id.tv_ifused);
    			itemViewHolder.consignTag = (TextView) convertView.findViewById(R.id.tv_consign);
    			itemViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_goods_name);
    			itemViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_now_price);
    			itemViewHolder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
    			itemViewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_auction_status);
    			itemViewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_images);
    			itemViewHolder.startPriceText = (TextView) convertView.findViewById(R.id.tv_begin_s_count);
    			
    			// Slots 0 to 14 are looked up once per inflated view. The id scheme further down
    			// multiplies by images.length.
    			itemViewHolder.images[0] = (NetworkImageView) convertView.findViewById(R.id.imageView);
    			itemViewHolder.images[1] = (NetworkImageView) convertView.findViewById(R.id.imageView1);
    			itemViewHolder.images[2] = (NetworkImageView) convertView.findViewById(R.id.imageView2);
    			itemViewHolder.images[3] = (NetworkImageView) convertView.findViewById(R.id.imageView3);
    			itemViewHolder.images[4] = (NetworkImageView) convertView.findViewById(R.id.imageView4);
    			itemViewHolder.images[5] = (NetworkImageView) convertView.findViewById(R.id.imageView5);
    			itemViewHolder.images[6] = (NetworkImageView) convertView.findViewById(R.id.imageView6);
    			itemViewHolder.images[7] = (NetworkImageView) convertView.findViewById(R.id.imageView7);
    			itemViewHolder.images[8] = (NetworkImageView) convertView.findViewById(R.id.imageView8);
    			itemViewHolder.images[9] = (NetworkImageView) convertView.findViewById(R.id.imageView9);
    			itemViewHolder.images[10] = (NetworkImageView) convertView.findViewById(R.id.imageView10);
    			itemViewHolder.images[11] = (NetworkImageView) convertView.findViewById(R.id.imageView11);
    			itemViewHolder.images[12] = (NetworkImageView) convertView.findViewById(R.id.imageView12);
    			itemViewHolder.images[13] = (NetworkImageView) convertView.findViewById(R.id.imageView13);
    			itemViewHolder.images[14] = (NetworkImageView) convertView.findViewById(R.id.imageView14);
    			
    			itemViewHolder.avatarView = (CircularImage) convertView.findViewById(R.id.iv_fortune_head);
    			itemViewHolder.levelIcon = (ImageView) convertView.findViewById(R.id.tv_level_number);
    			
    			convertView.setTag(itemViewHolder); // 设置tag
    		} else {
    			itemViewHolder = (ItemViewHolder) convertView.getTag();
    		}

			// Hide every slot first: a recycled view may still show a longer row's images, and the
			// loop at the end reveals only this row's.
			for (int i = 0; i < itemViewHolder.images.length; i++) {
				itemViewHolder.images[i].setVisibility(View.GONE);
			}

			// 取出头像
			imgPath = fragment.goodsList.get(position).member_info.img_path;
			headImg = fragment.goodsList.get(position).member_info.head_img;

			// The avatar URL is imgServerName/img_path/head_img. It is stored as the view's tag
			// and read back for display.
			headImageUrl = fragment.imgServerName + "/" + imgPath + "/" + headImg;
			itemViewHolder.avatarView.setTag(headImageUrl);
			avatarUrl = (String) itemViewHolder.avatarView.getTag();

			// ifconsign "2" items use fixed drawables for the avatar and level and take the name
			// from talvovo.
			if ("2".equals(fragment.goodsList.get(position).ifconsign)) {
				// 如果是寄售、展示：展示新品图片
				itemViewHolder.avatarView.setImageResource(R.drawable.shangpin_main);
			} else {
				fragment.bitmapUtils.display(itemViewHolder.avatarView, avatarUrl);
			}

			// Set both ways because a recycled view keeps the previous row's visibility.
			if ("2".equals(fragment.goodsList.get(position).ifconsign)) {
				itemViewHolder.consignTag.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.consignTag.setVisibility(View.GONE);
			}

			// 取出等级
			memberLevel = fragment.goodsList.get(position).member_info.level;
			if ("2".equals(fragment.goodsList.get(position).ifconsign)) {
				itemViewHolder.levelIcon.setImageResource(R.drawable.et_level_12);
			} else {
				// Levels are 1-based: level 1 uses dotDrawables[0]. A level of 0, or one above the
				// array's length, throws here.
				itemViewHolder.levelIcon.setImageResource(fragment.dotDrawables[memberLevel-1]);
			}

			if ("2".equals(fragment.goodsList.get(position).ifconsign)) {
				// 如果寄售或展示
				try {
					itemViewHolder.nameText.setText(fragment.goodsList.get(position).talvovo);
				} catch (Exception e) {
				}
			} else {
				if (!"3".equals(fragment.goodsList.get(position).member_info.tid)) {
					// 不是手机用户   正常截取邮箱
					try {
						itemViewHolder.nameText.setText(fragment.goodsList.get(position).member_info.username
								.substring(0, fragment.goodsList.get(position).member_info.username.indexOf("@")));
					} catch (Exception e) {
						itemViewHolder.nameText.setText(" ");
					}
					
				} else {
					try {
						// 是手机用户 中间4位使用*号代替
						String mobilePhone = fragment.goodsList.get(position).member_info.mobile;
						// Example: 13812345678 gives 138****5678. Only the four digits at index 3-6
						// are masked, and numbers shorter than 7 throw and show a blank.
						itemViewHolder.nameText.setText(mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7));
					} catch (Exception e) {
						itemViewHolder.nameText.setText(" ");
					}
				}
			}
			
			// addtime must be a numeric string; Integer.valueOf throws otherwise, and no catch
			// here covers it. The int is widened to float for formatTimeAgo.
			addTime = Integer.valueOf(fragment.goodsList.get(position).addtime);
			String adv_sub_title = fragment.goodsList.get(position).keywords;
			// The raw afterdepreciate_price gets ".00" appended as text, so "300" shows "
			// ￥300.00".
			itemViewHolder.startPriceText.setText(" ￥"+fragment.goodsList.get(position).etime_arr.afterdepreciate_price+".00"); // 初始化起拍价
			// Reset to visible on each bind because the "t" branch hides it. An over_type other
			// than y, n, t or s leaves the status text and clock as the recycled view had them.
			itemViewHolder.cityText.setVisibility(View.VISIBLE);
			
			// 这件宝贝的竞拍已经结束
			if ("y".equals(fragment.goodsList.get(position).etime_arr.over_type)) {
				itemViewHolder.statusText.setVisibility(View.VISIBLE);
				itemViewHolder.clock.setVisibility(View.GONE);
				itemViewHolder.statusText.setText("竞拍已经结束");
			} else if ("n".equals(fragment.goodsList.get(position).etime_arr.over_type)){
				
				itemViewHolder.statusText.setVisibility(View.GONE);
				itemViewHolder.clock.setVisibility(View.VISIBLE);
				
				// 判断flag
				if (fragment.itemFlags.get(position) != null && fragment.itemFlags.get(position) && fragment.countdownTimes.get(position) != null) {
					// A row that PriceRefreshCallback refreshed counts from its stored stamp. A
					// stamp of 1,000,000 ms with cha_time 30 gives a target of 1,030,000 ms.
					itemViewHolder.clock.setCountdownTime((fragment.countdownTimes.get(position)+fragment.goodsList.get(position).etime_arr.cha_time*1000), fragment.goodsList.get(position).depreciate_price);
				} else {
					// A row not yet refreshed counts from the fragment's lastRefreshTime plus
					// cha_time seconds.
					itemViewHolder.clock.setCountdownTime((fragment.lastRefreshTime+fragment.goodsList.get(position).etime_arr.cha_time*1000), fragment.goodsList.get(position).depreciate_price);
				}
				// ClockFinishListener reads this tag when the countdown ends, so it reports the
				// row this clock was last bound to.
				itemViewHolder.clock.setTag(position);
				itemViewHolder.clock.setClockListener(new ClockFinishListener(this, itemViewHolder));

			} else if ("t".equals(fragment.goodsList.get(position).etime_arr.over_type)) {
				itemViewHolder.cityText.setVisibility(View.GONE);
				itemViewHolder.statusText.setVisibility(View.VISIBLE);
				itemViewHolder.clock.setVisibility(View.GONE);
				// Shows the fragment's priceDropNotice in place of the clock, and the city is
				// hidden.
				itemViewHolder.statusText.setText(fragment.priceDropNotice);
			} else if ("s".equals(fragment.goodsList.get(position).etime_arr.over_type)) {
				itemViewHolder.statusText.setVisibility(View.VISIBLE);
				itemViewHolder.clock.setVisibility(View.GONE);
				itemViewHolder.statusText.setText("已被抢购");
			}

			// 发布时间
			itemViewHolder.timeText.setText(TimeFormatter.formatTimeAgo(addTime));

			itemViewHolder.oldNewText.setText(fragment.goodsList.get(position).old_new_name);
			itemViewHolder.titleText.setText(fragment.goodsList.get(position).name + "  " + adv_sub_title);

			try {  // 有值，而且值 != 0
				// "1,200.00" becomes "1,200", then "1200", which is non-zero, so the original
				// "￥1,200.00" is shown. "0.00", null or a non-numeric value hides the price
				// layout.
				newPrice = fragment.goodsList.get(position).newprice.replace(".00", "");
				newPrice = newPrice.replace(",", ""); // 去掉千位符的逗号
				if (Double.parseDouble(newPrice) != 0) {
					itemViewHolder.priceLayout.setVisibility(View.VISIBLE);
					itemViewHolder.priceText.setText("￥"+fragment.goodsList.get(position).newprice);
				} else {
					itemViewHolder.priceLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				itemViewHolder.priceLayout.setVisibility(View.GONE);
			}

			// 布局完成后让sizeView与价格文本同宽
            vto = itemViewHolder.priceText.getViewTreeObserver();
    		// A new listener is added on each bind; it removes itself on its first callback.
    		vto.addOnGlobalLayoutListener(new LayoutWidthListener(this, itemViewHolder));

			// 城市名前手动加2个空格
			itemViewHolder.cityText.setText("  " + fragment.goodsList.get(position).city_name);

			imageCount = fragment.goodsList.get(position).goods_img_list.size();
			
			// If a row has more images than there are slots, images[i] throws and the catch skips
			// the extras, so only the available slots show.
			for (int i = 0; i < imageCount; i++) {
				
				imagePath = fragment.goodsList.get(position).goods_img_list.get(i).img_path;
				imageName = fragment.goodsList.get(position).goods_img_list.get(i).img;
				imageUrl = fragment.imgServerName+"/"+imagePath+"/"+imageName;

				try {
					itemViewHolder.images[i].setVisibility(View.VISIBLE);
					itemViewHolder.images[i].setTag(imageUrl);
					// The id encodes row and slot as position*15+i (15 slots), e.g. row 3 slot 2 gives 47.
					// ImageClickListener decodes it with positionIndexes.
					itemViewHolder.images[i].setId(position*itemViewHolder.images.length+i);
					// Both maps are keyed by view id and overwritten when a slot is rebound;
					// nothing here removes entries.
					fragment.positionTexts.put(position*itemViewHolder.images.length+i, imageUrl);
					fragment.positionIndexes.put(position*itemViewHolder.images.length+i, i);
					String tag = (String) itemViewHolder.images[i].getTag();
					itemViewHolder.images[i].setImageUrl(tag, fragment.imageLoader);
					itemViewHolder.images[i].setOnClickListener(new ImageClickListener(this));
				} catch (Exception e) {}
			}
		}
		return convertView;
	}
}
