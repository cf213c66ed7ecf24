/*
 * Shows the user's recycling orders as a list fetched page by page from a signed GET endpoint.
 * onCreate puts app_key and currentpage=1 into requestParams, signs them into requestUrl with
 * RequestSigner, builds the views and sends the first request. handleResponse parses the JSON
 * body, either replacing the list on page 1 or appending later pages. showLoadingDialog moves to
 * the next page, and onResume goes back to page 1 after the first resume. Each change of
 * currentPage has to re-sign requestUrl before fetchOrderList runs, because fetchOrderList always
 * sends whatever requestUrl currently holds.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.OfficRecycyleOrderBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的回收
 */
public class OfficRecycyleOrderActivity extends BaseActivity {

	/**
	 * Only the response envelope is read from it, for its code. The full body is parsed again into
	 * orderBean only when that code is "100".
	 */
	private BaseBean baseBean;
	private OfficRecycyleOrderBean orderBean;

	BitmapUtils bitmapUtils;
	ImageView bannerImage;
	TextView merchantTabView;
	private TextView officialTabView;

	private LinearLayout firstListContainer;
	private LinearLayout secondListContainer;

	private View firstPage;
	private View secondPage;

	private TextView titleText6;

	private LinearLayout emptyLayout;
	private LinearLayout tabContainer;

	private TextView merchantTextLabel;
	private TextView officialTextLabel;
	ViewPager viewPager;

	int lastTabIndex = 0;
	private TextView actionButton;

	private ArrayList<View> pageViews;

	private RelativeLayout firstNoticeLayout;
	private RelativeLayout secondNoticeLayout;

	private ListView firstListView;
	private ListView secondListView;

	private int currentPage;
	Intent intent;
	private OrderListAdapter orderAdapter;
	HttpUtils http;

	String statusText = "";
	boolean loadedFlag = false;

	String orderUrl;
	String orderId;

	Gson gson;
	int lastPosition = 0;

