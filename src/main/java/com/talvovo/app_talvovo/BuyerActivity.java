/*
 * Shows two paged lists in one of three modes chosen from intent extras: buyer (bid records and
 * bought goods), seller (released and sold goods) or consultation (hot answers and the user's own
 * questions). onCreate binds views, builds the pager and sets the mode labels. onResume then calls
 * loadData, which signs a first URL and starts a GET through loadUrl. handleResponse dispatches on
 * a flag matching the type numbers loadUrl takes, fills the first page and chains the request for
 * the second page (1 leads to 2, 3 leads to 4). The shared queryParams map must be filled before
 * each signing call, and the POST actions read the signature RequestSigner leaves in lastSign.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.BidRecordBean;
import com.talvovo.javabean.HasBoughtBean;
import com.talvovo.javabean.HasSoldBean;
import com.talvovo.javabean.HotQABean;
import com.talvovo.javabean.MyQuestionBean;
import com.talvovo.javabean.MyReleaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.CustomDigitalClock;
import com.talvovo.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyerActivity extends BaseActivity {

	private TextView titleText5;
	private TextView loginHintView;
	private TextView publishButton;
	private TextView firstBadgeView;
	private TextView secondBadgeView;
	private TextView pageCountView;
	private TextView firstTabLabel;
	private TextView secondTabLabel;
	private TextView primaryTipView;
	private TextView secondaryTipView;

	RelativeLayout topBar;

	private RelativeLayout primaryEmptyView;
	private RelativeLayout secondaryEmptyView;

	private LinearLayout loginLayout;
	private LinearLayout tabContainer;
	private LinearLayout page1Container;
	private LinearLayout page2Container;

	ViewPager viewPager;
	CustomDigitalClock countdownClock;

	ImageView bannerImage;

	BidRecordBean bidRecord;
	MyReleaseBean releaseBean;
	HasBoughtBean boughtBean;
	HotQABean hotQaBean;
	MyQuestionBean myQuestionBean;
	HasSoldBean soldBean;
	BaseBean baseBean;
	BuyerOrderAdapter boughtAdapter;
	BuyerOrderAdapter releaseAdapter;
	BuyerOrderAdapter soldAdapter;
	BuyerOrderAdapter bidAdapter;
	List<HasBoughtBean.List_info> boughtList;
	List<BidRecordBean.List_info> bidList;
	List<MyReleaseBean.List_info> releaseList;
	List<HasSoldBean.List_info> soldList;
	/**
	 * Shared parameter map that every signUrl call here reads; each request recreates or clears it
	 * and refills it before signing, so the signed URL reflects only the latest values.
	 */
	HashMap<String, String> queryParams;
	HttpUtils httpUtils;
	private RequestParams postParams;
	Intent intent;
	String releaseUrl;
	private String bidRecordUrl;
	private String boughtUrl;
	int currentTab = 0;
	int selectedTab = 0;
	private String soldUrl;
	private Bundle extras;
	HashMap<Integer, Long> pageTimes;
	HashMap<Integer, Boolean> pageLoaded;
	/**
	 * Set to the current time when a seller release response is handled.
	 */
	long lastLoadTime;
	OrderItemClickListener2 boughtListener;
	OrderItemClickListener2 soldListener;
	/**
	 * Set by showConfirmDialog from its id argument.
	 */
	int pendingId;
	int lastIndex;
	/**
	 * Type number from the most recent loadUrl call, overwritten on each request.
	 */
	int requestType;
	int pageNum;
	private List<HashMap<String, Object>> dataItems = new ArrayList<HashMap<String, Object>>();
	private ListView page1List;
	private ListView page2List;
	private List<View> pageViews;
	private View page1View;
	private View page2View;
	private AnswerAdapter hotQaAdapter;
	private AnswerAdapter myQaAdapter;
	private BaseBean resultBean;
	RefreshListView primaryListView;
	RefreshListView secondaryListView;
	private String confirmUrl;
	BitmapUtils bitmapUtils;
	Gson gson;
	private boolean isSeller = false;
	private boolean isConsultation = false;
	Integer[] iconResIds = { R.drawable.ic_shuaji_on, R.drawable.ic_guzhang_on,
			R.drawable.ic_weixiu_on, R.drawable.ic_tucao_on };

	/**
	 * Shows the count only when it parses to a positive number; zero or a negative number leaves
	 * the view as it was, and a non-numeric string makes Integer.parseInt throw.
	 */
	private void showTipCount(String tip_num, TextView tipView) {
		if (Integer.parseInt(tip_num) > 0) {
			tipView.setText(tip_num + "");
			tipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Signs url with the current contents of queryParams, so loadData fills the map before calling
	 * this.
	 */
	String buildUrl(String url) {
		return RequestSigner.signUrl(this, queryParams, url, true);
	}

	/**
	 * Each call builds a new HttpUtils and sets cache expiry to zero so the GET is not answered
	 * from the cache; requestType keeps the type, and these same numbers are the flags
	 * handleResponse distinguishes.
	 */
	final void loadUrl(String url, int type) {
		requestType = type;
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		LogUtils.debug("url!!!!!!!!!#######", url);
		httpUtils.send(HttpMethod.GET, url, new BuyerRequestCallback(this));
	}

	@SuppressLint("ResourceAsColor")
	final void highlightTab(int arg0) {
		LogUtils.debug("!!!!!!arg0", arg0 + "");
		// The loop bound is the pager's attached child count, not the number of tab views.
		int count = viewPager.getChildCount();
		LogUtils.debug("!!!!!!count", count + "");
		for (int i = 0; i < count; i++) {
			TextView label;
			// Page 1 maps to the tab container's child at index 2, so the child at index 1 is
			// skipped; each tab child is a RelativeLayout whose first child is the label.
			if (i == 1) {
				label = (TextView) ((RelativeLayout) tabContainer.getChildAt(i + 1))
						.getChildAt(0);
			} else {
				label = (TextView) ((RelativeLayout) tabContainer.getChildAt(i))
						.getChildAt(0);
			}
			if (arg0 == i) {
				label.setTextColor(getResources().getColor(R.color.tv_title));
			} else {
				label.setTextColor(getResources().getColor(R.color.center_text));
			}
		}
	}

	/**
	 * Runs on every resume: it recreates the parameter and page maps, resets to page 1 and starts
	 * only the first request of the mode's chain, leaving the second list to be requested from
	 * handleResponse.
	 */
	private void loadData() {

		queryParams = new HashMap<String, String>();

		pageTimes = new HashMap<Integer, Long>();
		pageLoaded = new HashMap<Integer, Boolean>();

		pageNum = 1;
		queryParams.put("app_key", PreferenceStore.getString(this, "app_key"));
		queryParams.put("currentpage", pageNum + "");
		if (isConsultation) {

			// The consultation index URL is requested without signing, as type 1.
			loadUrl("http://www.market.example/app/answer/get_type_index.html", 1);

		} else if (isSeller) {

			// Both seller URLs are signed here with the same app_key and page 1; only the release
			// list is fetched now, and the sold URL is used once the type 3 response is handled.
			releaseUrl = buildUrl("http://www.market.example/app/member/seller/get_seller_goods.html");
			soldUrl = buildUrl("http://www.market.example/app/member/seller/has_sold_goods.html");
			LogUtils.debug("MY_RELEASE_URL", releaseUrl);
			LogUtils.debug("HAS_SOLD_URL", soldUrl);
			loadUrl(releaseUrl, 3);

		} else {

			bidRecordUrl = buildUrl("http://www.market.example/app/member/buyer/get_bidding_record.html");
			boughtUrl = buildUrl("http://www.market.example/app/member/buyer/has_buy_goods.html");
			LogUtils.debug("BID_RECORD_URL", bidRecordUrl);
			LogUtils.debug("HAS_BOUGHT_URL", boughtUrl);
			// The bid record chain starts only when the title bar shows the buyer title, which
			// initTabs leaves as the layout set it when neither the seller nor the consultation
			// flag is true.
			if ("我是买家".equals(titleText5.getText().toString())) {
				loadUrl(bidRecordUrl, 1);
			}

		}

	}

	/**
	 * Only touches the layout when the width differs; the cast requires the banner's parent to be
	 * a LinearLayout.
	 */
	final void setImageWidth(int totalWidth) {
		if (totalWidth != bannerImage.getWidth()) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
			lp.width = totalWidth;
			bannerImage.setLayoutParams(lp);
		}
	}

	/**
	 * Without a stored app_key nothing is requested and the second consultation page stays empty;
	 * otherwise the map is cleared so no earlier key enters the signature, and the request is sent
	 * as type 2.
	 */
	private void loadMyQuestions() {
		if (!TextUtils.isEmpty(PreferenceStore.getString(this, "app_key"))) {

			queryParams.clear();
			queryParams.put("currentpage",
					pageNum + "");
			queryParams.put("app_key",
					PreferenceStore.getString(this, "app_key"));
			String myQaUrl = RequestSigner
					.signUrl(
							this,
							queryParams,
							"http://www.market.example/app/member/member_answer/get_answer_list.html",
							true);
			LogUtils.debug("我的提问url!!!!!!!!", myQaUrl);
			loadUrl(myQaUrl, 2);

		}
	}

	private void bindViews() {
		// textViews
		loginHintView = (TextView) findViewById(R.id.lit_loginHintView);
		// layouts
		topBar = (RelativeLayout) findViewById(R.id.text_bar_25_for_mysell);
		// imageviews
		bannerImage = (ImageView) findViewById(R.id.img_sellerwaterpic);
		// linearlayouts
		tabContainer = (LinearLayout) findViewById(R.id.ll);
		loginLayout = (LinearLayout) findViewById(R.id.layout_login_fmsg);
		// viewpager
		viewPager = (ViewPager) findViewById(R.id.viewpager_bid);
		// Keeps up to two pages on each side of the current one alive, so switching tabs does not
		// rebuild the lists.
		viewPager.setOffscreenPageLimit(2);
		// textviews
		publishButton = (TextView) findViewById(R.id.text_bar_tianjia_for_sellorbuy);
		primaryTipView = (TextView) findViewById(R.id.lit_primaryTipView);
		secondaryTipView = (TextView) findViewById(R.id.lit_secondaryTipView);
		// buttons
		publishButton.setOnClickListener(new BuyerFinishListener(this));
	}

	/**
	 * Both page views are inflated even when only one is shown, because bindPageViews looks up
	 * lists in both; without an app_key the pager gets a single page and the login layout is
	 * swapped for a hint.
	 */
	private void initPages() {
		// init pages and bind listeners
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		page1View = inflater.inflate(R.layout.order_listview_layout, null);
		page2View = inflater.inflate(R.layout.order_listview_layout, null);
		pageViews.add(page1View);
		if (!TextUtils.isEmpty(PreferenceStore.getString(this, "app_key"))) {
			pageViews.add(page2View);
		} else {
			loginLayout.setVisibility(View.GONE);
			loginHintView.setVisibility(View.VISIBLE);
		}
		viewPager.setAdapter(new ViewListPagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		bindPageViews();
	}

	private void bindPageViews() {
		// 找到控件
		page1Container = (LinearLayout) page1View
				.findViewById(R.id.linearlayout_pagelevel_reflect);
		page2Container = (LinearLayout) page2View
				.findViewById(R.id.linearlayout_pagelevel_reflect);
		page1List = (ListView) page1View.findViewById(R.id.seller_list01);
		page2List = (ListView) page2View.findViewById(R.id.seller_list01);
		primaryListView = (RefreshListView) page1View.findViewById(R.id.view_refresh_list_used);
		secondaryListView = (RefreshListView) page2View.findViewById(R.id.view_refresh_list_used);
		primaryEmptyView = (RelativeLayout) page1View.findViewById(R.id.page4_fail_item);
		secondaryEmptyView = (RelativeLayout) page2View.findViewById(R.id.page4_fail_item);
	}

	/**
	 * Mode flags default to false when the intent has no extras. Consultation labels are applied
	 * after seller labels, so if both extras are true the consultation title and tabs win, which
	 * matches loadData checking consultation first.
	 */
	private void initTabs() {

		titleText5 = (TextView) findViewById(R.id.titlebar_title);

		firstTabLabel = (TextView) findViewById(R.id.text_seller_mysell);
		firstTabLabel.setTag("TEXTVIEW");
		secondTabLabel = (TextView) findViewById(R.id.text_seller_sell);
		secondTabLabel.setTag("TEXTVIEW");

		firstBadgeView = (TextView) findViewById(R.id.lit_firstBadgeView);
		secondBadgeView = (TextView) findViewById(R.id.lit_secondBadgeView);

		firstTabLabel.setTextColor(getResources().getColor(R.color.tv_title));

		extras = getIntent().getExtras();
		if (extras != null) {
			if (Boolean.valueOf(extras.getBoolean("IS_SALER")) != null) {
				isSeller = extras.getBoolean("IS_SALER");
			}
			if (Boolean.valueOf(extras.getBoolean("IS_CONSULATION")) != null) {
				isConsultation = extras.getBoolean("IS_CONSULATION");
			}
		}

		if (isSeller) {
			titleText5.setText("我是卖家");
			firstTabLabel.setText("我发布的闲置");
			secondTabLabel.setText("已卖出");
		}
		if (isConsultation) {
			titleText5.setText("在线问答");
			firstTabLabel.setText("热门解答");
			secondTabLabel.setText("我的提问");
		}

		// Each tab listener gets its page index, 0 or 1.
		firstTabLabel.setOnClickListener(new TabClickListener(this, 0));
		secondTabLabel.setOnClickListener(new TabClickListener(this, 1));
	}

	private void setBannerMatrix() {
		Matrix matrix = new Matrix();
		// Shifts the banner image 10 pixels right; setImageMatrix only takes effect when the
		// ImageView's scale type is matrix.
		matrix.postTranslate(10, 0);
		bannerImage.setImageMatrix(matrix);
	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.center_order_layout, null);
	}

	/**
	 * Takes a release list position: the buyer id and goods name at arg0 are signed, and the
	 * signature is read from RequestSigner.lastSign right after, before any other signing call can
	 * replace it. The POST body repeats the same values plus that signature, so the two must stay
	 * in step.
	 */
	protected void confirmOrder(int arg0) {

		httpUtils = new HttpUtils();
		queryParams.clear();
		queryParams.put("magid", releaseList.get(arg0).h_buyer_info.h_buyer_mga_id);
		queryParams.put("g_name", releaseList.get(arg0).name);
		queryParams.put("app_key",
				PreferenceStore.getString(this, "app_key"));
		confirmUrl = RequestSigner
				.signUrl(
						this,
						queryParams,
						"http://www.market.example/app/member/seller/sub_confirmation.html",
						false);
		postParams = new RequestParams();
		postParams.addBodyParameter("magid", releaseList.get(arg0).h_buyer_info.h_buyer_mga_id);
		postParams.addBodyParameter("g_name", releaseList.get(arg0).name);
		postParams.addBodyParameter("sign", RequestSigner.lastSign);
		postParams.addBodyParameter("app_key",
				PreferenceStore.getString(this, "app_key"));
		LogUtils.debug("提交地址", confirmUrl);
		httpUtils.send(HttpMethod.POST, confirmUrl, postParams,
				new BuyerAddressCallback(this));

	}

	/**
	 * Maps a list position to a server page of six items: position 13 gives 13 / 6 = 2 in integer
	 * division, plus 1, so page 3; Math.floor does not change the already truncated int. It reuses
	 * the httpUtils field, so an earlier loadUrl or confirmOrder must have created it.
	 */
	public void loadGoodsPage(int position, CustomDigitalClock countdownClock,
			TextView countCount) {

		int targetCurrentpage = (int) Math.floor(position / 6 + 1);

		this.countdownClock = countdownClock;
		this.pageCountView = countCount;

		queryParams.clear();
		queryParams.put("currentpage",
				targetCurrentpage + "");
		queryParams.put("app_key",
				PreferenceStore.getString(this, "app_key"));
		String navigationReleaseUrl = RequestSigner
				.signUrl(
						this,
						queryParams,
						"http://www.market.example/app/member/seller/get_seller_goods.html",
						true);
	
		httpUtils.send(HttpMethod.GET, navigationReleaseUrl,
				new BuyerListCallback(this, position, targetCurrentpage));

	}


	/**
	 * Uses the gson field that handleResponse creates, so it needs an earlier handled response. On
	 * code 100 it relaunches this activity with IS_SALER true and finishes the current instance,
	 * which switches to seller mode.
	 */
	protected void handleSwitchResult(String json) {
	
		resultBean = gson.fromJson(json, BaseBean.class);
		if ("100".equals(resultBean.code)) {
			
			intent = new Intent(this, BuyerActivity.class);
			intent.putExtra("IS_SALER", true);
			startActivity(intent);
			finish();
		
		} else {
			
			Toast.makeText(this, resultBean.message, Toast.LENGTH_SHORT).show();
			
		}

	}

	/**
	 * Only codes 100 and 2200 fill lists; any other code skips to the end without showing an empty
	 * view. Lists with more than five items go into the pull-to-refresh view with a load-more
	 * listener and return early, while five or fewer go into the plain list: 6 bid records use
	 * primaryListView, 5 use page1List.
	 */
	protected void handleResponse(String json, int flag) {

		LogUtils.debug("json", json);
		gson = new Gson();
		bitmapUtils = new BitmapUtils(this);

		baseBean = gson.fromJson(json, BaseBean.class);

		if ("100".equals(baseBean.code) || "2200".equals(baseBean.code)) {

			// The user's questions need a stored app_key; a null answer_list leaves the second
			// page without an adapter.
			if (!TextUtils.isEmpty(PreferenceStore.getString(this,
					"app_key"))
					&& isConsultation && 2 == flag) {
				
				myQuestionBean = gson.fromJson(json, MyQuestionBean.class);
				if (myQuestionBean.data.answer_list != null) {
					myQaAdapter = new AnswerAdapter(this, 2);
					page2List.setDividerHeight(0);
					page2List.setAdapter(myQaAdapter);
					page2List.setOnItemClickListener(new CommunityItemClickListener(
							this, 2));
				}
				return;
				
			} else if (isConsultation && 1 == flag) {

				hotQaBean = gson.fromJson(json, HotQABean.class);
				hotQaAdapter = new AnswerAdapter(this, 1);
				page1List.setDividerHeight(0);
				page1List.setAdapter(hotQaAdapter);
				page1List.setOnItemClickListener(new CommunityItemClickListener(
						this, 1));
				// Hot answers are handled first, then the user's questions are requested, so the
				// two consultation pages load in that order.
				loadMyQuestions();
				return;
				
			} else if (isConsultation) {
				
				// Other consultation flags are ignored, and every consultation branch returns
				// before the empty-view check below.
				return;
			
			} else if (1 == flag) {
			
				bidRecord = gson.fromJson(json, BidRecordBean.class);
				try {
					showTipCount(bidRecord.data.tip_num, primaryTipView);
					bidList = bidRecord.data.list_info;
					// The adapter is given the activity and a type number rather than the list
					// itself.
					bidAdapter = new BuyerOrderAdapter(this, 1);
				} catch (Exception e) {
					loadUrl(boughtUrl, 2);
				}
				// The bought list is requested after the bid records whether or not parsing them
				// succeeded.
				loadUrl(boughtUrl, 2);
				try {
					if (bidList.size() > 5) {
						
						primaryListView.setAdapter(bidAdapter);
						primaryListView
								.setOnRefreshListener(new ListLoadMoreListener(
										this, 1, primaryListView,
										"http://www.market.example/app/member/buyer/get_bidding_record.html"));
						return;
					} else {
						
						page1List.setAdapter(bidAdapter);
					}
				} catch (Exception e) {
					
				}

				
				LogUtils.debug("!!!!!!", "firsttime！！！！！！！！！！！！");
			
			} else if (2 == flag) {
				
				boughtBean = gson.fromJson(json, HasBoughtBean.class);
				LogUtils.debug("!!!!!!已购买 我是买家", "已购买 我是买家！！！！！！！！！！！！");
				showTipCount(boughtBean.data.tip_num, secondaryTipView);
				// A missing list_info becomes an empty list, so the size check below always has a
				// list and takes the plain list branch.
				boughtList = boughtBean.data.list_info != null ? boughtBean.data.list_info
						: new ArrayList<HasBoughtBean.List_info>();
				boughtAdapter = new BuyerOrderAdapter(this, 2);
				boughtListener = new OrderItemClickListener2(this, 2);
				if (boughtList.size() > 5) {

					secondaryListView.setAdapter(boughtAdapter);
					secondaryListView
							.setOnRefreshListener(new ListLoadMoreListener(
									this, 2, secondaryListView,
									"http://www.market.example/app/member/buyer/has_buy_goods.html"));
					secondaryListView.setOnItemClickListener(boughtListener);
					return;

				} else {

					page2List.setAdapter(boughtAdapter);
					page2List.setOnItemClickListener(boughtListener);

				}
		
			} else if (3 == flag) {
		
				releaseBean = gson.fromJson(json, MyReleaseBean.class);
				showTipCount(releaseBean.data.tip_num, primaryTipView);
				releaseList = releaseBean.data.list_info != null ? releaseBean.data.list_info
						: new ArrayList<MyReleaseBean.List_info>();
				releaseAdapter = new BuyerOrderAdapter(this, 3);
		
				// The sold list is requested right after parsing, before the release list is
				// shown.
				loadUrl(soldUrl, 4);
		
				
				LogUtils.debug("MY_RELEASE_URL", releaseUrl);
				LogUtils.debug("HAS_SOLD_URL", soldUrl);
				lastLoadTime = System.currentTimeMillis();
		
				if (releaseList.size() > 5) {
		
					primaryListView.setAdapter(releaseAdapter);
					primaryListView
							.setOnRefreshListener(new ListLoadMoreListener(
									this, 3, primaryListView,
									"http://www.market.example/app/member/seller/get_seller_goods.html"));
					return;
		
				} else {
		
					page1List.setAdapter(releaseAdapter);
		
				}
		
			} else if (4 == flag) {
		
				soldBean = gson.fromJson(json, HasSoldBean.class);
				showTipCount(soldBean.data.tip_num, secondaryTipView);
				soldList = soldBean.data.list_info != null ? soldBean.data.list_info
						: new ArrayList<HasSoldBean.List_info>();
				soldAdapter = new BuyerOrderAdapter(this, 4);
				soldListener = new OrderItemClickListener2(this, 4);
		
				if (soldList.size() > 5) {
		
					secondaryListView.setAdapter(soldAdapter);
					secondaryListView
							.setOnRefreshListener(new ListLoadMoreListener(
									this, 4, secondaryListView,
									"http://www.market.example/app/member/seller/has_sold_goods.html"));
					secondaryListView.setOnItemClickListener(soldListener);
					return;
		
				} else {
		
					page2List.setAdapter(soldAdapter);
					page2List.setOnItemClickListener(soldListener);
		
				}
			}
		}
		
		// Code 2200 marks an empty result: after the flag branch above, the matching empty view is
		// shown, the first page for flags 1 and 3 and the second for flags 2 and 4; branches that
		// returned early never reach this.
		if ("2200".equals(baseBean.code)) {

			if (1 == flag || 3 == flag) {
				primaryEmptyView.setVisibility(View.VISIBLE);
			}
			if (2 == flag || 4 == flag) {
				secondaryEmptyView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Stores id in pendingId and shows a non-cancelable dialog, so only its two buttons close it;
	 * shouldConfirm is passed to the positive button's listener.
	 */
	public void showConfirmDialog(String alertMsg, String confirmButton,
			String cancelButton, int id,boolean shouldConfirm) {

		this.pendingId = id;
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage(alertMsg).setCancelable(false)
				.setPositiveButton(confirmButton, new BuyerDialogClickListener(this, shouldConfirm))
				.setNegativeButton(cancelButton, new DialogCancelListener3(this));
		AlertDialog alert = alertBuilder.create();
		alert.show();

	}

	/**
	 * Picks the request from the title text and restarts the first request of the matching chain;
	 * the consultation URL is sent unsigned, as in loadData.
	 */
	@Override
	public void onRetry() {

		if ("我是买家".equals(titleText5.getText().toString())) {
			loadUrl(bidRecordUrl, 1);
		}
		if ("我是卖家".equals(titleText5.getText().toString())) {
			loadUrl(releaseUrl, 3);
		}
		if ("在线问答".equals(titleText5.getText().toString())) {
			loadUrl(
					"http://www.market.example/app/answer/get_type_index.html",
					1);
		}

	}

	/**
	 * Takes a release list position and posts its goods id. The first signUrl call only produces a
	 * URL for the log, and the POST goes to the plain endpoint URL with the signature in the body.
	 * It reuses the httpUtils field, so a request must have been sent earlier.
	 */
	protected void takeDownGoods(int arg0) {

		queryParams.clear();
		RequestParams onShelfParams = new RequestParams();
		queryParams.put("mgid", releaseList.get(arg0).id);
		queryParams.put("app_key",
				PreferenceStore.getString(this, "app_key"));
		LogUtils.debug(
				"xiajiaurl",
				RequestSigner
						.signUrl(
								this,
								queryParams,
								"http://www.market.example/app/member/seller/user_shelves.html",
								true));
		// only the signature left in RequestSigner.lastSign is used below
		RequestSigner
				.signUrl(
						this,
						queryParams,
						"http://www.market.example/app/member/seller/user_shelves.html",
						false);
		onShelfParams.addBodyParameter("mgid", releaseList.get(arg0).id);
		onShelfParams.addBodyParameter("app_key",
				PreferenceStore.getString(this, "app_key"));
		onShelfParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST,
				"http://www.market.example/app/member/seller/user_shelves.html",
				onShelfParams, new OffShelfCallBack(this));

	}

	/**
	 * bindViews must come first because initPages uses the pager and login views it finds;
	 * initTabs sets the title text that loadData reads in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		initPages();
		initTabs();
		setBannerMatrix();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 on every resume, so returning from another screen refreshes the
		// lists.
		loadData();
	}

}
