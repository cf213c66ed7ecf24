/*
 * Shows one order's current state in one of six modes chosen by the method_name intent extra,
 * together with a summary of the order's goods. onCreate reads the extras, inflates that mode's
 * bottom view into the bottom FrameLayout, and builds a signed GET URL from app_key and the order
 * id. onResume and onRetry send that GET, and handleResponse fills the mode's widgets and then the
 * shared goods list from the same JSON. In onClick, each user action signs a fresh parameter set,
 * copies the signature into POST body parameters and submits shipping details, an agree or
 * disagree answer on the check result, or a review.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.wuliuStateActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.CheckTestResultBean;
import com.talvovo.javabean.OfficOrderDetailsBaseBean;
import com.talvovo.javabean.ShowPingjieBean;
import com.talvovo.javabean.WaitForFaHuoBean;
import com.talvovo.javabean.WaitForTestOfficBean;
import com.talvovo.util.ChoiceDialog;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.talvovo.view.MyScrollView;
import com.talvovo.view.NoScrollWebView;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 当前状态 页面
 * 
 */
public class CurrentStateActivity extends BaseActivity implements
		View.OnClickListener {

	/** 当前界面传递过来的方法名 决定页面显示 */
	private String methodName;
	/** 页面数据的请求地址 */
	private String requestUrl;
	/** 传递过来的id */
	private String orderId;
	/**
	 * The launching intent's extras; when they are absent no mode is set up, baseParams stays null
	 * and nothing is added to the bottom container.
	 */
	private Bundle extras;
	/** 返回按钮 */
	private ImageButton backButton5;
	/** 网络请求 */
	private HttpUtils httpUtils;

	/**
	 * Parameters signed into the page URL in onCreate and reused later for each POST signature;
	 * fillBaseParams resets it to just app_key and id before an action adds its own keys.
	 */
	private HashMap<String, String> baseParams;

	/**
	 * The stored app_key preference, sent in the signed GET and in every POST body.
	 */
	private String appKey;
	/** 下面加载的bottomView view */
	private View dialogView;

	/** 为了加载bottomView 再建一个FrameLayout */
	private FrameLayout contentContainer2;

	/**
	 * Last parsed response envelope; a code of "100" marks success in every response handler here.
	 */
	private BaseBean baseBean;
	/**
	 * Null until the first handleResponse call creates it, so the three submit-result handlers
	 * need a page response to have been handled before them.
	 */
	private Gson gson;
	/**
	 * Answer sent as the ifagree field: "2" for agree and "3" for disagree, the same codes
	 * showGoodsDetail reads back from item_ifagree.
	 */
	private String ifAgree;
	/** 订单详情 */
	private OfficOrderDetailsBaseBean orderBean;
	/** 发货页面的信息 */
	private WaitForFaHuoBean fahuoBean;
	/** 当前状态的状态文字 */
	private TextView statusText;
	/** 收货人 */
	private TextView receiverNameText;
	/** 地址信息 */
	private TextView addressText;
	/** 电话信息 */
	private TextView telText;
	/** POST 请求的参数 */
	private RequestParams requestParams;
	/** 供用户选择快递公司的控件 */
	private RelativeLayout chooseExpressLayout;
	/** 选择之后 向用户显示的快递公司的名称 */
	private TextView expressNameText;
	/** 提交发货的按钮 */
	private TextView submitShipButton;

	/**
	 * On code "100" the activity starts a new copy of itself with the same id and method_name and
	 * finishes, so the page is fetched again in the same mode; any other code keeps the page and
	 * shows the server message. A Toast duration of 0 is Toast.LENGTH_SHORT.
	 */
	protected void onRefreshResult(String response) {
		baseBean = gson.fromJson(response, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			Toast.makeText(this, "提交成功", 0).show();
			intent = new Intent(CurrentStateActivity.this,
					CurrentStateActivity.class);
			intent.putExtra("id", orderId);
			intent.putExtra("method_name", methodName);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(this, baseBean.message, 0).show();
		}
	}

	/**
	 * Unlike onRefreshResult, success here only closes the page and does not reload it.
	 */
	protected void onSubmitResult(String response) {
		baseBean = gson.fromJson(response, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			Toast.makeText(this, "提交成功", 0).show();
			finish();
		} else {
			Toast.makeText(this, baseBean.message, 0).show();
		}
	}

	/**
	 * Success reopens this activity in show_order_pingjia mode for the same order, so the saved
	 * review is shown read-only in place of the form.
	 */
	protected void onReviewSubmitResult(String response) {
		baseBean = gson.fromJson(response, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			Toast.makeText(this, "提交成功", 0).show();
			// 打开查看评价页面
			intent = new Intent(CurrentStateActivity.this,
					CurrentStateActivity.class);
			intent.putExtra("id", orderId);
			intent.putExtra("method_name", "show_order_pingjia");
			startActivity(intent);
			finish();
		} else
			Toast.makeText(this, baseBean.message, 0).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is skipped entirely, including the super call.
		if (data != null) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			// 扫描返回
			case 0:
				Bundle bundle = data.getExtras();
				// Request code 0 is the one the scan button passes. The scanned text replaces any
				// number already typed; expressSnInput is only looked up in get_order_fahuo_con
				// mode, which is where the scan button is.
				String result = bundle.getString("result");
				expressSnInput.setText(result);
				break;
			}
		}
	}

	/**
	 * Returns the page layout for BaseActivity; the findViewById calls in onCreate expect the
	 * status text, goods summary and bottom container ids to be in it.
	 */
	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_currentstate, null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	private TextView subTitleText;
	/** 第一个商品的标签容器 */
	private FlowLayout tagLayout;
	/** 动态添加的商品条目 */
	private View itemView;
	/** 第二个以上的商品的所有信息容器 */
	private LinearLayout itemContainer;
	/**
	 * 每个商品的标签容器 第一个是 tagLayout 后面是动态创建的
	 */
	private FlowLayout[] itemFlowLayouts;

	/**
	 * Row of per-goods tabs in the check-result view, shown only when the check result lists more
	 * than one goods.
	 */
	private FlowLayout goodsTabLayout;
	/** 第一个商品的名字 */
	private TextView goodsNameText;
	/** 第一个商品的评估价格 */
	private TextView pgPriceText;
	/** 下单时间 */
	private TextView addtimeText;
	/** 点击加载全部或者收起的按钮 */
	private TextView toggleAllButton;
	/** 检测结果的列表 */
	private MyScrollView scrollView;
	/** 订单号 */
	private TextView orderSnText;

	/**
	 * Spec line of the goods selected in the check result, taken from its gime field.
	 */
	private TextView goodsSpecText;
	/** 检测价 */
	private TextView jcPriceText;
	/** 评估价 */
	private TextView pgPriceDetailText;
	/**
	 * Name of the goods selected in the check result.
	 */
	private TextView goodsTitleText;
	/** 评价信息 请参照接口方法 show_order_pingjia */
	private ShowPingjieBean reviewBean;
	/** 快递的名称数组 */
	private String[] expressNames;
	/** 快递的ID数组 */
	private String[] expressIds;
	/** 质检结果 */
	private CheckTestResultBean checkResultBean;
	/** 评估结果文字介绍 */
	private TextView agreeResultText;
	/** 同意按钮 */
	private TextView agreeButton;
	/** 不同意按钮 */
	private TextView disagreeButton;
	/** 不同意文字介绍 */
	private TextView disagreeResultText;
	/** 底部提示文字 */
	private TextView extraInfoText;
	/** 检测结果的的图片 */
	private ImageView checkStateIcon;

	/**
	 * Holds the agree and disagree buttons; showGoodsDetail hides it when the goods carries an
	 * item_ifagree of "2" or "3".
	 */
	private LinearLayout agreeButtonsLayout;
	/** 商品标题 选择项 */
	private TextView[] goodsTabs;

	/**
	 * The three rating bars are shared by the review form and the read-only review view; their
	 * progress values are sent and shown as the express_leve, payment_leve and service_leve
	 * fields.
	 */
	private RatingBar expressRating;
	private TextView submitReviewButton;
	private RatingBar paymentRating;
	private RatingBar serviceRating;
	/** 用户选择的快递公司的下标 */
	private int selectedExpress = -1;
	/** 快递评分 */
	private int expressLevel;
	/** 快递单号输入框 */
	private EditText expressSnInput;
	/** 标签文字大小 */
	private int textSize;

	/**
	 * Payment and service ratings, read from the bars when the review is submitted.
	 */
	private int paymentLevel;
	private int serviceLevel;
	/** 评论的内容 */
	private EditText reviewInput;

	/**
	 * Shows the saved review text in show_order_pingjia mode.
	 */
	private TextView reviewContentText;

	/** 评论内容 */
	private String reviewContent;
	/**
	 * Fields signed for a review; submitReview repeats the same values in the POST body.
	 */
	private HashMap<String, String> reviewParams;
	/**
	 * Signature for the review, taken right after reviewParams is signed and sent later by
	 * submitReview.
	 */
	private String requestSign;
	/**
	 * Signed shipping-submit URL that submitFahuo posts to.
	 */
	private String fahuoUrl;

	/**
	 * Logistics info block, hidden as soon as the logistics view is built.
	 */
	private LinearLayout wuliuInfoLayout;

	/**
	 * Shows the price-protection countdown in shipping mode.
	 */
	private TextView priceCountdownText;
	/**
	 * Before each new price-protection countdown is created, the old one is cancelled, and
	 * onDestroy cancels it too, so repeated page responses do not leave two timers writing to the
	 * same text.
	 */
	private CountDownTextTimer priceTimer;
	/**
	 * Countdown for the promised check time in get_order_wait_zhijian mode, cancelled and replaced
	 * the same way as priceTimer.
	 */
	private CountDownTextTimer promiseTimer;
	/** 等待质检的倒计时 */
	private TextView waitTestCountdownText;
	/** 系统发给用户的文字内容 */
	private TextView zhijianTipText;
	/** 加载对话框 */
	Dialog loadingDialog3;
	/** 网页显示的容器 */
	private NoScrollWebView wuliuWebView;

	/** 加载时候显示的layout */
	RelativeLayout wuliuLoadingLayout;
	/** 菊花 */
	ProgressBar wuliuProgress;
	/** 网络连接失败时候的按钮 */
	Button wuliuRetryButton;
	/** 物流入口 点击后打开物流详情 */
	private RelativeLayout wuliuLayout;
	/**
	 * 点击扫描的按钮的bar
	 */
	private Button scanButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 得到所有的控件
		statusText = (TextView) findViewById(R.id.currentstate_status);
		zhijianTipText = (TextView) findViewById(R.id.currentstate_zhijian_tip);
		toggleAllButton = (TextView) findViewById(R.id.order_details_toggle_all_button);
		// onClick decides between expanding and collapsing by comparing this button's label text.
		toggleAllButton.setOnClickListener(this);
		// Bottom container that receives the mode-specific view inflated below.
		contentContainer2 = (FrameLayout) findViewById(R.id.currentstate_bottomview);
		tagLayout = (FlowLayout) findViewById(R.id.order_details_tag_layout);
		goodsNameText = (TextView) findViewById(R.id.orderdetails_bottom_goods_name);
		pgPriceText = (TextView) findViewById(R.id.order_details_bottomcontent_pg_price);
		orderSnText = (TextView) findViewById(R.id.currentstate_bottomcontent_orderid);
		addtimeText = (TextView) findViewById(R.id.currentstate_bottomcontent_addtime);

		subTitleText = (TextView) findViewById(R.id.currentstate_bottomcontent_subtitle);
		itemContainer = (LinearLayout) findViewById(R.id.order_details_item_container);

		backButton5 = (ImageButton) findViewById(R.id.nav_back_5);
		backButton5.setOnClickListener(this);
		// Without extras none of the mode setup runs, and baseParams is never created.
		extras = getIntent().getExtras();
		if (extras != null) {
			methodName = (String) extras.get("method_name");
			orderId = (String) extras.get("id");
			// baseParams holds only app_key and id here, so each page GET is signed over those two
			// values.
			baseParams = new HashMap<String, String>();
			appKey = PreferenceStore.getString(this, "app_key");
			baseParams.put("app_key", appKey);
			baseParams.put("id", orderId);
			LogUtils.logDebug("!!!!!!!!!!!!!!id", orderId);

			// Shipping mode inflates the delivery form and wires the express chooser, the scan
			// button and the submit button, all of which onClick handles.
			if ("get_order_fahuo_con".equals(methodName)) {
				dialogView = View
						.inflate(this, R.layout.layout_deliver, null);
				// Every page GET is signed with the flag true, while each POST signing in onClick
				// passes false.
				requestUrl = RequestSigner
						.signUrl(
								this,
								baseParams,
								"http://www.shop.example/app/member/order/get_order_fahuo_con.html",
								true);
				chooseExpressLayout = (RelativeLayout) dialogView
						.findViewById(R.id.currentstate_layout_deliver_choose_express_layout);

				receiverNameText = (TextView) dialogView.findViewById(R.id.currentstate_deliver_receiver_name);
				scanButton = (Button) dialogView
						.findViewById(R.id.currentstate_layout_deliver_scan_button);
				addressText = (TextView) dialogView.findViewById(R.id.currentstate_deliver_address_info);
				telText = (TextView) dialogView.findViewById(R.id.currentstate_deliver_tel);
				expressSnInput = (EditText) dialogView
						.findViewById(R.id.currentstate_layout_deliver_express_sn);
				expressNameText = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_deliver_express_name);
				submitShipButton = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_deliver_submit_button);
				priceCountdownText = (TextView) dialogView.findViewById(R.id.currentstate_layout_deliver_price_countdown);
				submitShipButton.setOnClickListener(this);
				chooseExpressLayout.setOnClickListener(this);
				scanButton.setOnClickListener(this);
			}

			// Logistics mode hides the info block and the express name and number views, prepares
			// the web view with a client built from this activity, and lets the entry row open
			// wuliuStateActivity.
			if ("get_order_wuliu".equals(methodName)) {
				dialogView = View.inflate(this, R.layout.layout_wuliu, null);
				requestUrl = RequestSigner.signUrl(this, baseParams,
						"http://www.shop.example/app/member/order/get_order_wuliu.html", true);

				wuliuLayout = (RelativeLayout) dialogView
						.findViewById(R.id.currentstate_wuliu_layout);
				wuliuInfoLayout = (LinearLayout) dialogView
						.findViewById(R.id.currentstate_wuliu_info_layout);

				wuliuInfoLayout.setVisibility(View.GONE);
				// These locals shadow the expressNameText field, which is only assigned in
				// shipping mode.
				TextView expressNameText = (TextView) dialogView
						.findViewById(R.id.currentstate_wuliu_express_name);
				TextView expressSnText = (TextView) dialogView
						.findViewById(R.id.currentstate_wuliu_express_sn);
				expressNameText.setVisibility(View.GONE);
				expressSnText.setVisibility(View.GONE);
				wuliuWebView = (NoScrollWebView) dialogView
						.findViewById(R.id.wuliu_webview);
				wuliuLoadingLayout = (RelativeLayout) dialogView
						.findViewById(R.id.currentstate_wuliu_loading_layout);
				wuliuProgress = (ProgressBar) dialogView
						.findViewById(R.id.currentstate_wuliu_loading_progress);
				wuliuRetryButton = (Button) dialogView
						.findViewById(R.id.currentstate_wuliu_loading_retry);
				try {
					wuliuLayout.setOnClickListener(this);
				} catch (Exception e) {
				}
				statusText.setText("等待示例商城收货");
				
				wuliuWebView.setWebViewClient(new CurrentStateWebViewClient(this));

			}
			// Check-result mode; handleResponse looks these views up again and is the only place
			// that finds checkStateIcon, agreeButtonsLayout and scrollView.
			if ("get_order_zhijian_show".equals(methodName)) {
				dialogView = View.inflate(this,
						R.layout.layout_show_order_check_result, null);
				requestUrl = RequestSigner
						.signUrl(
								this,
								baseParams,
								"http://www.shop.example/app/member/order/get_order_zhijian_show.html", true);
				goodsTitleText = (TextView) dialogView
						.findViewById(R.id.goods_name_text);
				goodsTabLayout = (FlowLayout) dialogView
						.findViewById(R.id.currentstate_order_result_goods_tab_layout);
				goodsSpecText = (TextView) dialogView
						.findViewById(R.id.goods_spec_text);
				pgPriceDetailText = (TextView) dialogView
						.findViewById(R.id.currentstate_orderdetails_pg_price_detail);
				jcPriceText = (TextView) dialogView
						.findViewById(R.id.currentstate_orderdetails_jc_price_detail);
				agreeResultText = (TextView) dialogView
						.findViewById(R.id.currentstate_agree_result);
				disagreeResultText = (TextView) dialogView
						.findViewById(R.id.currentstate_disagree_result);
				agreeButton = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_button_agree);
				disagreeButton = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_button_disagree);
				extraInfoText = (TextView) dialogView
						.findViewById(R.id.currentstate_extra_info);
				disagreeButton.setOnClickListener(this);
				agreeButton.setOnClickListener(this);
			}
			// Review-form mode shares its layout with show_order_pingjia; here the bars stay
			// editable and the submit button posts the review.
			if ("get_order_pingjia_con".equals(methodName)) {
				dialogView = View.inflate(this,
						R.layout.layout_show_order_comment, null);
				requestUrl = RequestSigner
						.signUrl(
								this,
								baseParams,
								"http://www.shop.example/app/member/order/get_order_pingjia_con.html", true);
				expressRating = (RatingBar) dialogView
						.findViewById(R.id.show_order_comment_expressRatingbar);
				paymentRating = (RatingBar) dialogView
						.findViewById(R.id.show_order_comment_paymentRatingbar);
				serviceRating = (RatingBar) dialogView
						.findViewById(R.id.show_order_comment_serviceRatingbar);
				submitReviewButton = (TextView) dialogView
						.findViewById(R.id.currentstate_expresscomment_submit_button);
				reviewContentText = (TextView) dialogView
						.findViewById(R.id.currentstate_agree_result1);
				reviewInput = (EditText) dialogView
						.findViewById(R.id.currentstate_comment_input);
				submitReviewButton.setOnClickListener(this);
				statusText.setText("当前状态  ：订单完成");
			}
			// Read-only review mode hides the input and the submit button and turns the bars into
			// indicators; handleResponse then sets their progress from the saved review.
			if ("show_order_pingjia".equals(methodName)) {
				dialogView = View.inflate(this,
						R.layout.layout_show_order_comment, null);
				requestUrl = RequestSigner
						.signUrl(
								this,
								baseParams,
								"http://www.shop.example/app/member/order/show_order_pingjia.html", true);
				expressRating = (RatingBar) dialogView
						.findViewById(R.id.show_order_comment_expressRatingbar);
				paymentRating = (RatingBar) dialogView
						.findViewById(R.id.show_order_comment_paymentRatingbar);
				serviceRating = (RatingBar) dialogView
						.findViewById(R.id.show_order_comment_serviceRatingbar);
				submitReviewButton = (TextView) dialogView
						.findViewById(R.id.currentstate_expresscomment_submit_button);
				reviewContentText = (TextView) dialogView
						.findViewById(R.id.currentstate_agree_result1);
				reviewInput = (EditText) dialogView
						.findViewById(R.id.currentstate_comment_input);
				submitReviewButton.setVisibility(View.GONE);
				reviewInput.setVisibility(View.GONE);
				expressRating.setIsIndicator(true);
				paymentRating.setIsIndicator(true);
				serviceRating.setIsIndicator(true);
				statusText.setText("当前状态  ：查看评价");
			}
			// Waiting-for-check mode reuses the delivery layout. The shipping section is hidden,
			// the waiting indicator is shown, and waitTestCountdownText receives the countdown
			// that handleResponse starts.
			if ("get_order_wait_zhijian".equals(methodName)) {
				dialogView = View.inflate(this, R.layout.layout_deliver, null);
				requestUrl = RequestSigner
						.signUrl(
								this,
								baseParams,
								"http://www.shop.example/app/member/order/get_order_wait_zhijian.html", true);
				LinearLayout waitShipLayout = (LinearLayout) dialogView
						.findViewById(R.id.currentstate_deliver_layout);
				LinearLayout waitForTestIndicatorLayout = (LinearLayout) dialogView
						.findViewById(R.id.currentstate_deliver_test_wait_layout);
				waitShipLayout.setVisibility(View.GONE);
				waitForTestIndicatorLayout.setVisibility(View.VISIBLE);
				ImageView waitCircle = (ImageView) dialogView
						.findViewById(R.id.currentstate_deliver_test_wait_time_wait_circle);
				TextView priceTitleText = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_deliver_price_title);
				TextView priceTip = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_deliver_countdown_tip);
				waitTestCountdownText = (TextView) dialogView
						.findViewById(R.id.currentstate_deliver_test_wait_countdown);
				waitCircle.setImageResource(R.drawable.xhd_round_standard);
				waitCircle.setPadding(UiUtil.dpToPx(this, 10),
						UiUtil.dpToPx(this, 10), 0, UiUtil.dpToPx(this, 10));
				priceTitleText.setText("24小时内快速质检");
				priceTitleText.setTextColor(Color.parseColor("#FFA011"));
				priceTip.setText("我们承诺收到货物之后24小时之内快速质检，最快2小时");
				
				zhijianTipText.setVisibility(View.VISIBLE);
				zhijianTipText.setText("您的快递我们已经收到了，我们将尽快安排专业质检人员对您的机器进行质检");

				statusText.setText("等待质检");
			}

		}
		// dialogView stays null when method_name matches none of the six modes, and then nothing
		// is added.
		if (dialogView != null) {
			contentContainer2.addView(dialogView);
		}
	}

	/** 评估项 名称到id */
	HashMap<String, String> propertyNameToId;
	/** 评估项 id到名称 */
	HashMap<String, String> propertyIdToName;
	/**
	 * Scratch values for the loops in showGoodsDetail; only the last entry's values remain after a
	 * call.
	 */
	private String pgPropertyId;
	private String pgPropertyName;
	/**
	 * Names from the longer of the pg and d lists, rebuilt on every showGoodsDetail call; when the
	 * two sizes are equal, the d names are used.
	 */
	List<String> propertyNames;
	List<String> descNames;
	private String dPropertyId;
	private String dPropertyName;
	/** 描述项 名称到id */
	HashMap<String, String> descNameToId;
	/** 描述项 id到名称 */
	HashMap<String, String> descIdToName;
	private String pgDescId;
	private String pgDescName;
	private String dDescId;
	private String dDescName;
	/**
	 * True only when the pg list was strictly longer than the d list and so supplied the names; an
	 * equal or shorter pg list leaves it false.
	 */
	boolean hasPropertyDiff;
	boolean hasDescDiff;
	/**
	 * Set from the selected goods only when that goods has such a list; a goods without one keeps
	 * the list of the goods shown before it.
	 */
	List<CheckTestResultBean.P_property_list> pPropertyList;
	List<CheckTestResultBean.P_desc_list> pDescList;

	/**
	 * 把接口返回的评估结果和检测结果显示在界面上 index 对应 dao_goods_list 中的下标 从0开始
	 */
	private void showGoodsDetail(int index) {
		// Relies on checkResultBean, checkStateIcon, agreeButtonsLayout and scrollView, which are
		// all set in the check-result branch of handleResponse, so it may only run after that
		// branch; index must lie inside dao_goods_list.
		if (checkResultBean.data.dao_goods_list.get(index).goods_name != null) {
			goodsTitleText.setText(checkResultBean.data.dao_goods_list
					.get(index).goods_name);
		}
		if (checkResultBean.data.dao_goods_list.get(index).gime != null) {
			goodsSpecText.setText(checkResultBean.data.dao_goods_list
					.get(index).gime);
		}
		pgPriceDetailText
				.setText("￥  "
						+ checkResultBean.data.dao_goods_list.get(index).pg_price);
		jcPriceText.setText("￥  "
				+ checkResultBean.data.dao_goods_list.get(index).jc_price);

		// An ifequal of "1" selects the matching text and the right icon; any other value,
		// including null, selects the mismatch text and the fault icon.
		if ("1".equals(checkResultBean.data.dao_goods_list.get(index).ifequal)) {
			agreeResultText.setVisibility(View.VISIBLE);
			disagreeResultText.setVisibility(View.GONE);
			checkStateIcon.setImageResource(R.drawable.xhd_order_right);
		} else {
			disagreeResultText.setVisibility(View.VISIBLE);
			agreeResultText.setVisibility(View.GONE);
			checkStateIcon.setImageResource(R.drawable.xhd_order_fault);
		}

		// For item_ifagree "2" or "3", the codes the agree and disagree buttons send, both texts
		// are shown with highlighted wording and the buttons are hidden; other values keep the
		// buttons and the visibility set just above.
		if ("2".equals(checkResultBean.data.dao_goods_list.get(index).item_ifagree)) {
			agreeResultText.setVisibility(View.VISIBLE);
			disagreeResultText.setVisibility(View.VISIBLE);
			agreeButtonsLayout.setVisibility(View.GONE);
			TextUtil.highlightText("鉴定结果与您评估相符，示例商城客服会在稍后与您取得联系，对机型进行核实！", "相符",
					agreeResultText, CurrentStateActivity.this);
			TextUtil.highlightText("您已同意成交，稍后会有客服专员为你处理。", "您已同意成交，稍后会有客服专员为你处理。",
					disagreeResultText, CurrentStateActivity.this);
		} else if ("3".equals(checkResultBean.data.dao_goods_list.get(index).item_ifagree)) {
			agreeResultText.setVisibility(View.VISIBLE);
			disagreeResultText.setVisibility(View.VISIBLE);
			agreeButtonsLayout.setVisibility(View.GONE);
			TextUtil.highlightText("鉴定结果与您评估不相符，示例商城客服会在稍后与您取得联系，对机型进行核实！", "不相符",
					agreeResultText, CurrentStateActivity.this);
			TextUtil.highlightText("稍后示例商城客服专员会与您联系，请保持手机来电畅通。", "稍后示例商城客服专员会与您联系，请保持手机来电畅通。",
					disagreeResultText, CurrentStateActivity.this);
		}
		// 初始化映射表
		propertyNameToId = new HashMap<String, String>();
		propertyIdToName = new HashMap<String, String>();
		descNameToId = new HashMap<String, String>();
		descIdToName = new HashMap<String, String>();

		// 循环之前 所有的变量标识为初始的状态
		hasPropertyDiff = false;
		hasDescDiff = false;
		propertyNames = new ArrayList<String>();
		descNames = new ArrayList<String>();

		// Both lists must be present, or the property maps stay empty. With pg of 3 and d of 2,
		// the 3 pg names fill propertyNames and the name-to-id map, the d entries go to the
		// id-to-name map, and hasPropertyDiff becomes true; with sizes 2 and 2, or 2 and 3, the
		// roles swap and the flag stays false.
		if (checkResultBean.data.dao_goods_list.get(index).pg_property_list != null && checkResultBean.data.dao_goods_list.get(index).d_property_list != null) {
			if (checkResultBean.data.dao_goods_list.get(index).pg_property_list.size() > checkResultBean.data.dao_goods_list
					.get(index).d_property_list.size()) {
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(index).pg_property_list
						.size(); i++) {
					pgPropertyId = checkResultBean.data.dao_goods_list
							.get(index).pg_property_list.get(i).id;
					pgPropertyName = checkResultBean.data.dao_goods_list
							.get(index).pg_property_list.get(i).name;
					propertyNameToId.put(pgPropertyName, pgPropertyId);
					propertyNames.add(pgPropertyName);
					hasPropertyDiff = true;
				}
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(index).d_property_list
						.size(); i++) {
					dPropertyId = checkResultBean.data.dao_goods_list
							.get(index).d_property_list.get(i).id;
					dPropertyName = checkResultBean.data.dao_goods_list
							.get(index).d_property_list.get(i).name;
					propertyIdToName.put(dPropertyId, dPropertyName);
				}
			} else {
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(index).pg_property_list
						.size(); i++) {
					pgPropertyId = checkResultBean.data.dao_goods_list
							.get(index).pg_property_list.get(i).id;
					pgPropertyName = checkResultBean.data.dao_goods_list
							.get(index).pg_property_list.get(i).name;
					propertyIdToName.put(pgPropertyId, pgPropertyName);
				}
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(index).d_property_list
						.size(); i++) {
					dPropertyId = checkResultBean.data.dao_goods_list
							.get(index).d_property_list.get(i).id;
					dPropertyName = checkResultBean.data.dao_goods_list
							.get(index).d_property_list.get(i).name;
					propertyNameToId.put(dPropertyName, dPropertyId);
					propertyNames.add(dPropertyName);
				}
			}
		}
		// Same rule as for the property lists, applied to the desc lists and hasDescDiff.
		if (checkResultBean.data.dao_goods_list.get(index).pg_desc_list != null && checkResultBean.data.dao_goods_list.get(index).d_desc_list != null) {
			if (checkResultBean.data.dao_goods_list.get(index).pg_desc_list
					.size() > checkResultBean.data.dao_goods_list.get(index).d_desc_list
					.size()) {
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(
						index).pg_desc_list.size(); i++) {
					pgDescId = checkResultBean.data.dao_goods_list.get(index).pg_desc_list
							.get(i).id;
					pgDescName = checkResultBean.data.dao_goods_list
							.get(index).pg_desc_list.get(i).name;
					descNameToId.put(pgDescName, pgDescId);
					descNames.add(pgDescName);
					hasDescDiff = true;
				}
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(
						index).d_desc_list.size(); i++) {
					dDescId = checkResultBean.data.dao_goods_list.get(index).d_desc_list
							.get(i).id;
					dDescName = checkResultBean.data.dao_goods_list.get(index).d_desc_list
							.get(i).name;
					descIdToName.put(dDescId, dDescName);
				}
			} else {
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(
						index).pg_desc_list.size(); i++) {
					pgDescId = checkResultBean.data.dao_goods_list.get(index).pg_desc_list
							.get(i).id;
					pgDescName = checkResultBean.data.dao_goods_list.get(index).pg_desc_list
							.get(i).name;
					descIdToName.put(pgDescId, pgDescName);
				}
				for (int i = 0; i < checkResultBean.data.dao_goods_list.get(
						index).d_desc_list.size(); i++) {
					dDescId = checkResultBean.data.dao_goods_list.get(index).d_desc_list
							.get(i).id;
					dDescName = checkResultBean.data.dao_goods_list.get(index).d_desc_list
							.get(i).name;
					descNameToId.put(dDescName, dDescId);
					descNames.add(dDescName);
				}
			}
		}

		if (checkResultBean.data.dao_goods_list.get(index).p_property_list != null) {
			pPropertyList = checkResultBean.data.dao_goods_list.get(index).p_property_list;
		}
		if (checkResultBean.data.dao_goods_list.get(index).p_desc_list != null) {
			pDescList = checkResultBean.data.dao_goods_list.get(index).p_desc_list;
		}
		// A new adapter, given this activity, is set on each call, after every map, list and flag
		// above has been reset and refilled for the selected goods.
		scrollView.setAdapter(new CurrentStateAdapter(this));

	}

	/**
	 * 向对应商品的标签容器中添加描述标签 hasAll 为 true 时显示全部
	 */
	private void addDescTags(boolean hasAll, int pointer) {
		LinearLayout.LayoutParams tagLayoutParams;
		TextView newTagView;

		// The value UiUtil.pxToSp gives for 12 is passed to setTextSize, which reads it as sp.
		textSize = UiUtil.pxToSp(this, 12);
		// pointer indexes both item_list and itemFlowLayouts, which handleResponse sizes to the
		// same count.
		if (orderBean.data.order_info.item_list.get(pointer).pg_desc_list != null) {
			for (int j = 0; j < orderBean.data.order_info.item_list.get(pointer).pg_desc_list
					.size(); j++) {
				// Only the first four desc tags are added here. With 6 desc names and 2
				// properties, a collapsed view shows 4 tags and an expanded one shows 4 + 2 + 2 =
				// 8.
				if (j < 4) {
					newTagView = new TextView(this);
					tagLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tagLayoutParams.setMargins(UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 5), 0, UiUtil.dpToPx(this, 5));
					newTagView.setTextSize(textSize);
					newTagView.setLayoutParams(tagLayoutParams);
					newTagView.setTextColor(getResources().getColor(
							R.color.textColor2));
					newTagView.setBackgroundResource(R.drawable.ll_rounded_bg);
					newTagView.setPadding(UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 2), UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 2));
					newTagView
							.setText(orderBean.data.order_info.item_list.get(
									pointer).pg_desc_list.get(j).name);
					// Tags are appended, so callers empty itemFlowLayouts[pointer] first; the
					// toggle handlers do this, and handleResponse clears the first layout and
					// inflates fresh containers for the other items.
					itemFlowLayouts[pointer].addView(newTagView);
				}
			}
		}

		// Expanding adds the remaining desc tags from index 4 and then every property tag, the
		// property tags with a wider 20dp left margin.
		if (hasAll) {
			if (orderBean.data.order_info.item_list.get(pointer).pg_desc_list != null
					&& orderBean.data.order_info.item_list.get(pointer).pg_desc_list
							.size() > 4) {
				for (int j = 4; j < orderBean.data.order_info.item_list.get(
						pointer).pg_desc_list.size(); j++) {
					newTagView = new TextView(this);
					tagLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tagLayoutParams.setMargins(UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 5), 0, UiUtil.dpToPx(this, 5));
					newTagView.setTextSize(textSize);
					newTagView.setLayoutParams(tagLayoutParams);
					newTagView.setTextColor(getResources().getColor(
							R.color.textColor2));
					newTagView.setBackgroundResource(R.drawable.ll_rounded_bg);
					newTagView.setPadding(UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 2), UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 2));
					newTagView
							.setText(orderBean.data.order_info.item_list.get(
									pointer).pg_desc_list.get(j).name);
					itemFlowLayouts[pointer].addView(newTagView);
				}
			}
			if (orderBean.data.order_info.item_list.get(pointer).property_list != null) {
				for (int i = 0; i < orderBean.data.order_info.item_list
						.get(pointer).property_list.size(); i++) {
					newTagView = new TextView(this);
					tagLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tagLayoutParams.setMargins(UiUtil.dpToPx(this, 20),
							UiUtil.dpToPx(this, 5), 0, UiUtil.dpToPx(this, 5));
					newTagView.setTextSize(textSize);
					newTagView.setLayoutParams(tagLayoutParams);
					newTagView.setTextColor(getResources().getColor(
							R.color.textColor2));
					newTagView.setBackgroundResource(R.drawable.ll_rounded_bg);
					newTagView.setPadding(UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 2), UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 2));
					newTagView
							.setText(orderBean.data.order_info.item_list
									.get(pointer).property_list.get(i).name);
					itemFlowLayouts[pointer].addView(newTagView);
				}
			}
		}
	}

	private void fetchPageData() {
		// A new HttpUtils is made on every fetch and kept in the field. The submit methods send
		// through it, so they rely on at least one fetch having run.
		httpUtils = new HttpUtils();
		// 缓存时间控制
		httpUtils.configCurrentHttpCacheExpiry(0);
		// The GET goes to requestUrl, and the reply goes to a callback that holds this activity.
		httpUtils.send(HttpMethod.GET, requestUrl,
				new CurrentStateInfoCallBack(this));
	}

	private Intent intent;

	protected void handleResponse(String json) {
		// Parses the same JSON three times: first as a BaseBean envelope, then as the bean for the
		// mode, then as the order-details bean that every mode uses. It can run many times,
		// because onResume and onRetry both fetch, so it cancels old timers and clears old goods
		// views before building new ones.
		gson = new Gson();
		baseBean = gson.fromJson(json, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			if ("get_order_fahuo_con".equals(methodName)) {
				fahuoBean = gson.fromJson(json, WaitForFaHuoBean.class);
				receiverNameText.setText(fahuoBean.data.gf_address_info.name);
				addressText.setText(fahuoBean.data.gf_address_info.address);
				telText.setText(fahuoBean.data.gf_address_info.tel);
				if (priceTimer != null) {
					priceTimer.cancel();
				}
				// A value containing "-" starts no countdown. Otherwise it is taken as seconds:
				// "3600" gives 3,600,000 ms, ticking every 1000 ms. A value that is not numeric
				// makes parseInt throw.
				if (!fahuoBean.data.fh_etime.contains("-")) {
					priceTimer = new CountDownTextTimer(
							this, Integer.parseInt(fahuoBean.data.fh_etime) * 1000,
							1000, priceCountdownText, "离价格保护期结束还剩:  ",
							"");
					priceTimer.start();
				}
				// expressNames and expressIds are parallel arrays; the index that onClick finds by
				// name is used to send the id at the same position.
				expressNames = new String[fahuoBean.data.express_list.size()];
				expressIds = new String[fahuoBean.data.express_list.size()];
				for (int i = 0; i < fahuoBean.data.express_list.size(); i++) {
					expressNames[i] = fahuoBean.data.express_list.get(i).name;
					expressIds[i] = fahuoBean.data.express_list.get(i).id;
				}
			}
			if ("get_order_wait_zhijian".endsWith(methodName)) {
				WaitForTestOfficBean testBean = gson.fromJson(json,
						WaitForTestOfficBean.class);
				// addtime is used here as a countdown length in seconds, and a countdown starts
				// only when it is above zero; the multiplication by 1000 is done in int
				// arithmetic.
				int value = Integer
						.parseInt(testBean.data.order_info.addtime);
				LogUtils.logDebug("parseInt", String.valueOf(value));
				if (promiseTimer != null) {
					promiseTimer.cancel();
				}
				if (value > 0) {
					promiseTimer = new CountDownTextTimer(
							this, value * 1000, 1000, waitTestCountdownText, "",
					"");

					promiseTimer.start();
				}
			}

			if ("show_order_pingjia".endsWith(methodName)) {
				reviewBean = gson
						.fromJson(json, ShowPingjieBean.class);
				// The levels are parsed as integers and set as bar progress, the same quantity the
				// review form submits from getProgress.
				expressRating.setIsIndicator(true);
				paymentRating.setIsIndicator(true);
				serviceRating.setIsIndicator(true);
				reviewContentText.setText(reviewBean.data.review_info.content);
				expressRating.setProgress(Integer
						.parseInt(reviewBean.data.review_info.express_leve));
				paymentRating.setProgress(Integer
						.parseInt(reviewBean.data.review_info.payment_leve));
				serviceRating.setProgress(Integer
						.parseInt(reviewBean.data.review_info.service_leve));
			}

			// The check-result views are looked up again here, and the icon, button row and list
			// are only looked up here, so showGoodsDetail must not run before this branch.
			if ("get_order_zhijian_show".equals(methodName)) {
				checkResultBean = gson.fromJson(json,
						CheckTestResultBean.class);
				statusText.setText("当前状态  ：" + checkResultBean.data.current_status);
				goodsTitleText = (TextView) dialogView
						.findViewById(R.id.goods_name_text);
				goodsSpecText = (TextView) dialogView
						.findViewById(R.id.goods_spec_text);
				pgPriceDetailText = (TextView) dialogView
						.findViewById(R.id.currentstate_orderdetails_pg_price_detail);
				jcPriceText = (TextView) dialogView
						.findViewById(R.id.currentstate_orderdetails_jc_price_detail);
				agreeResultText = (TextView) dialogView
						.findViewById(R.id.currentstate_agree_result);
				disagreeResultText = (TextView) dialogView
						.findViewById(R.id.currentstate_disagree_result);
				agreeButton = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_button_agree);
				disagreeButton = (TextView) dialogView
						.findViewById(R.id.currentstate_layout_button_disagree);
				extraInfoText = (TextView) dialogView
						.findViewById(R.id.currentstate_extra_info);
				checkStateIcon = (ImageView) dialogView
						.findViewById(R.id.check_result_image_check_state);
				agreeButtonsLayout = (LinearLayout) dialogView
						.findViewById(R.id.currentstate_button_layout);
				scrollView = (MyScrollView) dialogView
						.findViewById(R.id.order_result_scrollview);

				final List<CheckTestResultBean.Dao_goods_list> daoGoodsList = checkResultBean.data.dao_goods_list;
				// Tabs appear only for two or more goods; a single goods shows its detail with no
				// tab row. The row is cleared first so that a repeated response does not duplicate
				// the tabs.
				if (daoGoodsList.size() > 1) {
					goodsTabLayout.setVisibility(View.VISIBLE);
					goodsTabLayout.removeAllViews();
					LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tagLayoutParams.setMargins(UiUtil.dpToPx(this, 10),
							UiUtil.dpToPx(this, 5),
							0,
							UiUtil.dpToPx(this, 5));
					goodsTabs = new TextView[daoGoodsList.size()];
					for (int i = 0; i < daoGoodsList.size(); i++) {
						TextView goodsTab = (TextView) View.inflate(this,
								R.layout.layout_goods_tab, null);
						goodsTabs[i] = goodsTab;
						goodsTabs[i].setText(daoGoodsList.get(i).goods_name);
						// Every tab gets the layout resource id as its view id, which is how
						// onClick recognises a tab, and its index as its tag for showGoodsDetail.
						goodsTabs[i].setId(R.layout.layout_goods_tab);
						goodsTabs[i].setTag(i);
						goodsTabs[i].setOnClickListener(this);
						goodsTabs[i].setLayoutParams(tagLayoutParams);
						// The first tab starts highlighted, matching the showGoodsDetail(0) call
						// below.
						if (i == 0) {
							goodsTabs[i]
									.setBackgroundResource(R.drawable.info_chooseitem_choosed);
							goodsTabs[i].setTextColor(Color.parseColor("#ffffff"));
						}
						goodsTabLayout.addView(goodsTabs[i]);
					}

				}

				showGoodsDetail(0);
			}
			// 订单详情
			orderBean = gson.fromJson(json, OfficOrderDetailsBaseBean.class);
			// Runs for every successful mode. item_list must hold at least one item, whose name
			// and price fill the fixed summary at the top.
			goodsNameText.setText(orderBean.data.order_info.item_list.get(0).goods_name);
			pgPriceText.setText("￥    "
					+ orderBean.data.order_info.item_list.get(0).pg_price);
			orderSnText.setText(orderBean.data.order_info.sn);
			addtimeText.setText(TimeUtil.formatTimestamp(orderBean.data.order_info.addtime));

			int itemCount;
			itemCount = orderBean.data.order_info.item_list.size();
			// Slot 0 is the fixed tagLayout, and slots 1 to itemCount - 1 get the tag containers
			// of freshly inflated rows; with 3 items that is the fixed summary plus 2 rows. Both
			// containers are cleared first so that a refetch rebuilds the list instead of
			// appending to it.
			itemFlowLayouts = new FlowLayout[itemCount];
			itemFlowLayouts[0] = tagLayout;
			itemContainer.removeAllViews();
			tagLayout.removeAllViews();
			for (int i = 1; i < itemCount; i++) {
				itemView = View.inflate(this,
						R.layout.order_details_item_layout, null);
				itemContainer.addView(itemView);
				// 显示名称
				((TextView) itemView
						.findViewById(R.id.order_details_item_goods_name))
						.setText(orderBean.data.order_info.item_list.get(i).goods_name);
				// 显示详情按钮
				TextView button = (TextView) itemView
						.findViewById(R.id.order_details_item_show_button);
				// The tag carries the item index to onClick, which uses it to pick this row's tag
				// container.
				button.setTag(i);
				button.setOnClickListener(this);
				// 价格
				((TextView) itemView
						.findViewById(R.id.order_details_item_pg_price))
						.setText("￥    "
								+ orderBean.data.order_info.item_list.get(i).pg_price);
				itemFlowLayouts[i] = ((FlowLayout) itemView
						.findViewById(R.id.order_details_item_tag_container));
				itemView.findViewById(R.id.order_details_item_show_button);
				itemView.findViewById(R.id.order_details_item_pg_price);
				itemView.findViewById(R.id.order_details_item_tag_container);
				// Rows start collapsed, with at most four desc tags each.
				addDescTags(false, i);
			}

			// The first item's tags are added last, also collapsed.
			addDescTags(false, 0);
			return;
		} else {
			// In every mode, any code other than "100" shows the server message and closes the
			// page.
			Toast.makeText(this, baseBean.message, 0).show();
			this.finish();
		}

	}

	@Override
	public void onRetry() {
		// Repeats the page GET with whatever requestUrl currently holds.
		fetchPageData();
	}

	@Override
	protected void onResume() {
		// Fetches on every resume, including a return from the scanner or the logistics screen, so
		// the page is rebuilt each time.
		super.onResume();
		fetchPageData();
		LogUtils.logDebug(methodName, requestUrl);

	}

	@Override
	protected void onDestroy() {
		// Both countdowns are stopped before the activity goes away, so their ticks no longer
		// write to its views.
		if (priceTimer != null) {
			priceTimer.cancel();
		}
		if (promiseTimer != null) {
			promiseTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 页面上的各种点击事件响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_5:
			finish();
			break;

		// 打开物流详情
		case R.id.currentstate_wuliu_layout:
			intent = new Intent(this, wuliuStateActivity.class);
			startActivity(intent);
			break;
		// 确定发货
		case R.id.currentstate_layout_deliver_submit_button:
			// -1 is the initial value, meaning nothing has been chosen through the chooser yet.
			if (selectedExpress == -1) {
				Toast.makeText(this, "请选择快递公司", 0).show();
			} else {
				if (TextUtils.isEmpty(expressSnInput.getText().toString())) {
					Toast.makeText(this, "请填写快递单号", 0).show();
				} else {
					String selectedExpressName = expressNameText.getText().toString();
					// 根据显示的名称找到快递公司的下标: the chooser answers after showChoiceDialog has
					// returned, and a chooser closed without a pick leaves no name.
					selectedExpress = -1;
					for (int i = 0; i < expressNames.length; i++) {
						if (selectedExpressName.equals(expressNames[i])) {
							selectedExpress = i;
							break;
						}
					}
					if (selectedExpress == -1) {
						Toast.makeText(this, "请选择快递公司", 0).show();
						break;
					}
					// From here on: show the blocking dialog, rebuild baseParams with the express
					// id and number, sign them, copy the signature into a new body with
					// buildSignedParams, add the same two fields to the body, and post.
					showLoadingDialog3();
					baseParams.clear();
					fillBaseParams();
					baseParams.put("express_id", expressIds[selectedExpress]);
					baseParams.put("express_sn", expressSnInput.getText().toString());
					// Signing has to come before buildSignedParams, which reads
					// RequestSigner.lastSign at the moment it is called.
					fahuoUrl = RequestSigner.signUrl(
							this,
							baseParams,
							"http://www.shop.example/app/member/order/sub_order_fahuo.html", false);
					LogUtils.logDebug("快递提交地址!!!!!", fahuoUrl);
					buildSignedParams();
					requestParams.addBodyParameter("express_id", expressIds[selectedExpress]);
					requestParams.addBodyParameter("express_sn", expressSnInput.getText().toString());
					submitFahuo();
				}
			}
			break;

		case R.id.currentstate_expresscomment_submit_button:
			// Review submit reads the three bar progresses and the text, signs them together with
			// app_key and id, and posts the same fields through submitReview.
			expressLevel = (int) expressRating.getProgress();
			paymentLevel = (int) paymentRating.getProgress();
			serviceLevel = (int) serviceRating.getProgress();
			reviewContent = reviewInput.getText().toString();
			reviewParams = new HashMap<String, String>();
			reviewParams.put("id", orderId);
			reviewParams.put("content", reviewContent);
			reviewParams.put("app_key",
					PreferenceStore.getString(this, "app_key"));
			reviewParams.put("payment_leve",
					String.valueOf(paymentLevel));
			reviewParams.put("express_leve",
					String.valueOf(expressLevel));
			reviewParams.put("service_leve",
					String.valueOf(serviceLevel));
			// requestUrl now holds the signed review URL, which is also what fetchPageData would
			// request after this point.
			requestUrl = RequestSigner
					.signUrl(
							this,
							reviewParams,
							"http://www.shop.example/app/member/order/sub_order_pingjia.html",
							false);
			// The signature is saved right after signing, because submitReview sends it later.
			requestSign = RequestSigner.lastSign;
			LogUtils.logDebug("评分!!!!!!!!!",
					String.valueOf(expressLevel) + paymentLevel
							+ serviceLevel);
			submitReview();
			break;
		// 商品菜单的点击事件
		case R.layout.layout_goods_tab:
			// 恢复默认背景
			for (int i = 0; i < goodsTabs.length; i++) {
				goodsTabs[i]
						.setBackgroundResource(R.drawable.info_chooseitem_unchoosed);
				goodsTabs[i].setPadding(UiUtil.dpToPx(this, 8),
						UiUtil.dpToPx(this, 3),
						UiUtil.dpToPx(this, 8),
						UiUtil.dpToPx(this, 3));
				goodsTabs[i].setTextColor(getResources().getColor(
						R.color.textBlackDark));
			}
			Integer position = (Integer) v.getTag();
			goodsTabs[position]
					.setBackgroundResource(R.drawable.info_chooseitem_choosed);
			goodsTabs[position].setTextColor(Color.parseColor("#ffffff"));
			showGoodsDetail(position);
			break;
		// 同意检测结果
		case R.id.currentstate_layout_button_agree:
			// Agree and disagree differ only in the ifagree value. The URL returned by signUrl is
			// not kept; the call is made for the signature that buildSignedParams reads.
			ifAgree = "2";

			baseParams.clear();
			fillBaseParams();
			baseParams.put("ifagree", ifAgree);
			RequestSigner
					.signUrl(
							this,
							baseParams,
							"http://www.shop.example/app/member/order/sub_ifagree_func.html",
							false);

			buildSignedParams();
			requestParams.addBodyParameter("ifagree", ifAgree);
			// 加载对话框
			showLoadingDialog3();
			postRequest("http://www.shop.example/app/member/order/sub_ifagree_func.html");
			break;
		// 不同意检测结果
		case R.id.currentstate_layout_button_disagree:
			ifAgree = "3";
			baseParams.clear();
			fillBaseParams();
			baseParams.put("ifagree", ifAgree);
			RequestSigner
					.signUrl(
							this,
							baseParams,
							"http://www.shop.example/app/member/order/sub_ifagree_func.html",
							false);
			buildSignedParams();
			requestParams.addBodyParameter("ifagree", ifAgree);
			// 加载对话框
			showLoadingDialog3();
			postRequest("http://www.shop.example/app/member/order/sub_ifagree_func.html");
			break;

		case R.id.order_details_toggle_all_button:
			// The first item's tags are cleared and then re-added, expanded or collapsed according
			// to the label; a label that matches neither text leaves the container empty.
			itemFlowLayouts[0].removeAllViews();
			if ("查看全部".equals(toggleAllButton.getText().toString())) {
				addDescTags(true, 0);
				toggleAllButton.setText("收起");
			} else if ("收起".equals(toggleAllButton.getText().toString())) {
				addDescTags(false, 0);
				toggleAllButton.setText("查看全部");
			}

			break;
		case R.id.order_details_item_show_button:
			// Same toggle for a goods row, whose index comes from the tag set in handleResponse.
			TextView button = (TextView) v;
			Integer pointer = (Integer) v.getTag();
			itemFlowLayouts[pointer].removeAllViews();
			if ("查看全部".equals(button.getText().toString())) {
				addDescTags(true, pointer);
				button.setText("收起");
			} else if ("收起".equals(button.getText().toString())) {
				addDescTags(false, pointer);
				button.setText("查看全部");
			}

			break;
		// 点击选择快递公司的按钮
		case R.id.currentstate_layout_deliver_choose_express_layout:
			// The returned index is stored, but the submit step works the index out again from the
			// text shown in expressNameText.
			selectedExpress = ChoiceDialog.showChoiceDialog(this,
					"请选择快递公司", expressNames, expressNameText);
			break;
		case R.id.currentstate_layout_deliver_scan_button:
			// Request code 0 is the code onActivityResult checks for a scanned number.
			startActivityForResult(new Intent(this, CaptureActivity.class), 0);
			break;
		}

	}

	/**
	 * 提交发货信息
	 */
	private void submitFahuo() {

		// Posts the body built in onClick to fahuoUrl; it needs httpUtils from fetchPageData and a
		// requestParams whose sign matches the signed fields.
		httpUtils.send(HttpMethod.POST, fahuoUrl, requestParams,
				new CurrentStateTimeCallBack(this));

	}

	/**
	 * 提交同意/不同意检测结果
	 */
	private void postRequest(String submitUrl) {

		// Posts requestParams, which already carries app_key, id, sign and ifagree, to the given
		// URL.
		httpUtils.send(HttpMethod.POST, submitUrl, requestParams,
				new CurrentStateBalanceCallBack(this));
	}

	/**
	 * 构建带签名的请求参数
	 */
	private void buildSignedParams() {
		// Starts a new body with app_key, id and the most recent signature. Callers add their own
		// fields afterwards, and those fields must match the ones that were signed.
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("id", orderId);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
	}

	private void fillBaseParams() {
		// Clears the map itself, so callers need no separate clear; afterwards it holds only
		// app_key and id.
		baseParams.clear();
		baseParams.put("app_key", appKey);
		baseParams.put("id", orderId);
	}

	/**
	 * 提交用户评价信息
	 */
	private void submitReview() {
		// Shows the blocking dialog, then posts the values signed into reviewParams, together with
		// requestSign, to requestUrl, which onClick has just set to the signed review URL.
		showLoadingDialog3();
		requestParams = new RequestParams();
		requestParams.addBodyParameter("id", orderId);
		requestParams.addBodyParameter("content", reviewContent);
		requestParams.addBodyParameter("express_leve",
				String.valueOf(expressLevel));
		requestParams.addBodyParameter("payment_leve",
				String.valueOf(paymentLevel));
		requestParams.addBodyParameter("service_leve",
				String.valueOf(serviceLevel));
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", requestSign);
		LogUtils.logDebug("提价评价", requestUrl);
		httpUtils.send(HttpMethod.POST, requestUrl, requestParams,
				new CurrentStateResultCallBack(this));
	}

	/**
	 * 显示加载对话框
	 */
	private void showLoadingDialog3() {
		// Each call builds a new dialog that cannot be cancelled and replaces the field, so the
		// back key cannot close it and only the newest instance stays referenced.
		loadingDialog3 = new Dialog(this, R.style.loading_dialog);
		View loadingView = View.inflate(this,
				R.layout.layout_loading_dialog3, null);
		loadingDialog3.setContentView(loadingView);
		loadingDialog3.setCancelable(false);
		loadingDialog3.show();
	}

}