	/**
	 * Loops over the ViewPager's child count but reads children of tabContainer by the same index.
	 * The tab at tabIndex gets mormal_color and every other tab gets black.
	 */
	@SuppressLint("ResourceAsColor")
	void highlightTab(int tabIndex) {
		int childCount = this.viewPager.getChildCount();
		for (int index = 0; index < childCount; index++) {
			TextView childAt = (TextView) this.tabContainer.getChildAt(index);
			if (tabIndex == index) {
				childAt.setTextColor(getResources().getColor(R.color.mormal_color));
			} else {
				childAt.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	/**
	 * Layout params are replaced only when the width actually differs, so calling it again with
	 * the current width triggers no relayout. The cast requires the banner's parent to be a
	 * LinearLayout.
	 */
	void setBannerWidth(int width) {
		if (width != this.bannerImage.getWidth()) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bannerImage.getLayoutParams();
			layoutParams.width = width;
			this.bannerImage.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Sends the request with the current requestUrl as it stands. Callers that change currentPage
	 * must re-sign requestUrl before calling this.
	 */
	private void fetchOrderList() {
		http.send(HttpMethod.GET, requestUrl, new OfficeOrderCallback(this));
	}

	/**
	 * 初始化控件的方法
	 */
	private void initViews() {
		this.bannerImage = ((ImageView) findViewById(R.id.banner_image));
		this.tabContainer = ((LinearLayout) findViewById(R.id.action_tab_row));
		this.viewPager = ((ViewPager) findViewById(R.id.id_viewpager));
		// A limit of 2 keeps neighbouring pages attached, so their list views stay alive while the
		// user swipes.
		viewPager.setOffscreenPageLimit(2);
		//返回
		actionButton = (TextView) findViewById(R.id.back_rabp);
		actionButton.setOnClickListener(new OfficeOrderBackListener(this));

	}

	/**
	 * 初始化标签页的方法
	 */
	private void initPages() {
		this.pageViews = new ArrayList<View>();
		LayoutInflater layoutInflater = getLayoutInflater();
		// Both pages come from the same layout, so they share view ids. bindPageViews therefore
		// looks each one up through its own page root.
		this.firstPage = layoutInflater.inflate(R.layout.order_list_basic, null);
		this.secondPage = layoutInflater.inflate(R.layout.order_list_basic, null);

		// Only secondPage goes into the adapter's list, so the pager shows that one page.
		// firstPage is still inflated and bound so that its notice layout can be toggled.
		this.pageViews.add(this.secondPage);

		this.viewPager.setAdapter(new OfficeOrderPagerAdapter(this, this.pageViews));
		this.viewPager.setCurrentItem(0);
		this.viewPager.setOnPageChangeListener(new OfficeOrderPageChangeListener(this));
		bindPageViews();

	}

	/**
	 * 初始化标签页上的控件的方法
	 */
	private void bindPageViews() {
		this.firstListContainer = ((LinearLayout) this.firstPage.findViewById(R.id.order_list_container));
		this.secondListContainer = ((LinearLayout) this.secondPage.findViewById(R.id.order_list_container));

		this.firstListView = ((ListView) this.firstPage.findViewById(R.id.order_products_list_view));
		this.secondListView = ((ListView) this.secondPage.findViewById(R.id.order_products_list_view));

		this.firstNoticeLayout = ((RelativeLayout) this.firstPage.findViewById(R.id.no_orders_notice_layout));
		this.secondNoticeLayout = ((RelativeLayout) this.secondPage.findViewById(R.id.no_orders_notice_layout));
	}

	/**
	 * 初始化标签的方法
	 */
	private void initTabs() {
		this.merchantTabView = ((TextView) findViewById(R.id.id_tab_one));
		this.officialTabView = ((TextView) findViewById(R.id.id_tab_two));
		merchantTabView.setTextColor(getResources().getColor(R.color.mormal_color));
		// The integer passed to each listener is the tab index: 0 for merchant and 1 for official,
		// matching the initial highlight set on the merchant tab just above.
		this.merchantTabView.setOnClickListener(new OfficeOrderTabClickListener(this, 0));
		this.officialTabView.setOnClickListener(new OfficeOrderTabClickListener(this, 1));
	}

	/**
	 * 重置图片的矩阵
	 */
	private void resetBannerMatrix() {
		// A zero translation leaves the identity matrix, so this resets any offset previously
		// applied to the banner.
		Matrix matrix = new Matrix();
		matrix.postTranslate(0.0F, 0.0F);
		this.bannerImage.setImageMatrix(matrix);
	}

	@Override
	public View createContentView() {

		View view = View.inflate(this, R.layout.activity_order, null);
		return view;
	}

	String goodsImageUrl;
	List<OfficRecycyleOrderBean.Order_list> orderList;

	/**
	 * 请求成功的方法
	 */
	protected void handleResponse(String responseInfo) {

		gson = new Gson();

		baseBean = gson.fromJson(responseInfo, BaseBean.class);
		LogUtils.log("resultBean.code", baseBean.code);
		if ("100".equals(baseBean.code)) {

			// The image base URL is the server name and the path joined by "/". For example,
			// server "s" and path "p" give "s/p".
			orderBean = gson.fromJson(responseInfo, OfficRecycyleOrderBean.class);
			goodsImageUrl = orderBean.data.goods_img_server_name + "/" + orderBean.data.goods_img_path;
			// On page 1 the notices are hidden, orderList is replaced by the new list and a fresh
			// adapter is attached to secondListView.
			if (currentPage == 1) {
				this.firstNoticeLayout.setVisibility(RelativeLayout.GONE);
				this.secondNoticeLayout.setVisibility(RelativeLayout.GONE);
				orderList = orderBean.data.order_list;

				orderAdapter = new OrderListAdapter(this);

				this.secondListView.setAdapter(this.orderAdapter);
			} else if (orderList.size() > 3 && currentPage != 1) {
				orderList.addAll(orderBean.data.order_list);
				orderAdapter.notifyDataSetChanged();
			}
			// After the first resume, a refresh notifies the adapter again so that the reloaded
			// data shows.
			if (resumedOnce) {
				orderAdapter.notifyDataSetChanged();

			}
		}
		// Code "2200" on page 1 shows the no-orders notice on both pages. Any other non-"100" code
		// changes nothing on screen.
		if (currentPage == 1 && "2200".equals(baseBean.code)) {
			this.firstNoticeLayout.setVisibility(RelativeLayout.VISIBLE);
			this.secondNoticeLayout.setVisibility(RelativeLayout.VISIBLE);
		}
	}

	/**
	 * 点击重试按钮的方法
	 */
	@Override
	public void onRetry() {
		fetchOrderList();
	}

	String appKey;
	private String requestUrl;
	HashMap<String, String> requestParams;
	ArrayList<String> pendingList;

	/**
	 * 点击加载更多的时候调用的方法
	 */
	public void showLoadingDialog() {
		// The page number is raised before signing, so the request asks for the next page. For
		// example, page 1 becomes 2 and the URL carries currentpage=2.
		currentPage++;
		requestParams.put("app_key", PreferenceStore.getString(this, "app_key"));
		requestParams.put("currentpage", currentPage + "");
		requestUrl = RequestSigner.signUrl(this, requestParams, "https://www.shop.example/app/member/order/get_order_list.html", true);

		LogUtils.log("加载更多地址", requestUrl);
		fetchOrderList();
	}

	OfficeOrderItemClickListener itemClickListener;

	/**
	 * 创建的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleText6 = (TextView) findViewById(R.id.top_title_text3);
		emptyLayout = (LinearLayout) findViewById(R.id.product_list_empty_view);
		merchantTextLabel = (TextView) findViewById(R.id.id_tab_one);
		officialTextLabel = (TextView) findViewById(R.id.id_tab_two);
		titleText6.setText("优品官方回收");
		merchantTextLabel.setText("商家回收");
		officialTextLabel.setText("优品官方回收");
		emptyLayout.setVisibility(View.GONE);

		itemClickListener = new OfficeOrderItemClickListener(this);

		bitmapUtils = new BitmapUtils(this);
		http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);

		requestParams = new HashMap<String, String>();
		pendingList = new ArrayList<String>();
		// Paging starts at 1, and handleResponse treats page 1 as a full replacement of the list.
		currentPage = 1;
		requestParams.put("app_key", PreferenceStore.getString(this, "app_key"));
		requestParams.put("currentpage", currentPage + "");
		appKey = PreferenceStore.getString(this, "app_key");
		requestUrl = RequestSigner.signUrl(this, requestParams, "https://www.shop.example/app/member/order/get_order_list.html", true);

		LogUtils.log("官方回收url!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", requestUrl);

		// The views must exist before initPages uses viewPager, and the list views must exist
		// before fetchOrderList's response reaches handleResponse.
		initViews();
		initPages();
		fetchOrderList();
		LogUtils.log("回收订单", requestUrl);

		initTabs();
		resetBannerMatrix();

		// Only secondListView gets item clicks, since it is the list that receives the adapter.
		secondListView.setOnItemClickListener(itemClickListener);

	}

	/**
	 * 恢复的方法
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// On the first resume after onCreate, the page-1 URL is already signed, so only the flag
		// changes. That resume still sends its own request, making a second page-1 request after
		// the one from onCreate. Later resumes reset to page 1 and re-sign the URL.
		if (resumedOnce) {

			currentPage = 1;
			requestParams.put("app_key", PreferenceStore.getString(this, "app_key"));
			requestParams.put("currentpage", currentPage + "");
			requestUrl = RequestSigner.signUrl(this, requestParams, "https://www.shop.example/app/member/order/get_order_list.html", true);

			LogUtils.log("官方回收url!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", requestUrl);

		}
		resumedOnce = true;
		fetchOrderList();
		LogUtils.log("执行了", "!!!!!!!!!!!!!!");
	}

	/**
	 * Set true on the first onResume. From then on it makes onResume reload from page 1 and makes
	 * handleResponse notify the adapter.
	 */
	private boolean resumedOnce = false;
}
