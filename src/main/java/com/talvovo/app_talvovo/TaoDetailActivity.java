/*
 * Shows one price-dropping auction item and lets the user praise its comments, share it, save it,
 * buy it or open a chat with the seller. onCreate binds the fixed views, and every onResume
 * reloads the item with a signed GET. handleGoodsResponse parses the item JSON and fills the
 * header, comment tags, prices, countdown, feature tags and image banner. The buy, save, price,
 * praise and chat actions send signed requests. Most of them share paramMap, bodyParams and
 * httpUtils, and read RequestSigner.lastSign right after signing. The chat path has a required
 * order: handleCheckGroup must fill checkGroupBean and crowdId before initHxChat reads them, and
 * handleHxInit then logs in to the chat service.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.CheckGroupBean;
import com.talvovo.javabean.DaNewPriceBean;
import com.talvovo.javabean.DutchAutionGoodBean;
import com.talvovo.javabean.HxLoginBean;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.talvovo.view.InsideViewPager;
import com.talvovo.view.MyFlowLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles clicks for the share, back, chat, save and buy controls and for each comment praise tag,
 * telling them apart by tag and id in onClick.
 */
public class TaoDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * The five level icons are loaded and sized in bindGoodsInfo, which picks one of them from the
	 * seller's level string.
	 */
	private Drawable levelIcon1;
	
	private Drawable levelIcon3;

	private Drawable levelIcon2;

	private Drawable levelIcon4;

	private Drawable levelIcon5;

	/**
	 * Filled by handleMemberInfo only when the member-centre response has code "100".
	 */
	private MyCenterIndexBean memberCenterBean;
	
	private NetworkImageView bannerImage;

	/**
	 * Text size for the generated tags: 12 converted with UiUtil.pxToSp. It is recomputed on every
	 * tag build.
	 */
	private int textSize;

	/**
	 * Flow layout for the plain feature tags. bindGoodsInfo looks it up again and clears it on
	 * each load, so reloads never stack duplicate tags.
	 */
	private MyFlowLayout featureLayout;

	private String memberCenterUrl;

	/**
	 * Shared POST body. sendCommentPraise and requestNewPrice rebuild it before each use.
	 */
	private RequestParams bodyParams;

	/**
	 * Shared signing map, created in onCreate. sendCommentPraise, requestNewPrice and initHxChat
	 * clear it, while buyGoods, checkChatGroup and collectGoods replace it. Stale keys would
	 * otherwise enter the next signature.
	 */
	private HashMap<String, String> paramMap;

	private ImageView shareButton;

	Intent loginIntent;

	/**
	 * Seller phone copied from the item info in bindGoodsInfo and shown in the tap-able phone
	 * view.
	 */
	String tel;

	private String shareUrl;

	private LinearLayout telLayout;

	private TextView priceTitleView;

	private String collectUrl;

	private TextView chatButton;

	Button collectButton;

	HxLoginBean hxLoginBean;

	/**
	 * Banner thumbnail URLs using the "_thumb_c2" name variant. There is one entry per item image,
	 * and the same index is the image view id.
	 */
	private String[] thumbUrls;

	/**
	 * The same images with the "_thumb_c3" variant. Built next to thumbUrls, so both arrays have
	 * equal length.
	 */
	String[] largeThumbUrls;

	/**
	 * Header shown for ordinary items. It is hidden when the JS header replaces it.
	 */
	private LinearLayout normalHeaderLayout;

	private TextView featureNameView;

	private TextView featureSubtitleView;

	private ImageView featureIconView;

	private LinearLayout featureItemsLayout;

	TextView priceHintView;

	private RelativeLayout priceContainer;

	private String priceText;

	private String ratioText;

	/**
	 * Container for the JS-item header. It is made visible and filled either in onCreate or,
	 * lazily, in handleGoodsResponse.
	 */
	private LinearLayout jsHeaderLayout;

	private TextView jsDescriptionView;
	
	/**
	 * LruCache with a max size of 20. The default sizeOf counts one per entry, so it holds at most
	 * 20 bitmaps.
	 */
	LruCache<String, Bitmap> imageMemoryCache;

	private ImageLoader imageLoader;

	/**
	 * One-slot array created in onCreate. checkChatGroup puts the item's mid in slot 0 before
	 * group creation.
	 */
	private String[] groupMembers;

	private String memberId;

	/**
	 * Chat group name built in checkChatGroup. It is also sent in the group check and chat-init
	 * requests.
	 */
	private String crowdName;

	/**
	 * Chat group id. It is set either by the background group creation or from a group-check
	 * response with code "22300".
	 */
	String crowdId;

	/**
	 * Kept from handleCheckGroup because initHxChat sends its data.need_create value.
	 */
	private CheckGroupBean checkGroupBean;

	/**
	 * A new dialog is created on each showSellerLoading call and replaces the previous reference.
	 */
	Dialog progressDialog;

	private View dialogView;

	private TextView dialogMessageView;

	private LinearLayout telContainer;

	private LinearLayout actionLayoutA;

	private ImageCache imageCache;

	private LinearLayout actionLayoutB;

	private LinearLayout actionLayoutC;

	private LinearLayout actionLayoutD;

	private FrameLayout contentFrame;

	private FlowLayout praiseFlowLayout;

	private RequestQueue volleyQueue;

	/**
	 * Comment names, counts and ids are parallel arrays indexed by comment position, which is also
	 * the praise view id.
	 */
	private String[] praiseTexts;

	private int[] praiseCounts;

	private TextView newPriceView;

	private TextView countHourView;

	private TextView countMinuteView;

	private TextView countSecondView;

	private TextView countTenthView;

	TextView newPriceTextView;

	private TextView bottomPriceView;

	private TextView currentPriceView;

	/**
	 * Feature rows for JS items, taken from the goods bean on each load.
	 */
	private List<DutchAutionGoodBean.MList> featureList;

	DutchAutionGoodBean goodsBean;

	/**
	 * At most one timer is kept: every restart cancels the old one first, and onDestroy cancels
	 * the last one.
	 */
	private DetailCountDownTimer countDownTimer;

	ArrayList<NetworkImageView> bannerImages;

	/**
	 * Created once. It is cleared, not replaced, on each banner build.
	 */
	List<View> indicatorViews;

	private LinearLayout indicatorLayout;

	private InsideViewPager bannerPager;

	private BitmapUtils bitmapUtils;

	/**
	 * Banner page positions, reset to 0 whenever the banner is rebuilt.
	 */
	int currentPosition = 0;

	private String goodsId;

	int oldPosition = 0;

	private HttpUtils httpUtils;

	Gson gson;

	private String imgPath;

	private String imageBaseUrl;

	private String fullImageUrl;

	private LayoutInflater layoutInflater;

	private TextView titleTextView;

	/**
	 * Public map of soft references. Bitmaps in it can be reclaimed under memory pressure.
	 */
	public HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	private TextView backButton25;

	/**
	 * Login key from preferences; empty means logged out. It is read again in onCreate and
	 * onResume, and cleared when the member centre answers "800".
	 */
	private String appKey = "";

	private String goodsUrl;

	private ResultBean resultBean;

	/**
	 * Banner page added to contentLayout on each load. The previous one is removed first.
	 */
	private View pageView;

	private HashMap<String, String> goodsParams;

	private LinearLayout contentLayout;

	private TextView sellerNameView;

	final Handler handler4 = new TaoDetailHandler2(this);
	
	/**
	 * Starts from the IS_JS intent extra and also becomes true when the item's ifconsign is "2".
	 * handleGoodsResponse never sets it back to false.
	 */
	private boolean isJsGoods = false;

	private TextView stateNoticeView;

	/**
	 * Set by onClick when a COMMENT_GOOD record already exists. handlePraiseResult then appends to
	 * that record instead of replacing it.
	 */
	private boolean praisePending = false;

	/**
	 * From the FROM_CHAT extra. When set, a response that cannot be parsed opens
	 * OldTaoDetailActivity for the same id instead of closing with an error.
	 */
	private boolean fromChat = false;

	/**
	 * True until initImageBanner runs, so the banner is only built on the first successful load.
	 */
	private boolean imagesPending = true;

	private void sendCommentPraise(String mgid, String commentId, String pinglunZanUrl, int id, String commentGood) {
		
		// The map is cleared so that only mgid and pin_id are signed for this praise request.
		paramMap.clear();
		bodyParams = new RequestParams();
		paramMap.put("mgid", mgid);
		paramMap.put("pin_id", commentId);
		// This GET-form URL is only logged; the request itself is a POST.
		String lastUrl = RequestSigner.signUrl(TaoDetailActivity.this, paramMap, pinglunZanUrl, true);
		LogUtils.log("get请求后的地址", lastUrl);
		
		// 生成 POST 请求所需的签名
		RequestSigner.signUrl(TaoDetailActivity.this, paramMap, pinglunZanUrl, false);
		
		// Body keys and values must match the keys signed just above, or the server-side signature
		// check will not line up.
		bodyParams.addBodyParameter("mgid", mgid);
		bodyParams.addBodyParameter("pin_id", commentId);
		// lastSign holds the signature from the most recent signUrl call, so this line must stay
		// directly after the POST signing.
		bodyParams.addBodyParameter("sign", RequestSigner.lastSign);

		LogUtils.log("评论点击地址!!!!!!!!", pinglunZanUrl);
		// The tag index, the stored COMMENT_GOOD record and the mgid travel with the callback so
		// that handlePraiseResult can update praiseViews[id] and the stored record.
		httpUtils.send(HttpMethod.POST, pinglunZanUrl, bodyParams,
				new CommentClickCallback(this, id, commentGood, mgid));
	
	};

	/**
	 * 显示便签
	 * 
	 * @param needednew
	 */
	private void showFeatureTags(boolean needednew) {
		// Builds one tag per feature value. Its colour comes from the feature ratio: textColor6
		// when the ratio is nonzero, textColor8 when it is zero or cannot be parsed.
		textSize = UiUtil.pxToSp(TaoDetailActivity.this, 12);

		// Items with no feature block produce no tags.
		if (goodsBean.data.get_goods_feature == null) {
			return;
		}

		for (int i = 0; i < goodsBean.data.get_goods_feature.list.size(); i++) {
			TextView featureTagView = new TextView(TaoDetailActivity.this);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			lp.setMargins(UiUtil.dpToPx(TaoDetailActivity.this, 10),
					UiUtil.dpToPx(TaoDetailActivity.this, 5), 0,
					UiUtil.dpToPx(TaoDetailActivity.this, 5));

			featureTagView.setTextSize(textSize);
			featureTagView.setLayoutParams(lp);
			featureTagView.setGravity(Gravity.CENTER);

			try {
				// Example: "5.00" becomes "5", which is nonzero, so textColor6. "0.00" becomes
				// "0", so textColor8. "1.50" is left unchanged, parseLong throws, and the catch
				// applies textColor8; a null ratio also ends in the catch.
				ratioText = goodsBean.data.get_goods_feature.list.get(i).ratio
						.replace(".00", "");

				if (Long.parseLong(ratioText) == 0) {
					featureTagView.setTextColor(getResources().getColor(
							R.color.textColor8));
				} else {
					featureTagView.setTextColor(getResources().getColor(
							R.color.textColor6));
				}

			} catch (Exception e) {
				featureTagView.setTextColor(getResources().getColor(
						R.color.textColor8));
			}

			featureTagView
					.setBackgroundResource(R.drawable.tao_tags_background_holo);
			featureTagView.setPadding(UiUtil.dpToPx(TaoDetailActivity.this, 10),
					UiUtil.dpToPx(TaoDetailActivity.this, 2),
					UiUtil.dpToPx(TaoDetailActivity.this, 10),
					UiUtil.dpToPx(TaoDetailActivity.this, 2));

			featureTagView
					.setText(goodsBean.data.get_goods_feature.list.get(i).value);
			featureLayout.addView(featureTagView);
		}
	}

	final void handleGoodsResponse(String responseString) {
		// Views are looked up again and the back and title clicks are reattached on every load.
		findViews();
		// Each load (every resume) replaces the banner of the last one.
		if (pageView != null) {
			contentLayout.removeView(pageView);
		}
		// Inflated with no parent, then added to contentLayout, so each load shows exactly one
		// banner page.
		pageView = getLayoutInflater().inflate(R.layout.detail_banner_layout, null);
		indicatorLayout = (LinearLayout) pageView.findViewById(R.id.banner_indicator_layout);
		
		contentLayout.addView(pageView);

		try {
			// First parse reads only the envelope. On failure the screen either hands off to the
			// old detail screen (when opened from chat) or shows "数据错误" and closes.
			resultBean = gson.fromJson(responseString, ResultBean.class);
		} catch (Exception e) {
			if (fromChat) {
				Intent oldGoodsIntent = new Intent(TaoDetailActivity.this, OldTaoDetailActivity.class);
				oldGoodsIntent.putExtra("id", goodsId);
				startActivity(oldGoodsIntent);
				finish();
				return;
			}
			UiUtil.showToast(TaoDetailActivity.this, "数据错误");
			finish();
			return;
		}

		// Any code other than "100" shows the server message and stops. The banner page added
		// above stays empty.
		if (!("100".equals(resultBean.code))) {

			UiUtil.showToast(TaoDetailActivity.this, resultBean.message);

			return;
		}

		try {
			// Second parse of the same string into the full item model, with the same failure
			// handling as the envelope parse.
			goodsBean = gson.fromJson(responseString, DutchAutionGoodBean.class);
		} catch (Exception e) {
			if (fromChat) {
				Intent oldGoodsIntent = new Intent(TaoDetailActivity.this, OldTaoDetailActivity.class);
				oldGoodsIntent.putExtra("id", goodsId);
				startActivity(oldGoodsIntent);
				finish();
				return;
			}
			UiUtil.showToast(TaoDetailActivity.this, "数据错误");
			finish();
			return;
		}

		try {
			// A missing nested object throws here, and the catch leaves isJsGoods as it came from
			// the intent.
			if ("2".equals(goodsBean.data.helan_goods_info.ifconsign)) {
				isJsGoods = true;
			}
		} catch (Exception e) {
		}

		LogUtils.log("shop", "taoDetailBean为空？？？" + (goodsBean == null));

		// All three arrays get the comment count as length, so index i refers to the same comment
		// in each of them.
		praiseTexts = new String[goodsBean.data.get_helan_goods_pinlun.size()];
		praiseCounts = new int[goodsBean.data.get_helan_goods_pinlun.size()];
		commentIds =  new String[goodsBean.data.get_helan_goods_pinlun.size()];

		for (int i = 0; i < goodsBean.data.get_helan_goods_pinlun.size(); i++) {
			praiseTexts[i] = goodsBean.data.get_helan_goods_pinlun.get(i).name;
			praiseCounts[i] = goodsBean.data.get_helan_goods_pinlun.get(i).zan;
			commentIds[i] = goodsBean.data.get_helan_goods_pinlun.get(i).pingid;
		}

		// 显示块下面的评论 标签
		showPraiseTags();
		// Example: depreciate_price "5" is shown as "5元", and afterdepreciate_price "88" is shown
		// as "￥ 88.00" in both price views.
		newPriceView.setText(goodsBean.data.helan_goods_info.depreciate_price
				+ "元");
		// 设置当前价格
		currentPriceView.setText("￥ "
				+ goodsBean.data.depreciate_info.afterdepreciate_price + ".00");
		// 设置底部的当前价格
		bottomPriceView.setText("￥ "
				+ goodsBean.data.depreciate_info.afterdepreciate_price + ".00");

		

		if (isJsGoods) {
			featureList = goodsBean.data.get_goods_feature.list;

			View featureHeaderView = null;

			// When the JS flag only became true from the item data, featureItemsLayout was never
			// bound in onCreate. The call then throws NullPointerException and the catch builds
			// the JS header here.
			try {
				featureItemsLayout.removeAllViews();

			} catch (Exception e) {
				featureHeaderView = View.inflate(TaoDetailActivity.this,
						R.layout.indicator_item_normal, null);
				featureNameView = (TextView) featureHeaderView
						.findViewById(R.id.bluehead_line_textview);
				featureSubtitleView = (TextView) featureHeaderView
						.findViewById(R.id.bluehead_sub_textview);
				featureItemsLayout = (LinearLayout) featureHeaderView
						.findViewById(R.id.bluehead_feature_items);
				featureIconView = (ImageView) featureHeaderView
						.findViewById(R.id.bluehead_icon_content);
				jsDescriptionView = (TextView) featureHeaderView
						.findViewById(R.id.share_desc_textview);
				jsHeaderLayout.setVisibility(View.VISIBLE);
				normalHeaderLayout.setVisibility(View.GONE);
				jsHeaderLayout.addView(featureHeaderView);
				featureItemsLayout.removeAllViews();
			}

			// One row per feature, holding its html text and its value.
			for (int i = 0; i < featureList.size(); i++) {
				View featureItemView = View.inflate(TaoDetailActivity.this,
						R.layout.feature_item, null);
				TextView htmlView = (TextView) featureItemView
						.findViewById(R.id.feature_html);
				TextView valueText = (TextView) featureItemView
						.findViewById(R.id.feature_value);

				try {
					ratioText = goodsBean.data.get_goods_feature.list.get(i).ratio
							.replace(".00", "");

					// Nonzero ratios highlight the row text with textColor6. Zero or unparsable
					// ratios keep the layout's default colour.
					if (Long.parseLong(ratioText) != 0) {
						htmlView.setTextColor(getResources().getColor(
								R.color.textColor6));
					}

				} catch (Exception e) {

				}

				htmlView.setText(featureList.get(i).html);
				valueText.setText(featureList.get(i).value);
				featureItemsLayout.addView(featureItemView);
			}
		}
		// 绑定商品信息
		bindGoodsInfo();
		
		// 如果有banner未加载 再次加载
		if (imagesPending) {
			// The flag is cleared inside initImageBanner, so later reloads skip this call.
			initImageBanner();
		}

	
	}

	private TextView[] praiseViews;

	

	private String[] commentIds;

	/**
	 * 显示评论点赞标签
	 */
	private void showPraiseTags() {
		// Clears the layout first, so repeated loads never duplicate tags.
		praiseFlowLayout.removeAllViews();
		textSize = UiUtil.pxToSp(TaoDetailActivity.this, 12);

		// TextView 把zan值包含 再加上图标
		praiseViews = new TextView[praiseTexts.length];

		for (int i = 0; i < praiseTexts.length; i++) {
			TextView praiseView = new TextView(TaoDetailActivity.this);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			lp.setMargins(UiUtil.dpToPx(TaoDetailActivity.this, 8),
					UiUtil.dpToPx(TaoDetailActivity.this, 4), 0,
					UiUtil.dpToPx(TaoDetailActivity.this, 4));

			praiseView.setTextSize(textSize);
			// The Boolean tag marks this view as a praise tag for onClick. The id is the comment
			// index, which onClick uses to pick commentIds.
			praiseView.setTag(true);
			praiseView.setId(i);
			praiseView.setOnClickListener(this);
			praiseView.setLayoutParams(lp);
			praiseView.setGravity(Gravity.CENTER);

			// A comment with praises shows its count and the "on" style, e.g. name "好评" with 3
			// praises gives "好评+3". A comment with none shows just its name in the "off" style.
			if (praiseCounts[i] > 0) {
				praiseView.setText(praiseTexts[i] + "+" + praiseCounts[i]);
				praiseView.setTextColor(getResources().getColor(
						R.color.textColor11));
				praiseView.setBackgroundResource(R.drawable.praise_on_holo);
			} else {
				praiseView.setBackgroundResource(R.drawable.praise_off_holo);
				praiseView.setTextColor(getResources().getColor(
						R.color.textColor10));
				praiseView.setText(praiseTexts[i]);
			}

			praiseView.setPadding(UiUtil.dpToPx(TaoDetailActivity.this, 10),
					UiUtil.dpToPx(TaoDetailActivity.this, 2),
					UiUtil.dpToPx(TaoDetailActivity.this, 10),
					UiUtil.dpToPx(TaoDetailActivity.this, 2));

			praiseViews[i] = praiseView;

			praiseFlowLayout.addView(praiseView);
		}
	}

	@Override
	public View createContentView() {
		// Returns a newly inflated root of the tao_detail_old layout each time it is called.
		View contentView = View.inflate(this, R.layout.tao_detail_old, null);

		return contentView;
	}

	private void fetchMemberInfo(String memberCenterUrl2) {
		// Uses a fresh HttpUtils with default settings rather than the shared instance whose cache
		// expiry loadGoodsInfo sets to 0.
		HttpUtils httpUtils2 = new HttpUtils();

		httpUtils2.send(HttpMethod.GET, memberCenterUrl2,
				new DetailCallback(this));
	}

	/**
	 * 分享商品
	 * 
	 * @param shareUrl
	 */
	private void shareGoods(String shareUrl) {

		// Needs goodsBean loaded. The image part also uses imageBaseUrl, which is only set in
		// initImageBanner.
		ShareSDK.initSDK(this);
		String shareString = TextUtil.getStringRes(TaoDetailActivity.this,
				R.string.share_begin);

		
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		
		oks.setTitle("来看看这个二货，有惊喜");
		
		oks.setTitleUrl(shareUrl);

			// The share text is the share_begin string, then the item keywords, then a fixed label
			// and the share URL.
			oks.setText(shareString + goodsBean.data.helan_goods_info.keywords
					+ "_火热竞拍中" + "竞拍地址" + shareUrl);

		// Goods without images share no picture.
		if (!goodsBean.data.goods_info_img.isEmpty()) {
			String picUrl = imageBaseUrl
					+ goodsBean.data.goods_info_img.get(0).img;
			LogUtils.log("picUrl", picUrl);

			oks.setImageUrl(picUrl);
		}

		oks.setUrl(shareUrl);
		oks.setComment(shareString);

		oks.setSite(getString(R.string.app_name));

		oks.setSiteUrl(shareUrl);

		// 启动分享GUI
		oks.show(this);

	}

	final void  showSellerLoading(String desc) {
		// Builds a new non-cancelable loading dialog with fixed text, then shows it.
		progressDialog = new Dialog(TaoDetailActivity.this,
				R.style.menuDialog_acition);
		dialogView = View.inflate(TaoDetailActivity.this,
				R.layout.loading_dialog, null);
		dialogMessageView = (TextView) dialogView
				.findViewById(R.id.dialog_message);
		dialogMessageView.setText("正在获取卖家信息...");
		progressDialog.setContentView(dialogView);
		progressDialog.setCancelable(false);
		try {
			// show() can throw when the window is gone; the exception is swallowed and no dialog
			// appears.
			progressDialog.show();
		} catch (Exception e) {
			// in case of WindowLeaked,dont show it;
		}

		// 监听返回键
		progressDialog.setOnKeyListener(new BackKeyListener2(this));
	}

	@Override
	public void onRetry() {
		// A retry repeats the full item load.
		loadGoodsInfo();
	}

	private void loadGoodsInfo() {
		// Replaces the shared httpUtils used by the later price, buy, save, praise and chat
		// requests, so those requests need at least one load to have run.
		httpUtils = new HttpUtils();
		goodsParams = new HashMap<String, String>();
		goodsParams.put("mgid", goodsId);

		// app_key is added only when logged in, so guests get the item without member-specific
		// fields.
		if (!TextUtils.isEmpty(appKey)) {
			goodsParams.put("app_key", appKey);
		}

		goodsUrl = RequestSigner
				.signUrl(

						TaoDetailActivity.this,
						goodsParams,
						"https://www.shop.example/app/helan_goods/get_helan_member_goods_info.html",
						true);

		LogUtils.log("商品详情", goodsUrl);

		// Cache expiry 0 means every load goes to the network instead of reusing a cached item
		// response.
		httpUtils.configCurrentHttpCacheExpiry(0);

		httpUtils.send(HttpMethod.GET, goodsUrl, new DetailDataCallback(this));
	}

	private void findViews() {

		// Called from handleGoodsResponse on every load; the lookups run again each time.
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		backButton25 = (TextView) findViewById(R.id.head_back_button_2);
		backButton25.setOnClickListener(this);

		titleTextView = (TextView) findViewById(R.id.question_text2);
		titleTextView.setOnClickListener(this);

	}

	@SuppressLint("ResourceAsColor")
	private void bindGoodsInfo() {

		// JS items show only action layout D and hide layouts A, B and C.
		if (isJsGoods) {
			actionLayoutD.setVisibility(View.VISIBLE);
			actionLayoutA.setVisibility(View.GONE);
			actionLayoutB.setVisibility(View.GONE);
			actionLayoutC.setVisibility(View.GONE);
		}

		TextView goodsNameTextView = (TextView) findViewById(R.id.goods_name_textview);
		String goodsName = goodsBean.data.helan_goods_info.g_name;
		String keywords = goodsBean.data.helan_goods_info.keywords;
		// Name and keywords are joined with two spaces.
		goodsNameTextView.setText(goodsName + "  " + keywords);

		TextView goodsIntroTextView = (TextView) findViewById(R.id.goods_intro_textview);
		goodsIntroTextView
				.setText(goodsBean.data.helan_goods_info.description);

		if (isJsGoods) {
			// jsDescriptionView may be unbound. The first catch then tries to hide it, and the
			// second catch absorbs the failure when the view is missing altogether.
			try {
				if (goodsBean.data.helan_goods_info.description != null) {
					jsDescriptionView.setText(goodsBean.data.helan_goods_info.description);
				}
			} catch (Exception e) {
				try {
					jsDescriptionView.setVisibility(View.GONE);
				} catch (Exception e2) {
					
				}
			}
		}
		TextView sellerNameTextView = (TextView) findViewById(R.id.seller_name_view);

		sellerNameTextView.setText(goodsBean.data.seller_info.username);
		// The seller name goes into two views: the main seller row and the secondary view from
		// onCreate.
		sellerNameView.setText(goodsBean.data.seller_info.username);

		levelIcon1 = getResources().getDrawable(
				R.drawable.icon_level1);
		levelIcon1.setBounds(0, 0, levelIcon1.getMinimumWidth(),
				levelIcon1.getMinimumHeight());
		levelIcon2 = getResources().getDrawable(
				R.drawable.icon_level2);
		levelIcon2.setBounds(0, 0, levelIcon2.getMinimumWidth(),
				levelIcon2.getMinimumHeight());
		levelIcon3 = getResources().getDrawable(
				R.drawable.icon_level3);
		levelIcon3.setBounds(0, 0, levelIcon3.getMinimumWidth(),
				levelIcon3.getMinimumHeight());
		levelIcon4 = getResources().getDrawable(
				R.drawable.icon_level4);
		levelIcon4.setBounds(0, 0, levelIcon4.getMinimumWidth(),
				levelIcon4.getMinimumHeight());
		levelIcon5 = getResources().getDrawable(
				R.drawable.icon_level5);
		levelIcon5.setBounds(0, 0, levelIcon5.getMinimumWidth(),
				levelIcon5.getMinimumHeight());

		String sellerLevel = "";

		sellerLevel = goodsBean.data.seller_info.level;

		// Levels "1" to "5" pick the matching icon at the right of the name. Any other value
		// leaves the name without an icon.
		if (sellerLevel.equals("1")) {
			sellerNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					levelIcon1, null);
		} else if (sellerLevel.equals("2")) {
			sellerNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					levelIcon2, null);
		} else if (sellerLevel.equals("3")) {
			sellerNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					levelIcon3, null);
		} else if (sellerLevel.equals("4")) {
			sellerNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					levelIcon4, null);
		} else if (sellerLevel.equals("5")) {
			sellerNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					levelIcon5, null);
		}

		TextView telTextView = (TextView) findViewById(R.id.seller_tel_textview);

		try {
			// An empty phone, or any failure while reading it, hides the whole phone container.
			if (TextUtils.isEmpty(goodsBean.data.helan_goods_info.tel)) {
				telContainer.setVisibility(View.GONE);
			} else {
				
				// The layout is cleared before adding, so reloads show a single phone view.
				telLayout.removeAllViews();
				TextView telView = new TextView(TaoDetailActivity.this);
				
				// Underlines the number to show that it can be tapped.
				telView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				
				telView.setTextSize(UiUtil.pxToSp(TaoDetailActivity.this, 13));

				
				try {
					tel = goodsBean.data.helan_goods_info.tel;
				} catch (Exception e) {

				}
				
				telView.setText(" " + tel);
				telView.setTextColor(getResources().getColor(
						R.color.textColor4));
				telView.setOnClickListener(new TelClickListener(this));
				telLayout.addView(telView);
			}
		} catch (Exception e) {
			telContainer.setVisibility(View.GONE);
		}

		// over_type "n" means the price is still falling. cha_time is seconds to the next drop and
		// ticks come every 1000 ms, e.g. 90 gives 90000 ms. int multiplication overflows above
		// 2147483 seconds.
		if ("n".equals(goodsBean.data.depreciate_info.over_type)) {

			int countDown = goodsBean.data.depreciate_info.cha_time;

			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new DetailCountDownTimer(
					TaoDetailActivity.this, countDown * 1000, 1000,
					countHourView, countMinuteView, countSecondView,
					countTenthView);

			countDownTimer.start();

		} else if ("t".equals(goodsBean.data.depreciate_info.over_type)) {

			// "t" means the drops are paused. The countdown is zeroed and hidden together with the
			// price-by labels, and a notice explains the pause hours.
			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countHourView.setText("00");
			countMinuteView.setText("00");
			countSecondView.setText("00");
			countTenthView.setText("00");

			findViewById(R.id.price_title_by).setVisibility(View.GONE);
			findViewById(R.id.price_title_unit).setVisibility(View.GONE);
			newPriceView.setVisibility(View.GONE);
			countHourView.setVisibility(View.GONE);
			countMinuteView.setVisibility(View.GONE);
			countSecondView.setVisibility(View.GONE);
			countTenthView.setVisibility(View.GONE);
			stateNoticeView.setText("(1点到7点竞拍掉价为停止状态，商品可以正常购买，价格将在7点后回复掉价)");

		} else if ("s".equals(goodsBean.data.depreciate_info.over_type)) {

			// "s" means someone has already won the item. The countdown is zeroed and the buy
			// button is greyed and made unclickable.
			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countHourView.setText("00");
			countMinuteView.setText("00");
			countSecondView.setText("00");
			countTenthView.setText("00");

			buyButton.setClickable(false);
			buyButton.setBackground(getResources().getDrawable(
					R.color.button_grey));
			UiUtil.showToast(TaoDetailActivity.this, "商品已经有人竞拍成功");

		} else if ("y".equals(goodsBean.data.depreciate_info.over_type)) {

			// "y" means the auction has ended. This branch has the same effect as "s" but a
			// different toast.
			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countHourView.setText("00");
			countMinuteView.setText("00");
			countSecondView.setText("00");
			countTenthView.setText("00");

			buyButton.setClickable(false);
			buyButton.setBackground(getResources().getDrawable(
					R.color.button_grey));
			UiUtil.showToast(TaoDetailActivity.this, "商品竞拍已经结束");
		}

		featureLayout = (MyFlowLayout) findViewById(R.id.detail_fearture_layout);
		featureLayout.removeAllViews();

		// Plain feature tags are shown only for non-JS items; JS items list features in their own
		// header.
		if (!isJsGoods) {
			showFeatureTags(true);
		}
	}

	private void buyGoods() {

		// Logged-out users are sent to the login screen instead of placing an order.
		if (appKey == null || appKey.equals("")) {
			UiUtil.showToast(TaoDetailActivity.this, "请登录后操作");
			Intent intent = new Intent(TaoDetailActivity.this,
					LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			return;
		}

		paramMap = new HashMap<String, String>();
		// The key is read again from preferences here rather than taken from the appKey field.
		paramMap.put("app_key", PreferenceStore.getString(TaoDetailActivity.this,
				"app_key"));

		// buy_go_url comes from the item response, so buying needs a loaded item.
		String finalUrl = RequestSigner.signUrl(TaoDetailActivity.this, paramMap,
				goodsBean.data.buy_go_url, true);
		LogUtils.log("buy_go_url", finalUrl);
		
		// Shows the loading dialog before the request goes out.
		showSellerLoading("正在检查订单状态...");
		// The signed URL is passed on with the callback as well.
		httpUtils.send(HttpMethod.GET, finalUrl, new BusinessWayCallback(this, finalUrl));
	}

	// 会员中心相关
	protected void handleMemberInfo(String memberCenterResponse2) {
		// Reads a member-centre response. A member whose if_check_mobile is "n" is sent to phone
		// binding with their current mobile number. Code "800" clears the stored login key.
		gson = new Gson();
		resultBean = gson.fromJson(memberCenterResponse2, ResultBean.class);

		if ("100".equals(resultBean.code)) {

			memberCenterBean = gson.fromJson(
					memberCenterResponse2, MyCenterIndexBean.class);

			if ("n".equals(memberCenterBean.data.member_info.if_check_mobile)) {

				loginIntent = new Intent(TaoDetailActivity.this,
						FastLoginActivity.class);

				loginIntent.putExtra("BID_MOBILE", true);
				loginIntent.putExtra("NEW_MOBILE",
						memberCenterBean.data.member_info.mobile);

				Toast.makeText(TaoDetailActivity.this, "请先绑定您的手机号码",
						Toast.LENGTH_SHORT).show();

				startActivity(loginIntent);
			}

		} else if ("800".equals(resultBean.code)) {

			appKey = "";
			PreferenceStore.putString(TaoDetailActivity.this, "app_key",
					"");
		}
	}

	protected void handlePraiseResult(String response, int index, String commentGood, String mgid) {
		// On code "100" the tag briefly scales from 1 to 1.2 and back over 400 ms, then shows the
		// loaded count plus one, e.g. 3 gives "+4". Any other code toasts the server message.
		BaseBean bean = gson.fromJson(response, BaseBean.class);

		if ("100".equals(bean.code)) {
			ObjectAnimator.ofFloat(praiseViews[index], "scaleX", 1.0f, 1.2f, 1.0f)
					.setDuration(400).start();
			ObjectAnimator.ofFloat(praiseViews[index], "scaleY", 1.0f, 1.2f, 1.0f)
					.setDuration(400).start();

			praiseViews[index].setBackgroundResource(R.drawable.praise_on_holo);
			praiseViews[index].setTextColor(getResources().getColor(
					R.color.textColor11));
			praiseViews[index].setText(praiseTexts[index] + "+" + (praiseCounts[index] + 1));

			// 记录点评时的价格
			PreferenceStore.putString(TaoDetailActivity.this, mgid,
					goodsBean.data.depreciate_info.afterdepreciate_price);

			// With an earlier record, this mgid is appended after "#", e.g. record "12" and mgid
			// "15" give "12#15". Without one, the record becomes just the mgid.
			if (praisePending) {
				PreferenceStore.putString(TaoDetailActivity.this, "COMMENT_GOOD",
						commentGood + "#" + mgid);
			} else {
				PreferenceStore.putString(TaoDetailActivity.this, "COMMENT_GOOD", mgid);
			}
		} else {
			UiUtil.showToast(TaoDetailActivity.this, bean.message);
		}
	}

	protected void handleCheckGroup(String response) {
		// Code "22400" means the group must be created first. Code "22300" gives an existing group
		// id. Any other code leaves the loading dialog as it is.
		checkGroupBean = gson.fromJson(response, CheckGroupBean.class);

		if ("22400".equals(checkGroupBean.code)) {
			// 需要创建群组
			dialogMessageView.setText("正在创建链接...");
			// Creating the group waits on the chat server, so it runs off the UI thread and the
			// result comes back to it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// createPrivateGroup blocks on the chat server. Its id is stored in the
						// shared crowdId field, which is written from this worker thread.
						crowdId = EMGroupManager.getInstance()
								.createPrivateGroup(crowdName, "", groupMembers, false).getId();
						LogUtils.log("groupID", crowdId);
					} catch (EaseMobException e) {
						// On failure the user is told, and the dialog is dismissed on the UI
						// thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(TaoDetailActivity.this, "创建聊天链接失败或不能与自己聊天",
										Toast.LENGTH_LONG).show();
								progressDialog.dismiss();
							}
						});
					}

					// Posted on both success and failure. initHxChat runs only when crowdId is
					// non-empty, so a failed creation with no earlier id stops here.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!TextUtils.isEmpty(crowdId)) {
								initHxChat();
							}
						}
					});
				}
			}).start();
		} else if ("22300".equals(checkGroupBean.code)) {
			crowdId = checkGroupBean.data.crowd_id;
			initHxChat();
		}
	}

	public void requestNewPrice() {
		// Clears the shared map so that only mgid is signed.
		paramMap.clear();
		paramMap.put("mgid", goodsId);

		// Signs for POST only to fill RequestSigner.lastSign; the returned URL is not used.
		RequestSigner.signUrl(TaoDetailActivity.this, paramMap,
				"https://www.shop.example/app/helan_goods_action/get_price_info.html", false);

		bodyParams = new RequestParams();
		bodyParams.addBodyParameter("mgid", goodsId);
		bodyParams.addBodyParameter("sign", RequestSigner.lastSign);

		// Uses the shared httpUtils, so a goods load must have run first.
		httpUtils.send(HttpMethod.POST,
				"https://www.shop.example/app/helan_goods_action/get_price_info.html", bodyParams,
				new PriceRefreshCallback(this));
	}

	protected void handleHxInit(String response) {
		// Code "100" carries the chat login credentials and leads to loginEaseMob. Code "800"
		// sends the user to login. Every other code just reports the server message. Only the
		// non-success paths dismiss the dialog here.
		BaseBean bean = gson.fromJson(response, BaseBean.class);

		if ("100".equals(bean.code)) {
			hxLoginBean = gson.fromJson(response, HxLoginBean.class);
			LogUtils.log("login_user", hxLoginBean.data.login.login_user);
			loginEaseMob();
		} else if ("800".equals(bean.code)) {
			progressDialog.dismiss();
			startActivity(new Intent(TaoDetailActivity.this, LoginActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			UiUtil.showToast(TaoDetailActivity.this, bean.message);
		} else {
			progressDialog.dismiss();
			UiUtil.showToast(TaoDetailActivity.this, bean.message);
			LogUtils.log("!!!!", "!@#@!@!#@!#@!#@!");
		}
	}

	protected void dismissProgress() {
		// Skipped while finishing, or when no dialog exists or it is not showing.
		if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void handleNewPrice(String response) {
		// Handles a price refresh with the same four over_type states as bindGoodsInfo, but reads
		// time_info. A non-"100" code toasts and changes nothing.
		BaseBean bean = gson.fromJson(response, BaseBean.class);

		if (!"100".equals(bean.code)) {
			UiUtil.showToast(TaoDetailActivity.this, bean.message);
			return;
		}

		DaNewPriceBean newPriceBean = gson.fromJson(response, DaNewPriceBean.class);

		if ("n".equals(newPriceBean.data.time_info.over_type)) {

			int countDown = newPriceBean.data.time_info.cha_time;

			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countDownTimer = new DetailCountDownTimer(
					TaoDetailActivity.this, countDown * 1000, 1000,
					countHourView, countMinuteView, countSecondView,
					countTenthView);

			// In the running state both price views are updated, e.g. price "80" gives "￥ 80.00".
			currentPriceView.setText("￥ " + newPriceBean.data.time_info.price + ".00");
			bottomPriceView.setText("￥ " + newPriceBean.data.time_info.price + ".00");

			countDownTimer.start();
			LogUtils.log("~~~~~~~~~~", "请求新价格");

		} else if ("t".equals(newPriceBean.data.time_info.over_type)) {

			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countHourView.setText("00");
			countMinuteView.setText("00");
			countSecondView.setText("00");
			countTenthView.setText("00");

			newPriceView.setVisibility(View.GONE);
			findViewById(R.id.price_title_by).setVisibility(View.GONE);
			findViewById(R.id.price_title_unit).setVisibility(View.GONE);
			newPriceView.setVisibility(View.GONE);
			countHourView.setVisibility(View.GONE);
			countMinuteView.setVisibility(View.GONE);
			countSecondView.setVisibility(View.GONE);
			countTenthView.setVisibility(View.GONE);
			stateNoticeView.setText("(1点到7点竞拍掉价为停止状态，商品可以正常购买，价格将在7点后回复掉价)");

		} else if ("s".equals(newPriceBean.data.time_info.over_type)) {

			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countHourView.setText("00");
			countMinuteView.setText("00");
			countSecondView.setText("00");
			countTenthView.setText("00");

			buyButton.setClickable(false);
			buyButton.setBackground(getResources().getDrawable(
					R.color.button_grey));
			UiUtil.showToast(TaoDetailActivity.this, "商品已经有人竞拍成功");

		} else if ("y".equals(newPriceBean.data.time_info.over_type)) {

			try {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} catch (Exception e) {

			}

			countHourView.setText("00");
			countMinuteView.setText("00");
			countSecondView.setText("00");
			countTenthView.setText("00");

			buyButton.setClickable(false);
			buyButton.setBackground(getResources().getDrawable(
					R.color.button_grey));
			UiUtil.showToast(TaoDetailActivity.this, "商品竞拍已经结束");
		}
	}

	private void fetchMemberCenter() {
		// The buy button is made unclickable before the member check is sent.
		buyButton.setClickable(false);
		HashMap<String, String> params = new HashMap<String, String>();

		// The map is new, so this clear has no effect; only app_key is signed.
		params.clear();
		params.put("app_key", PreferenceStore.getString(TaoDetailActivity.this,
				"app_key"));
		LogUtils.log("appkey", PreferenceStore.getString(TaoDetailActivity.this,
				"app_key"));

		// Signed GET of the member centre, used to check that the member has a bound mobile.
		memberCenterUrl = RequestSigner.signUrl(TaoDetailActivity.this, params,
				"https://www.shop.example/app/member/member_info/index.html", true);
		LogUtils.log("会员中心的地址", memberCenterUrl);

		fetchMemberInfo(memberCenterUrl);
	}

	private void checkChatGroup() {
		// Starts the member check, or sends logged-out users to login; the chat setup below
		// continues either way.
		ensureLoggedIn();

		new Thread(new ShowMessageTask(this)).start();

		memberId = PreferenceStore.getString(TaoDetailActivity.this, "MEMBER_ID");
		// The item's mid is the only member passed to group creation.
		groupMembers[0] = goodsBean.data.helan_goods_info.mid;

		// The group name joins the member id, the seller id and the item mid without separators,
		// e.g. "7", "12" and "30" give "71230".
		crowdName = memberId + goodsBean.data.seller_info.id
				+ goodsBean.data.helan_goods_info.mid;

		paramMap = new HashMap<String, String>();
		paramMap.put("crowd_name", crowdName);
		paramMap.put("app_key", appKey);

		// POST signing fills lastSign. The returned URL is also the request target.
		String finalUrl = RequestSigner.signUrl(TaoDetailActivity.this, paramMap,
				"https://www.shop.example/app/member/chat/check_create.html", false);

		RequestParams params = new RequestParams();
		params.addBodyParameter("crowd_name", crowdName);
		params.addBodyParameter("app_key", appKey);
		params.addBodyParameter("sign", RequestSigner.lastSign);

		LogUtils.log("check_group_url", finalUrl);
		LogUtils.log("crowd_name", crowdName);
		LogUtils.log("app_key", appKey);
		LogUtils.log("sign", RequestSigner.lastSign);

		httpUtils.send(HttpMethod.POST, finalUrl, params,
				new GroupCheckCallback(this));
	}

	private void ensureLoggedIn() {
		// Logged-in users get a member-centre check; users without a key are sent to
		// LoginActivity. The method returns nothing, so callers check appKey again themselves.
		if (appKey != null && !appKey.equals("")) {
			fetchMemberCenter();
		} else if (appKey == null || appKey.equals("")) {
			UiUtil.showToast(TaoDetailActivity.this, "请登录后操作");
			Intent intent = new Intent(TaoDetailActivity.this,
					LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	private void initHxChat() {

		// Reads checkGroupBean, crowdName and crowdId, so handleCheckGroup must have run first.
		paramMap.clear();
		paramMap.put("app_key", appKey);
		paramMap.put("mgid", goodsBean.data.helan_goods_info.mgid);
		paramMap.put("send_mid", goodsBean.data.seller_info.id);
		paramMap.put("send_mid_addtime", goodsBean.data.seller_info.addtime);
		paramMap.put("crowd_name", crowdName);
		paramMap.put("crowd_id", crowdId);
		paramMap.put("need_create", checkGroupBean.data.need_create);

		// 生成 POST 请求所需的签名
		RequestSigner.signUrl(TaoDetailActivity.this, paramMap,
				"https://www.shop.example/app/member/chat/init_hx.html", false);

		// Body fields repeat the signed map exactly, with the sign value added.
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_key", appKey);
		params.addBodyParameter("mgid", goodsBean.data.helan_goods_info.mgid);
		params.addBodyParameter("send_mid", goodsBean.data.seller_info.id);
		params.addBodyParameter("send_mid_addtime",
				goodsBean.data.seller_info.addtime);
		params.addBodyParameter("crowd_name", crowdName);
		params.addBodyParameter("crowd_id", crowdId);
		params.addBodyParameter("need_create", checkGroupBean.data.need_create);
		params.addBodyParameter("sign", RequestSigner.lastSign);

		LogUtils.log("环信初始地址", "https://www.shop.example/app/member/chat/init_hx.html");
		LogUtils.log("sign", RequestSigner.lastSign);
		LogUtils.log("mgid", goodsBean.data.helan_goods_info.mgid);
		LogUtils.log("send_mid", goodsBean.data.seller_info.id);
		LogUtils.log("send_mid_addtime", goodsBean.data.seller_info.addtime);
		LogUtils.log("crowd_name", crowdName);
		LogUtils.log("crowd_id", crowdId);
		LogUtils.log("app_key", appKey);
		LogUtils.log("need_create", checkGroupBean.data.need_create);

		httpUtils.send(HttpMethod.POST,
				"https://www.shop.example/app/member/chat/init_hx.html", params,
				new ChatEnvCallback(this));
	}

	private void loginEaseMob() {
		// Uses the credentials that handleHxInit parsed; the result goes to ChatLoginCallback2.
		EMChatManager.getInstance().login(hxLoginBean.data.login.login_user,
				hxLoginBean.data.login.login_pwd, new ChatLoginCallback2(this));
	}

	private void collectGoods() {
		// ensureLoggedIn already sends guests to login; this check just stops the request.
		ensureLoggedIn();
		if (TextUtils.isEmpty(appKey)) {
			return;
		}

		paramMap = new HashMap<String, String>();
		paramMap.put("mgid", goodsId);
		paramMap.put("app_key", appKey);
		// POST signing fills lastSign, and the returned URL is the request target.
		collectUrl = RequestSigner.signUrl(TaoDetailActivity.this, paramMap,
				"https://www.shop.example/app/member/member_collect/collect.html", false);
		LogUtils.log("collect_url", collectUrl);

		RequestParams params = new RequestParams();
		params.addBodyParameter("app_key", appKey);
		params.addBodyParameter("mgid", goodsId);
		params.addBodyParameter("sign", RequestSigner.lastSign);

		httpUtils.send(HttpMethod.POST, collectUrl, params, new CollectCallback2(
				this));
	}

	TextView buyButton;

	@SuppressLint("ResourceAsColor")
	private void initImageBanner() {
		// Clearing the flag first stops handleGoodsResponse from building the banner again.
		imagesPending = false;
		bannerImages = new ArrayList<NetworkImageView>();

		if (indicatorViews == null) {
			indicatorViews = new ArrayList<View>();
		}

		currentPosition = 0;
		oldPosition = 0;

		newPriceTextView = (TextView) findViewById(R.id.new_price_textview);
		priceHintView = (TextView) findViewById(R.id.price_hint_view);

		priceContainer = (RelativeLayout) findViewById(R.id.item_price_container);
		collectButton = (Button) findViewById(R.id.collect_button);
		collectButton.setOnClickListener(this);
		// LayoutWidthListener is added on each call, on the new-price view.
		newPriceTextView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutWidthListener(this));

		try {
			// Example: "1,299.00" becomes "1299", which is nonzero, so "￥1,299.00" is shown.
			// "0.00" becomes "0" and hides the container, and unparsable text also hides it.
			priceText = goodsBean.data.helan_goods_info.newprice.replace(".00",
					"").replace(",", "");
			if (Double.parseDouble(priceText) != 0) {
				newPriceTextView
						.setText("￥" + goodsBean.data.helan_goods_info.newprice);
			} else {
				priceContainer.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			priceContainer.setVisibility(View.GONE);
		}

		try {
			// collect "1" shows the uncollect icon, meaning the item is already saved.
			if ("1".equals(goodsBean.data.collect)) {
				collectButton.setBackgroundResource(R.drawable.uncollect_icon_holo);
			} else {
				collectButton.setBackgroundResource(R.drawable.collect_icon_holo);
			}

		} catch (Exception e) {

		}

		TextView oldNewNameView = (TextView) findViewById(R.id.old_new_name_view);
		LinearLayout freeLayout = (LinearLayout) findViewById(R.id.free_layout);

		if (isJsGoods) {
			freeLayout.setVisibility(View.VISIBLE);
		}

		oldNewNameView.setText(goodsBean.data.helan_goods_info.old_new_name);

		bitmapUtils = new BitmapUtils(TaoDetailActivity.this);

		// Base URL for images. shareGoods also reads it.
		imageBaseUrl = goodsBean.data.img_bidding_path;

		bannerImages.clear();
		indicatorViews.clear();

		thumbUrls = new String[goodsBean.data.goods_info_img.size()];
		largeThumbUrls = new String[goodsBean.data.goods_info_img.size()];
		for (int i = 0; i < goodsBean.data.goods_info_img.size(); i++) {

			imgPath = goodsBean.data.goods_info_img.get(i).img;

			fullImageUrl = imageBaseUrl + imgPath;
			// replace swaps every ".jpg" occurrence, e.g. "p/a.jpg" becomes "p/a_thumb_c2.jpg".
			// Paths without ".jpg" are used unchanged.
			thumbUrls[i] = fullImageUrl.replace(".jpg", "_thumb_c2.jpg");
			largeThumbUrls[i] = fullImageUrl.replace(".jpg", "_thumb_c3.jpg");

			LogUtils.log("get_image", fullImageUrl);

			bannerImage = new NetworkImageView(this);
			bannerImage.setId(i);
			// The tag keeps the full-size URL, while the view loads the c2 thumbnail through the
			// Volley loader and its BitmapCache.
			bannerImage.setTag(fullImageUrl);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			bannerImage.setLayoutParams(lp);
			bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			bannerImage.setImageUrl(thumbUrls[i], imageLoader);

			bannerImages.add(bannerImage);

			View indicatorView = new View(this);
			indicatorView.setBackgroundResource(R.drawable.dot_focused);
			LayoutParams lpIndicator = new LayoutParams(
					UiUtil.dpToPx(TaoDetailActivity.this, 8),
					UiUtil.dpToPx(TaoDetailActivity.this, 8));
			// These margins are raw pixels, while the dot size above is in dp.
			lpIndicator.setMargins(10, 0, 10, 0);
			indicatorView.setLayoutParams(lpIndicator);

			indicatorLayout.addView(indicatorView);
			indicatorViews.add(indicatorView);

		}
		// The first dot gets the dot_none_focus style for the starting page, and the others keep
		// dot_focused.
		if (indicatorViews.size() > 0) {
			indicatorViews.get(0).setBackgroundResource(R.drawable.dot_none_focus);
		}

		layoutInflater = getLayoutInflater();

		ViewPagerAdapter adapter = new ViewPagerAdapter(this);

		bannerPager = (InsideViewPager) findViewById(R.id.banner_pager);
		bannerPager.setAdapter(adapter);

		LogUtils.log("oldPosition!!!!!", oldPosition + "");

		// Only the first image gets a click listener.
		if (!bannerImages.isEmpty()) {
			bannerImages.get(0).setOnClickListener(
					new ImageClickListener(TaoDetailActivity.this));
		}
		bannerPager.setOnPageChangeListener(new ImagePageChangeListener(
				TaoDetailActivity.this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views from the content layout are bound after super.onCreate.
		super.onCreate(savedInstanceState);

		jsHeaderLayout = (LinearLayout) findViewById(R.id.js_header_layout);
		normalHeaderLayout = (LinearLayout) findViewById(R.id.header_layout);
		telLayout = (LinearLayout) findViewById(R.id.seller_tel_layout);
		telContainer = (LinearLayout) findViewById(R.id.seller_tel_container);
		contentFrame = (FrameLayout) findViewById(R.id.tao_content_frame);
		bottomPriceView = (TextView) findViewById(R.id.bottom_price_view);
		buyButton = (TextView) findViewById(R.id.buy_button_B);

		// The countdown, price and praise views sit in a separate header inflated into
		// contentFrame.
		View headerView = View.inflate(this, R.layout.tao_detail_header_old, null);
		praiseFlowLayout = (FlowLayout) headerView
				.findViewById(R.id.praise_flowlayout);
		countHourView = (TextView) headerView.findViewById(R.id.count_hour_view);
		countMinuteView = (TextView) headerView
				.findViewById(R.id.count_minute_view);
		countSecondView = (TextView) headerView
				.findViewById(R.id.count_second_view);
		countTenthView = (TextView) headerView
				.findViewById(R.id.count_tenth_view);
		newPriceView = (TextView) headerView.findViewById(R.id.new_price_view);
		currentPriceView = (TextView) headerView
				.findViewById(R.id.detail_header_currentprice);
		stateNoticeView = (TextView) headerView.findViewById(R.id.state_notice_view);

		contentFrame.addView(headerView);

		shareButton = (ImageView) findViewById(R.id.head_share_button);
		priceTitleView = (TextView) findViewById(R.id.price_title_view);
		chatButton = (TextView) findViewById(R.id.seller_chat);

		actionLayoutA = (LinearLayout) findViewById(R.id.price_action_layout_A);
		actionLayoutB = (LinearLayout) findViewById(R.id.price_action_layout_B);
		actionLayoutC = (LinearLayout) findViewById(R.id.price_action_layout_C);
		actionLayoutD = (LinearLayout) findViewById(R.id.price_action_layout_D);

		sellerNameView = (TextView) findViewById(R.id.seller_name_view_B);


		shareButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		// The Volley queue and its BitmapCache feed the ImageLoader used by the banner images.
		volleyQueue = Volley.newRequestQueue(this);
		
		imageMemoryCache = new LruCache<String, Bitmap>(20);
		
		imageCache = new BitmapCache(TaoDetailActivity.this);
		
		imageLoader = new ImageLoader(volleyQueue, imageCache);

		gson = new Gson();
		paramMap = new HashMap<String, String>();
		// One slot, matching the single member set in checkChatGroup.
		groupMembers = new String[1];

		if (getIntent().getExtras() != null) {
			goodsId = getIntent().getStringExtra("id");
			isJsGoods = getIntent().getBooleanExtra("IS_JS", false);
			fromChat = getIntent().getBooleanExtra("FROM_CHAT", false);
			LogUtils.log("IS_JS", isJsGoods + "");
		}

		appKey = PreferenceStore.getString(TaoDetailActivity.this, "app_key");

		// When the intent marks a JS item, the JS header is built here, up front. Otherwise
		// handleGoodsResponse builds it later, if needed.
		if (isJsGoods) {
			View jsHead = View.inflate(this, R.layout.indicator_item_normal,
					null);
			featureNameView = (TextView) jsHead
					.findViewById(R.id.bluehead_line_textview);
			jsDescriptionView = (TextView) jsHead
					.findViewById(R.id.share_desc_textview);
			featureSubtitleView = (TextView) jsHead
					.findViewById(R.id.bluehead_sub_textview);
			featureItemsLayout = (LinearLayout) jsHead
					.findViewById(R.id.bluehead_feature_items);
			featureIconView = (ImageView) jsHead
					.findViewById(R.id.bluehead_icon_content);
			jsHeaderLayout.setVisibility(View.VISIBLE);
			normalHeaderLayout.setVisibility(View.GONE);
			jsHeaderLayout.addView(jsHead);
		}

	}

	@Override
	protected void onResume() {
		// The key is re-read on every resume so that a login made in another screen takes effect,
		// then the item is reloaded.
		appKey = PreferenceStore.getString(TaoDetailActivity.this, "app_key");
		loadGoodsInfo();

		super.onResume();
	};

	@Override
	protected void onDestroy() {
		// Stops ticks from updating views after the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back closes a showing dialog first and only leaves the screen when none is showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissProgress();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Praise tags carry a Boolean true tag. A praise is sent when there is no COMMENT_GOOD
		// record, when this item has no stored price, or when the record contains this mgid and
		// the stored price differs from the current one. Example: praised at "88", now "80", so it
		// is sent again.
		if(v.getTag() != null && (Boolean) v.getTag()) {
			
			String mgid = goodsBean.data.helan_goods_info.mgid;
			String commentGood = PreferenceStore.getString(TaoDetailActivity.this, "COMMENT_GOOD");
			String getPrice = PreferenceStore.getString(this, mgid);
			
			if (TextUtils.isEmpty(commentGood)) {
				sendCommentPraise(mgid, commentIds[v.getId()], "https://www.shop.example/app/helan_goods_action/pinglun_zan.html", v.getId(), commentGood);
			} else { // 不为空 判断是否为空 然后和当前价格判断
				praisePending = true;
				if (TextUtils.isEmpty(getPrice)) {
					sendCommentPraise(mgid, commentIds[v.getId()], "https://www.shop.example/app/helan_goods_action/pinglun_zan.html", v.getId(), commentGood);
				} else {
					// 已经点评过 再次
					if (commentGood.contains(mgid) && !getPrice.equals(goodsBean.data.depreciate_info.afterdepreciate_price)) {
						sendCommentPraise(mgid, commentIds[v.getId()], "https://www.shop.example/app/helan_goods_action/pinglun_zan.html", v.getId(), commentGood);
					} else {
						UiUtil.showToast(TaoDetailActivity.this, "您已经点评过");
					}

				}
			}

		} else {
		
			switch (v.getId()) {
	
				case R.id.head_share_button: {

					// The share link is built from goodsId with a checkfromshare query marker.
					shareUrl = "http://m.shop.example/bidding/index/" + goodsId + ".html?checkfromshare";
					shareGoods(shareUrl);
	
					break;
				}
	
				case R.id.head_back_button_2: {
					finish();
					break;
				}
	
				case R.id.seller_chat: {
					checkChatGroup();
					break;
				}
	
				case R.id.collect_button: {
					collectGoods();
					break;
				}
	
				case R.id.buy_button_B: {
	
					buyGoods();
	
					break;
				}
	
				default:
					break;
			}
		
		}
		
	}
	
	
}
