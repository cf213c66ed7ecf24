/*
 * Loads one consignment order's details, seen from the seller's side, and carries out the seller's
 * actions on that order. onResume sends a GET to a URL that onCreate signs once. handleResponse
 * parses the JSON with Gson, maps the server's action_tip to one of eight state codes, fills the
 * shared header views, and then inflates a state-specific layout into bodyContainer. Clicks on
 * that content either start other screens or send a POST: the shared paramMap is reset and signed,
 * and the same keys are copied into a fresh RequestParams. Until a successful load has set
 * orderData, onClick ignores every click except the back button.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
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

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.app_talvovo.ApplyTuiHuoTuiKuanActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.JiShouHasBoughtBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.talvovo.view.MyScrollView;
import com.talvovo.view.NoScrollWebView;
import com.talvovo.view.SquareCenterImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 卖家版订单详情
 */
public class JiShouHasBoughtActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Used twice per response: first to read the base code, then to read the full order bean.
	 */
	Gson gson;
	private String appKey;
	private String orderId;
	private String dealType;
	private String detailUrl;

	private BitmapUtils bitmapUtils;
	/**
	 * Shared signing map. onCreate fills it with app_key, deal and id for the detail URL. Each
	 * later action clears and refills it through resetSignParams, so keys from one request do not
	 * leak into the next.
	 */
	private HashMap<String, String> paramMap;

	private HttpUtils httpUtils;
	private RequestParams requestParams;

	private BaseBean baseResponse;
	/**
	 * Set only by handleResponse when the response code is "100"; the bind and show methods below
	 * read it without null checks.
	 */
	JiShouHasBoughtBean orderBean;

	private String requestUrl;
	private Intent intent;

	/**
	 * Codes that handleResponse stores in state and showStateView reads. Codes 0 and 1 both show
	 * the failure layout, and codes 5 and 6 both show the price decision layout.
	 */
	private final int stateFailureNew = 0;
	private final int stateFailureExisting = 1;
	private final int stateBuyerReturn = 2;
	private final int stateOrderOver = 3;
	private final int stateComplaint = 4;
	private final int stateReport = 5;
	private final int stateBuyerAgreeReport = 6;
	private final int stateBuyerConfirm = 7;

	/**
	 * Stays -1 until some response's action_tip matches one of the codes; while it is -1,
	 * showStateView adds no body content.
	 */
	private int state = -1;

	// =========以下为公用控件============//

	// 等待提醒布局
	private LinearLayout waitingLayout;

	// 内容布局
	private LinearLayout contentLayout;

	// 副标题布局
	private LinearLayout statusLayout;

	// 不同状态的内容
	private View contentView2;

	// 状态内容容器
	private FrameLayout bodyContainer;

	// 返回按钮
	private ImageButton backButton8;

	// 状态提醒标题
	private TextView statusTip;

	// 状态提醒
	private TextView statusText;

	// 时间倒计时
	private TextView countdownText;

	// 商品名称
	private TextView goodsNameView;

	// 成交金额
	private TextView amountView;

	// 关键属性标签容器
	private FlowLayout tagContainer;

	// 订单编号
	private TextView orderSnView;

	// 下单时间
	private TextView addTimeView;

	// 买家手机
	private TextView mobileView;

	// 展开按钮
	private TextView expandButton;

	// 单价
	private TextView priceView;

	// 总价
	private TextView totalPriceView;

	// 标签布局
	private LinearLayout tagLayout;

	// 额外属性框布局
	private LinearLayout extraLayout;

	// 买家框布局
	private LinearLayout buyerLayout;

	// 买家用户名
	private TextView buyerName;

	// 信息框布局
	private LinearLayout infoLayout;

	// 图片框布局
	private LinearLayout imageLayout;

	// 图片
	private ImageView goodsImage;

	// 图片旁的商品名称
	private TextView goodsInfoText;

	// 介入按钮
	private TextView interveneButton;

	// 申请退货退款
	private TextView refundButton;

	// 与买家协商
	private TextView negotiateButton;

	// 按钮布局
	private RelativeLayout actionLayout;

	// =========以下为flowlayout标签数据==========//
	private List<JiShouHasBoughtBean.G> goodsProperties;

	// 字符大小
	private int textSizePx;

	// ==========以下为状态一(交易失败)控件=========//

	// 非常抱歉终止此次交易，请您对我们提出宝贵意见，我们将予以改进
	private TextView tipView;

	// 提交
	private Button submitButton;

	// 点击此处选择货物去向
	private TextView linkView;

	// 编辑您的意见
	private EditText opinionInput;

	/**
	 * Wraps the opinion input; it is hidden together with the submit button when an opinion
	 * already exists.
	 */
	private LinearLayout opinionLayout;

	private String opinionText;

	// ===========以下为订单数据=========//
	private JiShouHasBoughtBean.Data orderData;

	// ===========以下为状态三(等待退货) 控件=========//

	// 物流框
	RelativeLayout logisticsLayout;

	// 进度条
	ProgressBar logisticsProgress;

	// 加载失败重试按钮
	Button retryButton2;

	// 加载物流的网页
	NoScrollWebView logisticsWebView;

	// 隐藏框布局
	private LinearLayout hiddenWebLayout;

	// 物流提示
	private TextView logisticsTip;

	// ===========以下为状态四(订单交易完成) 控件=========//

	// 诚信度评价
	private RatingBar integrityBar;

	// 商品是否真实评价
	private RatingBar trueBar;

	// 态度评价
	private RatingBar attitudeBar;

	// 发货速度评价
	private RatingBar speedBar;

	// ==========以下为状态五(等待卖家处理) 控件========//

	// 各条记录的视图
	private View[] itemViews;

	// 菜单项是否被选中的数据
	Boolean[] itemSelected;

	// 一级标题
	private RelativeLayout[] itemHeaders;

	// 二级标题
	LinearLayout[] itemDetails;

	// 左边箭头图标
	ImageView[] itemArrows;

	// 处理方
	private TextView[] itemDealers;

	// 交易方式
	private TextView[] itemDealTypes;

	// 时间
	private TextView[] itemTimes;

	// 原因
	private TextView[] itemReasons;

	// 原因布局
	private LinearLayout[] itemTypeLayouts;

	// 交易金额
	private TextView[] itemAmounts;

	// 事件状态
	private TextView[] itemStates;

	// 记载图片的容器
	private LinearLayout[] itemImageLayouts;

	// 说明或原因
	private TextView[] itemNoteLabels;

	// 退货或者检验
	private TextView[] itemReasonLabels;

	// 图片根地址
	private String imageBaseUrl;

	// 图片名称
	private String imageName;

	// 图片地址
	private String imageUrl;

	// 直接介入
	private TextView hintOne;

	// xxs内（）后自动同步卖家的申请
	private TextView autoBackCountdown;

	// 正在同步的内容布局
	private LinearLayout itemsContainer;

	// 操作层
	private LinearLayout operationLayout;

	// 亲，请注意后续事件，以免超时哦
	private TextView hintTwo;

	// 卖家给出的原因布局
	private LinearLayout reasonLayout;

	// 等待操作的提醒
	private TextView waitHintText;

	// 自动同意的提醒如果为互动，显示同意买家的申请
	// 如果非互动，显示同意卖家的申请
	private TextView autoAgreeText;

	// 退货或者退款
	private TextView reasonLabel;

	// 卖家给的原因
	private TextView reasonText;

	// 扩大动画
	RotateAnimation expandAnimation;

	// 收拢动画
	RotateAnimation collapseAnimation;

	// ======以下为商品协商效果=======//

	// 说明布局
	private LinearLayout zhiNoteLayout;

	// 说明内容
	private TextView zhiNoteText;

	// 状态图标
	private ImageView statusIcon;

	// 同意布局
	private LinearLayout consentLayout;

	// 同意此价格
	private TextView agreeText;

	// 请与卖家沟通
	private LinearLayout negotiationLayout;

	// 我要退货
	private TextView refuseText;

	// 消息
	private TextView infoText;

	// 底部信息
	private TextView footerText;

	// 竞拍标题
	private TextView goodsTitleText;

	// 竞拍说明
	private TextView goodsDescText;

	// 竞拍说明第一个
	private TextView detailTextOne;

	// 第二个
	private TextView detailTextTwo;

	// 结果相符
	private TextView consistentHint;

	// 结果不相符
	private TextView inconsistentHint;

	// 滚动列表
	private MyScrollView scrollView;

	// 商品评估
	HashMap<String, String> valueMap;
	// 评估的比例
	HashMap<String, String> ratioMap;

	// 评估的数据
	private List<JiShouHasBoughtBean.Testing_arr> testingList;
	// 故障说明
	List<JiShouHasBoughtBean.G_e> evaluationList;

	/**
	 * Parallel arrays built from why_arr on the refund click; reasonTexts[i] is the display text
	 * for reasonKeys[i].
	 */
	private String[] reasonTexts;
	private String[] reasonKeys;
	private boolean isTuicha;

	/**
	 * Records which confirmation dialog is open: 1 for intervention, 2 for agreeing to the
	 * negotiation, 3 for either price choice.
	 */
	int pendingAction;
	Dialog progressDialog;
	private View progressView;

	private AlertDialog.Builder dialogBuilder;
	private AlertDialog dialog;

	// 需要发送请求的地址
	private String actionUrl;

	/**
	 * Holds "agress" or "unagress", set just before the price confirmation dialog opens;
	 * showLoadingDialog sends it as the type field.
	 */
	private String actionType;

	/**
	 * Overrides the base class hook with the order detail layout, inflated with no parent view.
	 */
	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_jishou_order_detail_not_1,
				null);
	}

	/**
	 * Binds the shared views, reads url, deal and id from the launching intent, then signs the
	 * detail request. If the intent has no extras, those three fields stay null and are still put
	 * into paramMap.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		waitingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);

		statusTip = (TextView) findViewById(R.id.tv_status_tip);
		statusText = (TextView) findViewById(R.id.tv_status);
		countdownText = (TextView) findViewById(R.id.tv_countdown);

		statusLayout = (LinearLayout) findViewById(R.id.layout_status);

		backButton8 = (ImageButton) findViewById(R.id.back_btn);

		// The content layout becomes visible at once, before any data arrives, and the loading
		// layout stays hidden.
		waitingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

		bodyContainer = (FrameLayout) findViewById(R.id.body_container);

		goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
		amountView = (TextView) findViewById(R.id.tv_amount);
		tagContainer = (FlowLayout) findViewById(R.id.layout_key_tab);
		orderSnView = (TextView) findViewById(R.id.tv_order_sn);

		addTimeView = (TextView) findViewById(R.id.tv_add_time);
		mobileView = (TextView) findViewById(R.id.tv_buyer_mobile);

		expandButton = (TextView) findViewById(R.id.tv_expand);

		priceView = (TextView) findViewById(R.id.tv_price);
		totalPriceView = (TextView) findViewById(R.id.tv_total);

		tagLayout = (LinearLayout) findViewById(R.id.layout_new);

		extraLayout = (LinearLayout) findViewById(R.id.extraLayout);

		extraLayout.setVisibility(View.GONE);

		buyerLayout = (LinearLayout) findViewById(R.id.layout_buyer);
		buyerName = (TextView) findViewById(R.id.tv_buyer_name);

		buyerLayout.setVisibility(View.VISIBLE);

		infoLayout = (LinearLayout) findViewById(R.id.layout_information);
		infoLayout.setVisibility(View.VISIBLE);

		imageLayout = (LinearLayout) findViewById(R.id.info_img_layout);
		actionLayout = (RelativeLayout) findViewById(R.id.layout_actions);

		interveneButton = (TextView) findViewById(R.id.btn_intervene);
		refundButton = (TextView) findViewById(R.id.btn_refund);
		negotiateButton = (TextView) findViewById(R.id.btn_negotiate);

		goodsImage = (ImageView) findViewById(R.id.iv_pic);
		goodsInfoText = (TextView) findViewById(R.id.tv_goods_info);

		imageLayout.setVisibility(View.VISIBLE);
		tagLayout.setVisibility(View.VISIBLE);

		expandButton.setOnClickListener(this);
		backButton8.setOnClickListener(this);

		interveneButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		negotiateButton.setOnClickListener(this);

		// These extras decide which order this screen shows for its whole lifetime.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			detailUrl = extras.getString("url");
			dealType = extras.getString("deal");
			orderId = extras.getString("id");
			LogUtils.debug("detailed_url", detailUrl);
		}

		// The app key is read from preferences once; every request built later reuses this value.
		appKey = PreferenceStore.getString(this, "app_key");
		paramMap = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		bitmapUtils = new BitmapUtils(this);
		// Sets this HttpUtils cache expiry to zero before any request is sent.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		gson = new Gson();
		paramMap.put("app_key", appKey);
		paramMap.put("deal", dealType);
		paramMap.put("id", orderId);

		// The signed URL is computed only here. Reloads from onResume and onRetry reuse it, so
		// they all ask for the same order with the same signature.
		requestUrl = RequestSigner.signUrl(this, paramMap, detailUrl, true);
		LogUtils.debug("!!!!!!!!url", requestUrl);

	}

	/**
	 * 发送请求
	 */
	private void sendRequest(String url, RequestParams params) {
		// POSTs an action request whose result goes to a JiShouHasBoughtResultCallback holding
		// this activity. Callers must first build params with prepareSignedParams.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new JiShouHasBoughtResultCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The order is fetched again every time the screen returns to the foreground, including
		// after the screens this activity starts.
		loadOrderData();
	}

	/**
	 * 增加标签
	 */
	private void addTagViews(boolean flag) {
		// Appends one tag view per non-null property value: indices 0 to 5 always, and indices 6
		// and up only when flag is true. Null values are skipped without being replaced. For
		// example, with nine properties and index 2 null, flag false gives five tags and flag true
		// gives eight. Callers clear tagContainer first, because this method only appends.
		TextView textView;
		LinearLayout.LayoutParams params;
		textSizePx = UiUtil.pxToSp(this, 12);

		// A null goodsProperties leaves the container empty. The i < 6 bound caps the collapsed
		// view at six entries.
		for (int i = 0; goodsProperties != null && i < 6
				&& i < goodsProperties.size(); i++) {
			if (goodsProperties.get(i).value != null) {
				textView = new TextView(this);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// Each tag has 10 dp left margin, 5 dp top and bottom margins, no right margin,
				// and padding of 10 dp sideways and 2 dp vertically.
				params.setMargins(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this,
						5), 0, UiUtil.dpToPx(this, 5));

				textView.setTextSize(textSizePx);
				textView.setLayoutParams(params);
				textView.setGravity(Gravity.CENTER);
				textView.setText(goodsProperties.get(i).value);
				textView.setTextColor(getResources().getColor(
						R.color.white_0_4));
				textView.setBackgroundResource(R.drawable.bg_tab);
				textView.setPadding(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this,
						2), UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2));
				tagContainer.addView(textView);
			}
		}

		if (flag && goodsProperties != null) {
			// Starts at index six, so together with the first loop each index is added at most
			// once.
			for (int i = 6; i < goodsProperties.size(); i++) {
				if (goodsProperties.get(i).value != null) {

					textView = new TextView(this);
					params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					params.setMargins(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(
							this, 5), 0, UiUtil.dpToPx(this, 5));

					textView.setTextSize(textSizePx);
					textView.setLayoutParams(params);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(getResources().getColor(
							R.color.white_0_4));
					textView.setBackgroundResource(R.drawable.bg_tab);
					textView.setPadding(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(
							this, 2), UiUtil.dpToPx(this, 10), UiUtil.dpToPx(
							this, 2));
					textView.setText(goodsProperties.get(i).value);
					tagContainer.addView(textView);
				}
			}
		}
	}

	/**
	 * 绑定订单公共信息
	 */
	private void bindOrderInfo() {
		// Fills the header from pub_info; success_amount feeds the amount, unit price and total
		// views alike. It also stores goodsProperties and orderData for later use. It assumes
		// data, pub_info, order_info, s and b are all non-null.
		goodsNameView.setText(orderBean.data.pub_info.goods_name);
		amountView.setText(orderBean.data.pub_info.order_info.success_amount);
		orderSnView.setText(orderBean.data.pub_info.order_info.sn);
		addTimeView.setText(TimeUtil.formatTimestamp(
				orderBean.data.pub_info.s.addtime));
		buyerName.setText(orderBean.data.pub_info.b.username);
		LogUtils.debug("买家", orderBean.data.pub_info.b.username);
		mobileView.setText(orderBean.data.pub_info.b.mobile);
		bitmapUtils.display(goodsImage, orderBean.data.pub_info.good_img);
		goodsInfoText.setText(orderBean.data.pub_info.goods_name);
		priceView.setText("￥  "
				+ orderBean.data.pub_info.order_info.success_amount);
		LogUtils.debug("总付款", orderBean.data.pub_info.order_info.success_amount);
		totalPriceView.setText("￥  "
				+ orderBean.data.pub_info.order_info.success_amount);
		goodsProperties = orderBean.data.pub_info.g;
		// Setting orderData here is what unlocks onClick for everything but the back button.
		orderData = orderBean.data;
		statusTip.setText("当前状态   ：" + orderBean.data.status_tip);
		LogUtils.debug("当前状态   ：", orderBean.data.status_tip);
		// Clearing first means repeated loads do not stack tags; the tags are rebuilt in collapsed
		// form.
		tagContainer.removeAllViews();
		addTagViews(false);
	}

	/**
	 * 根据状态展示内容
	 */
	private void showStateView() {
		// Each branch inflates a new contentView2. Codes 0 and 1, and codes 5 and 6, share a
		// method that checks state itself to tell them apart.
		switch (state) {
		case stateFailureNew:
			showRefundState();
			break;
		case stateFailureExisting:
			// 已经有评论
			showRefundState();
			break;
		case stateBuyerReturn:
			showLogisticsState();
			break;
		case stateOrderOver:
			showEvaluationState();
			break;
		case stateComplaint:
			showComplaintState();
			break;
		case stateReport:
			showAgreeState();
			break;
		case stateBuyerAgreeReport:
			showAgreeState();
			break;
		case stateBuyerConfirm:
			showBuyerConfirmState();
			break;
		}

		// The old body is always removed, even when state is -1. The new contentView2 is added
		// only for a known state.
		bodyContainer.removeAllViews();
		if (-1 != state && contentView2 != null) {
			bodyContainer.addView(contentView2);
		}
	}

	/**
	 * 买家确认状态
	 */
	private void showBuyerConfirmState() {
		// Shows the status bar with a countdown when leave_time is positive. For example, "120"
		// starts the timer with 120000 ms total, a 1000 ms step and the suffix "后自动确认". leave_time
		// must be a decimal integer string, or parseInt throws.
		statusLayout.setVisibility(View.VISIBLE);
		statusText.setText("优品汇已经物品寄出给买家，正在等待买家确认收货");

		if (Integer.parseInt(orderData.leave_time) > 0) {

			new OrderCountDownTimer(this,
					Integer.parseInt(orderData.leave_time) * 1000, (long) 1000,
					countdownText, "", "后自动确认").start();
		} else {
			countdownText.setText("正在处理中");
		}
		// The logistics layout becomes the body, so the status bar and countdown are the only
		// parts unique to this state.
		showLogisticsState();
	}

	/**
	 * 同意，不同意状态
	 */
	private void showAgreeState() {
		// Inflates the price decision layout, finds its views, and sets the default button texts.
		// It then adjusts them for state 6 and binds the evaluation data.
		contentView2 = View.inflate(this, R.layout.activity_jishou_order_detail_not_6, null);

		// 卖家给出的说明
		zhiNoteLayout = (LinearLayout) contentView2.findViewById(R.id.layout_jp_info_success_zhi);
		zhiNoteText = (TextView) contentView2.findViewById(R.id.tv_jp_info_success_zhi_note);

		// 状态图标
		statusIcon = (ImageView) contentView2.findViewById(R.id.iv_status_icon);

		// 同意布局
		consentLayout = (LinearLayout) contentView2.findViewById(R.id.layout_only_agree);

		negotiationLayout = (LinearLayout) contentView2.findViewById(R.id.layout_layout_jp_info_success_zhi);

		// 同意此价格
		agreeText = (TextView) contentView2.findViewById(R.id.tv_sure_1);

		// 我要退货
		refuseText = (TextView) contentView2.findViewById(R.id.tv_no_sure_1);

		// 底部信息
		footerText = (TextView) contentView2.findViewById(R.id.tv_footer);

		scrollView = (MyScrollView) contentView2
				.findViewById(R.id.evaluationListView);

		// The negotiation layout starts hidden, and nothing in this method shows it again.
		negotiationLayout.setVisibility(View.GONE);

		goodsTitleText = (TextView) contentView2.findViewById(R.id.tv_title);
		goodsDescText = (TextView) contentView2.findViewById(R.id.tv_desc);

		detailTextOne = (TextView) contentView2
				.findViewById(R.id.tv_detail_one);
		detailTextTwo = (TextView) contentView2
				.findViewById(R.id.tv_detail_two);

		consistentHint = (TextView) contentView2
				.findViewById(R.id.tv_hint_consistent);
		inconsistentHint = (TextView) contentView2
				.findViewById(R.id.tv_hint_inconsistent);

		// 消息
		infoText = (TextView) contentView2.findViewById(R.id.tv_info);

		consistentHint.setVisibility(View.GONE);
		inconsistentHint.setVisibility(View.GONE);

		agreeText.setText("同意此价格，继续交易");
		refuseText.setText("不同意此价格，我要退货");

		// In state 6 the seller has already agreed. The agree text becomes a waiting message on a
		// grey background, and the refuse option is hidden.
		if (state == stateBuyerAgreeReport) {
			agreeText.setText("您已同意此价格，正在等待对方确认");
			refuseText.setVisibility(View.GONE);
			agreeText.setBackgroundResource(R.color.white_0_4);
			agreeText.setClickable(false);
		}

		agreeText.setOnClickListener(this);
		refuseText.setOnClickListener(this);

		bindAgreeState();
	}

	/**
	 * 绑定同意，不同意数据
	 */
	private void bindAgreeState() {

		// 卖家给出的协议
		if (!TextUtils.isEmpty(orderData.pub_info.order_info.zhi_note)) {

			// The seller's note block is shown only when zhi_note is non-empty; otherwise it keeps
			// its layout default.
			zhiNoteLayout.setVisibility(View.VISIBLE);

			zhiNoteText.setText(orderData.pub_info.order_info.zhi_note);
		}

		// 评估状态的数据

		valueMap = new HashMap<String, String>();
		ratioMap = new HashMap<String, String>();

		// Reads testing_arr and g_e, fills the title and description, then picks the consistent or
		// inconsistent result by the consistent flag. The value and ratio maps are built before
		// the adapter is set.
		testingList = orderBean.data.testing_arr;
		evaluationList = orderBean.data.g_e;

		goodsTitleText.setText(orderBean.data.goods_name);
		goodsDescText.setText(orderBean.data.gime);

		// When consistent is "0", every action is hidden and only the success hint remains. For
		// example, jp_amount "1500" yields the sentence with "1500" highlighted inside it.
		if ("0".equals(orderBean.data.consistent)) {

			statusIcon.setImageResource(R.drawable.ic_evaluation_success);
			agreeText.setVisibility(View.GONE);
			refuseText.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
			consistentHint.setVisibility(View.VISIBLE);

			TextUtil.highlightText("鉴定结果与卖家评估相符，将以双方最终竞拍价"
					+ orderBean.data.jp_amount + "元成交，优品汇会尽快将物品寄给买家。",
					orderBean.data.jp_amount, consistentHint, this);

		} else {
			LogUtils.debug("!!!!!!!!!!", "!!!!!!!!!!!!!!@@@@");

			// Any other value, including null, shows the fail icon and a prompt built from
			// s_price, leaving both buttons visible.
			statusIcon.setImageResource(R.drawable.ic_evaluation_fail);
			TextUtil.highlightText(
					"鉴定结果与卖家评估不相符，优品汇建议最终成交价更改为" + orderBean.data.s_price
							+ "元，是否同意按此价格成交？", orderBean.data.s_price,
					inconsistentHint, this);

			inconsistentHint.setVisibility(View.VISIBLE);
		}

		// Entries are keyed by app_key, and empty or null keys fall back to "daohuogoods". A
		// duplicate key overwrites the earlier entry, so two keyless entries leave only the
		// second. testingList must be non-null.
		for (int i = 0; i < testingList.size(); i++) {
			if (!TextUtils.isEmpty(testingList.get(i).app_key)) {

				valueMap.put(testingList.get(i).app_key, testingList.get(i).value);
				ratioMap.put(testingList.get(i).app_key, testingList.get(i).ratio);

			} else {

				valueMap.put("daohuogoods", testingList.get(i).value);
				ratioMap.put("daohuogoods", testingList.get(i).ratio);
			}
		}
		// The adapter is created only after both maps are filled, and it receives this activity.
		scrollView.setAdapter(new OrderDetailAdapter(this));

	}

	/**
	 * 投诉卖家状态
	 */
	private void showComplaintState() {
		// Inflates the complaint layout and shows the countdown wording that matches
		// check_need_huifu and dealType. It then creates one list item view and one slot per
		// parallel array for each record in orderData.list.
		contentView2 = View.inflate(this, R.layout.activity_jishou_order_detail_not_9, null);
		// Must run before bindOrderItems, which gives expandAnimation to the first item's arrow.
		initRotateAnimations();

		actionLayout.setVisibility(View.VISIBLE);

		itemsContainer = (LinearLayout) contentView2.findViewById(R.id.layout_complaint_list);

		hintTwo = (TextView) contentView2.findViewById(R.id.tv_hint_two);

		operationLayout = (LinearLayout) contentView2.findViewById(R.id.layout_operation);

		reasonLayout = (LinearLayout) contentView2.findViewById(R.id.info_type_layout);
		waitHintText = (TextView) contentView2.findViewById(R.id.tv_wait_hint);
		autoAgreeText = (TextView) contentView2.findViewById(R.id.tv_auto_agree);
		reasonLabel = (TextView) contentView2.findViewById(R.id.tv_reason_label);
		reasonText = (TextView) contentView2.findViewById(R.id.tv_reason);

		hintOne = (TextView) contentView2.findViewById(R.id.tv_hint_one);
		autoBackCountdown = (TextView) contentView2.findViewById(R.id.autoback);

		// 如果为互动
		if ("yes".equals(orderData.check_need_huifu)) {
			// Branch for "yes": the seller can act, so the action bar and operation area are
			// shown.
			hintOne.setVisibility(View.GONE);

			actionLayout.setVisibility(View.VISIBLE);
			operationLayout.setVisibility(View.VISIBLE);
			hintOne.setVisibility(View.GONE);
			waitHintText.setText("如果您没有任何操作，系统将在");

			// 计时
			if (Integer.parseInt(orderData.auto_agree_time) > -1) {
				new OrderCountDownTimer(this,
						Integer.parseInt(orderData.auto_agree_time) * 1000,
						(long) 1000, autoBackCountdown, "", "").start();
			}

			// 如果买家发起的协商
			if ("1".equals(dealType)) {
				autoAgreeText.setText("后自动同意买家的申请。");
			} else {
				autoAgreeText.setText("后自动同意卖家的申请。");
			}

		} else if ("no".equals(orderData.check_need_huifu)) {
			// Branch for "no": the seller waits, so the action bar and hintTwo are hidden, and the
			// wording depends on dealType.
			hintOne.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			operationLayout.setVisibility(View.VISIBLE);

			hintTwo.setVisibility(View.GONE);

			if ("1".equals(dealType)) {
				waitHintText.setText("正等待卖家操作，如果买家没有任何操作，系统将在");
			} else {
				waitHintText.setText("正等待卖家操作，如果卖家没有任何操作，系统将在");
			}
			// 计时
			if (Integer.parseInt(orderData.auto_agree_time) > -1) {
				new OrderCountDownTimer(this,
						Integer.parseInt(orderData.auto_agree_time) * 1000,
						(long) 1000, autoBackCountdown, "", "").start();
			}
			autoAgreeText.setText("后自动同意您的申请。");
		}

		// If check_need_huifu is neither "yes" nor "no", both branches are skipped and the views
		// keep their layout defaults. Every array below has length len, so index i in each one
		// refers to list entry i. list must be non-null.
		int len = orderData.list.size();
		itemViews = new View[len];
		for (int i = 0; i < len; i++) {
			itemViews[i] = View.inflate(this,
					R.layout.activity_jishou_has_bought_item, null);
		}

		itemSelected = new Boolean[len];

		itemHeaders = new RelativeLayout[len];
		itemDetails = new LinearLayout[len];
		itemArrows = new ImageView[len];

		itemDealers = new TextView[len];

		itemDealTypes = new TextView[len];

		itemTimes = new TextView[len];
		itemReasons = new TextView[len];

		itemTypeLayouts = new LinearLayout[len];

		itemAmounts = new TextView[len];
		itemStates = new TextView[len];

		itemImageLayouts = new LinearLayout[len];
		itemReasonLabels = new TextView[len];
		itemNoteLabels = new TextView[len];

		bindOrderItems(itemViews);
	}

	/**
	 * 初始化旋转动画
	 */
	private void initRotateAnimations() {
		// Rotates about the view's center (0.5 of its own size on both axes) over 200 ms.
		// fillAfter keeps the end angle, so the arrow rests at 90 degrees after expanding and at 0
		// after collapsing.
		expandAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		expandAnimation.setDuration(200);
		expandAnimation.setFillAfter(true);

		collapseAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		collapseAnimation.setDuration(200);
		collapseAnimation.setFillAfter(true);
	}

	/**
	 * 订单交易完成状态
	 */
	private void showEvaluationState() {
		// Inflates the rating layout. If a rating already exists, the four bars become read-only
		// and show the stored values; otherwise they stay editable and btn_confirm stays visible
		// to submit them.
		contentView2 = View.inflate(this, R.layout.activity_jishou_order_detail_not_12, null);

		LinearLayout evaluationLayout = (LinearLayout) contentView2.findViewById(R.id.layout_evaluation);
		LinearLayout evaluatedLayout = (LinearLayout) contentView2.findViewById(R.id.layout_evaluated);

		TextView evaluationHeadline = (TextView) contentView2.findViewById(R.id.tv_headline);
		TextView evaluationSubtitle = (TextView) contentView2.findViewById(R.id.tv_subtitle);
		TextView confirmButton = (TextView) contentView2.findViewById(R.id.btn_confirm);

		integrityBar = (RatingBar) contentView2.findViewById(R.id.rating_integrity_bar);
		trueBar = (RatingBar) contentView2.findViewById(R.id.rating_true_bar);
		attitudeBar = (RatingBar) contentView2.findViewById(R.id.rating_attitude_bar);
		speedBar = (RatingBar) contentView2.findViewById(R.id.rating_speed_bar);

		confirmButton.setOnClickListener(this);

		// 已评价时只展示评价结果
		if ("1".equals(orderBean.data.have)) {
			// When have is "1", the four stored ratings must be decimal integer strings, or
			// parseInt throws.
			evaluationSubtitle.setText("对买家  " + orderBean.data.pub_info.b.username + "  的评价");
			evaluationHeadline.setText("您对买家的评价");

			integrityBar.setIsIndicator(true);
			trueBar.setIsIndicator(true);
			attitudeBar.setIsIndicator(true);
			speedBar.setIsIndicator(true);

			integrityBar.setProgress(Integer.parseInt(orderBean.data.integrity));
			trueBar.setProgress(Integer.parseInt(orderBean.data.istrue));
			attitudeBar.setProgress(Integer.parseInt(orderBean.data.service_attitude));
			speedBar.setProgress(Integer.parseInt(orderBean.data.send_speed));

			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 等待退货状态
	 */
	private void showLogisticsState() {
		// Inflates the logistics layout, shows html_tip, and loads wuliu_url into a
		// JavaScript-enabled web view. The retry listener and web client both receive this
		// activity.
		contentView2 = View.inflate(this, R.layout.activity_jishou_order_detail_not_5, null);

		hiddenWebLayout = (LinearLayout) contentView2.findViewById(R.id.layout_hidden_wu);

		hiddenWebLayout.setVisibility(View.GONE);

		logisticsTip = (TextView) contentView2.findViewById(R.id.tv_tuihuo_tip);

		logisticsTip.setText(orderBean.data.html_tip);

		logisticsLayout = (RelativeLayout) contentView2.findViewById(R.id.layout_tuihuo_web);
		logisticsProgress = (ProgressBar) contentView2.findViewById(R.id.pb_tuihuo_loading);
		retryButton2 = (Button) contentView2.findViewById(R.id.btn_tuihuo_retry);
		logisticsWebView = (NoScrollWebView) contentView2.findViewById(R.id.web_tuihuo);

		// 物流地址
		if (orderBean.data.wuliu_url == null) {
			// A null URL hides the web frame, but loadUrl below is still called.
			logisticsLayout.setVisibility(View.GONE);
		}

		WebSettings webSettings = logisticsWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);

		// Any exception from loadUrl also hides the web frame.
		try {
			logisticsWebView.loadUrl(orderBean.data.wuliu_url);
		} catch (Exception e) {
			logisticsLayout.setVisibility(View.GONE);
		}

		retryButton2.setOnClickListener(new JiShouHasBoughtLogisticsListener(
				this));
		logisticsWebView.setWebViewClient(new LogisticsWebViewClient(this));

	}

	/**
	 * 交易失败状态
	 */
	private void showRefundState() {
		// Inflates the failure layout with an opinion form and a link for choosing where the goods
		// go. For state 1, the form is replaced by a fixed notice.
		contentView2 = View.inflate(this, R.layout.activity_jishou_order_detail_not_2, null);

		tipView = (TextView) contentView2.findViewById(R.id.tv_tip_top);
		linkView = (TextView) contentView2.findViewById(R.id.tv_click_here_1);

		tipView.setText(getResources().getString(R.string.activitytip));

		submitButton = (Button) contentView2.findViewById(R.id.btn_submit);
		opinionInput = (EditText) contentView2.findViewById(R.id.et_opinion_1);

		opinionLayout = (LinearLayout) contentView2.findViewById(R.id.layout_opinio_1);

		// This literal replaces the resource text set above, so state 0 shows the literal.
		tipView.setText("非常抱歉终止此次交易，请您对我们提出宝贵意见，我们将予以改进");

		TextUtil.highlightText("如果您还没选择货物的去向，请点击此处选择货物去向",
				"点击此处", linkView, this);
		linkView.setVisibility(View.VISIBLE);
		linkView.setOnClickListener(this);

		// State 1 means an opinion already exists: the input and submit button are hidden, and the
		// tip takes activitytip2 with failure colors. The goods link stays visible.
		if (state == stateFailureExisting) {
			opinionLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			tipView.setText(TextUtil.getStringRes(this, R.string.activitytip2));
			tipView.setBackgroundColor(getResources().getColor(
					R.color.bg_failure));

			tipView.setTextColor(getResources().getColor(R.color.text_failure));
		}

		submitButton.setOnClickListener(this);

	}

	/**
	 * 展示加载的dialog
	 */
	final void showProgressDialog() {
		// setCancelable(false) means the back key does not close this dialog. It stays up until
		// code dismisses it through the package-visible progressDialog field.
		progressDialog = new Dialog(this, R.style.MyDialog);
		progressView = View.inflate(this, R.layout.com_progressdialog, null);
		progressDialog.setContentView(progressView);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Until a load succeeds, only the back button responds, because every other case reads
		// order data.
		if (orderData == null && v.getId() != R.id.back_btn) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_submit:
			// 提交意见
			opinionText = opinionInput.getText().toString();
			if (TextUtils.isEmpty(opinionText)) {
				UiUtil.showToast(this, "内容不能为空");
			} else {

				// 显示dialog正在加载
				showProgressDialog();

				// The steps must run in this order: reset the map, add txt, sign, then add txt to
				// the body. That way the signed map and the posted body carry the same keys.
				resetSignParams();
				paramMap.put("txt", opinionText);
				prepareSignedParams("https://www.shop.example/app/member/consign_jing_order_solder_action/opinion.html");
				requestParams.addBodyParameter("txt", opinionText);
				LogUtils.debug("提交建议地址！！！！", "https://www.shop.example/app/member/consign_jing_order_solder_action/opinion.html");
				LogUtils.debug("order_id", orderId);
				LogUtils.debug("deal", "1");
				LogUtils.debug("txt", opinionText);
				LogUtils.debug("sign", RequestSigner.lastSign);
				httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/member/consign_jing_order_solder_action/opinion.html", requestParams, new JiShouHasBoughtSubmitCallback(this));
			}
			break;
		case R.id.tv_click_here_1:
			// 如果没选择，选择货物走向
			intent = new Intent(this, JishouReleaseActivity.class);
			intent.putExtra("url", orderBean.data.select_huowugo);
			intent.putExtra("sn", orderBean.data.pub_info.order_info.con_order);
			startActivity(intent);
			break;
		case R.id.tv_expand:
			// Toggles by comparing the button text, which must match exactly, including the four
			// spaces. If the text is anything else, the tags stay cleared.
			tagContainer.removeAllViews();
			if ("查看全部".equals(this.expandButton.getText().toString())) {
				addTagViews(true);
				this.expandButton.setText("收    起");
			} else if ("收    起".equals(this.expandButton.getText().toString())) {
				addTagViews(false);
				this.expandButton.setText("查看全部");
			}
			break;
		case R.id.tv_sure_1:
			// The choice only opens a dialog here; actionType is sent later by showLoadingDialog.
			actionType = "agress";
			showConfirmDialog("确定同意此价格", "确定", "取消", 3);
			break;
		case R.id.tv_no_sure_1:
			actionType = "unagress";
			showConfirmDialog("确定要退货？", "确定", "取消", 3);
			break;
		case R.id.btn_intervene:
			// 1 and 2 choose between submitReviewApply and submitReviewAgree, which send do "3"
			// and do "6" respectively.
			showConfirmDialog("确定要求优品汇介入？", "确定", "取消", 1);
			break;
		case R.id.btn_negotiate:
			showConfirmDialog("确定同意此协商？", "确定", "取消", 2);
			break;
		case R.id.btn_refund:
			intent = new Intent(this, ApplyTuiHuoTuiKuanActivity.class);

			// Both arrays follow why_arr order, so the next screen can pair each text with its key
			// by index.
			reasonTexts = new String[orderData.why_arr.size()];
			reasonKeys = new String[orderData.why_arr.size()];

			for (int i = 0; i < orderData.why_arr.size(); i++) {
				reasonTexts[i] = orderData.why_arr.get(i).why;
				reasonKeys[i] = orderData.why_arr.get(i).key;
			}

			intent.putExtra("select_items", reasonTexts);
			intent.putExtra("select_keys", reasonKeys);

			intent.putExtra("order_id", orderId);
			intent.putExtra("deal", "1");
			intent.putExtra("jiaoyi_method", "1");
			intent.putExtra("IS_JS", true);
			intent.putExtra("auto_agree_time", orderData.auto_agree_time);
			// Any complaint_type other than "tuicha", including null, sends IS_TUICHA false.
			if ("tuicha".equals(orderData.complaint_type)) {
				isTuicha = true;
			} else {
				isTuicha = false;
			}

			intent.putExtra("IS_TUICHA", isTuicha);
			// In the "yes" branch, t and t_key are forwarded. A dealType other than "1" or "2"
			// sends no "do" extra.
			if ("yes".equals(orderData.check_need_huifu)) {
				intent.putExtra("t", orderData.t);
				intent.putExtra("t_key", orderData.t_key);
				if ("1".equals(dealType)) {
					intent.putExtra("do", "2");
				} else if ("2".equals(dealType)) {
					intent.putExtra("do", "4");
				}

				intent.putExtra("FIST_TIME", false);
				intent.putExtra("AGAGIN", true);

				startActivity(intent);
			} else {
				intent.putExtra("FIST_TIME", true);
				startActivity(intent);
			}
			break;

		case R.id.btn_confirm:
			// Each rating goes into both paramMap and the body under the same key; trueBar's value
			// uses the key "true".
			showProgressDialog();
			resetSignParams();

			paramMap.put("true",
					String.valueOf(trueBar.getProgress()));
			paramMap.put("service_attitude",
					String.valueOf(attitudeBar.getProgress()));
			paramMap.put("send_speed",
					String.valueOf(speedBar.getProgress()));
			paramMap.put("integrity",
					String.valueOf(integrityBar.getProgress()));

			prepareSignedParams("https://www.shop.example/app/member/consign_jing_order_solder_action/review.html");

			requestParams.addBodyParameter("true",
					String.valueOf(trueBar.getProgress()));
			requestParams.addBodyParameter("service_attitude",
					String.valueOf(attitudeBar.getProgress()));
			requestParams.addBodyParameter("send_speed",
					String.valueOf(speedBar.getProgress()));
			requestParams.addBodyParameter("integrity",
					String.valueOf(integrityBar.getProgress()));

			httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/member/consign_jing_order_solder_action/review.html",
					requestParams, new JiShouHasBoughtConfirmCallback(this));

			break;

		default:
			break;
		}
	}

	/**
	 * 显示提示信息
	 */
	public void showConfirmDialog(String title, String positiveButtonText,
			String negativeButtonText, int action) {

		// Stores the action code before showing a dialog that cannot be cancelled by the back key.
		// The positive listener receives this activity, and the negative one gets a
		// DialogCancelListener.
		pendingAction = action;

		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(title)
				.setCancelable(false)
				.setPositiveButton(positiveButtonText,
						new JiShouHasBoughtActionListener(this))

				.setNegativeButton(negativeButtonText,
						new DialogCancelListener(this));
		dialog = dialogBuilder.create();
		dialog.show();
	}

	/**
	 * Parses the shared code first and reads the full order bean only when the code is "100"; any
	 * other code changes nothing on screen.
	 */
	protected void handleResponse(String responseJson) {

		baseResponse = gson.fromJson(responseJson, BaseBean.class);

		if ("100".equals(baseResponse.code)) {
			orderBean = gson.fromJson(responseJson, JiShouHasBoughtBean.class);

			// mtl_order_failure splits on ided_exist "0" and "1"; any other ided_exist value
			// matches no state.
			if ("mtl_order_failure".equals(orderBean.data.action_tip)
					&& "0".equals(orderBean.data.ided_exist)) {
				state = stateFailureNew;
			} else if ("mtl_order_failure".equals(orderBean.data.action_tip)
					&& "1".equals(orderBean.data.ided_exist)) {
				state = stateFailureExisting;
			} else if ("wai_mtl_get_tui_goods"
					.equals(orderBean.data.action_tip)) {
				state = stateBuyerReturn;
			} else if ("order_over".equals(orderBean.data.action_tip)) {
				state = stateOrderOver;
			} else if ("has_complaint".equals(orderBean.data.action_tip)) {
				state = stateComplaint;
			} else if ("get_report".equals(orderBean.data.action_tip)) {
				state = stateReport;
			} else if ("wai_buyer_agress_report"
					.equals(orderBean.data.action_tip)) {
				state = stateBuyerAgreeReport;
			} else if ("wai_buyer_confirm_goods"
					.equals(orderBean.data.action_tip)) {
				state = stateBuyerConfirm;
			}

			// If action_tip matches none of the branches, state keeps its previous value (-1 on
			// first load) while the header is still refreshed.
			bindOrderInfo();
			showStateView();

		}
	}

	@Override
	public void onRetry() {
		// Retries with the same signed URL that onCreate built.
		loadOrderData();
	}

	/**
	 * Fills each list item from orderData.list, appends it to itemsContainer, expands only the
	 * first, and adds one image per img_name. Each header gets a toggle listener holding this
	 * activity.
	 */
	@SuppressWarnings("deprecation")
	private void bindOrderItems(View[] itemViews) {

		imageBaseUrl = orderData.img_path;

		for (int i = 0; i < itemViews.length; i++) {

			// Every item starts with a false flag; only index 0 is switched to true below.
			itemSelected[i] = false;

			itemImageLayouts[i] = (LinearLayout) itemViews[i]
					.findViewById(R.id.layout_image);

			itemDetails[i] = (LinearLayout) itemViews[i]
					.findViewById(R.id.layout_container);

			itemHeaders[i] = (RelativeLayout) itemViews[i]
					.findViewById(R.id.layout_layout_comp);

			itemArrows[i] = (ImageView) itemViews[i]
					.findViewById(R.id.iv_vec_4);

			itemDealers[i] = (TextView) itemViews[i]
					.findViewById(R.id.tv_leixing);
			itemDealers[i].setText(orderData.list.get(i).dealer);

			itemDealTypes[i] = (TextView) itemViews[i]
					.findViewById(R.id.tv_name);

			itemTimes[i] = (TextView) itemViews[i].findViewById(R.id.tv_tag);
			itemTimes[i].setText(TimeUtil.formatTimestamp(
					orderData.list.get(i).time));

			itemReasons[i] = (TextView) itemViews[i]
					.findViewById(R.id.comp_reason_info);
			itemReasons[i].setText(orderData.list.get(i).info.why);

			itemTypeLayouts[i] = (LinearLayout) itemViews[i]
					.findViewById(R.id.info_type_layout);
			itemAmounts[i] = (TextView) itemViews[i]
					.findViewById(R.id.comp_feedback_jine);

			itemReasonLabels[i] = (TextView) itemViews[i]
					.findViewById(R.id.tv_reason_label);
			itemNoteLabels[i] = (TextView) itemViews[i]
					.findViewById(R.id.comp_note);

			// 如果为纯退
			if ("1".equals(orderData.list.get(i).info.type)) {
				// Type "1" hides the type row and relabels the fields, and type "2" shows the row.
				// Any other type keeps the layout defaults.
				itemTypeLayouts[i].setVisibility(View.GONE);
				itemReasonLabels[i].setText("退货说明   :");
				itemNoteLabels[i].setText("退货原因   :");
			}
			// 否则是退货退款
			else if ("2".equals(orderData.list.get(i).info.type)) {
				itemTypeLayouts[i].setVisibility(View.VISIBLE);
			} 

			itemStates[i] = (TextView) itemViews[i]
					.findViewById(R.id.comp_check_status);
			itemStates[i].setText(orderData.list.get(i).info.state);
			itemDealTypes[i]
					.setText(orderData.list.get(i).deal_type);
			itemAmounts[i]
					.setText("￥  " + orderData.list.get(i).info.figure);
			itemsContainer.addView(itemViews[i]);

			// 如果是第一个设置图标向下
			if (i == 0) {
				// The first item counts as expanded, and its arrow gets the 90-degree rotation.
				itemSelected[i] = true;
				itemArrows[i].setAnimation(expandAnimation);
			}

			// 其余的隐藏
			if (i != 0) {

				// Later items are collapsed by zeroing their detail height; the view itself stays
				// visible.
				itemDetails[i].getLayoutParams().height = 0;
			}

			// Each image URL is img_path joined directly to img_name with no separator. Each image
			// is 200 by 200 pixels with 10-pixel side margins.
			for (int j = 0; j < orderData.list.get(i).info.img_name.size(); j++) {
				imageName = orderData.list.get(i).info.img_name.get(j).img_name;
				imageUrl = imageBaseUrl + imageName;
				LogUtils.debug("图片地址", imageUrl);
				SquareCenterImageView iv = new SquareCenterImageView(this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
				params.setMargins(10, 0, 10, 0);
				iv.setLayoutParams(params);
				iv.setBackgroundResource(R.drawable.com_default_icon);
				bitmapUtils.display(iv, imageUrl);
				itemImageLayouts[i].addView(iv);


			}

			// The header's view id is set to its index, so the id matches its position in the
			// parallel arrays.
			itemHeaders[i].setId(i);
			itemHeaders[i].setOnClickListener(new JiShouHasBoughtToggleListener(this));
		}
	}

	/**
	 * 重置签名参数
	 */
	private void resetSignParams() {
		// Keys used for every action request: order_id and a fixed deal "1", unlike the id and
		// dealType used by the detail URL in onCreate.
		paramMap.clear();
		paramMap.put("app_key", appKey);
		paramMap.put("order_id", orderId);
		paramMap.put("deal", "1");
	}

	/**
	 * 提交加载数据的请求
	 */
	final void loadOrderData() {
		// GETs the URL signed in onCreate; the response goes to a JiShouHasBoughtLoadCallback
		// holding this activity.
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl,
				new JiShouHasBoughtLoadCallback(this));

	}

	/**
	 * Signs paramMap for url, then starts a new RequestParams holding the four base fields. The
	 * sign value is read from RequestSigner.lastSign, so it comes from the signUrl call just made,
	 * and callers add their extra body fields afterwards.
	 */
	private void prepareSignedParams(String url) {
		RequestSigner.signUrl(this, paramMap, url, false);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("order_id", orderId);
		requestParams.addBodyParameter("deal", "1");
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		LogUtils.debug("action_url", url);
		LogUtils.debug("order_id", orderId);
		LogUtils.debug("deal", "1");
		LogUtils.debug("sign", RequestSigner.lastSign);
	}

	/**
	 * 提交是否同意鉴定后的价格
	 */
	public void showLoadingDialog() {
		// Shows no dialog. It sends actionType as the type field to the quality-situation endpoint
		// through sendRequest.
		resetSignParams();
		paramMap.put("type", actionType);
		actionUrl = "https://www.shop.example/app/member/consign_jing_order_solder_action/quality_situation.html";
		RequestSigner.signUrl(this, paramMap, actionUrl, false);
		prepareSignedParams(actionUrl);
		requestParams.addBodyParameter("type", actionType);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		sendRequest(actionUrl, requestParams);
	}

	/**
	 * 发起介入交易
	 */
	protected void submitReviewApply() {
		// Asks for intervention with do "3". It needs t and t_key from the loaded order.
		resetSignParams();
		paramMap.put("t", orderData.t);
		paramMap.put("t_key", orderData.t_key);
		paramMap.put("do", "3");
		actionUrl = "https://www.shop.example/app/member/consign_jing_order_solder_action/review_apply.html";
		RequestSigner.signUrl(this, paramMap, actionUrl, false);
		prepareSignedParams(actionUrl);
		requestParams.addBodyParameter("t", orderData.t);
		requestParams.addBodyParameter("t_key", orderData.t_key);
		requestParams.addBodyParameter("do", "3");
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		sendRequest(actionUrl, requestParams);
	}

	/**
	 * 同意协商请求
	 */
	protected void submitReviewAgree() {
		// Agrees to the negotiation through the same endpoint as submitReviewApply, differing only
		// in do "6".
		resetSignParams();
		paramMap.put("t", orderData.t);
		paramMap.put("t_key", orderData.t_key);
		paramMap.put("do", "6");
		actionUrl = "https://www.shop.example/app/member/consign_jing_order_solder_action/review_apply.html";
		RequestSigner.signUrl(this, paramMap, actionUrl, false);
		prepareSignedParams(actionUrl);
		requestParams.addBodyParameter("t", orderData.t);
		requestParams.addBodyParameter("t_key", orderData.t_key);
		requestParams.addBodyParameter("do", "6");
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		sendRequest(actionUrl, requestParams);
	}
}
