/*
 * Second-hand auction list screen. onCreate builds the views, image loaders and HTTP client, shows
 * any list JSON cached under TAOERSHOU_JSON, then requests page 1 from a signed URL;
 * parseListResponse keeps the goods list and chains an ad request, and parseAdvResponse hides the
 * loading view and attaches a fresh AuctionAdapter. Paging shares the page counter and
 * requestParams: onLoadMore, refreshPrices and onRefresh each request a page, and
 * appendListResponse grows goodsList. A one-off activity popup is fetched when the stored
 * preferences allow it, and showAdvIfNeeded decides from activityBean whether to show it.
 */
package com.talvovo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.WebViewActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.TaoDetailActivity;
import com.talvovo.javabean.ActBean;
import com.talvovo.javabean.AdvBean;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.DutchAutionBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CustomDigitalClock;
import com.talvovo.view.OnRefreshListener;
import com.talvovo.view.mRefreshListView;

import java.util.HashMap;
import java.util.List;

public class TaoErShouFragment extends BaseFragment implements OnClickListener,
		OnItemClickListener, OnRefreshListener {
	/**
	 * Query parameters signed into list URLs; onLoadMore and refreshPrices clear it and put only
	 * currentpage before signing.
	 */
	private HashMap<String, String> requestParams;
	private String listUrl, loadMoreUrl, selectedId, popupUrl;

	AdvBean advBean;
	private DutchAutionBean dutchAuctionBean;
	ActBean activityBean;
	private BaseBean baseBean;
	/**
	 * Current list page: set to 1 in onCreate and onRefresh, raised by one in each onLoadMore.
	 */
	private int page;
	mRefreshListView listView;
	FrameLayout footerLayout;
	private View headerView, footerView;
	private Button reloadButton;
	private RelativeLayout advLayout;
	RelativeLayout loadingLayout;
	private ImageButton menuButton;
	private TextView titleView2;
	String imgServerName;
	/**
	 * True only until the first onCreate of this instance has started the initial load.
	 */
	private boolean firstLoad = true;
	private Dialog popupDialog;

	/**
	 * Goods shown in the list: replaced by parseListResponse, grown by appendListResponse, and
	 * indexed by onItemClick.
	 */
	List<DutchAutionBean.Member_goods_list> goodsList;
	HashMap<Integer, String> positionTexts;
	HashMap<Integer, Integer> positionIndexes;
	HashMap<Integer, Long> countdownTimes;
	HashMap<Integer, Boolean> itemFlags;
	private HashMap<Integer, Integer> positionCounts;
	private HashMap<Integer, Boolean> itemStates;
	private ImageView[] imageViews;
	int[] dotDrawables = { R.drawable.price1, R.drawable.price2,
			R.drawable.price3, R.drawable.price4, R.drawable.price5, };

	/**
	 * LruCache with a max size of 20 and no sizeOf override, so it holds at most 20 bitmaps
	 * whatever their byte size.
	 */
	LruCache<String, Bitmap> imageCache;
	private RequestQueue requestQueue;
	private ImageCache volleyImageCache;
	BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	ImageLoader imageLoader;

	private HttpUtils http;
	AuctionAdapter listAdapter;
	MainActivity mainActivity;
	long lastRefreshTime;
	String priceDropNotice;
	CustomDigitalClock countdownClock;
	TextView countdownView;
	Gson gson = new Gson();
	Intent intent;

	/**
	 * Hides the inherited header bar and shows headerView instead, which onCreate must already
	 * have inflated.
	 */
	@Override
	public void initContent() {
		headerBar.setVisibility(View.GONE);
		contentContainer.addView(headerView);
	}

	/**
	 * 加载活动弹框信息
	 */
	private void loadPopupAd() {
		LogUtils.log("活动弹框地址",
				"http://www.shop.example/app/activity/get_activity_by_member_goods.html");
		http.send(HttpMethod.GET,
				"http://www.shop.example/app/activity/get_activity_by_member_goods.html",
				new ActivityPopupCallback(this));
	}

	/**
	 * Signs whatever requestParams holds at call time, so callers fill it first.
	 */
	private String buildListUrl() {
		String url = RequestSigner.signUrl(mainActivity, requestParams,
				"http://www.shop.example/app/helan_goods.html", true);
		return url;
	}

	/**
	 * Re-requests the page-1 URL built in onCreate; the footer reload button leads here.
	 */
	private void reloadList() {
		LogUtils.log("淘二手地址", listUrl);
		http.send(HttpMethod.GET, listUrl, new SecondHandCallback(this));
	}

	private void showPopupAd() {
		// 初始化弹出广告界面
		popupDialog = new Dialog(mainActivity, R.style.YBWH_MyDialog);
		View contentView = View.inflate(mainActivity,
				R.layout.popup_ad_activity, null);
		NetworkImageView imageView = (NetworkImageView) contentView
				.findViewById(R.id.activity_image);
		// "n" makes the image inert; any other value stores the target URL for onClick and makes
		// the image tappable.
		if ("n".equals(activityBean.data.info.if_gourl)) {
			imageView.setClickable(false);
		} else {
			popupUrl = activityBean.data.info.url;
			imageView.setClickable(true);
			imageView.setOnClickListener(this);
		}
		TextView cancelText = (TextView) contentView
				.findViewById(R.id.cancel_text);
		cancelText.setOnClickListener(this);
		TextView noMoreText = (TextView) contentView
				.findViewById(R.id.no_more_popup);
		noMoreText.setOnClickListener(this);
		imageView.setImageUrl(activityBean.data.info.img, imageLoader);
		// The same image URL is loaded through both Volley's NetworkImageView and xUtils
		// BitmapUtils.
		bitmapUtils.display(imageView, activityBean.data.info.img);
		popupDialog.setContentView(contentView);
		// Not cancelable, so the dialog closes only through the image, cancel or no-more views
		// handled in onClick.
		popupDialog.setCancelable(false);
		popupDialog.show();
	}

	protected void showAdvIfNeeded() {
		// IS_SHOW is written on every call, true only when the server's ifshow is "y", and only
		// that case builds the dialog.
		if ("y".equals(activityBean.data.info.ifshow)) {
			PreferenceStore.putBoolean(mainActivity, "IS_SHOW",
					true);
			showPopupAd();
		} else {
			PreferenceStore.putBoolean(mainActivity, "IS_SHOW",
					false);
		}
	}

	protected void parseListResponse(String responseInfo) {
		// Parsed first as BaseBean for the status code; any code but "100" leaves the current list
		// and beans untouched.
		gson = new Gson();
		baseBean = gson.fromJson(responseInfo, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			dutchAuctionBean = gson.fromJson(responseInfo,
					DutchAutionBean.class);
			// The notice embeds the server's stop_time and start_time values, so a change to
			// either shows up on the next parse.
			priceDropNotice = "凌晨" + dutchAuctionBean.data.show_stop_start.stop_time
					+ "点降价暂停，上午"
					+ dutchAuctionBean.data.show_stop_start.start_time
					+ "点后恢复降价（降价暂停时商品可以正常购买）";
			imgServerName = dutchAuctionBean.data.img_server_name;
			// Replaces the list rather than appending, so a fresh page 1 resets what the list
			// shows.
			goodsList = dutchAuctionBean.data.member_goods_list;
			String adUrl = "http://www.shop.example/app/member_goods/get_app_ad.html";
			LogUtils.log("广告界面", adUrl);
			// Nothing is attached to the list here; the adapter is created in parseAdvResponse,
			// which also hides loadingLayout.
			http.send(HttpMethod.GET, adUrl, new ListResponseCallback(this));
		}
	}

	protected void parseAdvResponse(String responseInfo) {
		// 隐藏加载中布局
		advBean = gson.fromJson(responseInfo, AdvBean.class);
		loadingLayout.setVisibility(View.GONE);
		lastRefreshTime = System.currentTimeMillis();
		// A new adapter is set each time, replacing the old one; lastRefreshTime records when that
		// happened.
		listAdapter = new AuctionAdapter(this);
		listView.setAdapter(listAdapter);
		LogUtils.log("listview执行了吗？？？？", "yes!!!!!!!!!!!");
	}

	protected void appendListResponse(String responseInfo) {
		gson = new Gson();
		baseBean = gson.fromJson(responseInfo, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			// 可能新的数据的列表里面有空数据
			dutchAuctionBean = gson.fromJson(responseInfo,
					DutchAutionBean.class);
			// An empty or null page marks the list as exhausted and shows a toast; a null page
			// then also skips the append below.
			if (dutchAuctionBean.data.member_goods_list == null
					|| dutchAuctionBean.data.member_goods_list.size() < 1) {
				listView.setHasNoMoreData(true);
				Toast.makeText(mainActivity, "没有更多数据", Toast.LENGTH_SHORT)
						.show();
			}
			if (dutchAuctionBean.data.member_goods_list != null) {
				// 原始的列表和新的数据
				goodsList.addAll(dutchAuctionBean.data.member_goods_list);
				// Resumes the image loading that onLoadMore paused before sending the request.
				bitmapUtils.resume();
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onLoadMore() {
		// E.g. with page 1 the next request asks for currentpage 2; page is raised before the
		// request, whatever its outcome.
		page++;
		LogUtils.log("currentpage", page + "");
		requestParams.clear();
		requestParams.put("currentpage", page + "");
		loadMoreUrl = buildListUrl();
		LogUtils.log("加载更多地址", loadMoreUrl);
		bitmapUtils.pause();
		http.send(HttpMethod.GET, loadMoreUrl, new RefreshCallback(this));
	}

	@Override
	public void onRefresh() {
		// Resets the counter and re-sends the stored page-1 URL; requestParams is left as the last
		// request set it.
		page = 1;
		http.send(HttpMethod.GET, listUrl, new LoadMoreCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reload:
			reloadList();
			break;
		// Popup image tapped: closes the dialog and opens the stored popupUrl in WebViewActivity
		// with the activity title.
		case R.id.activity_image:
			popupDialog.dismiss();
			intent = new Intent(mainActivity, WebViewActivity.class);
			intent.putExtra("url", popupUrl);
			intent.putExtra("title", activityBean.data.info.title);
			startActivity(intent);
			break;
		case R.id.cancel_text:
			popupDialog.dismiss();
			break;
		// Closes the popup and sets NO_MORE_TIP, which onCreate checks before fetching the popup
		// again.
		case R.id.no_more_popup:
			popupDialog.dismiss();
			PreferenceStore
					.putBoolean(mainActivity, "NO_MORE_TIP", true);
			break;
		case R.id.ib_menu:
			mainActivity.slidingMenu.toggle();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log("oncreate方法执行", "！！！！！！！！");
		mainActivity = (MainActivity) getActivity();
		headerView = View.inflate(mainActivity, R.layout.fragment_listview,
				null);
		footerView = View.inflate(mainActivity, R.layout.listview_footer, null);
		reloadButton = (Button) footerView
				.findViewById(R.id.btn_reload);
		advLayout = (RelativeLayout) footerView
				.findViewById(R.id.rlt_apply_now);
		titleView2 = (TextView) headerView.findViewById(R.id.tv_title);
		menuButton = (ImageButton) headerView.findViewById(R.id.ib_menu);
		loadingLayout = (RelativeLayout) headerView.findViewById(R.id.rlt_wait);
		menuButton.setOnClickListener(this);
		titleView2.setOnClickListener(this);
		advLayout.setVisibility(View.GONE);

		// Per-position maps keyed by list row, recreated empty on every onCreate.
		positionTexts = new HashMap<Integer, String>();
		positionIndexes = new HashMap<Integer, Integer>();
		countdownTimes = new HashMap<Integer, Long>();
		itemFlags = new HashMap<Integer, Boolean>();
		positionCounts = new HashMap<Integer, Integer>();
		itemStates = new HashMap<Integer, Boolean>();
		imageViews = new ImageView[20];
		requestParams = new HashMap<String, String>();
		http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		bitmapUtils = new BitmapUtils(getActivity());// 直接传递上下文
		bitmapUtils.configMemoryCacheEnabled(true);// 开启内存缓存
		// One loader thread and a 70 dp square maximum keep decoded list images small.
		bitmapUtils.configThreadPoolSize(1);
		//设置图片的显示配置
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.ALPHA_8);
		bitmapUtils.configDefaultBitmapMaxSize(UiUtil.dpToPx(mainActivity, 70.0F),
				UiUtil.dpToPx(mainActivity, 70.0F));// 压缩图片
		requestQueue = Volley.newRequestQueue(mainActivity);
		imageCache = new LruCache<String, Bitmap>(20);
		volleyImageCache = new AuctionImageCache(this);
		imageLoader = new ImageLoader(requestQueue, volleyImageCache);
		listView = (mRefreshListView) headerView
				.findViewById(R.id.lv_refresh_view);
		footerLayout = (FrameLayout) headerView.findViewById(R.id.lv_footer);
		footerLayout.addView(footerView);
		reloadButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		//先用缓存的列表数据显示
		if (!TextUtils.isEmpty(PreferenceStore.getString(mainActivity,
				"TAOERSHOU_JSON"))) {
			try {
				parseListResponse(PreferenceStore.getString(mainActivity,
						"TAOERSHOU_JSON"));
			} catch (Exception e) {
				footerLayout.setVisibility(View.VISIBLE);
			}
		}
		page = 1;
		requestParams.put("currentpage", page + "");
		listUrl = buildListUrl();
		LogUtils.log("淘二手地址", listUrl);
		// Only the first onCreate starts the pull-to-refresh animation and the request; the
		// animation is stopped after 2000 ms whether or not data has arrived.
		if (firstLoad) {
			listView.startRefresh(bitmapUtils);
			reloadList();
			firstLoad = false;
			listView.stopRefreshDelayed(2000);
		}

		try {
			// The popup is fetched only when the user has not chosen NO_MORE_TIP and
			// ADV_FIRST_TIME_SHOW is true; that flag is then cleared, so each setting of it allows
			// one fetch. Preference errors are swallowed.
			if (!PreferenceStore.getBoolean(mainActivity, "NO_MORE_TIP",
					false)
					&& PreferenceStore.getBoolean(mainActivity,
							"ADV_FIRST_TIME_SHOW", false)) {
				loadPopupAd();
				PreferenceStore.putBoolean(mainActivity,
						"ADV_FIRST_TIME_SHOW", false);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		// A showing dialog is closed before the fragment goes away, and the Volley queue is
		// stopped so its pending requests are not dispatched afterwards.
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	// 定位更新价格
	public void refreshPrices(int position, CustomDigitalClock countdownClock,
			TextView countdownView) {
		// Stores the row's clock and text view in fields, replacing those from any earlier call.
		this.countdownClock = countdownClock;
		this.countdownView = countdownView;
		// Integer division happens before floor, so positions 0 to 4 give page 1 and position 7
		// gives 7/5 + 1 = 2.
		int pageInt = (int) Math.floor(position / 5 + 1);
		LogUtils.log("@@@@@@@@@@@@@@@@@@@刷新价格", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		requestParams.clear();
		requestParams.put("currentpage", pageInt + "");
		String refreshUrl = RequestSigner.signUrl(mainActivity, requestParams,
				"http://www.shop.example/app/helan_goods.html", true);
		LogUtils.log("refreshUrl", refreshUrl);
		// The callback receives both the row position and the computed page.
		http.send(HttpMethod.GET, refreshUrl, new PriceRefreshCallback(this,
				position, pageInt));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.log("position", position + "");
		// Position 1 is ignored. Other rows map to goodsList index position − 2, so row 2 is
		// item 0.
		if (position != 1) {
			intent = new Intent(getActivity(), TaoDetailActivity.class);
			selectedId = goodsList.get(position - 2).id;
			// A consignment value of "2" adds the IS_JS flag; null or any other value sends only
			// the id.
			if (goodsList.get(position - 2).ifconsign != null
					&& "2".equals(goodsList.get(position - 2).ifconsign)) {
				intent.putExtra("IS_JS", true);
			}
			intent.putExtra("id", selectedId);
			startActivity(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
