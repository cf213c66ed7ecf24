/*
 * Loads, shows and submits an order-confirmation screen. onCreate binds the views, creates an
 * HttpUtils with caching turned off and reads the order "id" extra. Each onResume signs a GET URL
 * from id and app_key through RequestSigner and loads it, unless skipReload was set when the
 * address picker was opened. onOrderInfoLoaded takes the response text: it handles the
 * not-logged-in cases, fires a member-info request, and on code "100" fills data, the express
 * arrays, the address block and the property tags. On submit, onClick checks the address and
 * pickup times, then shows a progress dialog that cannot be cancelled, and submitOrder posts a
 * signed body.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.FastLoginActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.javabean.OrderConfirmBean;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.DatePickerDialog;
import com.talvovo.view.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared by several click branches and by checkMobileBound. Each of them overwrites it before
	 * starting an activity.
	 */
	Intent intent;
	TextView startTimeText, endTimeText; // 上门取件时间文本
	private FlowLayout propertyFlowLayout; // 显示全部时，标签流的布局文件
	private TextView expandToggleText; // 是否显示全部文本
	private LinearLayout bottomLayout;
	private RelativeLayout addressLayout;
	LinearLayout timeLayout;  //整体时间的布局
	private TextView addressNameText;
	private TextView addressDetailText;
	private TextView goodsNameText;
	/**
	 * Set in renderProperties from UiUtil.pxToSp(this, 14). It is passed to TextView.setTextSize,
	 * which reads its argument as sp.
	 */
	private int textSizePx;
	private TextView priceText;
	private TextView totalPriceText;  //合计金额
	private TextView submitText; //提交订单
	private ImageButton backButton12;
	RelativeLayout startTimeLayout, endTimeLayout; // 上门取件时间布局
	RelativeLayout expressLayout;  //快递布局

	private TextView noteText;  //注意事项
	private String noteString;  

	private SpannableStringBuilder noteSpannable;   //注意事项高亮文字

	DatePickerDialog timePicker;
	private boolean loaded = false;
	private OrderConfirmBean orderConfirmBean;
	private String orderId = "";
	private String addressId = "";
	String startTime;
	String endTime;
	String pickupNote;
	/**
	 * Filled in parallel with expressKeys from data.express_true_list, so index i in both arrays
	 * comes from the same entry. These values are the labels that showExpressChooser lists.
	 */
	String[] expressValues;  //联系快递的数组
	String[] expressKeys; //快递的key
	TextView expressText, expressOtherText;  //对应的是快递以及其他备注
	int selectedExpress;
	private String myName;
	private String myAddress;
	private String appKeyValue;
	/**
	 * Set to true in onResume, and this class never resets it.
	 */
	private boolean resumed;
	private BaseBean baseBean;
	private RequestParams requestParams;
	Dialog progressDialog;
	/**
	 * Sent as express_true in both the signed map and the POST body of submitOrder.
	 */
	private String expressTrue = "y";
	/**
	 * The "- -" placeholder marks a pickup time that has not been chosen yet. The submit branch
	 * compares against it, and submitOrder sends these strings as the stime and etime fields.
	 */
	protected String defaultStartTime = "- -";
	protected String defaultEndTime = "- -";
	/**
	 * Set just before the address picker is opened. The onResume that runs when the picker returns
	 * then skips the reload, so a fresh response does not run bindAddress and replace the address
	 * just chosen in onActivityResult.
	 */
	private boolean skipReload = false;
	private String appKey;
	/**
	 * Read from RequestSigner.lastSign right after signUrl in submitOrder, and sent as the "sign"
	 * body parameter.
	 */
	private String signature;
	/**
	 * Holds the last URL signed in onResume or submitOrder. loadOrderPage, and therefore onRetry,
	 * sends a GET to whatever it holds at that moment.
	 */
	private String signedUrl;
	private View progressView;
	private HttpUtils httpUtils;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgbtn_back:
			onBackPressed();
			break;
		// showTimePicker builds a new dialog on every call, so the listener has to be attached
		// after it returns. On the first tap timePicker is still null until that call.
		case R.id.startTimeLayout: // 设置开始时间
			showTimePicker("请设置开始时间");
			timePicker.setOnDateSetListener(new OrderDisplayDateListener(this));
			break;
		// The branch chosen depends on the current label: "查看全部" renders every tag and switches
		// the label to "收起", and "收起" does the reverse. For any other label text the flow layout
		// is left empty after removeAllViews.
		case R.id.tv_address_bottom: // 展现全部
			propertyFlowLayout.removeAllViews();
			if ("查看全部".equals(expandToggleText.getText().toString())) {
				renderProperties(true);
				expandToggleText.setText("收起");
			} else if ("收起".equals(expandToggleText.getText().toString())) {
				renderProperties(false);
				expandToggleText.setText("查看全部");
			}
			break;
		case R.id.endTimeLayout:
			showTimePicker("请设置结束时间");
			timePicker.setOnDateSetListener(new OrderDateTextListener(this));
			break;
			// 选择快递
		case R.id.expressLayout:
			showExpressChooser("联系快递", expressValues, expressText);
			break;
		// 地址选择
		case R.id.layout_shouhuo:
			// Builds three parallel arrays, one slot per entry of data.address_list, so the picker
			// can return the matching id. Each address string joins the province, district, city
			// and street in the same order that bindAddress uses. The result comes back through
			// onActivityResult.
			intent = new Intent(this, SelectAddressActivity.class);
			List<OrderConfirmBean.Address_list> addressList = data.address_list;
			String[] address_list = new String[addressList.size()];
			String[] name_phone = new String[addressList.size()];
			String[] address_id = new String[addressList.size()];
			for (int i = 0; i < addressList.size(); i++) {
				address_list[i] = data.address_list.get(i).province_name
						+ data.address_list.get(i).district_name
						+ data.address_list.get(i).city_name
						+ data.address_list.get(i).address;
				name_phone[i] = data.address_list.get(i).link_name + "  "
						+ data.address_list.get(i).mobile;
				address_id[i] = data.address_list.get(i).id;
			}
			intent.putExtra("address_id", address_id);
			intent.putExtra("address_lists", address_list);
			intent.putExtra("name_phone", name_phone);
			skipReload = true;
			startActivityForResult(intent, 100);
			break;
		// 新增地址
		case R.id.layout_no_shouhuo:
			// skipReload is not set here, so on return onResume reloads the page and bindAddress
			// can pick up the newly added address.
			intent = new Intent(this, AddNewAddressActivity.class);
			startActivity(intent);
			break;
		// 提交订单
		case R.id.submit_order:
			// 收货地址判断
			if (!addressLayout.isShown()) {
				intent = new Intent(this, AddNewAddressActivity.class);
				Toast.makeText(this, "请先设置您的收货地址", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				return;
			}
			// The time checks apply only while the time block is visible. Calling onClick with a
			// time layout view runs that layout's click branch again, which opens the matching
			// picker.
			if ("- -".equals(defaultEndTime) && timeLayout.isShown()) {
				UiUtil.showToast(this,"请设置您的上门取件开始时间");
				onClick(startTimeLayout);
				return;
			}
			if ("- -".equals(defaultStartTime) && timeLayout.isShown()) {
				UiUtil.showToast(this,"请设置您的上门取件结束时间");
				onClick(endTimeLayout);
				return;
			}
			// The dialog is shown before the request is sent, and setCancelable(false) keeps the
			// back key from dismissing it while the POST runs.
			showProgressDialog();
			submitOrder();
			break;
		}
	}

	private void showProgressDialog() {
		progressDialog = new Dialog(this, R.style.MyDialog);
		progressView = View.inflate(this, R.layout.loading_progress_bar, null);
		progressDialog.setContentView(progressView);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void submitOrder() {
		// A fresh map holds exactly the six keys that also go into the body, so the signature
		// covers the same values that are posted. lastSign is read straight after signUrl, so no
		// other signing may happen between these two steps.
		requestParamsMap = new HashMap<String, String>();
		requestParamsMap.put("address_id", addressId);
		requestParamsMap.put("express_true", expressTrue);
		requestParamsMap.put("stime", defaultEndTime);
		requestParamsMap.put("etime", defaultStartTime);
		requestParamsMap.put("id", orderId);
		requestParamsMap.put("app_key", appKey);
		
		// 利用HashMap来做请求签名
		signedUrl = RequestSigner.signUrl(this, requestParamsMap,
				"https://www.shop.example/app/member/goods_sub/sub_guanfang_order.html", false);
		signature = RequestSigner.lastSign; // 获取签名
		
		requestParams = new RequestParams();
		requestParams.addBodyParameter("id", orderId);
		requestParams.addBodyParameter("address_id", addressId);
		requestParams.addBodyParameter("express_true", expressTrue);
		requestParams.addBodyParameter("stime", defaultEndTime);
		requestParams.addBodyParameter("etime", defaultStartTime);
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", signature);
		httpUtils.send(HttpMethod.POST, signedUrl, requestParams ,new OrderSubmitCallback(this));
	}

	/**
	 * Sends a GET to the signedUrl field; the response goes to an OrderLoadCallback built with
	 * this activity.
	 */
	private void loadOrderPage() {
		LogUtils.log("url",signedUrl);
		httpUtils.send(HttpMethod.GET, signedUrl, new OrderLoadCallback(this));
	}

	@Override
	public void onRetry() {
		loadOrderPage();
	}

	private HashMap<String, String> requestParamsMap; // 存放参数名和参数值，用于计算签名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupData must run before the first onResume, because onResume writes into
		// requestParamsMap, which is created there. bindViews must run before setupListeners,
		// which uses the bound views.
		bindViews(); // 绑定所有控件
		setupData(); // 初始化网络请求工具以及获取需要用到的数据
		setupListeners(); // 设置点击的监听器
	}

	// 绑定所有控件
	private void bindViews() {
		bottomLayout = (LinearLayout) findViewById(R.id.layout_no_shouhuo);
		addressLayout = (RelativeLayout) findViewById(R.id.layout_shouhuo);
		timeLayout = (LinearLayout) findViewById(R.id.time_layout);
		submitText = (TextView) findViewById(R.id.submit_order);
		startTimeLayout = (RelativeLayout) findViewById(R.id.startTimeLayout);
		endTimeLayout = (RelativeLayout) findViewById(R.id.endTimeLayout);
		expressLayout = (RelativeLayout) findViewById(R.id.expressLayout);
		
		startTimeText = (TextView) findViewById(R.id.start_text);
		endTimeText = (TextView) findViewById(R.id.end_text);

		addressNameText = (TextView) findViewById(R.id.tv_shouhuo1);
		addressDetailText = (TextView) findViewById(R.id.tv_shouhuo2);
		priceText =  (TextView) findViewById(R.id.tv_add_price);
		expandToggleText = (TextView) findViewById(R.id.tv_address_bottom);
		goodsNameText = (TextView) findViewById(R.id.tv_product_description);
		propertyFlowLayout = (FlowLayout) findViewById(R.id.rl_details_goods);
		totalPriceText = (TextView) findViewById(R.id.tv_price);
		noteText = (TextView) findViewById(R.id.tv_note);
		expressText = (TextView) findViewById(R.id.tv_kuaidi);
		expressOtherText = (TextView) findViewById(R.id.tv_kuaidi_2);
		backButton12 =  (ImageButton) findViewById(R.id.imgbtn_back);
		noteString = "优品汇将为您安排顺丰速运上门取件，如果您的产品评估价在100元以上，优品汇将全额承担您的运费（保价费除外），寄件时请选择到付";
		noteSpannable = new SpannableStringBuilder(noteString);
		// The offsets count chars of noteString, with exclusive ends: chars 27 to 32 and 38 to 52
		// turn red. Any edit to the text means recounting all four numbers.
		noteSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_color)), 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //金额条件高亮显示
		noteSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_color)), 38, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		noteText.setText(noteSpannable);

	}
	
		// 创建ContentView
	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.customized_language_order, null);
	}
	
		// 初始化网络请求工具和需要用到的数据
	private void setupData() {
		httpUtils = new HttpUtils();
		// 设置不缓存
		httpUtils.configCurrentHttpCacheExpiry(0);

		requestParamsMap = new HashMap<String, String>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The value is cast to String. orderId stays "" when the intent has no extras.
			orderId = (String) bundle.get("id");
		}
	}
	

	/**
	 * 设置监听器
	 */
	private void setupListeners() {
		// 设置监听器
		bottomLayout.setOnClickListener(this);
		submitText.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		backButton12.setOnClickListener(this);
		expandToggleText.setOnClickListener(this);
		expressLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		requestParamsMap.put("id", orderId);
		// app_key is read again from PreferenceStore on every resume, so a login made on another
		// screen is picked up before the URL is signed.
		appKey = PreferenceStore.getString(this, "app_key");
		requestParamsMap.put("app_key", appKey);
		// 利用HashMap来做请求签名
		signedUrl = RequestSigner.signUrl(this, requestParamsMap,
				"https://www.shop.example/app/member/goods_sub/get_guanfang_order_con.html", true);
		
		LogUtils.log("订单确认地址", signedUrl);
		resumed = true;

		// skipReload works as a one-shot flag: it suppresses exactly one reload and is then
		// cleared.
		if (!skipReload) {
			loadOrderPage();
		} else {
			skipReload = false;
		}

	}

	private OrderConfirmBean.Data data;

	// 加载订单页面完成方法，
	// 传递进来的Json数据，需要考虑登录状态的情况
	protected void onOrderInfoLoaded(String result) {
		Gson gson = new Gson();
		// Only the code field is parsed first. handleLoginState acts on "800" or on an empty
		// app_key, and loadMemberCenter runs whatever the code is. The full OrderConfirmBean is
		// parsed only for "100"; with any other code, nothing on the screen is refilled.
		baseBean = gson.fromJson(result, BaseBean.class);
		handleLoginState();
		loadMemberCenter();
		if ("100".equals(baseBean.code)) {
			LogUtils.log("订单确认进来了吗?","进来了");
		orderConfirmBean = gson.fromJson(result, OrderConfirmBean.class);
		data = orderConfirmBean.data;

		// 存放联系快递的数组长度
		expressValues = new String[data.express_true_list.size()];
		expressKeys = new String[data.express_true_list.size()];
		for (int i = 0; i < data.express_true_list.size(); i++) {
			expressKeys[i] = data.express_true_list.get(i).key;
			expressValues[i] = data.express_true_list.get(i).val;
		}

		// Both steps read the data field assigned just above, so they have to follow that
		// assignment.
		bindAddress();
		renderProperties(false);

		}
	}

	private void loadMemberCenter() {
		// The shared map is cleared so that only app_key is signed for the member-info request.
		// The local signedUrl keeps the field that onRetry uses unchanged.
		requestParamsMap.clear();
		requestParamsMap
				.put("app_key", PreferenceStore.getString(this, "app_key"));
		LogUtils.log("appkey", PreferenceStore.getString(this, "app_key"));
		String signedUrl = RequestSigner.signUrl(this, requestParamsMap,
				"https://www.shop.example/app/member/member_info/index.html", true);
		LogUtils.log("会员中心的地址", signedUrl);
		loadUrl(signedUrl);
	}

	// 标签流
	private void renderProperties(boolean expand) {
		propertyFlowLayout.removeAllViews();
		// Every call rebuilds the tags from scratch. It adds all of property_list, then entries 0
		// to 2 of pg_desc_list when that list has more than three entries, then, only when expand
		// is true, pg_desc_list from index 3 onward. For example, with five pg_desc_list entries
		// the collapsed view shows entries 0 to 2 and the expanded view adds 3 and 4.
		textSizePx = UiUtil.pxToSp(this, 14);
		// 添加property_list,默认全部添加
		if (data.property_list != null) {
			for (int i = 0; i < data.property_list.size(); i++) {
				TextView property = new TextView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each tag gets a 20dp left margin and 5dp top and bottom margins. The padding set
				// below is 10dp horizontal and 5dp vertical; the other two loops repeat the same
				// values.
				layoutParams.setMargins(UiUtil.dpToPx(this, 20),
						UiUtil.dpToPx(this, 5), 0, UiUtil.dpToPx(this, 5));
				property.setTextSize(textSizePx);
				property.setLayoutParams(layoutParams);
				property.setTextColor(getResources().getColor(
						R.color.basic_text_color));
				property.setBackgroundResource(R.drawable.backround_label);
				property.setPadding(UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 5), UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 5));
				property.setText(data.property_list.get(i).name);
				propertyFlowLayout.addView(property);
			}
		} 
		// 添加pg_desc_list的前三项
		if (data.pg_desc_list != null && data.pg_desc_list.size() > 3) {
			for (int i = 0; i < 3; i++) {
				TextView property = new TextView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(UiUtil.dpToPx(this, 20),
						UiUtil.dpToPx(this, 5), 0, UiUtil.dpToPx(this, 5));
				property.setTextSize(textSizePx);
				property.setLayoutParams(layoutParams);
				property.setTextColor(getResources().getColor(
						R.color.basic_text_color));
				property.setBackgroundResource(R.drawable.backround_label);
				property.setPadding(UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 5), UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 5));
				property.setText(data.pg_desc_list.get(i).name);
				propertyFlowLayout.addView(property);
			}
		}
		if (expand && data.pg_desc_list != null) {
			for (int i = 3; i < data.pg_desc_list.size(); i++) {
				TextView property = new TextView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(UiUtil.dpToPx(this, 20),
						UiUtil.dpToPx(this, 5), 0, UiUtil.dpToPx(this, 5));
				property.setTextSize(textSizePx);
				property.setLayoutParams(layoutParams);
				property.setTextColor(getResources().getColor(
						R.color.basic_text_color));
				property.setBackgroundResource(R.drawable.backround_label);
				property.setPadding(UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 5), UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 5));
				property.setText(data.pg_desc_list.get(i).name);
				propertyFlowLayout.addView(property);
			}
		}
	}

	/**
	 * 加载url地址
	 * 
	 * @param baseUrl
	 */
	private void loadUrl(String baseUrl) {
		// The response is handed to an OrderDataCallback built with this activity.
		httpUtils.send(HttpMethod.GET, baseUrl, new OrderDataCallback(this));
	}

	public void showTimePicker(String text) {
		// A new dialog is created on each call, using the orderAlerDialog style. The caller
		// attaches the date listener afterwards.
		timePicker = new DatePickerDialog(OrderConfirmActivity.this, R.style.orderAlerDialog);
		timePicker.setTitle(text);
		timePicker.show();
	}

	/**
	 * Entry 0 is taken first as a fallback. Any entry whose ifdefault is "y" then overrides it, so
	 * when several are "y" the last one wins. For example, with [A, B(y), C] the screen shows B
	 * and addressId is B's id. With a non-null empty list, the block becomes visible but its texts
	 * and addressId are left unchanged. Price and goods name are set whatever the address list
	 * holds.
	 */
	private void bindAddress() {
		// 设置地址显示
		if (data.address_list != null) {
			addressLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < data.address_list.size(); i++) {
				if (i == 0) { // 默认选取第一个地址
					addressId = data.address_list.get(0).id;
					addressNameText.setText(data.address_list.get(0).link_name
							+ "  " + data.address_list.get(0).mobile);
					addressDetailText
							.setText(data.address_list.get(0).province_name
									+ data.address_list.get(0).district_name
									+ data.address_list.get(0).city_name
									+ data.address_list.get(0).address);
				} 
				// 有默认地址时显示默认地址
				if ("y".equals(data.address_list.get(i).ifdefault)) {
					addressId = data.address_list.get(i).id;
					addressNameText.setText(data.address_list.get(i).link_name + "  "
							+ data.address_list.get(i).mobile);
					addressDetailText.setText(data.address_list.get(i).province_name
							+ data.address_list.get(i).district_name
							+ data.address_list.get(i).city_name
							+ data.address_list.get(i).address);
				} 
			}
		} else {
			addressLayout.setVisibility(View.GONE);
		}
		priceText.setText(data.price);
		goodsNameText.setText(data.goods_name);
		totalPriceText.setText(data.price);
	}

	/**
	 * 会员的登录状态处理
	 */
	private void handleLoginState() {
		// Code "800" opens LoginActivity with a FININISH extra and closes this screen. Otherwise
		// an app_key that is null or "" also opens LoginActivity and closes this screen, but
		// without that extra.
		if ("800".equals(baseBean.code)) { // 如果返回的是800，就是没有登录
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("FININISH", true);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.change_next_enter, R.anim.change_next_exit);
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		} else { 
			appKeyValue = PreferenceStore.getString(this, "app_key"); //获取app_key
			if (appKeyValue == null || "".equals(appKeyValue)) { // 如果app_key为空
				LogUtils.log("app_key不为空啊","进入登陆界面");
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			} else if (resumed) {
				
			} else {
				
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the resultCode is checked, not the requestCode of 100. The picker's extras replace
		// the displayed name and address, and also addressId, which submitOrder sends.
		if (10 == resultCode) {
			myName = (String) data.getExtras().get("myname_phone");
			myAddress = (String) data.getExtras().get("myaddress_lists");
			LogUtils.log("myname_phone", myName);
			LogUtils.log("myaddress_lists", myAddress);
			addressId = (String) data.getExtras().get("address_id");
			addressNameText.setText(myName);
			addressDetailText.setText(myAddress);
		}
	}
	
	/**
	 * 检查会员是否已绑定手机号码
	 * 
	 * @param responseText
	 */
	protected void checkMobileBound(String responseText) {
		Gson gson = new Gson();
		ResultBean resultBean = gson.fromJson(responseText, ResultBean.class);
		// Acts only on code "100". When if_check_mobile is "n", it opens FastLoginActivity with
		// BID_MOBILE and the member's current mobile. This screen stays open beneath it.
		if ("100".equals(resultBean.code)) {
			MyCenterIndexBean centerIndexBean = gson.fromJson(responseText,
					MyCenterIndexBean.class);
			if ("n".equals(centerIndexBean.data.member_info.if_check_mobile)) {
				intent = new Intent(this, FastLoginActivity.class);
				intent.putExtra("BID_MOBILE", true);
				intent.putExtra("NEW_MOBILE", centerIndexBean.data.member_info.mobile);
				Toast.makeText(this, "请先绑定您的手机号码", Toast.LENGTH_SHORT)
						.show();
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Lists items as plain dialog rows. Taps go to an OrderPayTypeClickListener, and the tapped
	 * position indexes expressValues and expressKeys alike.
	 */
	public void showExpressChooser(String title, String[] items, TextView expressText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(items, new OrderPayTypeClickListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
