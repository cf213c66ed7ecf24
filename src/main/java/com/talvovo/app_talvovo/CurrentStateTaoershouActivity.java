/*
 * Shows one order's detail screen and drives the after-sale actions the order allows. initData
 * reads order_id, jiaoyi_method, deal and url from the intent, signs a query with RequestSigner
 * and loads it through HttpUtils. The reply reaches parseOrderResponse, which turns the server's
 * action_tip into an integer orderState, fills the shared header in bindOrderDetail, and has
 * updateOrderView inflate one state layout into contentLayout. Clicks on the header and on state
 * layouts go to onClick, which signs a parameter map, builds a matching POST body and sends it to
 * an endpoint chosen from jiaoyiMethod, dealType and sometimes orderState.
 */
package com.talvovo.app_talvovo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.AddNewAddressActivity;
import com.talvovo.activities.SelectAddressActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HasBoughtAliPayBean;
import com.talvovo.javabean.HasBoughtAliPayBean.D_list;
import com.talvovo.javabean.HasBoughtAliPayBean.Data;
import com.talvovo.javabean.HasBoughtAliPayBean.Pub_info;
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
import com.talvovo.view.SquareCenterImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 淘二手订单详情
 */
public class CurrentStateTaoershouActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView interveneButton;
	private TextView reapplyTuihuoButton;
	private TextView agreeApplyButton;
	private TextView agreePriceButton;
	private TextView disagreePriceButton;
	private TextView priceStatusText;
	private LinearLayout reportGuideLayout;
	/**
	 * Scratch map of values to sign, shared by every request. Nearly every action clears and
	 * refills it, so its content only holds for the request being built. The order load keys the
	 * order as id, while fillParams keys it as order_id.
	 */
	private HashMap<String, String> params;
	/**
	 * Holds the URL returned by RequestSigner.signUrl. initData sets it for the order load, and
	 * agreePrice, rejectPrice, requestDrawback and several onClick branches overwrite it before
	 * they post.
	 */
	private String requestUrl;
	/**
	 * Shared HTTP client. onCreate creates it with cache expiry 0, and postToUrl and
	 * postToUrlChecked each replace it with a new instance, so any later send through this field
	 * uses the most recent one.
	 */
	private HttpUtils httpUtils;
	Gson gson;
	private ImageView goodsImage;
	private LinearLayout publicLayout;
	/**
	 * pub_info of the last accepted response. It stays null until parseOrderResponse matches a
	 * known action_tip, and bindOrderDetail skips the whole header while it is null.
	 */
	private Pub_info pubInfo;
	private LinearLayout sectionLayout;
	/**
	 * 图片加载工具
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * 点击查看全部/收起按钮
	 */
	private TextView expandButton;
	/**
	 * Receives UiUtil.pxToSp(this, 12) and is passed to TextView.setTextSize for every tag that
	 * showReasonTags builds.
	 */
	private int textSizePx;
	private TextView goodsNameText;
	private TextView reviewTargetText;
	private TextView submitReviewButton;
	private RatingBar integrityRating;
	/**
	 * Rebuilt on each bindPriceAgreement call from orderData.testing_arr and keyed by each entry's
	 * app_key. When a key repeats, the later entry's value replaces the earlier one.
	 */
	HashMap<String, String> testingValues;
	private TextView reportInsText;
	private TextView reportInfoText;
	private LinearLayout timeLayout;
	private TextView complaintTimeText;
	private CountdownTextTimer countdownTimer;
	private RelativeLayout complaintLayout;
	private TextView confirmGoodsButton;
	/**
	 * Set to 1 by the confirm-goods click just before showConfirmDialog opens.
	 */
	int confirmAction;
	private String actionUrl;
	private String app_key;
	private TextView reviewStatusText;
	private Button submitComplaintButton;
	private String post_url;
	private EditText complaintEdit;
	private String complaintContent;
	private TextView complaintTipsText;
	private TextView partyLabelText;
	private LinearLayout partyLayout;
	private TextView partyMobileText;
	private TextView partyNamePhoneText;
	private TextView partyAddressText;
	private LinearLayout partyNameLayout;
	private LinearLayout partyAddressLayout;
	private LinearLayout returnAddressLayout;
	private TextView addressTitleText;
	private RatingBar trueRating;
	private RatingBar serviceRating;
	private RatingBar speedRating;
	/**
	 * POST body of the request being built. fillRequestParams and submitGoodsAction replace it
	 * with a new instance, and callers then append their action-specific fields, which must match
	 * the extra keys they put into params before signing.
	 */
	private RequestParams requestParams;
	/**
	 * Created anew on each showLoadingDialog9 call and not cancelable with the back key, so it
	 * stays up until something dismisses it.
	 */
	Dialog loadingDialog9;
	private LinearLayout depositLayout;
	private TextView orderSnText;
	private TextView orderTimeText;
	private TextView userNameText;
	private TextView tradeTypeText;
	/**
	 * Intent extra jiaoyi_method. The code only compares it with "1" and "2", choosing endpoint
	 * families, header texts and which address block to show.
	 */
	String jiaoyiMethod;
	private TextView priceLabelText;
	private TextView zhijianAmountText;
	private TextView baoxiuAmountText;
	private TextView repairText;
	private TextView tieMoText;
	private TextView tieAmountText;
	private TextView totalAmountText;
	/**
	 * Intent extra deal. It is compared with "1" and "2" throughout and sent as the deal field of
	 * every request.
	 */
	String dealType;
	private ImageView reportResultImage;
	private TextView reportGoodsNameText;
	private TextView reportTimeText;
	private TextView reportApplyText;
	private TextView reportGuideText;
	private LinearLayout reportTitleLayout;
	private MyScrollView scrollView;
	/**
	 * 当前状态具体字段
	 */
	private TextView currentStateText;
	private LinearLayout addAddressLayout;
	private TextView submitReturnAddressButton;
	/**
	 * Address id sent by the return-address submit. It defaults to the first d_list entry, is
	 * replaced by the picker's result in onActivityResult, and is set to a fixed string by the
	 * noAddressLayout click.
	 */
	private String selectedAddressId;
	private String selectedNamePhone;
	private String selectedAddress;
	private TextView returnAddressTitleText;
	private TextView logisticsTipText;
	private TextView logisticsCountdownText;
	private TextView checkDetailsButton;
	/**
	 * 提醒卖家发货
	 */
	TextView remindSellerBtn;
	LinearLayout buyerAutoLayout;
	TextView autoTipText;
	String[] selectItems;
	String[] selectKeys;
	private LinearLayout returnTipLayout;
	private TextView autoAgreeCountdownText;
	private String imgPath;
	private String imgName;
	private String imgUrl;
	/**
	 * First of the per-record arrays, all indexed by position in orderData.list. showItemListView
	 * allocates each of them with the list size before bindItemViews fills them.
	 */
	private LinearLayout[] itemImageContainers;
	/**
	 * Turns an arrow from 0 to 90 degrees and keeps the final pose. It is null until
	 * initRotateAnimations runs.
	 */
	RotateAnimation expandAnimation;
	RotateAnimation collapseAnimation;
	private TextView stateTipText;
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog alertDialog;
	/**
	 * Code stored by showMemoConfirmDialog. The onClick callers pass 1 for intervene, 2 to agree
	 * to a price, 3 to reject it and 5 to confirm receipt.
	 */
	int dialogType;
	private TextView addressNameText;
	private TextView addressDetailText;
	private TextView addressPhoneText;
	private RelativeLayout expressSelectLayout;
	private TextView expressNameText;
	private TextView noteText;
	private TextView listTitleText;
	private TextView waitingAgreeText;
	private RelativeLayout[] itemHeaderLayouts;
	ImageView[] itemArrowImages;
	private TextView[] itemDealerTexts;
	private TextView[] itemDealTypeTexts;
	private TextView[] itemTimeTexts;
	private TextView[] itemReasonTexts;
	private LinearLayout[] itemPriceLayouts;
	private TextView[] itemPriceTexts;
	private TextView[] itemStateTexts;
	private View[] itemViews;
	LinearLayout[] itemImageLayouts;
	/**
	 * Expanded flag per record. bindItemViews resets every entry to false and then sets index 0 to
	 * true.
	 */
	Boolean[] itemExpanded;
	private LinearLayout platformReviewLayout;
	private TextView returnTitleText;
	private TextView returnCountdownText;
	private RelativeLayout returnAddressItemLayout;
	private TextView returnAddressDetailText;
	private TextView applySecText;
	private LinearLayout returnApiLayout;
	private TextView autoClassText;
	private TextView textClassText;
	private TextView classTimeText;
	private TextView autoAgreeTipText;
	private TextView[] itemPriceLabels;
	private TextView[] itemReasonLabels;
	/**
	 * Set from orderData.complaint_type by the reapply click and passed on as IS_TUICHA.
	 */
	private boolean tuicha_change;
	HashMap<String, String> testingRatios;
	private TextView autoCloseTipText;
	private TextView alreadyReturnText;
	private TextView cancelTuikuanButton;
	private LinearLayout reportNoteLayout;
	private TextView reportNoteText;
	private String complaintUrl;
	RelativeLayout logisticsLayout;
	ProgressBar logisticsProgress;
	Button reloadButton;
	NoScrollWebView logisticsWebView;
	private Button captureButton;
	String stateUrl;
	private TextView reloadTipText;
	private TextView submitExpressButton;
	private EditText expressSnEdit;
	private String[] net_names;
	private String[] net_id;
	/**
	 * Set to 5 whenever the logistics layout is built.
	 */
	private int pageState;
	private LinearLayout complaintInputLayout;
	private LinearLayout returnNewLayout;
	private RelativeLayout noAddressLayout;
	private ImageView addressCheckImage;
	private ImageView guideCheckImage;
	private TextView noAddressText;
	private LinearLayout addressButtonLayout;
	private TextView topTipText;
	private TextView closeTipText;
	private TextView differenceText;
	private TextView autoCloseText;
	private TextView autoReturnText;
	private LinearLayout returnReasonLayout;
	private TextView agreedPriceText;
	private TextView differenceRefundText;
	private LinearLayout dealExtraLayout;
	private LinearLayout statusInfoLayout;
	private TextView applyTipText;
	private FrameLayout contentLayout;
	private FlowLayout tagFlow;
	private TextView extraInfoText;
	private TextView priceText;
	private TextView differenceAmountText;
	private TextView freightText;
	private TextView fixedPriceText;
	private Bundle extras;
	/**
	 * Integer mapped from action_tip in parseOrderResponse. It stays null until a known action_tip
	 * arrives. updateOrderView treats null as -1, but code that calls intValue on it needs a
	 * non-null value.
	 */
	Integer orderState;
	/**
	 * Root of the view inflated most recently, either a state layout or the loading dialog's
	 * content. Each show method reassigns it before adding it to contentLayout.
	 */
	View bindView;
	private LinearLayout cancelButtonLayout;
	private LinearLayout newTuikuanLayout;
	private LinearLayout logisticsActionLayout;
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	private TextView applyTuihuoButton;
	private TextView confirmReceiptButton;
	Intent intent;
	private TextView alreadyMoreText;
	private TextView agreeChexiaoText;
	private LinearLayout goodsListLayout;
	private RelativeLayout goodsInfoLayout;
	/**
	 * 标签查看更多状态
	 */
	private boolean showAllTags = true;
	/**
	 * Empty until initData reads the order_id extra. It is sent as order_id by fillParams and
	 * fillRequestParams and as id in the load query.
	 */
	String orderId = "";
	HasBoughtAliPayBean orderBean = null;
	BaseBean baseBean = null;
	Data orderData = null;
	/**
	 * Read by agreePrice to switch the buttons for the waiting text. It starts false.
	 */
	boolean priceAgreed = false;
	/**
	 * Index into net_names and net_id for the chosen express company, where -1 means none. The
	 * submit handler recomputes it from the displayed name before using it.
	 */
	private int net_choice_offset = -1;
	/**
	 * When false, the next onResume skips its reload and sets the flag back to true. It is cleared
	 * when the return-address layout is built and again before the address picker opens. A reload
	 * would rebuild that layout and reset the selection to the first address.
	 */
	private boolean isOnResume = true;
	/**
	 * Set by the agree-apply click just before its request is posted.
	 */
	boolean reviewApplySubmitted = false;

	/**
	 * 提交参数
	 */
	private void fillRequestParams() {
		// Each call creates a fresh body, so fields from an earlier request never carry over. The
		// sign field reads RequestSigner.lastSign at this moment, and every caller in this class
		// calls RequestSigner.signUrl on the matching params before calling this method.
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", app_key);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		requestParams.addBodyParameter("order_id", orderId);
		requestParams.addBodyParameter("deal", dealType);
		LogUtils.d("~~~~~~~~~~~~~~~~~~~~~~", "~~~~~~~~~~~~~~~~~~~~~~");
		LogUtils.d("order_id", orderId);
		LogUtils.d("deal", dealType);
	}

	/**
	 * 签名参数 不带sign
	 */
	private void fillParams() {
		// Clearing first keeps fields such as txt, address or express_sn from an earlier action
		// out of the next signature. These three keys mirror the first body fields that
		// fillRequestParams writes.
		params.clear();
		params.put("app_key", app_key);
		params.put("order_id", orderId);
		params.put("deal", dealType);
		LogUtils.d("~~~~~~~~~~~~~~~~~~~~~~", "~~~~~~~~~~~~~~~~~~~~~~");
		LogUtils.d("order_id", orderId);
		LogUtils.d("deal", dealType);
	}

	/**
	 * 签名参数，订单号取自订单详情
	 */
	private void fillParamsFromOrder() {
		// Takes the order id from the parsed response rather than from orderId, so orderBean must
		// already be loaded. app_key is read from PreferenceStore directly instead of from the
		// field.
		params.clear();
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		params.put("order_id", orderBean.data.pub_info.order_info.id);
		params.put("deal", dealType);
	}

	final void showLoadingDialog9() {
		// The dialog cannot be cancelled, so it stays up until a callback dismisses it. Its
		// inflated content also becomes bindView, which a state layout built later reassigns.
		loadingDialog9 = new Dialog(this, R.style.DiaglogNOtitle);
		bindView = View.inflate(this, R.layout.loading_page_loading, null);
		loadingDialog9.setContentView(bindView);
		loadingDialog9.setCancelable(false);
		loadingDialog9.show();
	}

	/**
	 * 展开收起箭头的动画
	 */
	private void initRotateAnimations() {
		// The pivot is half the view's width and height, so the arrow turns in place. Each
		// direction lasts 200 ms, and fill-after keeps the end angle.
		expandAnimation = new RotateAnimation(0.0F, 90.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		expandAnimation.setDuration(200L);
		expandAnimation.setFillAfter(true);

		// Reverse of the expand rotation. Fill-after leaves the arrow at 0 degrees when it
		// finishes.
		collapseAnimation = new RotateAnimation(90.0F, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		collapseAnimation.setDuration(200L);
		collapseAnimation.setFillAfter(true);
	}

	/**
	 * 对话框确认后的操作
	 */
	private void handleDialogAction(int i) {
		// Case 1 shows the loading dialog itself before submitting. The methods for cases 2 to 4
		// show it on their own, and any other code does nothing here.
		switch (i) {
		case 1:
			showLoadingDialog9();
			submitReviewApply();
			break;
		case 2:
			agreePrice();
			break;
		case 3:
			rejectPrice();
			break;
		case 4:
			requestDrawback();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交请求
	 */
	private void postRequest(RequestParams params) {
		// Posts to actionUrl, so buildActionUrl must have run first. submitGoodsAction is the only
		// caller and keeps that order. The reply goes to TaoershouSubmitCallback.
		httpUtils.send(HttpMethod.POST, actionUrl, params,
				new TaoershouSubmitCallback(this));
	}

	/**
	 * 由订单状态找出相应的View
	 */
	private void updateOrderView(Integer state) {
		// For jiaoyiMethod "2" the deposit row is hidden and the price label is replaced before
		// any state layout is added.
		if ("2".equals(jiaoyiMethod)) {
			depositLayout.setVisibility(View.GONE);
			priceLabelText.setText("\u6210\u4ea4\u4ef7");
		}
		// A null state maps to -1 and falls to default, so only the header from bindOrderDetail
		// stays visible. States 10, 27 and 28 have no case either. Several states share one
		// builder, which then branches on orderState itself: 1, 17, 18, 21, 23, 24 and 25 all use
		// showLogisticsView, and 7, 16, 19, 20 and 29 all use showAddressView.
		switch (state == null ? -1 : state.intValue()) {
		case 0:
			showSendGoodsView();
			break;
		case 1:
			showLogisticsView();
			break;
		case 2:
			showRatingView();
			break;
		case 3:
			// State 3 only reveals stateTipText with the text it already has in the layout.
			stateTipText.setVisibility(View.VISIBLE);
			break;
		case 4:
			showItemListView();
			break;
		case 5:
			showPriceAgreeView();
			break;
		case 6:
			showCommentView();
			break;
		case 7:
			showAddressView();
			break;
		case 8:
			showPriceAgreeView();
			break;
		case 9:
			stateTipText.setVisibility(View.VISIBLE);
			stateTipText.setText("\u6b63\u5728\u7b49\u5f85\u8d28\u68c0\u62a5\u544a");
			break;
		case 11:
			showComplaintView();
			break;
		case 12:
			showSelectAddressView();
			break;
		case 13:
			stateTipText.setVisibility(View.VISIBLE);
			stateTipText.setText("\u7b49\u5f85\u4f18\u54c1\u6c47\u53d1\u8d27");
			break;
		case 14:
			showSelectAddressView();
			break;
		case 15:
			stateTipText.setVisibility(View.VISIBLE);
			stateTipText.setText("\u60a8\u5df2\u7533\u8bf7\u9000\u8d27\u6210\u529f\uff0c\u6b63\u7b49\u5f85\u5356\u5bb6\u586b\u5199\u9000\u8d27\u5730\u5740\uff01");
			break;
		case 16:
			showAddressView();
			break;
		case 17:
			showLogisticsView();
			break;
		case 18:
			showLogisticsView();
			break;
		case 19:
			showAddressView();
			break;
		case 20:
			showAddressView();
			break;
		case 21:
			showLogisticsView();
			break;
		case 22: {
			stateTipText.setVisibility(View.VISIBLE);
			// leave_time is a count of seconds, and parseInt throws NumberFormatException on null
			// or non-numeric text. For example, "120" starts a 120000 ms countdown that ticks
			// every 1000 ms, while "-1" skips the timer and shows the fixed processing text. The
			// product t * 1000 is int arithmetic, so it stays exact only up to 2147483 seconds.
			int t = Integer.parseInt(orderData.leave_time);
			if (t > -1) {
				autoCloseTipText.setVisibility(View.VISIBLE);
				stateTipText.setText("\u6b63\u5728\u7b49\u5f85\u4e70\u5bb6\u9000\u8d27");
				new CountdownTextTimer(this, t * 1000, 1000L, autoCloseTipText,
						"\u4e70\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u5728",
						"\u540e\uff0c\u81ea\u52a8\u786e\u8ba4\u6536\u8d27\uff01").start();
				// Returns instead of breaking, so the log after the switch is not written for this
				// branch.
				return;
			}
			stateTipText.setText("\u6b63\u5728\u7b49\u5f85\u4e70\u5bb6\u9000\u8d27\uff0c\u4e70\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u786e\u8ba4\u6536\u8d27\uff0c\u7cfb\u7edf\u5904\u7406\u4e2d...");
			break;
		}
		case 23:
			showLogisticsView();
			break;
		case 24:
			showLogisticsView();
			break;
		case 25:
			showLogisticsView();
			break;
		case 26:
			stateTipText.setVisibility(View.VISIBLE);
			autoCloseTipText.setVisibility(View.VISIBLE);
			// dealType "1" gets one pair of texts, and every other value gets the second pair.
			if ("1".equals(dealType)) {
				stateTipText.setText("\u7531\u4e8e\u60a8\u5bc4\u51fa\u7684\u7269\u54c1\u7ecf\u9274\u5b9a\u4e0e\u8bc4\u4f30\u7ed3\u679c\u4e0d\u7b26\uff0c\u4e14\u53cc\u65b9\u534f\u5546\u672a\u80fd\u8fbe\u6210\u4e00\u81f4\u3002");
				autoCloseTipText.setText("\u6211\u4eec\u5c06\u5173\u95ed\u6b64\u6b21\u4ea4\u6613\u5e76\u5c06\u7269\u54c1\u5bc4\u56de\u7ed9\u60a8\uff0c\u8fd1\u671f\u8bf7\u6ce8\u610f\u4f18\u54c1\u6c47\u7684\u6765\u7535\u6216\u8054\u7cfb\u6211\u4eec\uff01");
				break;
			}
			stateTipText.setText("\u7531\u4e8e\u5356\u5bb6\u5bc4\u51fa\u7684\u7269\u54c1\u7ecf\u9274\u5b9a\u4e0e\u8bc4\u4f30\u7ed3\u679c\u4e0d\u7b26\uff0c\u4e14\u53cc\u65b9\u534f\u5546\u672a\u80fd\u8fbe\u6210\u4e00\u81f4\u3002");
			autoCloseTipText.setText("\u6211\u4eec\u5c06\u5173\u95ed\u6b64\u6b21\u4ea4\u6613\u5e76\u5c06\uff0824\u5c0f\u65f6\u5185\uff09\u6b3e\u9879\u9000\u56de\u7ed9\u5230\u60a8\u7684\u4f18\u54c1\u6c47\u8d26\u6237\uff01");
			break;
		case 29:
			showAddressView();
			break;
		default:
			break;
		}

		LogUtils.d("ORDER@@!#@!#@!#@!#!@#!@!", state + "deal" + dealType);
		"2".equals(jiaoyiMethod);
	}

	/**
	 * Creates a new HttpUtils with cache expiry 0 and stores it in httpUtils, so later sends
	 * through the field use this instance. Replies go to SubmitCallback. Some callers pass the
	 * signed URL and others pass the bare post_url, with the sign carried in the body.
	 */
	private void postToUrl(String requestUrl, RequestParams params) {
		LogUtils.d("!!!!!!\u63d0\u4ea4\u7684\u5730\u5740\u4e3a@@@@@@@@@@@", requestUrl);
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.send(HttpMethod.POST, requestUrl, params,
				new SubmitCallback(this));
	}

	/**
	 * Same client setup as postToUrl, but replies go to SubmitSimpleCallback. agreePrice and
	 * rejectPrice are the callers.
	 */
	private void postToUrlChecked(String requestUrl, RequestParams params,
			boolean checked) {
		LogUtils.d("\u63d0\u4ea4\u7684\u5730\u5740\u4e3a@@@@@@@@@@@", requestUrl);
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.send(HttpMethod.POST, requestUrl, params,
				new SubmitSimpleCallback(this));
	}

	/**
	 * 商品属性标签，flag为true时显示全部，否则最多显示6个
	 */
	private void showReasonTags(boolean flag) {
		// Adds views to tagFlow without removing any, so callers clear it first, as
		// parseOrderResponse and the expand click do. A null g list adds nothing.
		textSizePx = UiUtil.pxToSp(this, 12.0F);
		if (pubInfo.g != null) {
			// Full mode gives every non-empty value its own tag, with a 20 dp left margin and 5 dp
			// above and below.
			if (flag) {
				for (int i = 0; i < pubInfo.g.size(); i++) {
					if (!TextUtils.isEmpty(pubInfo.g.get(i).value)) {
						TextView tagView = new TextView(this);
						LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						tagParams.setMargins(UiUtil.dpToPx(this, 20.0F), UiUtil
								.dpToPx(this, 5.0F), 0, UiUtil.dpToPx(this, 5.0F));
						tagView.setTextSize(textSizePx);
						tagView.setLayoutParams(tagParams);
						tagView.setTextColor(getResources().getColor(R.color.gray_text));
						tagView.setBackgroundResource(R.drawable.btn_white_normal);
						tagView.setPadding(UiUtil.dpToPx(this, 10.0F), UiUtil
								.dpToPx(this, 2.0F), UiUtil.dpToPx(this, 10.0F),
								UiUtil.dpToPx(this, 2.0F));
						tagView.setText(pubInfo.g.get(i).value);
						tagFlow.addView(tagView);
					}
				}
				return;
			}
			// Collapsed mode looks at the first six indices only and skips empty values without
			// replacing them. With eight values where index 2 is empty, five tags appear. The left
			// margin here is 10 dp.
			if (0 < pubInfo.g.size()) {
				for (int i = 0; i < Math.min(6, pubInfo.g.size()); i++) {
					if (!TextUtils.isEmpty(pubInfo.g.get(i).value)) {
						TextView tagView = new TextView(this);
						LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						tagParams.setMargins(UiUtil.dpToPx(this, 10.0F), UiUtil
								.dpToPx(this, 5.0F), 0, UiUtil.dpToPx(this, 5.0F));
						tagView.setTextSize(textSizePx);
						tagView.setLayoutParams(tagParams);
						tagView.setTextColor(getResources().getColor(R.color.gray_text));
						tagView.setBackgroundResource(R.drawable.btn_white_normal);
						tagView.setPadding(UiUtil.dpToPx(this, 10.0F), UiUtil
								.dpToPx(this, 2.0F), UiUtil.dpToPx(this, 10.0F),
								UiUtil.dpToPx(this, 2.0F));
						tagView.setText(pubInfo.g.get(i).value);
						tagFlow.addView(tagView);
					}
				}
			}
		}
	}

	/**
	 * 绑定商品列表
	 */
	private void bindItemViews(View[] tv) {
		// Needs every per-record array allocated with tv.length entries, and orderData must be the
		// same object as orderBean.data. parseOrderResponse and showItemListView set both up,
		// which is why either name reaches the same list. imgPath is prefixed to every image name.
		imgPath = orderData.img_path;
		for (int i = 0; i < tv.length; i++) {
			// Every record starts collapsed. Index 0 is switched back to expanded further down.
			itemExpanded[i] = false;
			itemImageContainers[i] = (LinearLayout) tv[i].findViewById(R.id.lit_itemImageContainers_i_);
			itemImageLayouts[i] = (LinearLayout) tv[i].findViewById(R.id.lit_itemImageLayouts_i_);
			itemHeaderLayouts[i] = (RelativeLayout) tv[i].findViewById(R.id.lit_itemHeaderLayouts_i_);
			itemArrowImages[i] = (ImageView) tv[i].findViewById(R.id.lit_itemArrowImages_i_);
			itemDealerTexts[i] = (TextView) tv[i].findViewById(R.id.lit_itemDealerTexts_i_);
			itemDealerTexts[i].setText(orderBean.data.list.get(i).dealer);
			itemDealTypeTexts[i] = (TextView) tv[i].findViewById(R.id.lit_itemDealTypeTexts_i_);
			itemTimeTexts[i] = (TextView) tv[i].findViewById(R.id.lit_itemTimeTexts_i_);
			itemTimeTexts[i].setText(TimeUtil.formatTimestamp(orderBean.data.list.get(i).time));
			itemReasonTexts[i] = (TextView) tv[i].findViewById(R.id.lit_itemReasonTexts_i_);
			itemReasonTexts[i].setText(orderBean.data.list.get(i).info.why);
			itemPriceLayouts[i] = (LinearLayout) tv[i].findViewById(R.id.lit_itemPriceLayouts_i___returnApiLayout);
			itemPriceTexts[i] = (TextView) tv[i].findViewById(R.id.lit_itemPriceTexts_i_);
			itemPriceLabels[i] = (TextView) tv[i].findViewById(R.id.lit_itemPriceLabels_i___textClassText);
			itemReasonLabels[i] = (TextView) tv[i].findViewById(R.id.lit_itemReasonLabels_i_);
			// Type "1" hides the price row and swaps both labels. Type "2" only makes the row
			// visible, and any other type leaves the row as inflated.
			if ("1".equals(orderBean.data.list.get(i).info.type)) {
				itemPriceLayouts[i].setVisibility(View.GONE);
				itemPriceLabels[i].setText("\u9000\u8d27\u8bf4\u660e   :");
				itemReasonLabels[i].setText("\u9000\u8d27\u539f\u56e0   :");
			} else if ("2".equals(orderData.list.get(i).info.type)) {
				itemPriceLayouts[i].setVisibility(View.VISIBLE);
			}
			itemStateTexts[i] = (TextView) tv[i].findViewById(R.id.lit_itemStateTexts_i_);
			itemStateTexts[i].setText(orderBean.data.list.get(i).info.state);
			itemDealTypeTexts[i].setText(orderBean.data.list.get(i).deal_type);
			itemPriceTexts[i].setText("\uffe5  " + orderBean.data.list.get(i).info.figure);
			// Records are added to goodsListLayout in list order, before their images are
			// attached.
			goodsListLayout.addView(tv[i]);

			if (i == 0) {
				// 第一项默认展开
				itemExpanded[i] = true;
				itemArrowImages[i].setAnimation(expandAnimation);
			}
			if (i != 0) {
				// Every other record starts with a zero-height image row. ToggleImageClickListener
				// is then attached to each header, whose id is set to the record's index.
				itemImageLayouts[i].getLayoutParams().height = 0;
			}

			// One image view per image name, 200 by 200 pixels with 10 pixel side margins and the
			// add-photo drawable as background. The full URL goes into the tag and the position k
			// into the id. The ids restart at 0 in each record, so they only identify an image
			// within its record.
			for (int k = 0; k < orderData.list.get(i).info.img_name.size(); k++) {
				imgName = orderData.list.get(i).info.img_name.get(k).img_name;
				imgUrl = imgPath + imgName;
				LogUtils.d("\u56fe\u7247\u5730\u5740", imgUrl);
				SquareCenterImageView bImg = new SquareCenterImageView(this);
				bImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(200, 200);
				bParams.setMargins(10, 0, 10, 0);
				bImg.setLayoutParams(bParams);
				bImg.setBackgroundResource(R.drawable.ic_addphoto);
				bitmapUtils.display(bImg, imgUrl);
				bImg.setTag(imgUrl);
				bImg.setId(k);
				bImg.setOnClickListener(new ImagePreviewClickListener(this));
				itemImageContainers[i].addView(bImg);
			}

			// The header's id becomes the record index i, and the toggle listener can read it from
			// the clicked view.
			itemHeaderLayouts[i].setId(i);
			itemHeaderLayouts[i].setOnClickListener(new ToggleImageClickListener(this));
		}
	}

	/**
	 * 确认收货(1)或确认收到退货(2)
	 */
	void submitGoodsAction(int i) {
		// Signs the order fields first; buildActionUrl then stores the URL and signs them. The
		// body repeats the same four fields and reads the sign afterwards. Action 1 is
		// confirm_goods and 2 is get_tui_goods. Any other value skips buildActionUrl, so actionUrl
		// keeps its value from an earlier call.
		fillParamsFromOrder();
		switch (i) {
		case 1:
			buildActionUrl("confirm_goods");
			break;
		case 2:
			buildActionUrl("get_tui_goods");
			break;
		default:
			break;
		}
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", app_key);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		requestParams.addBodyParameter("order_id", orderBean.data.pub_info.order_info.id);
		requestParams.addBodyParameter("deal", dealType);
		postRequest(requestParams);
	}

	/**
	 * The endpoint family comes from jiaoyiMethod. When orderState is 24, the action name is
	 * ignored and a fixed get_tui_goods endpoint is used instead. For example, jiaoyiMethod "2" at
	 * state 24 with action confirm_goods still posts to the get_tui_goods endpoint. The URL that
	 * signUrl returns is discarded, and actionUrl is sent bare.
	 */
	private void buildActionUrl(String action) {
		if ("1".equals(jiaoyiMethod)) {
			actionUrl = "https://www.shop.example/app/member/orders_buyer_authenticate_action/" + action + ".html";
		} else {
			actionUrl = "https://www.shop.example/app/member/orders_buyer_alipay_action/" + action + ".html";
		}
		if ("1".equals(jiaoyiMethod) && 24 == orderState.intValue()) {
			actionUrl = "https://www.shop.example/app/member/orders_solder_authenticate_action/get_tui_goods.html";
		} else if ("2".equals(jiaoyiMethod) && 24 == orderState.intValue()) {
			actionUrl = "https://www.shop.example/app/member/orders_solder_alipay_action/get_tui_goods.html";
			LogUtils.d("\u8fdb\u6765\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01", actionUrl);
			LogUtils.d("\u8fdb\u6765\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01", action);
		}
		RequestSigner.signUrl(this, params, actionUrl, false);
		LogUtils.d("post_url\u63d0\u4ea4\u5730\u5740", actionUrl);
	}

	/**
	 * 获取从上一个Activity传来的值
	 */
	private void initData() {
		// Extras are cast to String, so a non-String extra throws ClassCastException. Without
		// extras every field keeps its default, and orderId stays empty.
		extras = getIntent().getExtras();
		if (extras != null) {
			orderId = (String) extras.get("order_id");
			jiaoyiMethod = (String) extras.get("jiaoyi_method");
			dealType = (String) extras.get("deal");
			stateUrl = (String) extras.get("url");
		}
		// The load query signs id, deal and app_key. Later action requests key the order as
		// order_id instead.
		params = new HashMap<String, String>();
		params.put("id", orderId);
		params.put("deal", dealType);
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		bitmapUtils = new BitmapUtils(this);
		LogUtils.d("dealdealdealdealdealdeal", dealType);
		// Each of the four combinations of jiaoyiMethod and dealType picks one list URL.
		// jiaoyiMethod "1" with deal "2" uses the url extra passed in the intent. Any other
		// combination leaves requestUrl null.
		if ("1".equals(jiaoyiMethod) && "2".equals(dealType)) {
			requestUrl = RequestSigner.signUrl(this, params, stateUrl, true);
		} else if ("2".equals(jiaoyiMethod) && "2".equals(dealType)) {
			requestUrl = RequestSigner.signUrl(this, params,
					"https://www.shop.example/app/member/orders_buyer_alipay.html", true);
		}
		if ("1".equals(jiaoyiMethod) && "1".equals(dealType)) {
			requestUrl = RequestSigner.signUrl(this, params,
					"https://www.shop.example/app/member/orders_solder_authenticate.html", true);
		} else if ("2".equals(jiaoyiMethod) && "1".equals(dealType)) {
			requestUrl = RequestSigner.signUrl(this, params,
					"https://www.shop.example/app/member/orders_solder_alipay.html", true);
		}
		// The field is set only after the query is signed. The query took its own app_key from
		// PreferenceStore above, so this try guards only the field used by request bodies.
		try {
			app_key = PreferenceStore.getString(this, "app_key");
		} catch (Exception e) {
			app_key = "";
		}
		LogUtils.d("\u5df2\u8d2d\u4e70\u5730\u5740", requestUrl);
		// Starts the first load. onResume follows onCreate with isOnResume still true, so a second
		// load goes out at once. parseOrderResponse clears contentLayout, so the later reply
		// replaces the earlier layout.
		loadOrderDetail();
	}

	/**
	 * 加载订单详情
	 */
	private void loadOrderDetail() {
		// GETs whatever requestUrl holds at the moment of the call. The reply goes to
		// CurrentStateLoadCallback, which this class does not show.
		httpUtils.send(HttpMethod.GET, requestUrl,
				new CurrentStateLoadCallback(this));
	}

	/**
	 * 绑定订单信息
	 */
	private void bindOrderDetail() {
		// Writes the header that every state shares. Several blocks below overlap and the later
		// one wins. With dealType "1" and jiaoyiMethod "2", the price first gets its prefix, then
		// loses it in the jiaoyiMethod branch, the party row is filled, and the dealType "1" block
		// sets the price again and hides the deposit row.
		if (pubInfo != null) {
			// Starts collapsed with at most six indices, matching the expand button's first label.
			showReasonTags(false);
			currentStateText.setText("\u5f53\u524d\u72b6\u6001 \uff1a  " + orderData.action_tip_html);
			goodsNameText.setText(pubInfo.goods_name + "    "
					+ pubInfo.good_keywords);
			priceText.setText("\uffe5" + pubInfo.order_info.success_amount);
			orderSnText.setText(pubInfo.order_info.sn);
			orderTimeText.setText(TimeUtil.formatTimestamp(pubInfo.order_info.order_addtime));

			// dealType "2" shows sum_amount as the total, and every other value shows
			// success_amount.
			if ("2".equals(dealType)) {
				totalAmountText.setText("\uffe5     " + pubInfo.order_info.sum_amount);
			} else {
				totalAmountText.setText("\uffe5     " + pubInfo.order_info.success_amount);
			}

			zhijianAmountText.setText(pubInfo.order_info.zhijian_amount);
			baoxiuAmountText.setText(pubInfo.order_info.baoxiu_amount);
			repairText.setText(pubInfo.order_info.repair);
			tieMoText.setText(pubInfo.order_info.tie_mo);
			tieAmountText.setText(pubInfo.order_info.tie_amount);

			bitmapUtils.display(goodsImage, pubInfo.good_img);

			// The trade-type text follows jiaoyi_method from the response, not the jiaoyiMethod
			// extra, so the two can disagree.
			if ("1".equals(orderBean.data.pub_info.order_info.jiaoyi_method)) {
				tradeTypeText.setText("\u4f18\u54c1\u6c47\u9274\u5b9a\u4ea4\u6613");
			} else {
				tradeTypeText.setText("\u652f\u4ed8\u5b9d\u62c5\u4fdd\u4ea4\u6613\t");
				priceText.setText(pubInfo.order_info.success_amount);
			}

			// Full party row: the label, pubInfo.b.mobile, link_name joined to that mobile by a
			// slash, and order_address.
			if ("1".equals(dealType) && "2".equals(jiaoyiMethod)) {
				partyLayout.setVisibility(View.VISIBLE);
				partyLabelText.setText("\u4e70\u5bb6    ");
				partyMobileText.setText(orderBean.data.pub_info.b.mobile);
				partyNamePhoneText.setText(orderBean.data.pub_info.order_info.link_name + "/"
						+ orderBean.data.pub_info.b.mobile);
				partyAddressText.setText(orderBean.data.pub_info.order_info.order_address);
			}

			// dealType "2" fills the same full row, with a different label.
			if ("2".equals(dealType)) {
				partyLayout.setVisibility(View.VISIBLE);
				partyLabelText.setText("\u5356\u5bb6    ");
				partyMobileText.setText(orderBean.data.pub_info.b.mobile);
				partyNamePhoneText.setText(orderBean.data.pub_info.order_info.link_name + "/"
						+ orderBean.data.pub_info.b.mobile);
				partyAddressText.setText(orderBean.data.pub_info.order_info.order_address);
			}

			// For dealType "1" with jiaoyiMethod "1" only the label and mobile stay. The name and
			// address rows are hidden.
			if ("1".equals(dealType) && "1".equals(jiaoyiMethod)) {
				partyLayout.setVisibility(View.VISIBLE);
				partyLabelText.setText("\u4e70\u5bb6    ");
				partyMobileText.setText(orderBean.data.pub_info.b.mobile);
				partyNameLayout.setVisibility(View.GONE);
				partyAddressLayout.setVisibility(View.GONE);
			}
			if ("1".equals(dealType)) {
				priceLabelText.setText("\u6210\u4ea4\u4ef7");
				dealExtraLayout.setVisibility(View.VISIBLE);
				priceText.setText(pubInfo.order_info.success_amount);
				depositLayout.setVisibility(View.GONE);
			}

			// dealType "1" shows pubInfo.b.username and dealType "2" shows pubInfo.s.username. Any
			// other value leaves the field unchanged.
			if ("1".equals(dealType)) {
				userNameText.setText(pubInfo.b.username);
				LogUtils.d("\u5356\u5bb6\u663e\u793a\u4e70\u5bb6",
						"\u4e70\u5bb6" + pubInfo.b.username);
			} else if ("2".equals(dealType)) {
				userNameText.setText(pubInfo.s.username);
				LogUtils.d("\u4e70\u5bb6\u663e\u793a\u5356\u5bb6",
						"\u5356\u5bb6" + pubInfo.s.username);
			}
		}
	}

	/**
	 * 选择退货地址布局
	 */
	private void showSelectAddressView() {
		// Built for states 12 and 14. It clears isOnResume, so the next onResume, for example
		// after returning from AddNewAddressActivity, does not reload and rebuild this layout.
		bindView = View.inflate(this, R.layout.framelayout_select_addess_after_apply_return, null);
		returnTitleText = (TextView) bindView.findViewById(R.id.lit_returnTitleText);
		returnAddressTitleText = (TextView) bindView.findViewById(R.id.lit_returnAddressTitleText);
		addAddressLayout = (LinearLayout) bindView.findViewById(R.id.lit_addAddressLayout);
		returnNewLayout = (LinearLayout) bindView.findViewById(R.id.lit_returnNewLayout);
		returnAddressDetailText = (TextView) bindView.findViewById(R.id.lit_returnAddressDetailText);
		returnAddressItemLayout = (RelativeLayout) bindView.findViewById(R.id.lit_returnAddressItemLayout);
		noAddressLayout = (RelativeLayout) bindView.findViewById(R.id.lit_noAddressLayout);
		returnCountdownText = (TextView) bindView.findViewById(R.id.lit_returnCountdownText);
		submitReturnAddressButton = (TextView) bindView.findViewById(R.id.lit_submitReturnAddressButton);
		noAddressText = (TextView) bindView.findViewById(R.id.lit_noAddressText);
		guideCheckImage = (ImageView) bindView.findViewById(R.id.lit_guideCheckImage);
		addressCheckImage = (ImageView) bindView.findViewById(R.id.lit_addressCheckImage);
		isOnResume = false;

		if (orderData.d_list != null && orderData.d_list.size() >= 1) {
			// 默认选中第一个地址
			selectedAddressId = orderData.d_list.get(0).id;
			selectedNamePhone = orderData.d_list.get(0).link_name + "/" + orderData.d_list.get(0).mobile;
			returnAddressTitleText.setText(selectedNamePhone);
			returnAddressDetailText.setText(orderData.d_list.get(0).order_address);
		} else {
			returnAddressItemLayout.setVisibility(View.GONE);
		}
		// The concatenation with an empty string turns 14 into "14" and null into "null". State 14
		// hides the new-address area and shows the direct-return option with its title. Every
		// other state runs a countdown from leave_time when that value is 0 or more.
		if ("14".equals("" + orderState)) {
			returnNewLayout.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.VISIBLE);
			returnTitleText.setText("\u4e70\u5bb6\u5df2\u7533\u8bf7\u9000\u8d27\uff0c\u8bf7\u9009\u62e9\u60a8\u7684\u8d27\u7269\u53bb\u5411");
			returnTitleText.setVisibility(View.VISIBLE);
			addressCheckImage.setImageResource(R.drawable.ic_selected_off);
			noAddressText.setText("\u76f4\u63a5\u9000\u56de\u7ed9\u5356\u5bb6");
			noAddressLayout.setOnClickListener(this);
		} else if (Integer.parseInt(orderBean.data.leave_time) > -1) {
			// leave_time is parsed again here with the same result. Keeping the timer in the
			// countdownTimer field lets other code reach it.
			countdownTimer = new CountdownTextTimer(this,
					Integer.parseInt(orderBean.data.leave_time) * 1000, 1000L, returnCountdownText,
					"\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u5728",
					"\u540e\u9ed8\u8ba4\u6536\u5230\u9000\u56de\u7684\u8d27\u7269");
			countdownTimer.start();
		}
		// These listeners are set for both states. The add-address and address-row clicks swap the
		// two check images, and the submit click sends selectedAddressId.
		addAddressLayout.setOnClickListener(this);
		returnAddressItemLayout.setOnClickListener(this);
		submitReturnAddressButton.setOnClickListener(this);
		// Outside state 14 the title row is hidden again, after the branch above left it
		// untouched.
		if (!"14".equals("" + orderState)) {
			returnTitleText.setVisibility(View.GONE);
		}

		contentLayout.addView(bindView);
	}

	/**
	 * 显示投诉处理中
	 */
	private void showComplaintView() {
		// Built for state 11. goodsNameText is rebound to the view inside this layout, so from now
		// on the field no longer points at the header view found in onCreate.
		bindView = View.inflate(this, R.layout.framelayout_wait_for_test, null);
		complaintLayout.setVisibility(View.VISIBLE);
		timeLayout = (LinearLayout) bindView.findViewById(R.id.lit_timeLayout);
		timeLayout.setVisibility(View.GONE);
		complaintTimeText = (TextView) bindView.findViewById(R.id.lit_complaintTimeText);
		goodsNameText = (TextView) bindView.findViewById(R.id.lit_goodsNameText);
		goodsNameText.setText(getResources().getString(R.string.buy_get_goods_has_complaint));
		// The countdown writes into complaintTimeText with empty text on both sides. A negative
		// leave_time starts no timer.
		if (Integer.parseInt(orderBean.data.leave_time) > -1) {
			countdownTimer = new CountdownTextTimer(this,
					Integer.parseInt(orderBean.data.leave_time) * 1000, 1000L, complaintTimeText, "",
					"");
			countdownTimer.start();
		}
		contentLayout.addView(bindView);
	}

	/**
	 * 填写物流信息、显示收货地址
	 */
	private void showAddressView() {
		// Built for states 7, 16, 19, 20 and 29. The default address block depends on
		// jiaoyiMethod, and the per-state blocks below then overwrite titles, address lines and
		// the submit label.
		bindView = View.inflate(this, R.layout.framelayout_wait_for_send, null);
		captureButton = (Button) bindView.findViewById(R.id.lit_captureButton);
		returnAddressLayout = (LinearLayout) bindView.findViewById(R.id.lit_returnAddressLayout);
		expressSelectLayout = (RelativeLayout) bindView.findViewById(R.id.lit_expressSelectLayout);
		returnAddressLayout.setVisibility(View.GONE);
		addressTitleText = (TextView) bindView.findViewById(R.id.lit_addressTitleText);
		addressNameText = (TextView) bindView.findViewById(R.id.lit_addressNameText);
		addressDetailText = (TextView) bindView.findViewById(R.id.lit_addressDetailText);
		addressPhoneText = (TextView) bindView.findViewById(R.id.lit_addressPhoneText);
		expressNameText = (TextView) bindView.findViewById(R.id.lit_expressNameText);
		submitExpressButton = (TextView) bindView.findViewById(R.id.lit_submitExpressButton);
		cancelTuikuanButton = (TextView) bindView.findViewById(R.id.lit_cancelTuikuanButton);
		expressSnEdit = (EditText) bindView.findViewById(R.id.lit_expressSnEdit);
		autoReturnText = (TextView) bindView.findViewById(R.id.lit_autoReturnText);

		if ("2".equals(jiaoyiMethod)) {
			addressTitleText.setText("\u4e70\u5bb6\u5730\u5740");
			addressNameText.setText(orderBean.data.pub_info.order_info.link_name);
			addressDetailText.setText(orderBean.data.pub_info.order_info.order_address);
			addressPhoneText.setText(orderBean.data.pub_info.order_info.mobile);
		} else {
			// Any exception, such as a null talvovo_address, falls back to back_talvovo_address.
			// If that also fails, the three fields keep their layout text.
			try {
				addressNameText.setText(orderBean.data.talvovo_address.name);
				addressDetailText.setText(orderBean.data.talvovo_address.address);
				addressPhoneText.setText(orderBean.data.talvovo_address.tel);
			} catch (Exception e) {
				try {
					addressNameText.setText(orderBean.data.back_talvovo_address.name);
					addressDetailText.setText(orderBean.data.back_talvovo_address.address);
					addressPhoneText.setText(orderBean.data.back_talvovo_address.tel);
				} catch (Exception e2) {
				}
			}
		}

		// Only state 7 shows autoReturnText. The branch depends on whether the server reports a
		// pending drawback.
		if (7 == orderState.intValue()) {
			autoReturnText.setVisibility(View.VISIBLE);
			// 查询买家是否申请退款
			if ("drawback".equals(orderData.check_has_drawback)) {
				// auto_exe is in seconds. The cancel button appears only when a countdown starts,
				// that is when the value is 0 or more, and its click posts the agree_stop_do
				// request.
				int t = Integer.parseInt(orderData.auto_exe);
				if (t > -1) {
					new CountdownTextTimer(this, t * 1000, 1000L, autoReturnText,
							"\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u5728",
							"\u4e4b\u540e\uff0c\u81ea\u52a8\u5173\u95ed\u4ea4\u6613").start();
					cancelTuikuanButton.setVisibility(View.VISIBLE);
					cancelTuikuanButton.setOnClickListener(this);
				}
			} else {
				// e_leave works the same way. At -1 or below, a fixed text replaces the countdown.
				int t = Integer.parseInt(orderData.e_leave);
				if (t > -1) {
					new CountdownTextTimer(this, t * 1000, 1000L, autoReturnText, "\u4e70\u5bb6\u5728",
							"\u540e\uff0c\u6709\u5411\u4f18\u54c1\u6c47\u7533\u8bf7\u9000\u6b3e\uff0c\u53d6\u6d88\u4ea4\u6613\u7684\u6743\u9650")
							.start();
				} else {
					autoReturnText.setText("\u76ee\u524d\u4e70\u5bb6\uff0c\u6709\u5411\u4f18\u54c1\u6c47\u7533\u8bf7\u9000\u6b3e\uff0c\u53d6\u6d88\u4ea4\u6613\u7684\u6743\u9650\uff01");
				}
			}
		}

		topTipText = (TextView) bindView.findViewById(R.id.lit_topTipText);
		closeTipText = (TextView) bindView.findViewById(R.id.lit_closeTipText);
		// State 16 hides the address buttons and shows the address held in orderData.address, not
		// the ones chosen above.
		if (16 == orderState.intValue()) {
			addressButtonLayout = (LinearLayout) bindView.findViewById(R.id.lit_addressButtonLayout);
			addressButtonLayout.setVisibility(View.GONE);
			topTipText.setVisibility(View.VISIBLE);
			topTipText.setText("\u60a8\u5df2\u586b\u5199\u9000\u8d27\u5730\u5740\uff0c\u6b63\u7b49\u4e70\u5bb6\u9000\u8d27!");
			addressTitleText.setText("\u60a8\u7684\u6536\u8d27\u5730\u5740");
			addressNameText.setText(orderData.address.link_name);
			addressDetailText.setText(orderData.address.order_address);
			addressPhoneText.setText(orderData.address.mobile);
		}
		// State 19 counts down auto_leave_time, relabels the submit button and shows
		// orderData.address.
		if (19 == orderState.intValue()) {
			topTipText.setText("\u60a8\u5df2\u7533\u8bf7\u9000\u8d27\u6210\u529f\uff0c\u8bf7\u5c06\u8d27\u7269\u9000\u56de\u7ed9\u5356\u5bb6\uff01");
			closeTipText.setVisibility(View.VISIBLE);
			topTipText.setVisibility(View.VISIBLE);
			if (Integer.parseInt(orderData.auto_leave_time) > -1) {
				new CountdownTextTimer(this,
						Integer.parseInt(orderData.auto_leave_time) * 1000, 1000L, closeTipText,
						"\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff01\u5728",
						"\u4e4b\u540e\uff0c\u9ed8\u8ba4\u6536\u8d27\u3002").start();
			}
			addressTitleText.setText("\u5356\u5bb6\u6536\u4ef6\u5730\u5740");
			submitExpressButton.setText("\u786e\u8ba4\u9000\u8d27");
			addressNameText.setText(orderData.address.link_name);
			addressDetailText.setText(orderData.address.order_address);
			addressPhoneText.setText(orderData.address.mobile);
		}
		// States 20 and 29 both count down leave_time or show the fixed processing text, and both
		// show back_talvovo_address. Only their top tips differ.
		if (20 == orderState.intValue()) {
			topTipText.setVisibility(View.VISIBLE);
			closeTipText.setVisibility(View.VISIBLE);
			if (Integer.parseInt(orderData.leave_time) > -1) {
				new CountdownTextTimer(this,
						Integer.parseInt(orderData.leave_time) * 1000, 1000L, closeTipText,
						"\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff01\u5728",
						"\u4e4b\u540e\uff0c\u9ed8\u8ba4\u6536\u8d27\u3002").start();
			} else {
				closeTipText.setText("\u4e70\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u786e\u8ba4\u6536\u8d27\uff0c\u7cfb\u7edf\u5904\u7406\u4e2d...");
			}
			addressTitleText.setText("\u4f18\u54c1\u6c47\u6536\u8d27\u5730\u5740");
			submitExpressButton.setText("\u786e\u8ba4\u9000\u8d27");
			addressNameText.setText(orderData.back_talvovo_address.name);
			addressDetailText.setText(orderData.back_talvovo_address.address);
			addressPhoneText.setText(orderData.back_talvovo_address.tel);
		}
		if (29 == orderState.intValue()) {
			topTipText.setVisibility(View.VISIBLE);
			closeTipText.setVisibility(View.VISIBLE);
			if (Integer.parseInt(orderData.leave_time) > -1) {
				new CountdownTextTimer(this,
						Integer.parseInt(orderData.leave_time) * 1000, 1000L, closeTipText,
						"\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff01\u5728",
						"\u4e4b\u540e\uff0c\u9ed8\u8ba4\u6536\u8d27\u3002").start();
			} else {
				closeTipText.setText("\u4e70\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u786e\u8ba4\u6536\u8d27\uff0c\u7cfb\u7edf\u5904\u7406\u4e2d...");
			}
			topTipText.setText("\u60a8\u5df2\u7533\u8bf7\u9000\u8d27\u6210\u529f\uff0c\u8bf7\u5c06\u8d27\u7269\u9000\u56de\u4f18\u54c1\u6c47\u9274\u5b9a\u4e2d\u5fc3");
			addressTitleText.setText("\u4f18\u54c1\u6c47\u6536\u8d27\u5730\u5740");
			submitExpressButton.setText("\u786e\u8ba4\u9000\u8d27");
			addressNameText.setText(orderData.back_talvovo_address.name);
			addressDetailText.setText(orderData.back_talvovo_address.address);
			addressPhoneText.setText(orderData.back_talvovo_address.tel);
		}

		// Listeners are attached for every state that uses this layout. The submit click validates
		// the express number and company before posting.
		submitExpressButton.setOnClickListener(this);
		contentLayout.addView(bindView);
		expressSelectLayout.setOnClickListener(this);
		// The scan result comes back through onActivityResult, which fills expressSnEdit when the
		// request code is 0.
		captureButton.setOnClickListener(new CaptureScanClickListener(this));
	}

	/**
	 * 提交投诉内容
	 */
	private void showCommentView() {
		// Built for state 6, which close_order and mtl_order_failure both map to. complaintContent
		// is read right after inflation, so it holds the field's initial text. The submit click
		// reads the EditText again.
		bindView = View.inflate(this, R.layout.framelayout_close_deal, null);
		complaintTipsText = (TextView) bindView.findViewById(R.id.lit_complaintTipsText);
		alreadyReturnText = (TextView) bindView.findViewById(R.id.lit_alreadyReturnText);
		complaintTipsText.setText(getResources().getString(R.string.saler_close_deal));
		submitComplaintButton = (Button) bindView.findViewById(R.id.lit_submitComplaintButton);
		complaintEdit = (EditText) bindView.findViewById(R.id.lit_complaintEdit);
		complaintInputLayout = (LinearLayout) bindView.findViewById(R.id.lit_complaintInputLayout);
		complaintContent = complaintEdit.getText().toString();
		// 是否已经有投诉
		if ("1".equals(orderData.ided_exist)) {
			// When a complaint already exists, the input and submit button are hidden and a fixed
			// resource text is shown instead.
			complaintInputLayout.setVisibility(View.GONE);
			submitComplaintButton.setVisibility(View.GONE);
			complaintTipsText.setText(TextUtil.getStringRes(this, R.string.DEALCOLSE_HAS_ADVISED));
		}

		// Only jiaoyiMethod "1" with dealType "2" shows the refund line. has_tui_money "3" picks
		// one text, and any other value picks the other.
		if ("1".equals(jiaoyiMethod) && "2".equals(dealType)) {
			alreadyReturnText.setVisibility(View.VISIBLE);
			if ("3".equals(orderData.has_tui_money)) {
				alreadyReturnText.setText("\u4ea4\u6613\u91d1\u989d\u5df2\u9000\u5230\u4e70\u5bb6\u4f18\u54c1\u6c47\u8d26\u6237\uff0c\u8bf7\u6838\u5bf9");
			} else {
				alreadyReturnText.setText("\u4ea4\u6613\u91d1\u989d\u5c0624\u5c0f\u65f6\u5185\u9000\u5230\u4e70\u5bb6\u4f18\u54c1\u6c47\u8d26\u6237\u3002");
			}
		}
		LogUtils.d("\u8bc4\u8bba\u5185\u5bb9\u4e3a\u7a7a\u554a \u554a\u554a \u554a\uff01",
				String.valueOf(complaintContent == null));
		LogUtils.d("\u8bc4\u8bba\u5185\u5bb9\u554a\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01",
				complaintContent);
		submitComplaintButton.setOnClickListener(this);
		contentLayout.addView(bindView);
	}

	/**
	 * 显示申请记录列表
	 */
	private void showItemListView() {
		// Built for state 4. The animations are created first because bindItemViews attaches
		// expandAnimation to the first arrow.
		bindView = View.inflate(this, R.layout.framelayout_consense_recorde, null);
		initRotateAnimations();
		goodsInfoLayout.setVisibility(View.VISIBLE);

		goodsListLayout = (LinearLayout) bindView.findViewById(R.id.lit_goodsListLayout);
		listTitleText = (TextView) bindView.findViewById(R.id.lit_listTitleText);
		returnTipLayout = (LinearLayout) bindView.findViewById(R.id.lit_returnTipLayout);
		returnApiLayout = (LinearLayout) bindView.findViewById(R.id.lit_itemPriceLayouts_i___returnApiLayout);
		classTimeText = (TextView) bindView.findViewById(R.id.lit_classTimeText);
		autoAgreeTipText = (TextView) bindView.findViewById(R.id.lit_autoAgreeTipText);
		textClassText = (TextView) bindView.findViewById(R.id.lit_itemPriceLabels_i___textClassText);
		autoClassText = (TextView) bindView.findViewById(R.id.lit_autoClassText);
		waitingAgreeText = (TextView) bindView.findViewById(R.id.lit_waitingAgreeText);
		autoAgreeCountdownText = (TextView) bindView.findViewById(R.id.lit_autoAgreeCountdownText);

		// This always hides the goods header, because state 4 is the only caller. The "yes" branch
		// below shows it again.
		if (4 == orderState.intValue()) {
			goodsInfoLayout.setVisibility(View.GONE);
		}
		// "yes" and "no" each set the tip texts and start an auto_agree_time countdown when it is
		// 0 or more. Any other value leaves the layout as inflated.
		if ("yes".equals(orderData.check_need_huifu)) {
			waitingAgreeText.setVisibility(View.GONE);
			goodsInfoLayout.setVisibility(View.VISIBLE);
			returnTipLayout.setVisibility(View.VISIBLE);
			waitingAgreeText.setVisibility(View.GONE);
			classTimeText.setText("\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u5728");
			if (Integer.parseInt(orderData.auto_agree_time) > -1) {
				new CountdownTextTimer(this,
						Integer.parseInt(orderData.auto_agree_time) * 1000, 1000L,
						autoAgreeCountdownText, "", "").start();
			}
			if ("1".equals(dealType)) {
				autoAgreeTipText.setText("\u540e\u81ea\u52a8\u540c\u610f\u4e70\u5bb6\u7684\u7533\u8bf7\u3002");
			} else {
				autoAgreeTipText.setText("\u540e\u81ea\u52a8\u540c\u610f\u5356\u5bb6\u7684\u7533\u8bf7\u3002");
			}
		} else if ("no".equals(orderData.check_need_huifu)) {
			waitingAgreeText.setVisibility(View.GONE);
			goodsInfoLayout.setVisibility(View.GONE);
			returnTipLayout.setVisibility(View.VISIBLE);
			listTitleText.setVisibility(View.GONE);

			if ("1".equals(dealType)) {
				classTimeText.setText("\u6b63\u7b49\u5f85\u5356\u5bb6\u64cd\u4f5c\uff0c\u5982\u679c\u4e70\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u5728");
			} else {
				classTimeText.setText("\u6b63\u7b49\u5f85\u5356\u5bb6\u64cd\u4f5c\uff0c\u5982\u679c\u5356\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u7cfb\u7edf\u5c06\u5728");
			}
			if (Integer.parseInt(orderData.auto_agree_time) > -1) {
				new CountdownTextTimer(this,
						Integer.parseInt(orderData.auto_agree_time) * 1000, 1000L,
						autoAgreeCountdownText, "", "").start();
			}
			autoAgreeTipText.setText("\u540e\u81ea\u52a8\u540c\u610f\u60a8\u7684\u7533\u8bf7\u3002");
		}
		// 初始化数组长度
		int count = orderBean.data.list.size();
		// Zero records give zero-length arrays and an empty list. The item views are inflated
		// before the arrays exist and are handed to bindItemViews as tv.
		itemViews = new View[count];
		for (int i = 0; i < count; i++) {
			itemViews[i] = View.inflate(this, R.layout.for_add_consense_record, null);
		}

		itemExpanded = new Boolean[count];
		itemHeaderLayouts = new RelativeLayout[count];
		itemImageLayouts = new LinearLayout[count];
		itemArrowImages = new ImageView[count];
		itemDealerTexts = new TextView[count];
		itemDealTypeTexts = new TextView[count];
		itemTimeTexts = new TextView[count];
		itemReasonTexts = new TextView[count];
		itemPriceLayouts = new LinearLayout[count];
		itemPriceTexts = new TextView[count];
		itemStateTexts = new TextView[count];
		itemImageContainers = new LinearLayout[count];
		itemPriceLabels = new TextView[count];
		itemReasonLabels = new TextView[count];

		bindItemViews(itemViews);
		contentLayout.addView(bindView);
	}

	/**
	 * 物流信息布局
	 */
	private void showLogisticsView() {
		// Shared by states 1, 17, 18, 21, 23, 24 and 25. The defaults set first are overridden by
		// the later blocks, which test dealType, jiaoyiMethod, action_tip and orderState in that
		// order.
		pageState = 5;

		LogUtils.d("tv_apply_tuihuo\u4e3a\u7a7a\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f",
				String.valueOf(applyTuihuoButton == null));
		LogUtils.d("ll_public\u4e3a\u7a7a\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f",
				String.valueOf(publicLayout == null));
		bindView = View.inflate(this, R.layout.framelayout_wuliu_info, null);
		logisticsLayout = (RelativeLayout) bindView.findViewById(R.id.lit_logisticsLayout);
		logisticsProgress = (ProgressBar) bindView.findViewById(R.id.lit_logisticsProgress);
		reloadButton = (Button) bindView.findViewById(R.id.lit_reloadButton);
		reloadTipText = (TextView) bindView.findViewById(R.id.lit_reloadTipText);
		reloadTipText.setVisibility(View.GONE);
		applyTipText = (TextView) bindView.findViewById(R.id.lit_applyTipText);
		applySecText = (TextView) bindView.findViewById(R.id.lit_applySecText);
		logisticsWebView = (NoScrollWebView) bindView.findViewById(R.id.lit_logisticsWebView);
		WebSettings webSettings = logisticsWebView.getSettings();
		// A null tracking URL hides the web section. An exception from loadUrl hides it as well.
		if (orderBean.data.wuliu_url == null) {
			logisticsLayout.setVisibility(View.GONE);
		}
		// 开启javaScript支持
		webSettings.setJavaScriptEnabled(true);
		// A wide viewport makes the page use its own viewport width rather than the screen width.
		webSettings.setUseWideViewPort(true);
		try {
			logisticsWebView.loadUrl(orderBean.data.wuliu_url);
		} catch (Exception e) {
			logisticsLayout.setVisibility(View.GONE);
		}
		// LogisticsLoadClickListener and LogisticsWebViewClient both receive this activity, so
		// they can reach its fields.
		reloadButton.setOnClickListener(new LogisticsLoadClickListener(this));
		logisticsWebView.setWebViewClient(new LogisticsWebViewClient(this));
		cancelButtonLayout = (LinearLayout) bindView.findViewById(R.id.lit_cancelButtonLayout);
		newTuikuanLayout = (LinearLayout) bindView.findViewById(R.id.lit_newTuikuanLayout);
		buyerAutoLayout = (LinearLayout) bindView.findViewById(R.id.lit_buyerAutoLayout);
		logisticsTipText = (TextView) bindView.findViewById(R.id.lit_logisticsTipText);
		alreadyMoreText = (TextView) bindView.findViewById(R.id.lit_alreadyMoreText);
		agreeChexiaoText = (TextView) bindView.findViewById(R.id.lit_agreeChexiaoText);
		logisticsCountdownText = (TextView) bindView.findViewById(R.id.lit_logisticsCountdownText);

		// The action row starts visible. Most of the blocks below hide it again, so it stays only
		// for combinations they do not match, such as dealType "2" at state 1.
		buyerAutoLayout.setVisibility(View.GONE);
		logisticsActionLayout.setVisibility(View.VISIBLE);
		if ("2".equals(dealType) && "2".equals(jiaoyiMethod)) {
			logisticsTipText.setText("\u5356\u5bb6\u5df2\u53d1\u8d27\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
		}
		if ("1".equals(dealType) && "2".equals(jiaoyiMethod)) {
			logisticsTipText.setText("\u4e70\u5bb6\u5df2\u53d1\u8d27\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		if ("1".equals(dealType) && "1".equals(jiaoyiMethod)) {
			logisticsTipText.setText("\u4f18\u54c1\u6c47\u5df2\u5c06\u7269\u54c1\u5bc4\u51fa\u7ed9\u4e70\u5bb6\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		// The two wai_buy_get_goods checks come after the plain dealType checks, so their texts
		// win for that action_tip.
		if ("1".equals(dealType) && "2".equals(jiaoyiMethod)
				&& "wai_buy_get_goods".equals(orderBean.data.action_tip)) {
			logisticsTipText.setText("\u5356\u5bb6\u5df2\u53d1\u8d27\uff0c\u6b63\u7b49\u5f85\u4e70\u5bb6\u6536\u8d27");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		if ("1".equals(dealType) && "1".equals(jiaoyiMethod)
				&& "wai_buy_get_goods".equals(orderBean.data.action_tip)) {
			logisticsTipText.setText("\u5356\u5bb6\u5df2\u53d1\u8d27\uff0c\u6b63\u7b49\u5f85\u4f18\u54c1\u6c47\u6536\u8d27");
			logisticsActionLayout.setVisibility(View.GONE);
		}

		// State 17 builds its tip from three string resources around success_amount and
		// jp_balance, then highlights each amount in logisticsTipText. It also hides the header's
		// apply button.
		if (17 == orderState.intValue()) {
			differenceText = (TextView) bindView.findViewById(R.id.lit_differenceText);
			differenceText.setVisibility(View.VISIBLE);
			cancelButtonLayout.setVisibility(View.GONE);
			buyerAutoLayout.setVisibility(View.GONE);
			applyTuihuoButton.setVisibility(View.GONE);
			agreeChexiaoText.setVisibility(View.GONE);
			String getStr = TextUtil.getStringRes(this, R.string.CONSENSE_COMPLETE_THDZ_1)
					+ pubInfo.order_info.success_amount
					+ TextUtil.getStringRes(this, R.string.CONSENSE_COMPLETE_THDZ_2)
					+ pubInfo.order_info.jp_balance
					+ TextUtil.getStringRes(this, R.string.CONSENSE_COMPLETE_THDZ_3);
			TextUtil.highlightText(getStr,
					pubInfo.order_info.success_amount, logisticsTipText, this);
			TextUtil.highlightText(getStr,
					pubInfo.order_info.jp_balance, logisticsTipText, this);
		}
		if (18 == orderState.intValue()) {
			cancelButtonLayout.setVisibility(View.GONE);
			buyerAutoLayout.setVisibility(View.GONE);
			applyTuihuoButton.setVisibility(View.GONE);
			agreeChexiaoText.setVisibility(View.GONE);
			logisticsTipText.setText("\u4f18\u54c1\u6c47\u5df2\u7ecf\u5c06\u7269\u54c1\u5bc4\u51fa\u7ed9\u4e70\u5bb6\uff0c\u6b63\u5728\u7b49\u5f85\u4e70\u5bb6\u786e\u8ba4\u6536\u8d27");
		}
		// These three are hidden for every state, whatever the blocks above set. Only the state 21
		// block below shows agreeChexiaoText again.
		agreeChexiaoText.setVisibility(View.GONE);
		alreadyMoreText.setVisibility(View.GONE);
		cancelButtonLayout.setVisibility(View.GONE);
		if (21 == orderState.intValue()) {
			cancelButtonLayout.setVisibility(View.GONE);
			buyerAutoLayout.setVisibility(View.GONE);
			newTuikuanLayout.setVisibility(View.GONE);
			agreeChexiaoText.setVisibility(View.VISIBLE);
			agreeChexiaoText.setText("\u4f18\u54c1\u6c47\u68c0\u6536\u540e\uff0c\u91d1\u989d\u5c06\u9000\u56de\u5230\u4e70\u5bb6\u8d26\u6237\u4e2d");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		// State 23 splits on dealType. "1" shows the new refund row with a tip, and "2" also fills
		// and shows the return-reason block.
		if (23 == orderState.intValue() && "1".equals(dealType)) {
			cancelButtonLayout.setVisibility(View.GONE);
			buyerAutoLayout.setVisibility(View.GONE);
			newTuikuanLayout.setVisibility(View.VISIBLE);
			logisticsTipText.setVisibility(View.VISIBLE);
			logisticsTipText.setText("\u4e70\u5bb6\u7533\u8bc9\u5b8c\u6bd5\uff0c\u6b63\u5728\u7b49\u5f85\u4e70\u5bb6\u5dee\u989d\u6536\u8d27");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		if (23 == orderState.intValue() && "2".equals(dealType)) {
			returnReasonLayout = (LinearLayout) bindView.findViewById(R.id.lit_returnReasonLayout);
			agreedPriceText = (TextView) bindView.findViewById(R.id.lit_agreedPriceText);
			differenceRefundText = (TextView) bindView.findViewById(R.id.lit_differenceRefundText);
			returnReasonLayout.setVisibility(View.VISIBLE);
			agreedPriceText.setText("\u7ecf\u53cc\u65b9\u786e\u8ba4\u8be5\u7269\u54c1\u5c06\u4ee5\u6210\u4ea4\u4ef7\u5143\uff0c\u7ee7\u7eed\u4ea4\u6613\uff0c");
			differenceRefundText.setText("\u5dee\u989d\u90e8\u5206\u5143\uff0c\u5c06\u5728\u4e70\u5bb6\u786e\u8ba4\u6536\u8d27\u540e\u9000\u56de\u7ed9\u4e70\u5bb6");
			cancelButtonLayout.setVisibility(View.GONE);
			buyerAutoLayout.setVisibility(View.GONE);
			newTuikuanLayout.setVisibility(View.VISIBLE);
			logisticsTipText.setText("\u60a8\u5df2\u7ecf\u7533\u8bc9\u5b8c\u6bd5\uff0c\u8bf7\u786e\u8ba4\u6536\u8d27!");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		// State 24 also reveals the header complaint layout found in onCreate.
		if (24 == orderState.intValue()) {
			applyTipText = (TextView) bindView.findViewById(R.id.lit_applyTipText);
			newTuikuanLayout.setVisibility(View.VISIBLE);
			logisticsTipText.setText("\u4e70\u5bb6\u5df2\u53d1\u8d27\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
			applyTipText.setText("\u5982\u679c\u60a8\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\uff0c\u5c06\u5728");
			logisticsActionLayout.setVisibility(View.GONE);
			complaintLayout.setVisibility(View.VISIBLE);
		}
		if (25 == orderState.intValue()) {
			newTuikuanLayout.setVisibility(View.VISIBLE);
			logisticsTipText.setText("\u6b63\u5728\u7b49\u5f85\u5356\u5bb6\u786e\u8ba4\u6536\u8d27");
			applyTipText.setText("\u5982\u679c\u5356\u5bb6\u6ca1\u6709\u8fdb\u884c\u4efb\u4f55\u64cd\u4f5c\uff0c\u5c06\u5728");
			applySecText.setText("\u540e\u9ed8\u8ba4\u6536\u8d27");
			logisticsActionLayout.setVisibility(View.GONE);
		}
		// A null leave_time skips both branches. At -1 or below the countdown, the suffix and the
		// tip are hidden, and the apply tip shows a fixed text.
		if (orderData.leave_time != null) {
			int t = Integer.parseInt(orderData.leave_time);
			LogUtils.d("@@@@@@@@@@@@@@@\u65f6\u95f4\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01",
					String.valueOf(t));
			if (t > -1) {
				LogUtils.d("@@@@@@@@@@@@@@@\u65f6\u95f4\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01",
						"@@@@@@@@@@@@@@@\u65f6\u95f4\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
				new CountdownTextTimer(this,
						Integer.parseInt(orderData.leave_time) * 1000, 1000L,
						logisticsCountdownText, "", "").start();
			} else {
				logisticsCountdownText.setVisibility(View.GONE);
				applySecText.setVisibility(View.GONE);
				logisticsTipText.setVisibility(View.GONE);
				applyTipText.setText("\u7cfb\u7edf\u5904\u7406\u4e2d");
			}
		}
		contentLayout.addView(bindView);
	}

	/**
	 * 等待卖家发货布局
	 */
	private void showSendGoodsView() {
		// Built for state 0. It reuses the logistics layout file but binds a different set of its
		// views, including the detail and remind buttons that onClick handles.
		bindView = View.inflate(this, R.layout.framelayout_wuliu_info, null);
		cancelButtonLayout = (LinearLayout) bindView.findViewById(R.id.lit_cancelButtonLayout);
		newTuikuanLayout = (LinearLayout) bindView.findViewById(R.id.lit_newTuikuanLayout);
		checkDetailsButton = (TextView) bindView.findViewById(R.id.lit_checkDetailsButton);
		remindSellerBtn = (TextView) bindView.findViewById(R.id.lit_remindSellerBtn);
		reloadTipText = (TextView) bindView.findViewById(R.id.lit_reloadTipText);
		autoCloseText = (TextView) bindView.findViewById(R.id.lit_autoCloseText);
		agreeChexiaoText = (TextView) bindView.findViewById(R.id.lit_agreeChexiaoText);
		autoTipText = (TextView) bindView.findViewById(R.id.lit_autoTipText);
		buyerAutoLayout = (LinearLayout) bindView.findViewById(R.id.lit_buyerAutoLayout);

		checkDetailsButton.setOnClickListener(this);
		remindSellerBtn.setOnClickListener(this);
		agreeChexiaoText.setVisibility(View.GONE);
		newTuikuanLayout.setVisibility(View.GONE);
		reloadTipText.setVisibility(View.GONE);

		// A pending drawback hides the automatic section and counts down auto_exe between two
		// string resources. At -1 or below it shows a fixed text.
		if ("drawback".equals(orderData.check_has_drawback)) {
			buyerAutoLayout.setVisibility(View.GONE);
			int time = Integer.parseInt(orderData.auto_exe);
			if (time > -1) {
				new CountdownTextTimer(this, time * 1000, 1000L, autoTipText,
						getResources().getString(R.string.CANCEL_DEAL1),
						getResources().getString(R.string.CANCEL_DEAL2)).start();
			} else {
				autoTipText.setText("\u60a8\u5df2\u7ecf\u5411\u4f18\u54c1\u6c47\u7533\u8bf7\u9000\u6b3e\uff0c\u6b63\u7b49\u5f85\u5356\u5bb6\u540c\u610f\uff0c\u5982\u679c\u5356\u5bb6\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\u7cfb\u7edf\u5c06\u81ea\u52a8\u5173\u95ed\u4ea4\u6613\uff0c\u628a\u8be5\u91d1\u989d\u9000\u5230\u60a8\u7684\u4f18\u54c1\u6c47\u8d26\u6237\u4e2d\u3002");
			}
		}

		// String.replace swaps every character "1" in the resource text, not just the first. A
		// resource containing "1" twice gets send_time_tip in both places. In this case the remind
		// button and the automatic section are hidden.
		if ("0".equals(orderData.send_true)) {
			String str = getResources().getString(R.string.TIXING_FAHUO_TEXT).replace("1",
					orderData.send_time_tip);
			autoTipText.setText(str);
			remindSellerBtn.setVisibility(View.GONE);
			buyerAutoLayout.setVisibility(View.GONE);
		} else if ("1".equals(orderData.send_true)) {
			// When send_true is "1", e_leave counts down into autoCloseText. Any other send_true
			// value changes nothing here.
			int t = Integer.parseInt(orderData.e_leave);
			if (t > -1) {
				new CountdownTextTimer(this, t * 1000, 1000L, autoCloseText,
						"\u5728", "\u540e").start();
			}
		}
		contentLayout.addView(bindView);
	}

	/**
	 * 提交评价页面
	 */
	private void showRatingView() {
		// Built for state 2. The four rating bars are sent by the submit-review click as
		// integrity, true, service_attitude and send_speed.
		bindView = View.inflate(this, R.layout.framelayout_order_complete_taoershou, null);
		platformReviewLayout = (LinearLayout) bindView.findViewById(R.id.lit_platformReviewLayout);
		statusInfoLayout = (LinearLayout) bindView.findViewById(R.id.lit_statusInfoLayout);
		reviewStatusText = (TextView) bindView.findViewById(R.id.lit_reviewStatusText);
		reviewTargetText = (TextView) bindView.findViewById(R.id.lit_reviewTargetText);
		submitReviewButton = (TextView) bindView.findViewById(R.id.lit_submitReviewButton);
		integrityRating = (RatingBar) bindView.findViewById(R.id.lit_integrityRating);
		trueRating = (RatingBar) bindView.findViewById(R.id.lit_trueRating);
		serviceRating = (RatingBar) bindView.findViewById(R.id.lit_serviceRating);
		speedRating = (RatingBar) bindView.findViewById(R.id.lit_speedRating);
		submitReviewButton.setOnClickListener(this);
		// The default target uses s.real_name when it is non-empty, otherwise s.username. The
		// combinations below may replace it.
		if (!TextUtils.isEmpty(pubInfo.s.real_name)) {
			reviewTargetText.setText("\u5bf9\u5356\u5bb6  " + pubInfo.s.real_name + "  \u8fdb\u884c\u8bc4\u4ef7");
		} else {
			reviewTargetText.setText("\u5bf9\u5356\u5bb6  " + pubInfo.s.username + "  \u8fdb\u884c\u8bc4\u4ef7");
		}
		bitmapUtils.display(goodsImage, pubInfo.good_img);
		// For jiaoyiMethod "2", each dealType rewrites the status, target, price label and price,
		// and hides the deposit row.
		if ("1".equals(dealType) && "2".equals(jiaoyiMethod)) {
			reviewStatusText.setText("\u60a8\u7684\u6b64\u6b21\u4ea4\u6613\u5df2\u5b8c\u6210\uff0c\u8bf7\u60a8\u5bf9\u6b64\u6b21\u4ea4\u6613\u8fdb\u884c\u8bc4\u4ef7");
			reviewTargetText.setText("\u5bf9\u4e70\u5bb6  " + pubInfo.b.username + "  \u8fdb\u884c\u8bc4\u4ef7");
			priceLabelText.setText("\u6210\u4ea4\u4ef7");
			statusInfoLayout.setVisibility(View.GONE);
			priceText.setText(pubInfo.order_info.success_amount);
			if ("2".equals(jiaoyiMethod)) {
				depositLayout.setVisibility(View.GONE);
			}
		} else if ("2".equals(dealType) && "2".equals(jiaoyiMethod)) {
			reviewStatusText.setText("\u60a8\u7684\u6b64\u6b21\u4ea4\u6613\u5df2\u5b8c\u6210\uff0c\u8bf7\u60a8\u5bf9\u6b64\u6b21\u4ea4\u6613\u8fdb\u884c\u8bc4\u4ef7");
			reviewTargetText.setText("\u5bf9\u5356\u5bb6  " + pubInfo.s.username + "  \u8fdb\u884c\u8bc4\u4ef7");
			priceLabelText.setText("\u6210\u4ea4\u4ef7");
			priceText.setText(pubInfo.order_info.success_amount);
			if ("2".equals(jiaoyiMethod)) {
				depositLayout.setVisibility(View.GONE);
			}
		}

		// 已评价过，只显示评价结果
		if ("1".equals(orderBean.data.have)) {
			// An existing review turns every bar into a read-only indicator and hides submit. For
			// dealType "1", both texts are rewritten once more.
			reviewTargetText.setText("\u5bf9\u5356\u5bb6  " + pubInfo.s.username + "  \u7684\u8bc4\u4ef7");
			reviewStatusText.setText("\u60a8\u5bf9\u5356\u5bb6\u7684\u8bc4\u4ef7");
			integrityRating.setIsIndicator(true);
			trueRating.setIsIndicator(true);
			serviceRating.setIsIndicator(true);
			speedRating.setIsIndicator(true);
			submitReviewButton.setVisibility(View.GONE);
			if ("1".equals(dealType)) {
				reviewStatusText.setText("\u60a8\u5bf9\u4e70\u5bb6\u7684\u8bc4\u4ef7");
				reviewTargetText.setText("\u5bf9\u4e70\u5bb6  " + pubInfo.b.username + "  \u7684\u8bc4\u4ef7");
			}
		}
		// integrity and istrue are parsed without a null check, so both must be numeric. The other
		// two are applied only when both are present.
		integrityRating.setProgress(Integer.parseInt(orderBean.data.integrity));
		trueRating.setProgress(Integer.parseInt(orderBean.data.istrue));
		if (orderBean.data.send_speed != null && orderBean.data.service_attitude != null) {
			serviceRating.setProgress(Integer.parseInt(orderBean.data.service_attitude));
			speedRating.setProgress(Integer.parseInt(orderBean.data.send_speed));
		}
		// Only jiaoyiMethod "1" keeps the platform review section.
		if (!"1".equals(jiaoyiMethod)) {
			platformReviewLayout.setVisibility(View.GONE);
		}

		contentLayout.addView(bindView);
	}

	/**
	 * 质检报告，同意或不同意价格
	 */
	private void showPriceAgreeView() {
		// Built for states 5 and 8. Both buttons get their texts here, and bindPriceAgreement
		// hides them when the result is consistent or the state is 8.
		bindView = View.inflate(this, R.layout.framelayout_check_result_report, null);
		reportNoteLayout = (LinearLayout) bindView.findViewById(R.id.lit_reportNoteLayout);
		reportNoteText = (TextView) bindView.findViewById(R.id.lit_reportNoteText);
		reportResultImage = (ImageView) bindView.findViewById(R.id.lit_reportResultImage);
		reportGuideLayout = (LinearLayout) bindView.findViewById(R.id.lit_reportGuideLayout);
		reportTitleLayout = (LinearLayout) bindView.findViewById(R.id.lit_reportTitleLayout);
		agreePriceButton = (TextView) bindView.findViewById(R.id.lit_agreePriceButton);
		disagreePriceButton = (TextView) bindView.findViewById(R.id.lit_disagreePriceButton);
		priceStatusText = (TextView) bindView.findViewById(R.id.lit_priceStatusText);
		scrollView = (MyScrollView) bindView.findViewById(R.id.lit_scrollView);
		reportTitleLayout.setVisibility(View.GONE);
		reportGoodsNameText = (TextView) bindView.findViewById(R.id.lit_reportGoodsNameText);
		reportTimeText = (TextView) bindView.findViewById(R.id.lit_reportTimeText);
		reportApplyText = (TextView) bindView.findViewById(R.id.lit_reportApplyText);
		reportGuideText = (TextView) bindView.findViewById(R.id.lit_reportGuideText);
		reportInsText = (TextView) bindView.findViewById(R.id.lit_reportInsText);
		reportInfoText = (TextView) bindView.findViewById(R.id.lit_reportInfoText);
		noteText = (TextView) bindView.findViewById(R.id.lit_noteText);

		reportInsText.setVisibility(View.GONE);
		reportInsText.setVisibility(View.GONE);
		agreePriceButton.setText("\u540c\u610f\u6b64\u4ef7\u683c\uff0c\u7ee7\u7eed\u4ea4\u6613");
		disagreePriceButton.setText("\u4e0d\u540c\u610f\u6b64\u4ef7\u683c\uff0c\u6211\u8981\u9000\u8d27");
		bindPriceAgreement();
		agreePriceButton.setOnClickListener(this);
		disagreePriceButton.setOnClickListener(this);
		contentLayout.addView(bindView);
	}

	/**
	 * Fills the quality-report layout. The branch on consistent picks the result image and the
	 * texts, and the testing items are then handed to the scroll view's adapter.
	 */
	private void bindPriceAgreement() {
		// 是否显示质检备注
		if (!TextUtils.isEmpty(orderData.pub_info.order_info.zhi_note)) {
			// The note row appears only when zhi_note is non-empty.
			reportNoteLayout.setVisibility(View.VISIBLE);
			reportNoteText.setText(orderData.pub_info.order_info.zhi_note);
		}
		if ("0".equals(orderData.consistent)) {
			// When consistent is "0", both buttons and the status are hidden, and the text quotes
			// success_amount with that amount highlighted. dealType "1" and "2" get the same text.
			reportResultImage.setImageResource(R.drawable.zhijianxiangfu);
			agreePriceButton.setVisibility(View.GONE);
			disagreePriceButton.setVisibility(View.GONE);

			if ("1".equals(dealType)) {
				TextUtil.highlightText(
						"\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u76f8\u7b26\uff0c\u5c06\u4ee5\u53cc\u65b9\u6700\u7ec8\u7ade\u62cd\u4ef7"
								+ pubInfo.order_info.success_amount
								+ "\u5143\u6210\u4ea4\uff0c\u4f18\u54c1\u6c47\u4f1a\u5c3d\u5feb\u5c06\u7269\u54c1\u5bc4\u7ed9\u4e70\u5bb6",
						pubInfo.order_info.success_amount, reportInfoText, this);
				priceStatusText.setVisibility(View.GONE);
			}
			if ("2".equals(dealType)) {
				TextUtil.highlightText(
						"\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u76f8\u7b26\uff0c\u5c06\u4ee5\u53cc\u65b9\u6700\u7ec8\u7ade\u62cd\u4ef7"
								+ pubInfo.order_info.success_amount
								+ "\u5143\u6210\u4ea4\uff0c\u4f18\u54c1\u6c47\u4f1a\u5c3d\u5feb\u5c06\u7269\u54c1\u5bc4\u7ed9\u4e70\u5bb6",
						pubInfo.order_info.success_amount, reportInfoText, this);
				priceStatusText.setVisibility(View.GONE);
			}
		} else {
			// At state 8 the first two blocks hide the buttons and set a long text, and the last
			// two blocks replace that text with a shorter one and show priceStatusText. For
			// dealType "1", the final text is the shorter one.
			if ("1".equals(dealType) && "8".equals("" + orderState)) {
				String str = "\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u4e0d\u76f8\u7b26\uff0c\u4f18\u54c1\u6c47\u5efa\u8bae\u6700\u7ec8\u6210\u4ea4\u4ef7\u66f4\u6539\u4e3a"
						+ orderBean.data.s_price
						+ "\u5143\u6210\u4ea4\uff0c\u4f18\u54c1\u6c47\u4f1a\u5c3d\u5feb\u5c06\u7269\u54c1\u5bc4\u7ed9\u4e70\u5bb6";
				reportInfoText.setText(str);
				TextUtil.highlightText(str, orderBean.data.s_price, reportInfoText, this);
				agreePriceButton.setVisibility(View.GONE);
				disagreePriceButton.setVisibility(View.GONE);
			}
			if ("2".equals(dealType) && "8".equals("" + orderState)) {
				String str = "\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u4e0d\u76f8\u7b26\uff0c\u4f18\u54c1\u6c47\u5efa\u8bae\u6700\u7ec8\u6210\u4ea4\u4ef7\u66f4\u6539\u4e3a"
						+ orderBean.data.s_price
						+ "\u5143\u6210\u4ea4\uff0c\u6b63\u5728\u7b49\u5f85\u5bf9\u5356\u5bb6\u786e\u4eba";
				reportInfoText.setText(str);
				TextUtil.highlightText(str, orderBean.data.s_price, reportInfoText, this);
				agreePriceButton.setVisibility(View.GONE);
				disagreePriceButton.setVisibility(View.GONE);
			}
			LogUtils.d("\u8d28\u68c0\u4e0d\u670dORDER_ID", "" + orderState);

			// State 5 changes only the text, so both buttons set up in showPriceAgreeView stay
			// visible for the user's choice.
			if ("5".equals("" + orderState)) {
				LogUtils.d("\u5356\u5bb6\u4f18\u54c1\u6c47\u9274\u5b9a\uff0c\u4e24\u6309\u94ae",
						"\u8fdb\u6765\u4e86\uff01\uff01\uff01\uff01\uff01\uff01");
				String str = "\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u4e0d\u76f8\u7b26\uff0c\u4f18\u54c1\u6c47\u5efa\u8bae\u6700\u7ec8\u6210\u4ea4\u4ef7\u66f4\u6539\u4e3a"
						+ orderBean.data.s_price + "\u5143,\u662f\u5426\u540c\u610f\u6309\u6b64\u4ef7\u683c\u6210\u4ea4?";
				reportInfoText.setText(str);
				TextUtil.highlightText(str, orderBean.data.s_price, reportInfoText, this);
			}
			if ("2".equals(dealType) && "8".equals("" + orderState)) {
				String str = "\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u4e0d\u76f8\u7b26\uff0c\u4f18\u54c1\u6c47\u5efa\u8bae\u6700\u7ec8\u6210\u4ea4\u4ef7\u66f4\u6539\u4e3a"
						+ orderBean.data.s_price + "\u5143";
				reportInfoText.setText(str);
				TextUtil.highlightText(str, orderBean.data.s_price, reportInfoText, this);
				noteText.setVisibility(View.VISIBLE);
				priceStatusText.setText("\u60a8\u5df2\u540c\u610f\u6b64\u4ef7\u683c\uff0c\u6b63\u5728\u7b49\u5f85\u5bf9\u65b9\u786e\u8ba4");
				priceStatusText.setVisibility(View.VISIBLE);
			}
			if ("1".equals(dealType) && "8".equals("" + orderState)) {
				String str = "\u9274\u5b9a\u7ed3\u679c\u4e0e\u5356\u5bb6\u8bc4\u4f30\u4e0d\u76f8\u7b26\uff0c\u4f18\u54c1\u6c47\u5efa\u8bae\u6700\u7ec8\u6210\u4ea4\u4ef7\u66f4\u6539\u4e3a"
						+ orderBean.data.s_price + "\u5143";
				reportInfoText.setText(str);
				TextUtil.highlightText(str, orderBean.data.s_price, reportInfoText, this);
				noteText.setVisibility(View.VISIBLE);
				priceStatusText.setText("\u60a8\u5df2\u540c\u610f\u6b64\u4ef7\u683c\uff0c\u6b63\u5728\u7b49\u5f85\u5bf9\u65b9\u786e\u8ba4");
				priceStatusText.setVisibility(View.VISIBLE);
			}
			// The mismatch image is set after every text block, for any state.
			reportResultImage.setImageResource(R.drawable.zhijianbufu);
		}
		reportGoodsNameText.setText(orderData.goods_name);
		reportTimeText.setText(orderData.gime);

		// 质检项目
		testingValues = new HashMap<String, String>();
		// Both maps share keys, so the value and ratio of one testing item sit under the same
		// app_key.
		testingRatios = new HashMap<String, String>();
		for (int i = 0; i < orderData.testing_arr.size(); i++) {
			testingValues.put(orderData.testing_arr.get(i).app_key,
					orderData.testing_arr.get(i).value);
			testingRatios.put(orderData.testing_arr.get(i).app_key,
					orderData.testing_arr.get(i).ratio);
		}
		// Both maps are rebuilt before the adapter is created with this activity.
		scrollView.setAdapter(new CurrentStateAdapter(this));
	}

	/**
	 * 同意价格
	 */
	final void agreePrice() {
		// dealType picks one of two endpoints. Any other value leaves post_url from the last
		// action. The signature covers params plus type, and the body adds the same type, so the
		// two must stay in step. This request goes to the signed URL.
		if ("1".equals(dealType)) {
			post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/quality_situation.html";
		} else if ("2".equals(dealType)) {
			post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/quality_situation.html";
		}
		LogUtils.d("!!!!!!!!!!!!!!",
				"\u53ca\u660e\u5e74\u4e86\u623f\u4ef7\u90fd\u8bf4\u4e86\u798f\u5efa\u7701\u7684\u65c5\u5ba2\u5c06\u53d1\u751f\u7b2c\u516d\u8bfe\u98de");
		showLoadingDialog9();
		fillParams();
		params.put("type", "agress");
		requestUrl = RequestSigner.signUrl(this, params, post_url, false);
		fillRequestParams();
		requestParams.addBodyParameter("type", "agress");
		postToUrlChecked(requestUrl, requestParams, true);
		// Runs right after the request is sent, not after its reply, and reads priceAgreed as it
		// stands then.
		if (priceAgreed) {
			agreePriceButton.setVisibility(View.GONE);
			disagreePriceButton.setVisibility(View.GONE);
			priceStatusText.setText("\u60a8\u5df2\u540c\u610f\u6b64\u4ef7\u683c\uff0c\u6b63\u5728\u7b49\u5f85\u5bf9\u65b9\u786e\u8ba4");
			priceStatusText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 不同意价格，申请退货
	 */
	final void rejectPrice() {
		// Mirrors agreePrice with type "unagress". Here the loading dialog is shown after signing
		// instead of before.
		if ("1".equals(dealType)) {
			post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/quality_situation.html";
		} else if ("2".equals(dealType)) {
			post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/quality_situation.html";
		}
		fillParams();
		params.put("type", "unagress");
		requestUrl = RequestSigner.signUrl(this, params, post_url, false);
		showLoadingDialog9();
		fillRequestParams();
		requestParams.addBodyParameter("type", "unagress");
		postToUrlChecked(requestUrl, requestParams, true);
		if (!priceAgreed) {
		}
	}

	/**
	 * 申请退款
	 */
	private void requestDrawback() {
		// Uses the httpUtils field as it stands. The endpoint depends only on jiaoyiMethod, and
		// the reply goes to ReminderResultCallback.
		showLoadingDialog9();
		fillParams();
		if ("1".equals(jiaoyiMethod)) {
			post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/do_drawback.html";
		} else {
			post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/do_drawback.html";
		}
		requestUrl = RequestSigner.signUrl(this, params, post_url, false);
		fillRequestParams();
		httpUtils.send(HttpMethod.POST, requestUrl, requestParams,
				new ReminderResultCallback(this));
	}

	/**
	 * 申请介入
	 */
	final void submitReviewApply() {
		// do is fixed at 6 here, while the agree-apply click sends 3 or 5. The signed URL is
		// discarded, and the post goes to the bare post_url with the sign in the body.
		fillParams();
		params.put("t", orderData.t);
		params.put("t_key", orderData.t_key);
		params.put("do", "6");
		if ("1".equals(jiaoyiMethod)) {
			if ("1".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/review_apply.html";
			} else if ("2".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/review_apply.html";
			}
		} else if ("1".equals(dealType)) {
			post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/review_apply.html";
		} else if ("2".equals(dealType)) {
			post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/review_apply.html";
		}
		RequestSigner.signUrl(this, params, post_url, false);
		fillRequestParams();
		requestParams.addBodyParameter("t", orderData.t);
		requestParams.addBodyParameter("t_key", orderData.t_key);
		requestParams.addBodyParameter("do", "6");
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		postToUrl(post_url, requestParams);
	}

	@Override
	public View createContentView() {
		// Inflates the order-detail layout with no parent and returns it as this screen's content.
		return View.inflate(this, R.layout.activity_order_details_taoershou, null);
	}

	public void showConfirmDialog(Context context, String content,
			String confirmLabel, String cancelLabel) {
		// Cannot be cancelled. The positive and negative buttons go to ConfirmDialogListener and
		// DialogCancelListener. Unlike showMemoConfirmDialog, it uses the passed context and keeps
		// no reference to the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(content).setCancelable(false)
				.setPositiveButton(confirmLabel, new ConfirmDialogListener(this))
				.setNegativeButton(cancelLabel, new DialogCancelListener(this));
		builder.create().show();
	}

	/**
	 * 解析订单详情
	 */
	protected void parseOrderResponse(String json) {
		// Parses the JSON twice: first as BaseBean to read code, then as HasBoughtAliPayBean only
		// when code is "100". Any other code leaves every field and the screen as they were.
		LogUtils.d("\u8fdb\u6765\u89e3\u6790\u4e86\u5417\uff1f\uff1f\uff1f\uff1f\uff1f",
				"\u8fdb\u6765\u4e86\uff01\uff01\uff01\uff01\uff01\uff01");
		gson = new Gson();
		baseBean = gson.fromJson(json, BaseBean.class);

		// 成功才能继续解析
		if ("100".equals(baseBean.code)) {
			orderBean = gson.fromJson(json, HasBoughtAliPayBean.class);
			// 由服务端状态决定显示的布局
			if ("waiting_solder_send_goods".equals(orderBean.data.action_tip)) {
				// Every branch sets orderData and pubInfo from the same response. The literals all
				// differ, so at most one branch matches. An unknown action_tip keeps the previous
				// orderState, orderData and pubInfo, which on the first load are all null.
				orderState = 0;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_send_goods_to_mtl".equals(orderBean.data.action_tip)) {
				orderState = 0;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("buy_get_goods".equals(orderBean.data.action_tip)
					|| "wai_buy_get_goods".equals(orderBean.data.action_tip)) {
				// Two action_tip values share state 1, and the same happens for 6, 7 and 8 further
				// down.
				orderState = 1;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("order_over".equals(orderBean.data.action_tip)) {
				orderState = 2;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("mtl_deal".equals(orderBean.data.action_tip)) {
				orderState = 3;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("has_complaint".equals(orderBean.data.action_tip)) {
				orderState = 4;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("get_report".equals(orderBean.data.action_tip)) {
				orderState = 5;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("mtl_order_failure".equals(orderBean.data.action_tip)) {
				orderState = 6;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("close_order".equals(orderBean.data.action_tip)) {
				orderState = 6;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("send_goods".equals(orderBean.data.action_tip)
					|| "send_goods_to_mtl".equals(orderBean.data.action_tip)) {
				orderState = 7;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_solder_agress_report".equals(orderBean.data.action_tip)
					|| "wai_buyer_agress_report".equals(orderBean.data.action_tip)) {
				orderState = 8;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_mtl_get_goods".equals(orderBean.data.action_tip)) {
				orderState = 9;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("buy_get_goods_has_complaint".equals(orderBean.data.action_tip)) {
				orderState = 11;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("select_tui_address".equals(orderBean.data.action_tip)) {
				orderState = 12;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_mtl_send_goods".equals(orderBean.data.action_tip)) {
				orderState = 13;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("goods_back_direction".equals(orderBean.data.action_tip)) {
				orderState = 14;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("waiting_solder_add_address".equals(orderBean.data.action_tip)) {
				orderState = 15;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("waiting_buyer_send_goods".equals(orderBean.data.action_tip)) {
				orderState = 16;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("buy_get_cha_goods".equals(orderBean.data.action_tip)) {
				orderState = 17;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_buyer_confirm_goods".equals(orderBean.data.action_tip)) {
				orderState = 18;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("send_tuihuo".equals(orderBean.data.action_tip)) {
				orderState = 19;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("tui_goods".equals(orderBean.data.action_tip)) {
				orderState = 20;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_mtl_get_tui_goods".equals(orderBean.data.action_tip)) {
				orderState = 21;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_buyer_tui_goods".equals(orderBean.data.action_tip)) {
				orderState = 22;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_buy_get_cha_goods".equals(orderBean.data.action_tip)) {
				orderState = 23;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("get_tui_goods".equals(orderBean.data.action_tip)) {
				orderState = 24;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("waiting_get_tui_goods".equals(orderBean.data.action_tip)) {
				orderState = 25;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("unagress_report".equals(orderBean.data.action_tip)) {
				orderState = 26;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_mtl_deal".equals(orderBean.data.action_tip)) {
				orderState = 27;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("wai_mtl_zhijian".equals(orderBean.data.action_tip)) {
				orderState = 28;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			if ("consign_tui_goods".equals(orderBean.data.action_tip)) {
				orderState = 29;
				orderData = orderBean.data;
				pubInfo = orderBean.data.pub_info;
			}
			// Both containers are cleared before rebinding, so a second reply replaces the layout
			// instead of stacking another. bindOrderDetail runs first because state builders such
			// as showRatingView and showComplaintView then change header views it has set.
			contentLayout.removeAllViews();
			tagFlow.removeAllViews();
			bindOrderDetail();
			updateOrderView(orderState);
		}
	}

	/**
	 * 弹出确认框，确认后按dialogType执行对应操作
	 */
	public void showMemoConfirmDialog(String content, String confirmLabel,
			String cancelLabel, int dialogType) {
		// The code is stored before the dialog shows, so the positive listener reads the value for
		// this dialog. The dialog is kept in alertDialog and cannot be cancelled.
		this.dialogType = dialogType;
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(content).setCancelable(false)
				.setPositiveButton(confirmLabel, new DialogActionListener(this))
				.setNegativeButton(cancelLabel, new DialogDismissListener(this));
		alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onRetry() {
		// Reloads with the current requestUrl.
		loadOrderDetail();
	}

	/**
	 * 重新打开本页面
	 */
	public void restartActivity() {
		// Passes the same four extras that initData reads, then finishes this instance, so the new
		// one loads the order from scratch.
		intent = new Intent(this, CurrentStateTaoershouActivity.class);
		intent.putExtra("deal", dealType);
		intent.putExtra("order_id", orderId);
		intent.putExtra("jiaoyi_method", jiaoyiMethod);
		intent.putExtra("url", stateUrl);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择地址返回
		if (10 == resultCode) {
			// resultCode 10 is checked for any request code. It needs a non-null data with all
			// three extras, and returnAddressTitleText from showSelectAddressView.
			selectedNamePhone = (String) data.getExtras().get("myname_phone");
			selectedAddress = (String) data.getExtras().get("myaddress_lists");
			selectedAddressId = (String) data.getExtras().get("address_id");
			returnAddressTitleText.setText(selectedNamePhone);
			returnAddressDetailText.setText(selectedAddress);
		}
		// 扫描快递单号返回
		if (requestCode == 0) {
			// Every exception is ignored here, for example a null data when the scan is cancelled.
			try {
				String result = data.getExtras().getString("result");
				expressSnEdit.setText(result);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view ids. Views whose ids are set in code, such as record headers and
		// images, have their own listeners.
		switch (v.getId()) {
		case R.id.lit_backButton:
			onBackPressed();
			break;
		case R.id.lit_addAddressLayout:
			// Marks the new-address choice, then opens AddNewAddressActivity without waiting for a
			// result.
			guideCheckImage.setImageResource(R.drawable.ic_selected_off);
			addressCheckImage.setImageResource(R.drawable.ic_selected_on);
			intent = new Intent(this, AddNewAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.lit_applyTuihuoButton: {
			// 申请退货
			intent = new Intent(this, ApplyTuiHuoTuiKuanActivity.class);
			// The reason list and the URL passed on depend on action_tip.
			intent.putExtra("deal", dealType);
			intent.putExtra("order_id", orderId);
			intent.putExtra("jiaoyi_method", jiaoyiMethod);
			intent.putExtra("FROM_FIRSTTIME", true);
			if ("buy_get_goods".equals(orderData.action_tip)) {
				// For buy_get_goods it signs a list query with id, deal and complaint=yes against
				// one of two list endpoints and passes it as URL. An ifconsign of "2" also sets
				// IS_JS.
				params.clear();
				params.put("app_key", app_key);
				params.put("deal", dealType);
				params.put("id", orderId);
				params.put("complaint", "yes");
				// 判断订单是否是寄售的
				if (orderData.pub_info.order_info.ifconsign != null
						&& "2".equals(orderData.pub_info.order_info.ifconsign)) {
					intent.putExtra("IS_JS", true);
				}
				if ("1".equals(jiaoyiMethod)) {
					complaintUrl = RequestSigner.signUrl(this, params,
							"https://www.shop.example/app/member/orders_buyer_authenticate.html",
							true);
				} else {
					complaintUrl = RequestSigner.signUrl(this, params,
							"https://www.shop.example/app/member/orders_buyer_alipay.html",
							true);
				}
				intent.putExtra("URL", complaintUrl);
				startActivity(intent);
				break;
			}
			// Otherwise the reasons from orderData.why go out as two parallel arrays: the texts in
			// select_items and the keys in select_keys.
			selectItems = new String[orderData.why.size()];
			selectKeys = new String[orderData.why.size()];
			for (int i = 0; i < orderData.why.size(); i++) {
				selectItems[i] = orderData.why.get(i).why;
				selectKeys[i] = orderData.why.get(i).key;
			}
			intent.putExtra("select_items", selectItems);
			intent.putExtra("select_keys", selectKeys);
			startActivity(intent);
			break;
		}
		case R.id.lit_confirmReceiptButton:
			showMemoConfirmDialog("\u60a8\u786e\u8ba4\u6536\u8d27\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", 5);
			break;
		case R.id.lit_interveneButton:
			showMemoConfirmDialog("\u786e\u5b9a\u8981\u6c42\u4f18\u54c1\u6c47\u4ecb\u5165\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", 1);
			break;
		case R.id.lit_reapplyTuihuoButton: {
			// 再次申请退货
			intent = new Intent(this, ApplyTuiHuoTuiKuanActivity.class);
			// Reapply takes its reasons from why_arr, not why, again as parallel text and key
			// arrays.
			selectItems = new String[orderBean.data.why_arr.size()];
			selectKeys = new String[orderBean.data.why_arr.size()];
			for (int i = 0; i < orderBean.data.why_arr.size(); i++) {
				selectItems[i] = orderBean.data.why_arr.get(i).why;
				selectKeys[i] = orderBean.data.why_arr.get(i).key;
			}
			intent.putExtra("select_items", selectItems);
			intent.putExtra("select_keys", selectKeys);
			intent.putExtra("order_id", orderId);
			intent.putExtra("deal", dealType);
			intent.putExtra("jiaoyi_method", jiaoyiMethod);
			if ("tuicha".equals(orderData.complaint_type)) {
				tuicha_change = true;
			} else {
				tuicha_change = false;
			}
			intent.putExtra("IS_TUICHA", tuicha_change);
			// When check_need_huifu is "yes", the follow-up carries t, t_key and do 2 or 4 by
			// dealType. Otherwise it marks a first application and needs at least one entry in
			// list, because it reads type from index 0.
			if ("yes".equals(orderBean.data.check_need_huifu)) {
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
				break;
			}
			intent.putExtra("FIST_TIME", true);
			intent.putExtra("type", orderBean.data.list.get(0).type);
			startActivity(intent);
			break;
		}
		case R.id.lit_agreeApplyButton: {
			// 同意对方的申请
			showLoadingDialog9();
			// Signs and sends t, t_key and do, where dealType "1" gives 3 and "2" gives 5. The
			// endpoint depends on both jiaoyiMethod and dealType, and the post goes to the bare
			// post_url.
			fillParams();
			params.put("t", orderData.t);
			params.put("t_key", orderData.t_key);
			if ("1".equals(dealType)) {
				params.put("do", "3");
			} else if ("2".equals(dealType)) {
				params.put("do", "5");
			}
			LogUtils.d("t", orderData.t);
			LogUtils.d("t_key", orderData.t_key);
			if ("1".equals(jiaoyiMethod)) {
				if ("1".equals(dealType)) {
					post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/review_apply.html";
				} else if ("2".equals(dealType)) {
					post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/review_apply.html";
				}
			} else if ("1".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/review_apply.html";
			} else if ("2".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/review_apply.html";
			}
			RequestSigner.signUrl(this, params, post_url, false);
			fillRequestParams();
			requestParams.addBodyParameter("t", orderData.t);
			requestParams.addBodyParameter("t_key", orderData.t_key);
			if ("1".equals(dealType)) {
				requestParams.addBodyParameter("do", "3");
			} else if ("2".equals(dealType)) {
				requestParams.addBodyParameter("do", "5");
			}
			LogUtils.d("t", orderData.t);
			LogUtils.d("t_key", orderData.t_key);
			reviewApplySubmitted = true;
			postToUrl(post_url, requestParams);
			break;
		}
		case R.id.lit_confirmGoodsButton:
			// The loading dialog is shown first and stays beneath the confirm dialog, and
			// confirmAction is set before the confirm dialog opens.
			showLoadingDialog9();
			confirmAction = 1;
			showConfirmDialog(this, "\u786e\u8ba4\u6536\u8d27\uff1f", "\u786e\u5b9a", "\u53d6\u6d88");
			break;
		case R.id.lit_checkDetailsButton:
			// Calls the drawback action directly with code 4, without a confirm dialog.
			handleDialogAction(4);
			break;
		case R.id.lit_expandButton:
			tagFlow.removeAllViews();
			// The shown label decides the mode. The first label switches to every tag, the second
			// back to at most six, and each click swaps the label.
			if ("\u67e5\u770b\u5168\u90e8".equals(expandButton.getText().toString())) {
				showReasonTags(true);
				expandButton.setText("\u6536\u8d77");
				break;
			}
			if ("\u6536\u8d77".equals(expandButton.getText().toString())) {
				showReasonTags(false);
				expandButton.setText("\u67e5\u770b\u5168\u90e8");
			}
			break;
		case R.id.lit_agreePriceButton:
			// Codes 2 and 3 lead to agreePrice and rejectPrice through handleDialogAction once
			// confirmed.
			showMemoConfirmDialog("\u60a8\u786e\u5b9a\u540c\u610f\u6b64\u4ef7\u683c\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", 2);
			LogUtils.d("\u540c\u610f\u4ef7\u683c",
					"\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
			break;
		case R.id.lit_disagreePriceButton:
			showMemoConfirmDialog("\u60a8\u786e\u5b9a\u7533\u8bf7\u9000\u8d27\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", 3);
			LogUtils.d("\u7533\u8bf7\u9000\u8d27",
					"\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
			break;
		case R.id.lit_submitComplaintButton: {
			// 提交投诉
			LogUtils.d("\u8bc4!!\u8bba!!\u5185\u5bb9", complaintEdit.getText().toString());
			showLoadingDialog9();
			fillParams();
			// The complaint text is read from the EditText at click time and goes into both the
			// signature and the body. The endpoint depends on jiaoyiMethod and dealType.
			params.put("txt", complaintEdit.getText().toString());
			if ("1".equals(jiaoyiMethod) && "2".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/opinion.html";
			} else if ("2".equals(jiaoyiMethod) && "2".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/opinion.html";
			} else if ("2".equals(jiaoyiMethod) && "1".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/opinion.html";
			} else if ("1".equals(jiaoyiMethod) && "1".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/opinion.html";
			}
			requestUrl = RequestSigner.signUrl(this, params, post_url, false);
			fillRequestParams();
			requestParams.addBodyParameter("txt", complaintEdit.getText().toString());
			postToUrl(requestUrl, requestParams);
			break;
		}
		case R.id.lit_submitReviewButton: {
			// 提交评价
			showLoadingDialog9();
			// Each rating's getProgress value is sent as a string. All four go into both the
			// signature and the body.
			params.clear();
			params.put("app_key", app_key);
			params.put("true", String.valueOf(trueRating.getProgress()));
			params.put("service_attitude", String.valueOf(serviceRating.getProgress()));
			params.put("send_speed", String.valueOf(speedRating.getProgress()));
			params.put("integrity", String.valueOf(integrityRating.getProgress()));
			params.put("order_id", orderId);
			params.put("deal", dealType);
			// HashMap.put replaces the earlier app_key entry, so the stored preference value is
			// the one signed.
			params.put("app_key", PreferenceStore.getString(this, "app_key"));
			if ("1".equals(jiaoyiMethod) && "2".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/review.html";
			} else if ("2".equals(jiaoyiMethod) && "2".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/review.html";
			} else if ("1".equals(jiaoyiMethod) && "1".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/review.html";
			} else if ("2".equals(jiaoyiMethod) && "1".equals(dealType)) {
				post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/review.html";
			}
			requestUrl = RequestSigner.signUrl(this, params, post_url, false);
			LogUtils.d("\u8bc4\u8bba!!!!!!", requestUrl);
			fillRequestParams();
			requestParams.addBodyParameter("integrity", String.valueOf(integrityRating.getProgress()));
			requestParams.addBodyParameter("true", String.valueOf(trueRating.getProgress()));
			requestParams.addBodyParameter("service_attitude",
					String.valueOf(serviceRating.getProgress()));
			requestParams.addBodyParameter("send_speed", String.valueOf(speedRating.getProgress()));
			postToUrl(requestUrl, requestParams);
			break;
		}
		case R.id.lit_noAddressLayout:
			// A fixed id replaces the selected address, and the check images swap to mark the
			// direct-return option.
			selectedAddressId = "talvovo";
			guideCheckImage.setImageResource(R.drawable.ic_selected_on);
			addressCheckImage.setImageResource(R.drawable.ic_selected_off);
			break;
		case R.id.lit_returnAddressItemLayout: {
			// 选择退货地址
			isOnResume = false;
			// The picker opens with request code 100 and three parallel arrays. Here name and
			// phone are joined with two spaces, while the default display uses a slash.
			// onActivityResult reads the pick when the result code is 10.
			intent = new Intent(this, SelectAddressActivity.class);
			List<D_list> d_list = orderData.d_list;
			String[] addressLists = new String[d_list.size()];
			String[] namePhones = new String[d_list.size()];
			String[] addressIds = new String[d_list.size()];
			for (int i = 0; i < d_list.size(); i++) {
				addressLists[i] = orderData.d_list.get(i).order_address;
				namePhones[i] = orderData.d_list.get(i).link_name + "  "
						+ orderData.d_list.get(i).mobile;
				addressIds[i] = orderData.d_list.get(i).id;
			}
			if (addressCheckImage != null) {
				addressCheckImage.setImageResource(R.drawable.ic_selected_on);
				guideCheckImage.setImageResource(R.drawable.ic_selected_off);
			}
			intent.putExtra("address_id", addressIds);
			intent.putExtra("address_lists", addressLists);
			intent.putExtra("name_phone", namePhones);
			startActivityForResult(intent, 100);
			break;
		}
		case R.id.lit_submitReturnAddressButton: {
			// 提交退货地址
			showLoadingDialog9();
			// Sends selectedAddressId as address. At state 14 a goods_back_direction endpoint
			// replaces the add_tui_address one for the same jiaoyiMethod.
			fillParams();
			params.put("address", selectedAddressId);
			if ("1".equals(jiaoyiMethod)) {
				post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/add_tui_address.html";
			} else {
				post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/add_tui_address.html";
			}
			if ("1".equals(jiaoyiMethod) && 14 == orderState.intValue()) {
				post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/goods_back_direction.html";
			} else if ("2".equals(jiaoyiMethod) && 14 == orderState.intValue()) {
				post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/goods_back_direction.html";
			}
			RequestSigner.signUrl(this, params, post_url, false);
			fillRequestParams();
			requestParams.addBodyParameter("address", selectedAddressId);
			postToUrl(post_url, requestParams);
			break;
		}
		case R.id.lit_cancelTuikuanButton: {
			// 同意取消交易
			showLoadingDialog9();
			// A jiaoyiMethod other than "1" or "2" leaves post_url from the previous action.
			if ("1".equals(jiaoyiMethod)) {
				post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/agree_stop_do.html";
			} else if ("2".equals(jiaoyiMethod)) {
				post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/agree_stop_do.html";
			}
			fillParams();
			RequestSigner.signUrl(this, params, post_url, false);
			fillRequestParams();
			postToUrl(post_url, requestParams);
			break;
		}
		case R.id.lit_expressSelectLayout:
			// 选择快递公司
			net_names = new String[orderBean.data.express.size()];
			// Parallel arrays: net_names[i] is offered in the chooser, and net_id[i] is later sent
			// as express_id.
			net_id = new String[orderBean.data.express.size()];
			for (int i = 0; i < orderBean.data.express.size(); i++) {
				net_names[i] = orderBean.data.express.get(i).name;
				net_id[i] = orderBean.data.express.get(i).id;
			}
			net_choice_offset = ChoiceDialog.showChoiceDialog(this, "\u9009\u62e9\u5feb\u9012\u516c\u53f8",
					net_names, expressNameText);
			break;
		case R.id.lit_submitExpressButton: {
			// 提交物流单号
			if (TextUtils.isEmpty(expressSnEdit.getText().toString())) {
				// An empty number stops here, before the company is checked. Toast duration 0 is
				// LENGTH_SHORT.
				Toast.makeText(this, "\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a", 0).show();
				break;
			}
			// Still -1 means no company has been picked since the field was last reset.
			if (-1 == net_choice_offset) {
				Toast.makeText(this, "\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8", 0).show();
				break;
			}
			String expressName = expressNameText.getText().toString();
			// The chooser answers after showChoiceDialog has returned, so the company is the one
			// whose name is shown. A chooser closed without a pick leaves no name.
			net_choice_offset = -1;
			// If the chooser offered "A" and "B" and the text view shows "B", the offset becomes 1
			// and net_id[1] is sent.
			for (int i = 0; i < net_names.length; i++) {
				if (expressName.equals(net_names[i])) {
					net_choice_offset = i;
					break;
				}
			}
			if (-1 == net_choice_offset) {
				Toast.makeText(this, "\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8", 0).show();
				break;
			}
			showLoadingDialog9();
			// State 29 has its own endpoint. Otherwise the endpoint comes from jiaoyiMethod and
			// dealType, and is then swapped for a send_tuihuo endpoint at state 20 for
			// jiaoyiMethod "1" or state 19 for jiaoyiMethod "2".
			if (orderState.intValue() == 29) {
				post_url = "https://www.shop.example/app/member/consign_jing_order_buyer_action/send_tuihuo.html";
			} else {
				if ("1".equals(jiaoyiMethod) && "1".equals(dealType)) {
					post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/send_goods.html";
				} else if ("2".equals(jiaoyiMethod) && "1".equals(dealType)) {
					post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/send_goods.html";
				} else if ("1".equals(jiaoyiMethod) && "2".equals(dealType)) {
					post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/send_goods.html";
				} else if ("2".equals(jiaoyiMethod) && "2".equals(dealType)) {
					post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/send_goods.html";
				}

				if ("1".equals(jiaoyiMethod) && "1".equals(dealType)
						&& 20 == orderState.intValue()) {
					post_url = "https://www.shop.example/app/member/orders_solder_authenticate_action/send_tuihuo.html";
				} else if ("2".equals(jiaoyiMethod) && "1".equals(dealType)
						&& 19 == orderState.intValue()) {
					post_url = "https://www.shop.example/app/member/orders_solder_alipay_action/send_tuihuo.html";
				} else if ("1".equals(jiaoyiMethod) && "2".equals(dealType)
						&& 20 == orderState.intValue()) {
					post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/send_tuihuo.html";
				} else if ("2".equals(jiaoyiMethod) && "2".equals(dealType)
						&& 19 == orderState.intValue()) {
					post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/send_tuihuo.html";
				}
			}
			// express_sn and express_id go into both the signature and the body, and the post goes
			// to the bare post_url.
			fillParams();
			params.put("express_sn", expressSnEdit.getText().toString());
			params.put("express_id", net_id[net_choice_offset]);
			RequestSigner.signUrl(this, params, post_url, false);
			fillRequestParams();
			requestParams.addBodyParameter("express_sn", expressSnEdit.getText().toString());
			requestParams.addBodyParameter("express_id", net_id[net_choice_offset]);
			postToUrl(post_url, requestParams);
			break;
		}
		case R.id.lit_remindSellerBtn: {
			// 提醒卖家发货
			remindSellerBtn.setText("\u6b63\u5728\u63d0\u9192\u5356\u5bb6\u53d1\u8d27...");
			// The button text is changed before the request goes out, and the reply goes to
			// RemindShipCallback rather than SubmitCallback.
			showLoadingDialog9();
			fillParams();
			if ("1".equals(jiaoyiMethod)) {
				post_url = "https://www.shop.example/app/member/orders_buyer_authenticate_action/tip_solder_send_goods.html";
			} else {
				post_url = "https://www.shop.example/app/member/orders_buyer_alipay_action/tip_solder_send_goods.html";
			}
			requestUrl = RequestSigner.signUrl(this, params, post_url, false);
			LogUtils.d("\u63d0\u9192\u53d1\u8d27", requestUrl);
			fillRequestParams();
			httpUtils.send(HttpMethod.POST, requestUrl, requestParams,
					new RemindShipCallback(this));
			break;
		}
		case R.id.lit_view3:
			// Opens wuliuStateActivity with no extras.
			intent = new Intent(this, wuliuStateActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every header view must be found before initData, because initData starts the load whose
		// reply writes into them. The three show builders that reference header views
		// (logisticsActionLayout, complaintLayout, applyTuihuoButton) rely on these lookups too.
		super.onCreate(savedInstanceState);
		currentStateText = (TextView) findViewById(R.id.lit_currentStateText);
		contentLayout = (FrameLayout) findViewById(R.id.lit_contentLayout);
		logisticsActionLayout = (LinearLayout) findViewById(R.id.lit_logisticsActionLayout);
		depositLayout = (LinearLayout) findViewById(R.id.lit_depositLayout);
		publicLayout = (LinearLayout) findViewById(R.id.lit_publicLayout);
		sectionLayout = (LinearLayout) findViewById(R.id.lit_sectionLayout);
		goodsInfoLayout = (RelativeLayout) findViewById(R.id.lit_goodsInfoLayout);
		complaintLayout = (RelativeLayout) findViewById(R.id.lit_complaintLayout);
		confirmGoodsButton = (TextView) findViewById(R.id.lit_confirmGoodsButton);
		backButton = (ImageButton) findViewById(R.id.lit_backButton);
		goodsImage = (ImageView) findViewById(R.id.lit_goodsImage);
		tagFlow = (FlowLayout) findViewById(R.id.lit_tagFlow);
		expandButton = (TextView) findViewById(R.id.lit_expandButton);
		goodsNameText = (TextView) findViewById(R.id.lit_goodsNameText);
		extraInfoText = (TextView) findViewById(R.id.lit_extraInfoText);
		priceText = (TextView) findViewById(R.id.lit_priceText);
		differenceAmountText = (TextView) findViewById(R.id.lit_differenceAmountText);
		freightText = (TextView) findViewById(R.id.lit_freightText);
		fixedPriceText = (TextView) findViewById(R.id.lit_fixedPriceText);
		orderSnText = (TextView) findViewById(R.id.lit_orderSnText);
		orderTimeText = (TextView) findViewById(R.id.lit_orderTimeText);
		userNameText = (TextView) findViewById(R.id.lit_userNameText);
		tradeTypeText = (TextView) findViewById(R.id.lit_tradeTypeText);
		priceLabelText = (TextView) findViewById(R.id.lit_priceLabelText);
		zhijianAmountText = (TextView) findViewById(R.id.lit_zhijianAmountText);
		baoxiuAmountText = (TextView) findViewById(R.id.lit_baoxiuAmountText);
		repairText = (TextView) findViewById(R.id.lit_repairText);
		tieMoText = (TextView) findViewById(R.id.lit_tieMoText);
		tieAmountText = (TextView) findViewById(R.id.lit_tieAmountText);
		totalAmountText = (TextView) findViewById(R.id.lit_totalAmountText);
		partyLabelText = (TextView) findViewById(R.id.lit_partyLabelText);
		partyMobileText = (TextView) findViewById(R.id.lit_partyMobileText);
		partyNamePhoneText = (TextView) findViewById(R.id.lit_partyNamePhoneText);
		partyAddressText = (TextView) findViewById(R.id.lit_partyAddressText);
		partyLayout = (LinearLayout) findViewById(R.id.lit_partyLayout);
		partyNameLayout = (LinearLayout) findViewById(R.id.lit_partyNameLayout);
		dealExtraLayout = (LinearLayout) findViewById(R.id.lit_dealExtraLayout);
		partyAddressLayout = (LinearLayout) findViewById(R.id.lit_partyAddressLayout);
		applyTuihuoButton = (TextView) findViewById(R.id.lit_applyTuihuoButton);
		confirmReceiptButton = (TextView) findViewById(R.id.lit_confirmReceiptButton);
		interveneButton = (TextView) findViewById(R.id.lit_interveneButton);
		reapplyTuihuoButton = (TextView) findViewById(R.id.lit_reapplyTuihuoButton);
		agreeApplyButton = (TextView) findViewById(R.id.lit_agreeApplyButton);
		stateTipText = (TextView) findViewById(R.id.lit_stateTipText);
		autoCloseTipText = (TextView) findViewById(R.id.lit_autoCloseTipText);

		confirmGoodsButton.setOnClickListener(this);
		interveneButton.setOnClickListener(this);
		reapplyTuihuoButton.setOnClickListener(this);
		agreeApplyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		applyTuihuoButton.setOnClickListener(this);
		confirmReceiptButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);

		// The client must exist before initData, because loadOrderDetail sends through this field.
		httpUtils = new HttpUtils();
		// 禁止缓存，保证每次拿到最新的订单状态
		httpUtils.configCurrentHttpCacheExpiry(0L);
		LogUtils.d("oncreat\u65b9\u6cd5", "\u8fdb\u5165oncreat\u65b9\u6cd5");
		initData();
	}

	@Override
	protected void onDestroy() {
		// Detaches the state layout before the base class tears down the activity.
		contentLayout.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// On the first start this sends the second load. Later it refreshes the order after
		// returning from any screen, unless isOnResume was cleared.
		super.onResume();
		if (isOnResume) {
			// 重新加载一次
			loadOrderDetail();
			LogUtils.d("\u91cd\u65b0\u52a0\u8f7d",
					"\u4e5f\u662f\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
		} else {
			isOnResume = true;
		}
	}
}
