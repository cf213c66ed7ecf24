/*
 * Shows the detail page of one consignment order and submits the owner's choices for it. onCreate
 * reads the order number and detail URL from the intent and signs the detail URL once. Each resume
 * sends a GET with that URL, and handleResponse turns a response with code "100" into releaseBean.
 * It then maps the ac string to a state code in actionIndex and rebuilds the state panel, the
 * shared header and the tag list. Clicks set actionType, pendingFlag or pendingRelease and open
 * confirm dialogs, pickers or follow-up screens. Each POST signs paramMap through RequestSigner
 * and copies RequestSigner.lastSign into a body with the same keys. releaseBean, actionIndex and
 * the panel views bound by the init methods are shared state, so clicks and submissions that read
 * them need a successful detail response first.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.JiShouMyReleaseBean;
import com.talvovo.javabean.JiShouMyReleaseBean.D_list;
import com.talvovo.javabean.JiShouMyReleaseBean.Member_ping_info;
import com.talvovo.javabean.JiShouMyReleaseBean.Mtl_zhi_info;
import com.talvovo.javabean.JiShouMyReleaseBean.Pg_desc_text;
import com.talvovo.javabean.JiShouMyReleaseBean.Property_text;
import com.talvovo.util.ChoiceDialog;
import com.talvovo.util.TextUtil;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TimeUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.talvovo.view.MyScrollView;
import com.talvovo.view.NoScrollWebView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the header, the action row and the views inside each state panel;
 * onClick tells them apart by view id.
 */
public class JishouReleaseActivity extends BaseActivity implements OnClickListener {

	// 根布局，内容布局
	private LinearLayout layoutRoot;
	private LinearLayout layoutContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutRoot = (LinearLayout) findViewById(R.id.error_layout);
		layoutContent = (LinearLayout) findViewById(R.id.ll_my_release_content);

		// 当前状态
		tvCurrentStatus = (TextView) findViewById(R.id.tv_current_status);

		btnBack = (ImageButton) findViewById(R.id.imageBtnBack);

		// The error layout is hidden and the content shown before any request is sent, so the page
		// shows its empty fields until the first response fills them.
		layoutRoot.setVisibility(View.GONE);
		layoutContent.setVisibility(View.VISIBLE);
		// 创建内容
		contentContainer3 = (FrameLayout) findViewById(R.id.frame_content_status);
		// 商品名称
		tvGoodsTitle = (TextView) findViewById(R.id.tv_my_release_goods_title);
		// 商品当前的价格
		tvPrice = (TextView) findViewById(R.id.tv_my_release_price);
		// 商品tag值
		flowTags = (FlowLayout) findViewById(R.id.tv_my_release_tags);
		// 我的寄售单号
		tvOrderSn = (TextView) findViewById(R.id.tv_my_release_sn);
		// 添加时间
		tvAddTime = (TextView) findViewById(R.id.tv_my_release_add_time);
		// 联系人
		tvContact = (TextView) findViewById(R.id.tv_my_release_contact);
		// 全部标签toggle
		tvToggleAll = (TextView) findViewById(R.id.tv_my_release_tags_all);

		tvTitle = (TextView) findViewById(R.id.tv_my_release_warning);
		tvWarning = (TextView) findViewById(R.id.tv_jishou_market);

		layoutActionA = (RelativeLayout) findViewById(R.id.layout_action_a);
		layoutActionRow = (RelativeLayout) findViewById(R.id.layout_action_row);
		tvActionMain = (TextView) findViewById(R.id.tv_action_main);

		tvDescription = (TextView) findViewById(R.id.tv_action_description);
		tvActionA = (TextView) findViewById(R.id.tv_action_a);
		tvActionB = (TextView) findViewById(R.id.tv_action_b);
		tvActionC = (TextView) findViewById(R.id.tv_action_c);

		// tvActionA, tvActionB and tvActionC sit in layoutActionA, whose visibility
		// initNegotiateView sets; tvActionMain sits in layoutActionRow, which is shown only on the
		// ANOTHER flow.
		tvActionA.setOnClickListener(this);
		tvActionB.setOnClickListener(this);
		tvActionC.setOnClickListener(this);
		tvToggleAll.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		tvActionMain.setOnClickListener(this);

		// 获取上个activity传递过来的参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			detailUrl = bundle.getString("url");
			LogUtils.debug("detailed_url", detailUrl);
			orderSn = bundle.getString("sn");
			anotherFlow = bundle.getBoolean("ANOTHER");

			// The ANOTHER flow is this same activity restarted by tv_action_b or tv_action_c; type
			// selects the server page and select_type is what showLoadingDialog later submits as
			// type.
			if (anotherFlow) {
				actionType = bundle.getString("type");
				selectType = bundle.getString("select_type");
				layoutActionRow.setVisibility(View.VISIBLE);
			}
		}

		// app key
		appKey = PreferenceStore.getString(this, "app_key");

		// paramMap is reused by every signed request; here it holds sn, app_key and, on the
		// ANOTHER flow, type, and resetParams or showLoadingDialog clear it before each POST.
		paramMap = new HashMap<String, String>();

		// 初始化框架
		httpUtils = new HttpUtils();
		// Responses are parsed twice with this Gson: first as BaseBean to read code, then as the
		// full JiShouMyReleaseBean.
		gson = new Gson();

		// 不使用网络缓存
		httpUtils.configCurrentHttpCacheExpiry(0);
		// 签名字段
		paramMap.put("sn", orderSn);
		paramMap.put("app_key", appKey);
		// 首次获取详情列表

		if (anotherFlow) {
			// type is signed only on the ANOTHER flow, because only that flow received it; a plain
			// open signs just sn and app_key.
			paramMap.put("type", actionType);
		}
		// Signed once here and stored; every later fetchDetail, including onRetry, sends this same
		// URL rather than signing again.
		signedUrl = RequestSigner.signUrl(this, paramMap, detailUrl, true);

		LogUtils.debug("!!!!!!!!url", signedUrl);
	}

	@Override
	public View createContentView() {
		// The inflated layout supplies every header id that onCreate looks up.
		return View.inflate(this, R.layout.activity_jishou_release, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取信息
		if (!waitingResult) {
			// The first resume after onCreate fetches the detail, and so does every later return,
			// except the one right after the address picker, where waitingResult is cleared
			// instead. Refetching then would rebuild the address panel from d_list and drop the
			// address just picked.
			fetchDetail();
		} else {
			waitingResult = false;
		}
	}

	@Override
	protected void onDestroy() {
		// The countdown timer keeps ticking and writing to tvCountdown until cancelled, so it is
		// stopped before the activity goes away.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	// =============================================================================私有标签item
	private TextView tvGoodsTitle, tvPrice, tvOrderSn, tvAddTime, tvContact, tvToggleAll, tvTitle;
	private FlowLayout flowTags;

	/**
	 * The numeric values matter: renderTags, showLoadingDialog and onClick compare actionIndex
	 * with the literals 6, 8 and 9, which are STATE_HAS_FAHUO, STATE_TUIHUO_ADDRESS and
	 * STATE_GUANFA_HUIGOU.
	 */
	final private int STATE_FAHUO = 0x00, STATE_CHU_ZHIJIAN = 0x01, STATE_DENG_FA_BIDING = 0x02,
			STATE_LIANXI_KEFU = 0x03, STATE_SHIBAI = 0x04, STATE_WANCHENG = 0x05, STATE_HAS_FAHUO = 0x06,
			STATE_YIFAJINGPAI = 0x07, STATE_TUIHUO_ADDRESS = 0X08, STATE_GUANFA_HUIGOU = 0x09;

	private ImageButton btnBack;

	// 根据状态显示不同的内容

	private FrameLayout contentContainer3;
	/**
	 * Holds the panel the current state inflated; showStateView adds whatever it holds, so a state
	 * that inflates nothing leaves the previous panel, or null, here.
	 */
	private View contentView3;

	// =======提示view
	private RelativeLayout layoutActionA, layoutActionRow;
	private TextView tvActionMain;
	private TextView tvDescription, tvWarning;
	private TextView tvActionA, tvActionB, tvActionC;

	private TextView tvCurrentStatus;

	// ======地址选择的界面属性
	private RelativeLayout layoutAddress;
	private TextView tvContactName, tvAddress, tvAddressEmpty;
	private LinearLayout layoutAddNew;

	private String contactNamePhone, contactAddress;
	/**
	 * The id sent as address_id when actionIndex is 8. initAddressView sets it from d_list and the
	 * address picker result may replace it; it stays null if the list was empty.
	 */
	private String addressId;

	// 物流查询相关
	RelativeLayout layoutWuliu;
	ProgressBar progressLogistics;
	Button btnLogistics;
	private TextView tvLogisticsError;
	NoScrollWebView webLogistics;
	private LinearLayout layoutLogistics;

	// =========填写物流单号的输入框相关============
	private TextView tvReceiverName, tvReceiverAddress, tvReceiverTel;
	private TextView tvExpressCompany, tvConfirmShip;
	private EditText etExpressSn;
	private TextView tvHint;
	private TextView tvNotice;
	private RelativeLayout layoutExpressChoice;
	private Button submitButton;
	private TextView tvLabelTop;
	/**
	 * Parallel arrays built from express_list: index i of expressNames is the company whose id is
	 * expressIds[i], and the save branch of onClick relies on that pairing.
	 */
	private String[] expressNames;
	private String[] expressIds;
	private TextView tvCountdown;
	private PriceProtectCountDownTimer countdownTimer;
	/**
	 * Holds -1 until the chooser reports an index, so the -1 check in onClick also catches a save
	 * with no company chosen.
	 */
	private int selectedExpressIndex = -1;

	// ======价格确认界面的相关
	private LinearLayout layoutStatusHeader, layoutButtons, layoutPriceTag;
	private ImageView ivStatusIcon;
	private TextView tvStatusText;
	private TextView tvGoodsName, tvGime;
	private TextView tvSubInfo1, tvSubInfo2, tvPriceNote, tvSubPrice, tvExtra;
	private TextView tvAgree, tvRefuse, tvResultHint;
	private MyScrollView scrollView;
	/**
	 * Rebuilt by every setupCommonViews call from mtl_zhi_info, keyed by app_key, with the values
	 * and ratios kept in separate maps.
	 */
	HashMap<String, String> appKeyToValue, appKeyToRatio;
	List<Member_ping_info> memberPingList;

	private String orderSn;

	// 接口地址
	private RequestParams requestParams;
	private HttpUtils httpUtils;
	private String detailUrl;
	private HashMap<String, String> paramMap;
	private String signedUrl;
	private String appKey;
	Gson gson;
	// 各个状态共用的结构JavaBean
	JiShouMyReleaseBean releaseBean;

	private List<Mtl_zhi_info> mtlZhiList;

	private String pendingRelease;

	// 动画进度条
	Dialog loadingDialog6;
	private View loadingView3;

	private String actionType;
	// =============================================================================
	private String selectType;
	/**
	 * Set just before the address picker starts and cleared by the next onResume, so exactly one
	 * resume skips the refetch.
	 */
	private boolean waitingResult = false;

	/**
	 * Set by renderTags before it adds any tag; the four add*Tag methods read it, so a tag built
	 * before renderTags runs would get size 0.
	 */
	private int textSize;

	/**
	 * Builds one grey rounded chip from the member rating at index i and appends it to flowTags.
	 * addMtlTag, addDescTag and addPropertyTag build the same chip from their own lists.
	 */
	private void addMemberTag(int i, List<Member_ping_info> member_ping_info) {
		TextView tv = new TextView(JishouReleaseActivity.this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 5), 0,
				UiUtil.dpToPx(this, 5));

		tv.setTextSize(textSize);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.comm_gray_text));
		tv.setBackgroundResource(R.drawable.bg_flow_layout);

		tv.setPadding(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2),
				UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2));
		tv.setText(member_ping_info.get(i).value);

		flowTags.addView(tv);
	}

	/**
	 * Stays -1 until a response arrives whose ac resolveActionIndex recognises; an unrecognised ac
	 * keeps whatever value was there before.
	 */
	private int actionIndex = -1;
	private boolean anotherFlow = false;
	/**
	 * The type submitted by showLoadingDialog when the screen was not opened on the ANOTHER flow.
	 */
	private String orderSnExtra = "do_reset";

	/**
	 * Set by the two release and choice actions before their confirm dialog opens, so it records
	 * which kind of confirmation is pending.
	 */
	boolean pendingFlag = false;

	/**
	 * 显示或隐藏对应的tags
	 * 
	 * @param toggle
	 */
	private void renderTags(boolean toggle) {

		// The same 12-pixel figure is converted to sp for every chip built during this pass.
		textSize = UiUtil.pxToSp(this, 12);

		// The literal 6 is STATE_HAS_FAHUO, and member ratings take priority there. With 9
		// ratings, collapsed mode shows 0 to 5 and expanded mode adds 6 to 8; with null ratings
		// the code falls through to the lists below.
		if (actionIndex == 6 && releaseBean.data.member_ping_info != null) {
			// 显示指定个数的tag
			for (int i = 0; i < 6 && i < releaseBean.data.member_ping_info.size(); i++) {
				addMemberTag(i, releaseBean.data.member_ping_info);
			}

			if (toggle)
				// 显示全部
				for (int i = 6;
						i < releaseBean.data.member_ping_info.size(); i++) {
					addMemberTag(i, releaseBean.data.member_ping_info);
				}
			return;
		}

		// Without property_text the mtl list is used, capped at 6 when collapsed, and the method
		// returns, so pg_desc_text is never shown on this path.
		if (releaseBean.data.info.property_text == null) {
			if (releaseBean.data.mtl_zhi_info != null) {

				// 显示指定个数的tag
				for (int i = 0; i < 6 && i < releaseBean.data.mtl_zhi_info.size(); i++) {
					addMtlTag(i, releaseBean.data.mtl_zhi_info);
				}

				if (toggle)
					// 显示全部
					for (int i = 6;
							i < releaseBean.data.mtl_zhi_info.size(); i++) {
						addMtlTag(i, releaseBean.data.mtl_zhi_info);
					}

			}

			return;
		}

		// Every property tag is shown in both modes; only the description tags below are cut short
		// when collapsed.
		if (releaseBean.data.info.property_text != null) {

			// 显示全部
			for (int i = 0;
					i < releaseBean.data.info.property_text.size(); i++) {
				addPropertyTag(i, releaseBean.data.info.property_text);
			}

			// 显示指定个数
			if (releaseBean.data.info.pg_desc_text != null) {
				// Up to the first four descriptions show collapsed. For example, 7 items give 4
				// collapsed and 7 expanded.
				for (int i = 0; i < 4 && i < releaseBean.data.info.pg_desc_text.size(); i++) {
					addDescTag(i, releaseBean.data.info.pg_desc_text);
				}

			}
		}

		// Reached only when property_text is non-null, because the null case returned above; it
		// appends the descriptions from index 4 on.
		if (toggle)
			// 显示全部
			if (releaseBean.data.info.pg_desc_text != null)
				for (int i = 4;
						i < releaseBean.data.info.pg_desc_text.size(); i++) {
					addDescTag(i, releaseBean.data.info.pg_desc_text);
				}

	}

	/**
	 * Chip for the mtl entry at index i, showing its value; called by renderTags when there are no
	 * property tags.
	 */
	private void addMtlTag(int i, List<Mtl_zhi_info> mtl_zhi_info) {
		TextView tv = new TextView(JishouReleaseActivity.this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 5), 0,
				UiUtil.dpToPx(this, 5));

		tv.setTextSize(textSize);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.comm_gray_text));
		tv.setBackgroundResource(R.drawable.bg_flow_layout);

		tv.setPadding(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2),
				UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2));
		tv.setText(mtl_zhi_info.get(i).value);

		flowTags.addView(tv);
	}

	/**
	 * 添加描述标签
	 * 
	 * @param i
	 * @param pg_desc_text
	 */
	private void addDescTag(int i, List<Pg_desc_text> pg_desc_text) {
		TextView tv = new TextView(JishouReleaseActivity.this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 5), 0,
				UiUtil.dpToPx(this, 5));

		tv.setTextSize(textSize);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.comm_gray_text));
		tv.setBackgroundResource(R.drawable.bg_flow_layout);

		tv.setPadding(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2),
				UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2));
		tv.setText(pg_desc_text.get(i).name);

		flowTags.addView(tv);
	}

	/**
	 * 添加属性标签
	 * 
	 * @param i
	 * @param property_text
	 */
	private void addPropertyTag(int i, List<Property_text> property_text) {
		TextView tv = new TextView(JishouReleaseActivity.this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 5), 0,
				UiUtil.dpToPx(this, 5));

		tv.setTextSize(textSize);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.comm_gray_text));
		tv.setBackgroundResource(R.drawable.bg_flow_layout);

		tv.setPadding(UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2),
				UiUtil.dpToPx(this, 10), UiUtil.dpToPx(this, 2));
		tv.setText(property_text.get(i).name);

		flowTags.addView(tv);
	}

	private void fetchDetail() {
		// The GET uses signedUrl from onCreate, and the result goes to ReleaseUploadCallback on
		// this activity.
		httpUtils.send(HttpMethod.GET, signedUrl,
				new ReleaseUploadCallback(this));
	}

	/**
	 * Turns data.ac into a state code; both lianxi_kefu and kefu_chuliwan map to
	 * STATE_LIANXI_KEFU, and an ac matching none of the strings leaves actionIndex unchanged. The
	 * label on the first branch only names its block and changes nothing.
	 */
	private void resolveActionIndex() {
		// =====解析状态
		if ("fahuo".equals(releaseBean.data.ac))
			ACTION_INDEX_SET: {
				actionIndex = STATE_FAHUO;
			}
		else if ("has_fahuo".equals(releaseBean.data.ac))
			actionIndex = STATE_HAS_FAHUO;
		else if ("chu_zhijian".equals(releaseBean.data.ac))
			actionIndex = STATE_CHU_ZHIJIAN;
		else if ("deng_fa_biding".equals(releaseBean.data.ac))
			actionIndex = STATE_DENG_FA_BIDING;
		else if ("lianxi_kefu".equals(releaseBean.data.ac)
				|| "kefu_chuliwan".equals(releaseBean.data.ac))
			actionIndex = STATE_LIANXI_KEFU;
		else if ("shibai".equals(releaseBean.data.ac))
			actionIndex = STATE_SHIBAI;
		else if ("wancheng".equals(releaseBean.data.ac))
			actionIndex = STATE_WANCHENG;
		else if ("yifajingpai".equals(releaseBean.data.ac))
			actionIndex = STATE_YIFAJINGPAI;
		else if ("tuihuo_address".equals(releaseBean.data.ac))
			actionIndex = STATE_TUIHUO_ADDRESS;
		else if ("guanfa_huigou".equals(releaseBean.data.ac))
			actionIndex = STATE_GUANFA_HUIGOU;

		// The panel is rebuilt on every resolution, including after each refetch on resume.
		showStateView();
	}

	private void showStateView() {
		// 先清除
		contentContainer3.removeAllViews();

		LogUtils.debug("initMyView!!!!!!!!!!!!ACTION_INDEX", actionIndex + "");

		// STATE_GUANFA_HUIGOU only rewrites header texts, and STATE_SHIBAI inflates only for page
		// "yituihuo", so in those cases contentView3 still holds the earlier panel or null.
		switch (actionIndex) {

		case STATE_CHU_ZHIJIAN:
			// ==============质检价格确认==========================
			initAgreeView();
			break;

		// 填写物流单号==============================
		case STATE_FAHUO:
			initExpressView();
			break;

		// 确认选择==============================
		case STATE_TUIHUO_ADDRESS:
			// These texts go with the main action; onClick shows the return confirmation for
			// tvActionMain when actionIndex is 8.
			tvActionMain.setText("确认选择");
			tvDescription.setText("寄售降价竞拍最低价【官方回购价】");
			// 打开地址选择
			initAddressView();
			break;

		case STATE_GUANFA_HUIGOU:
			tvTitle.setText("回购详情");
			tvDescription.setText("寄售降价竞拍最低价【官方回购价】");
			tvWarning.setVisibility(View.VISIBLE);
			tvWarning.setText("注意：确认回购后，回购金额将打进您的示例商城账户中！寄售完成。");

			break;
		// ===============已发货==================
		case STATE_HAS_FAHUO:
			initLogisticsView();

			break;

		// ==================寄售完成======================
		case STATE_WANCHENG:
			initNegotiateView();

			break;

		// ===========寄售失败==================
		case STATE_SHIBAI:
			// 等待退货
			if ("dengtuihuo".equals(releaseBean.data.page)) {
				// The waiting-for-return page inflates nothing, so the container may stay empty.
				initRefundWaitView();
			} else if ("yituihuo".equals(releaseBean.data.page)) {
				initLogisticsView();
			}

			break;

		// =================等待发布竞拍=====================
		case STATE_DENG_FA_BIDING:
			initPriceConfirmView();
			break;

		// =================已发布竞拍=====================
		case STATE_YIFAJINGPAI:
			initNegotiateView();
			break;

		// ===============联系客服=============
		case STATE_LIANXI_KEFU:
			initKefuView();
			break;

		}
		// Any exception from addView, such as for a null view, is dropped so that updateStatusInfo
		// below still fills the header.
		try {
			contentContainer3.addView(contentView3);
		} catch (Exception e) {

		}

		// Runs after the panel so the header and tags follow the new response in every state, even
		// states with no panel.
		updateStatusInfo();
	}

	/**
	 * 初始化退货地址选择界面
	 * 
	 */
	private void initAddressView() {

		// The return-address panel, shown for STATE_TUIHUO_ADDRESS; tapping the address opens the
		// picker and the add-new row opens the new address screen.
		contentView3 = View.inflate(this, R.layout.activity_select_address,
				null);
		layoutAddress = (RelativeLayout) contentView3
				.findViewById(R.id.layout_my_select_address_info);
		tvContactName = (TextView) contentView3
				.findViewById(R.id.tv_select_address_copy_right);
		tvAddress = (TextView) contentView3
				.findViewById(R.id.tv_select_address_copy_center);
		tvAddressEmpty = (TextView) contentView3
				.findViewById(R.id.tv_select_address_copy_left);
		layoutAddNew = (LinearLayout) contentView3
				.findViewById(R.id.layout_commit_middle);

		List<D_list> list = releaseBean.data.d_list;

		layoutAddress.setOnClickListener(this);
		layoutAddNew.setOnClickListener(this);

		// 首先遍历，找到默认的地址和id
		if (list == null || list.size() < 1) {
			// With no saved addresses the address row is hidden, so its picker click cannot fire,
			// and addressId keeps its earlier value.
			layoutAddress.setVisibility(View.GONE);

		} else {
			// Index 0 is shown first and then replaced by every later entry marked "y", so the
			// last default wins. For A, B(y), C(y) the shown address and addressId are C's; with
			// no default, A is kept.
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					addressId = list.get(0).id;
					tvContactName.setText(list.get(0).link_name + "  "
							+ list.get(0).mobile);
					tvAddress.setText(list.get(0).address);
				}
				if ("y".equals(list.get(i).ifdefault)) {
					addressId = list.get(i).id;
					tvContactName.setText(list.get(i).link_name + "  "
							+ list.get(i).mobile);
					tvAddress.setText(list.get(i).address);

				}
			}

		}

	}

	/**
	 * 填入物流界面
	 * 
	 */
	private void initLogisticsView() {
		// The logistics panel, used for STATE_HAS_FAHUO and for a failed consignment on page
		// "yituihuo"; it shows the tracking page from wuliu_url in a web view.
		contentView3 = View.inflate(this, R.layout.activity_jishou_my_info_wuliu,
				null);

		// 物流相关
		layoutLogistics = (LinearLayout) contentView3
				.findViewById(R.id.layout_jishou_logistics_normal);
		// The plain logistics layout and the error text start hidden, leaving the web view area as
		// the only logistics content.
		layoutLogistics.setVisibility(View.GONE);
		layoutWuliu = (RelativeLayout) contentView3.findViewById(R.id.layout_jishou_logistics);
		progressLogistics = (ProgressBar) contentView3
				.findViewById(R.id.progressBar_select_express);
		btnLogistics = (Button) contentView3.findViewById(R.id.btn_refresh_logistics);
		tvLogisticsError = (TextView) contentView3
				.findViewById(R.id.tv_error_info_select_express);
		tvLogisticsError.setVisibility(View.GONE);

		webLogistics = (NoScrollWebView) contentView3
				.findViewById(R.id.web_jishou_logistics);

		WebSettings settings = webLogistics.getSettings();
		// A null URL hides the web view area, but loadUrl below is still called with it.
		if (releaseBean.data.wuliu_url == null) {
			layoutWuliu.setVisibility(View.GONE);
		}

		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		// If loading throws, the web view area is hidden rather than letting the exception leave
		// showStateView.
		try {
			webLogistics.loadUrl(releaseBean.data.wuliu_url);
		} catch (Exception e) {
			layoutWuliu.setVisibility(View.GONE);

		}

		// The refresh button and the page-load events are handled by helper classes that receive
		// this activity.
		btnLogistics.setOnClickListener(new LogisticsClickListener(this));
		webLogistics.setWebViewClient(new LogisticsWebViewClient2(this));
	}

	/**
	 * 填入竞拍状态view
	 * 
	 */
	private void initNegotiateView() {

		// Shared by STATE_WANCHENG and STATE_YIFAJINGPAI; only the latter replaces the two row
		// labels, so the completed state keeps the labels from the layout.
		contentView3 = View.inflate(this, R.layout.activity_jishou_my_info_orderlist,
				null);

		TextView tvStatusDes = (TextView) contentView3
				.findViewById(R.id.tv_orderlist_status_des);
		// 状态1
		TextView tvStatus1 = (TextView) contentView3
				.findViewById(R.id.tv_item1);
		// 状态2
		TextView tvStatus2 = (TextView) contentView3
				.findViewById(R.id.tv_item2);
		RelativeLayout layout1 = (RelativeLayout) contentView3
				.findViewById(R.id.layout_action_stay_biding);
		RelativeLayout layout2 = (RelativeLayout) contentView3
				.findViewById(R.id.layout_action_sold);

		// 设置寄售状态
		tvStatusDes.setText(releaseBean.data.html_tip);

		if (actionIndex == STATE_YIFAJINGPAI) {
			tvStatus1.setText("正在竞拍中");
			tvStatus2.setText("已付款订单");

		}

		// con_type and sum_fa_num must be decimal integer strings; parseInt throws
		// NumberFormatException for null or any other text, and nothing here catches it.
		int couType = Integer.parseInt(releaseBean.data.info.con_type);
		int sumFaNum = Integer.parseInt(releaseBean.data.info.sum_fa_num);
		String ifNeedXuanze = releaseBean.data.info.ifneed_xuanze;

		// layoutActionA is shown only when ifneed_xuanze is "xuyao"; otherwise its visibility is
		// left as it was.
		if ("xuyao".equals(ifNeedXuanze)) {

			if (1 == couType)
			{
				layoutActionA.setVisibility(View.VISIBLE);

			} else {
				layoutActionA.setVisibility(View.VISIBLE);
				// 没有发布次数时隐藏重新发布和退货
				if (sumFaNum == 0) {
					// INVISIBLE keeps the space of the re-release and return buttons; the buyback
					// button tvActionC stays usable when sum_fa_num is 0.
					tvActionA.setVisibility(View.INVISIBLE);

					tvActionB.setVisibility(View.INVISIBLE);
				}

			}
		}

		// 监听
		layout1.setOnClickListener(this);
		// The two rows open the order list for lots still at auction and for sold lots.
		layout2.setOnClickListener(this);
	}

	/**
	 * 等待退货，没有内容
	 * 
	 */
	private void initRefundWaitView() {

	}

	/**
	 * 更换界面，替换为客服view
	 * 
	 */
	private void initKefuView() {
		// Customer service panel; it shares its layout and view fields with the two price panels,
		// so all three bind the same ids before setupCommonViews reads them.
		contentView3 = View.inflate(this, R.layout.activity_jishou_my_info_price,
				null);
		layoutStatusHeader = (LinearLayout) contentView3
				.findViewById(R.id.layout_price_status_all);
		tvStatusText = (TextView) contentView3
				.findViewById(R.id.tv_price_status_des);
		ivStatusIcon = (ImageView) contentView3
				.findViewById(R.id.iv_item_status);
		layoutButtons = (LinearLayout) contentView3
				.findViewById(R.id.layout_price_action_button);
		layoutPriceTag = (LinearLayout) contentView3
				.findViewById(R.id.layout_current_gime_per_shoubiao);
		tvAgree = (TextView) contentView3.findViewById(R.id.tv_agree);
		tvRefuse = (TextView) contentView3.findViewById(R.id.tv_refuse);
		tvResultHint = (TextView) contentView3
				.findViewById(R.id.tv_price_result_hint);
		scrollView = (MyScrollView) contentView3
				.findViewById(R.id.layout_scrollview_price);

		// --------------share_status_biding
		layoutPriceTag.setVisibility(View.GONE);

		tvGoodsName = (TextView) contentView3
				.findViewById(R.id.tv_jishou_info_goods_des);
		tvGime = (TextView) contentView3.findViewById(R.id.tv_goods_gime);
		tvSubInfo1 = (TextView) contentView3.findViewById(R.id.tv_sub_info1);
		tvSubInfo2 = (TextView) contentView3.findViewById(R.id.tv_sub_info2);
		tvPriceNote = (TextView) contentView3.findViewById(R.id.tv_price_note);
		tvSubPrice = (TextView) contentView3.findViewById(R.id.tv_sub_price);
		tvExtra = (TextView) contentView3.findViewById(R.id.tv_my_info_extra_view);

		// kefu_chuliwan means the negotiation is finished: the agreed con_price is highlighted in
		// the note.
		if ("kefu_chuliwan".equals(releaseBean.data.ac)) {

			String note7 = "经过协商，该商品将以协商价格 "
					+ releaseBean.data.info.con_price
					+ "元【寄售失败的回购价】寄售！ 正等待示例商城给您发布竞拍。";

			TextUtil.highlightText(note7, releaseBean.data.info.con_price, tvPriceNote, this);
		} else {

			// Any other ac in this state only asks the user to keep their phone reachable, with no
			// price shown.
			tvPriceNote.setText("请保持您下单手机号码的畅通，示例商城客服将在最近联系到您。");
			tvSubPrice.setVisibility(View.GONE);

		}

		// No agree or refuse buttons are offered in this state.
		layoutButtons.setVisibility(View.GONE);

		// 建议价
		tvSubPrice.setVisibility(View.GONE);

		// Needs every field bound above; calling it first would touch the views of whichever panel
		// was bound before.
		setupCommonViews();
	}

	/**
	 * 价格确认界面，等待发布竞拍
	 * 
	 */
	private void initPriceConfirmView() {

		// Panel for orders waiting for an auction to be published; the note highlights con_price,
		// and no agree or refuse buttons are offered.
		contentView3 = View.inflate(this, R.layout.activity_jishou_my_info_price,
				null);
		layoutStatusHeader = (LinearLayout) contentView3
				.findViewById(R.id.layout_price_status_all);
		tvStatusText = (TextView) contentView3
				.findViewById(R.id.tv_price_status_des);
		ivStatusIcon = (ImageView) contentView3
				.findViewById(R.id.iv_item_status);
		layoutButtons = (LinearLayout) contentView3
				.findViewById(R.id.layout_price_action_button);
		layoutPriceTag = (LinearLayout) contentView3
				.findViewById(R.id.layout_current_gime_per_shoubiao);
		tvAgree = (TextView) contentView3.findViewById(R.id.tv_agree);
		tvRefuse = (TextView) contentView3.findViewById(R.id.tv_refuse);
		tvResultHint = (TextView) contentView3
				.findViewById(R.id.tv_price_result_hint);
		scrollView = (MyScrollView) contentView3
				.findViewById(R.id.layout_scrollview_price);

		// --------------share_status_biding
		layoutPriceTag.setVisibility(View.GONE);

		tvGoodsName = (TextView) contentView3
				.findViewById(R.id.tv_jishou_info_goods_des);
		tvGime = (TextView) contentView3.findViewById(R.id.tv_goods_gime);
		tvSubInfo1 = (TextView) contentView3.findViewById(R.id.tv_sub_info1);
		tvSubInfo2 = (TextView) contentView3.findViewById(R.id.tv_sub_info2);
		tvPriceNote = (TextView) contentView3.findViewById(R.id.tv_price_note);
		tvSubPrice = (TextView) contentView3.findViewById(R.id.tv_sub_price);
		tvExtra = (TextView) contentView3.findViewById(R.id.tv_my_info_extra_view);

		// The note is two string resources with con_price between them, and highlightText marks
		// that price inside the joined text.
		String note6 = TextUtil.getStringRes(this,
				R.string.note6_1)
				+ releaseBean.data.info.con_price
				+ TextUtil.getStringRes(this, R.string.note6_2);

		TextUtil.highlightText(note6, releaseBean.data.info.con_price, tvPriceNote, this);

		layoutButtons.setVisibility(View.GONE);

		// 建议价
		tvSubPrice.setVisibility(View.GONE);

		setupCommonViews();
	}

	/**
	 * 初始化质检价格确认界面
	 * 
	 */
	private void initAgreeView() {

		// Panel for the inspection price check, the only panel that wires the agree and refuse
		// buttons.
		contentView3 = View.inflate(this, R.layout.activity_jishou_my_info_price,
				null);
		layoutStatusHeader = (LinearLayout) contentView3
				.findViewById(R.id.layout_price_status_all);
		tvStatusText = (TextView) contentView3
				.findViewById(R.id.tv_price_status_des);
		ivStatusIcon = (ImageView) contentView3
				.findViewById(R.id.iv_item_status);
		layoutButtons = (LinearLayout) contentView3
				.findViewById(R.id.layout_price_action_button);
		layoutPriceTag = (LinearLayout) contentView3
				.findViewById(R.id.layout_current_gime_per_shoubiao);
		tvAgree = (TextView) contentView3.findViewById(R.id.tv_agree);
		tvRefuse = (TextView) contentView3.findViewById(R.id.tv_refuse);
		tvResultHint = (TextView) contentView3
				.findViewById(R.id.tv_price_result_hint);
		scrollView = (MyScrollView) contentView3
				.findViewById(R.id.layout_scrollview_price);

		// --------------share_status_biding
		layoutPriceTag.setVisibility(View.GONE);

		tvGoodsName = (TextView) contentView3
				.findViewById(R.id.tv_jishou_info_goods_des);
		tvGime = (TextView) contentView3.findViewById(R.id.tv_goods_gime);
		tvSubInfo1 = (TextView) contentView3.findViewById(R.id.tv_sub_info1);
		tvSubInfo2 = (TextView) contentView3.findViewById(R.id.tv_sub_info2);
		tvPriceNote = (TextView) contentView3.findViewById(R.id.tv_price_note);
		tvSubPrice = (TextView) contentView3.findViewById(R.id.tv_sub_price);
		tvExtra = (TextView) contentView3.findViewById(R.id.tv_my_info_extra_view);

		// Both notes start hidden; tvSubPrice then gets note3 below, and setupCommonViews shows it
		// only when result_status is not "2".
		tvPriceNote.setVisibility(View.GONE);
		tvSubPrice.setVisibility(View.GONE);

		// 重设两个按钮
		tvAgree.setText("同意此价格，继续交易");
		tvRefuse.setText("不同意此价格，我要退货");

		// Each button sets actionType in onClick and opens a confirm dialog; submitNegotiate later
		// sends that type.
		tvAgree.setOnClickListener(this);
		tvRefuse.setOnClickListener(this);

		tvGoodsName.setText(releaseBean.data.info.goods_name);
		tvGime.setText(releaseBean.data.gime);

		// 高亮声明
		String note3 = "鉴定结果与您评估的不相符，该商品将以市场质检价"
				+ releaseBean.data.info.con_price
				+ "元寄售，您是否同意？";

		// note3 goes into tvSubPrice, not tvPriceNote. With result_status "2", note4 replaces it
		// in the visible note and tvSubPrice stays hidden.
		TextUtil.highlightText(note3, releaseBean.data.info.con_price, tvSubPrice, this);

		setupCommonViews();
	}

	/**
	 * 价格确认界面的基础公用view，主要处理价格的显示，包括警告警示语
	 * 
	 */
	private void setupCommonViews() {
		// Exceptions are dropped so that a missing info block does not stop the icon and map setup
		// below.
		try {
			// 商品名称显示
			tvGoodsName.setText(releaseBean.data.info.goods_name);
			tvGime.setText(releaseBean.data.gime);
		} catch (Exception e) {

		}

		// New maps on each call, so entries from a previous response cannot survive a refetch.
		appKeyToValue = new HashMap<String, String>();
		appKeyToRatio = new HashMap<String, String>();
		mtlZhiList = releaseBean.data.mtl_zhi_info;
		memberPingList = releaseBean.data.member_ping_info;
		// Status "2" means the inspection matched the estimate: the buttons and hint are hidden
		// and tvPriceNote is overwritten with note4, whatever the calling panel put there.
		if ("2".equals(releaseBean.data.result_status)) {

			ivStatusIcon.setImageResource(R.drawable.icon_price_confirm);
			// ------------提示状态更新
			tvAgree.setVisibility(View.GONE);
			tvRefuse.setVisibility(View.GONE);
			tvResultHint.setVisibility(View.GONE);
			tvPriceNote.setVisibility(View.VISIBLE);

			String note4 = "鉴定结果与您评估的相符，该商品将以评估价格 "
					+ releaseBean.data.info.con_price
					+ "元寄售";
			TextUtil.highlightText(note4, releaseBean.data.info.con_price, tvPriceNote, this);

		} else {

			LogUtils.debug("!!!!!!!!!!", "!!!!!!!!!!!!!!@@@@");
			ivStatusIcon.setImageResource(R.drawable.icon_price_not_sure);

			// Shown by default, then hidden again for STATE_DENG_FA_BIDING and STATE_LIANXI_KEFU;
			// both kefu branches hide it, so on this path only STATE_CHU_ZHIJIAN keeps it visible.
			tvSubPrice.setVisibility(View.VISIBLE);

			if (actionIndex == STATE_DENG_FA_BIDING) {
				// 隐藏提示
				tvSubPrice.setVisibility(View.GONE);
			} else if (actionIndex == STATE_LIANXI_KEFU) {

				if ("kefu_chuliwan".equals(releaseBean.data.ac)) {
					tvSubPrice.setVisibility(View.GONE);

				} else {
					tvSubPrice.setVisibility(View.GONE);
				}
			}

		}
		// The null check sits in the loop condition, so a null mtl list gives empty maps.
		// Duplicate app_keys keep the last entry's value and ratio.
		for (int i = 0; mtlZhiList != null && i < mtlZhiList.size(); i++) {
			if (!TextUtils.isEmpty(mtlZhiList.get(i).app_key)) {

				appKeyToValue.put(mtlZhiList.get(i).app_key,
						mtlZhiList.get(i).value);
				appKeyToRatio.put(mtlZhiList.get(i).app_key,
						mtlZhiList.get(i).ratio);
			} else {
				// Entries with an empty app_key all share the key "daohuogoods", so only the last
				// such entry remains in each map.
				appKeyToValue
						.put("daohuogoods", mtlZhiList.get(i).value);
				appKeyToRatio
						.put("daohuogoods", mtlZhiList.get(i).ratio);
			}
		}

		// A new adapter is set on each rebuild, and it receives this activity.
		scrollView
				.setAdapter(new ReleaseInfoAdapter(this));
	}

	private void updateStatusInfo() {
		// Header fields read releaseBean.data.info directly, so these lines need a non-null info
		// block.
		tvCurrentStatus.setText("当前状态 ：" + releaseBean.data.current_status);
		tvGoodsTitle.setText(releaseBean.data.info.goods_name);
		tvOrderSn.setText(releaseBean.data.info.sn);
		tvAddTime.setText(TimeUtil.formatTimestamp(releaseBean.data.info.addtime));
		tvContact.setText(releaseBean.data.info.link_name + "/"
				+ releaseBean.data.info.mobile);
		tvPrice.setText("￥" + releaseBean.data.info.pg_price);
		// The chips are cleared and rebuilt collapsed on each update; tvToggleAll keeps its
		// current label.
		flowTags.removeAllViews();

		// Any exception while building tags is dropped, leaving the header texts already set above
		// in place.
		try {
			renderTags(false);
		} catch (Exception e) {

		}
	}

	// =============================================================================END

	private void initExpressView() {
		// Shipping panel for STATE_FAHUO: it shows the receiver, builds the express company
		// choices, starts the price protection countdown and wires the save and submit controls.
		contentView3 = View.inflate(this, R.layout.activity_jishou_re_logistics,
				null);
		submitButton = (Button) contentView3
				.findViewById(R.id.btn_submit_order);
		tvLabelTop = (TextView) contentView3
				.findViewById(R.id.tv_short_explain_1);

		tvReceiverName = (TextView) contentView3
				.findViewById(R.id.tv_receiver_name);
		tvReceiverAddress = (TextView) contentView3
				.findViewById(R.id.tv_receiver_address);
		tvReceiverTel = (TextView) contentView3
				.findViewById(R.id.tv_receiver_tel);

		tvExpressCompany = (TextView) contentView3
				.findViewById(R.id.tv_express_company);
		tvConfirmShip = (TextView) contentView3
				.findViewById(R.id.tv_express_scan_code);

		tvHint = (TextView) contentView3
				.findViewById(R.id.tv_scan_code_express);
		etExpressSn = (EditText) contentView3
				.findViewById(R.id.editText_return_goods_express_sn);
		tvNotice = (TextView) contentView3
				.findViewById(R.id.tv_short_explain_2);

		tvCountdown = (TextView) contentView3
				.findViewById(R.id.tv_countdown);

		layoutExpressChoice = (RelativeLayout) contentView3
				.findViewById(R.id.layout_select_express);

		// A missing get_goods_address leaves the receiver fields as the layout has them.
		try {
			tvReceiverName.setText(releaseBean.data.get_goods_address.name);
			tvReceiverAddress.setText(releaseBean.data.get_goods_address.address);
			tvReceiverTel.setText(releaseBean.data.get_goods_address.tel);
		} catch (Exception e) {
		}

		// 设置快递列表
		expressNames = new String[releaseBean.data.express_list.size()];
		expressIds = new String[releaseBean.data.express_list.size()];

		// express_list must be non-null, since its size sizes both arrays; the same index fills
		// both so names and ids stay paired.
		for (int i = 0; i < releaseBean.data.express_list.size(); i++) {
			expressNames[i] = releaseBean.data.express_list.get(i).name;
			expressIds[i] = releaseBean.data.express_list.get(i).id;
		}

		// A refetch may rebuild this panel, so the earlier timer is stopped before a new one is
		// kept in countdownTimer.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// "-".contains(over_time) is true only for "" and "-", which count as no time left.
		// Otherwise over_time is whole seconds: "120" gives 120 * 1000 = 120000 ms, ticking every
		// 1000 ms. The product is int arithmetic, so values above 2147483 seconds wrap.
		if (!("-".contains(releaseBean.data.over_time))) {
			PriceProtectCountDownTimer timer = new PriceProtectCountDownTimer(JishouReleaseActivity.this,
					Integer.parseInt(releaseBean.data.over_time)
							* 1000, 1000, tvCountdown, "离价格保护期结束还剩:  ",
					"");
			timer.start();
			countdownTimer = timer;

		} else {
			// A zero-length timer is still started and stored, so onDestroy and the next rebuild
			// cancel it like any other.
			PriceProtectCountDownTimer timer = new PriceProtectCountDownTimer(JishouReleaseActivity.this,
					Integer.parseInt("0") * 1000, 1000, tvCountdown,
					"离价格保护期结束还剩:  ", "");
			timer.start();
			countdownTimer = timer;
		}

		// Company choice and saving the tracking number go through onClick; the submit button uses
		// its own listener.
		layoutExpressChoice.setOnClickListener(this);
		tvConfirmShip.setOnClickListener(this);

		// 提交按钮监听
		submitButton.setOnClickListener(new ScanClickListener(this));

	}

	// 提交是否同意价格的结果
	final void submitNegotiate() {

		// A fresh blocking dialog opens before the request is built.
		showLoadingDialog6();

		resetParams();

		// sn here is info.sn from the response, and type is the actionType set by the agree or
		// refuse click, "agress" or "unagress".
		paramMap.put("sn", releaseBean.data.info.sn);
		paramMap.put("type", actionType);

		// Signs app_key, check_action, sn and type; prepareRequest's body already holds app_key,
		// check_action and sign, and the lines below add sn and type to match the signed keys.
		prepareRequest(releaseBean.data.sub_negotiate_url);

		requestParams.addBodyParameter("sn", releaseBean.data.info.sn);
		requestParams.addBodyParameter("type", actionType);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);

		LogUtils.debug("url", releaseBean.data.sub_negotiate_url);
		LogUtils.debug("sn", releaseBean.data.info.sn);
		LogUtils.debug("type", actionType);

		// The result goes to ReleaseSubmitAltCallback on this activity.
		httpUtils.send(HttpMethod.POST, releaseBean.data.sub_negotiate_url,
				requestParams, new ReleaseSubmitAltCallback(this));
	}

	/**
	 * 准备请求函数
	 * 
	 * @param url
	 */
	private void prepareRequest(String url) {

		// RequestSigner.lastSign is read right after signUrl, so every entry of paramMap must be in
		// place before this call. The body must carry the same keys.
		RequestSigner.signUrl(this, paramMap, url, false);
		// A new RequestParams each call, so body fields from an earlier submission are never
		// carried over.
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("check_action", releaseBean.data.check_action);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);

	}

	/**
	 * 重置网络请求参数
	 * 
	 */
	private void resetParams() {
		// Clearing drops sn and type left from onCreate or an earlier submission, which would
		// otherwise enter the next signature.
		paramMap.clear();
		paramMap.put("app_key", appKey);
		paramMap.put("check_action", releaseBean.data.check_action);
	}

	private void showLoadingDialog6() {
		// Each call builds a new non-cancelable dialog and overwrites loadingDialog6, so the field
		// refers only to the latest one.
		loadingDialog6 = new Dialog(this, R.style.comm_dialog_notitle);
		loadingView3 = View.inflate(this, R.layout.comm_pull_refresh_header, null);
		loadingDialog6.setContentView(loadingView3);
		loadingDialog6.setCancelable(false);
		loadingDialog6.show();

	}

	// =============================================================================末段==基础对话框

	public void showConfirmDialog(Context context, String message,
			String okBtn, String cancelBtn) {
		// Not cancelable, so the user must choose one of the two buttons; both listeners are
		// created with this activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setMessage(message).setCancelable(false)
				.setPositiveButton(okBtn, new ReleaseDialogConfirmListener(this))
				.setNegativeButton(cancelBtn, new ReleaseDialogCancelListener(this));
		AlertDialog builder = dialog.create();
		builder.show();
	}

	protected void handleResponse(String responseInfo) {
		// Only code "100" leads to the full parse; any other code leaves releaseBean and the
		// screen unchanged.
		BaseBean baseBean = gson.fromJson(responseInfo, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			releaseBean = gson.fromJson(responseInfo, JiShouMyReleaseBean.class);
			resolveActionIndex();
		}
	}

	@Override
	public void onRetry() {
		// Resends the GET with the URL signed in onCreate.
		fetchDetail();
	}

	/**
	 * 提交所选的操作（重新发布、退货、官方回购）
	 * 
	 */
	public void showLoadingDialog() {
		// 重设参数
		paramMap.clear();
		// Named as a loading dialog, this method signs and posts the choice made on the action
		// row: re-release, return or official buyback.
		paramMap.put("app_key", appKey);
		// type is the select_type of a return or buyback screen, and orderSnExtra ("do_reset")
		// otherwise. sn is the intent value, not info.sn.
		String submitType = anotherFlow ? selectType : orderSnExtra;
		paramMap.put("type", submitType);
		paramMap.put("sn", orderSn);
		// 8 is STATE_TUIHUO_ADDRESS; only the return flow adds address_id, to the signature here
		// and to the body below, so both carry the same keys.
		if (actionIndex == 8) {
			paramMap.put("address_id", addressId);
		}

		paramMap.put("check_action", releaseBean.data.check_action);
		// The signed keys are app_key, type, sn, check_action and, for state 8, address_id; the
		// body below repeats each of them and adds the sign.
		RequestSigner.signUrl(this, paramMap,
				releaseBean.data.sub_url, false);

		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("type", submitType);
		requestParams.addBodyParameter("check_action", releaseBean.data.check_action);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		requestParams.addBodyParameter("sn", orderSn);
		if (actionIndex == 8) {
			requestParams.addBodyParameter("address_id", addressId);
		}

		LogUtils.debug("sn", orderSn);
		LogUtils.debug("type", submitType);
		LogUtils.debug("check_action", releaseBean.data.check_action);

		// The result goes to ReleaseChoiceSubmitCallback on this activity.
		httpUtils.send(HttpMethod.POST, releaseBean.data.sub_url,
				requestParams, new ReleaseChoiceSubmitCallback(this));
	}

	// ===============================地址选择
	/**
	 * 扫码及地址选择的返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 carries a scanned tracking number in the "result" extra.
		if (requestCode == 0)
			try {
				// Null data, no extras or an unbound etExpressSn all end in a dropped exception
				// here, leaving the field unchanged.
				Bundle bundle = data.getExtras();
				String sn = bundle.getString("result");

				etExpressSn.setText(sn);
			} catch (Exception e) {

			}

		// Only resultCode 10 updates the stored contact, address and addressId and shows them.
		// Any other result leaves the two views as they were.
		if (100 == requestCode) {
			// 提取数据
			if (10 == resultCode) {
				// The picker sends back the display strings and the id of the chosen address as
				// extras.
				contactNamePhone = (String) data.getExtras().get("myname_phone");
				contactAddress = (String) data.getExtras().get("myaddress_lists");

				LogUtils.debug("myname_phone", contactNamePhone);

				LogUtils.debug("myaddress_lists", contactAddress);

				// ========提取地址的id
				addressId = (String) data.getExtras().get("address_id");

				// 显示到控件上
				tvContactName.setText(contactNamePhone);
				tvAddress.setText(contactAddress);
			}
		}

	}

	// ===============================END地址选择

	Intent intent;

	@Override
	public void onClick(View v) {
		// Cases that read releaseBean assume a detail response has already arrived.
		switch (v.getId()) {
		// 待拍卖
		case R.id.layout_action_stay_biding:

			// The auction list gets the intent's order number and the URL the response gave for
			// lots still at auction.
			intent = new Intent(this, JiShouOrderListActivity.class);
			intent.putExtra("order_sn", orderSn);
			intent.putExtra("tag", "1");
			intent.putExtra("title", "寄售订单详情");
			intent.putExtra("ANOTHER", true);
			intent.putExtra("url", releaseBean.data.url_biding);

			startActivity(intent);
			break;
		// 已售出
		case R.id.layout_action_sold:

			intent = new Intent(this, JiShouOrderListActivity.class);
			intent.putExtra("order_sn", orderSn);
			intent.putExtra("tag", "2");
			intent.putExtra("title", "寄售已卖出");
			intent.putExtra("ANOTHER", true);
			intent.putExtra("url", releaseBean.data.url_sold);

			startActivity(intent);
			break;

		case R.id.tv_refuse:
			// 拒绝价格
			actionType = "unagress";
			// The dialog only asks; nothing is sent here, and actionType stays "unagress" until
			// the next agree or refuse click.
			showConfirmDialog(this, "确定要退货？", "确定", "稍后再说");

			break;

		case R.id.tv_agree:
			// 同意这个价格
			actionType = "agress";
			showConfirmDialog(this, "确定同意此价格？", "确定", "稍后再说");

			break;

		case R.id.tv_action_a:
			// 重新发布
			pendingFlag = true;

			// pendingRelease holds the text of the confirmation currently shown.
			pendingRelease = "确定要重新发布?";

			showConfirmDialog(this, pendingRelease, "确定", "取消");
			break;
		// Return: this screen restarts itself on the ANOTHER flow with type "tuihuo_address". The
		// new instance signs that type into its detail request and submits select_type "tuihuo"
		// from showLoadingDialog.
		case R.id.tv_action_b:
			// 退货

			intent = new Intent(this, JishouReleaseActivity.class);
			// 使用当前所用的活动,and pass sn code

			intent.putExtra("sn", orderSn);
			intent.putExtra("url", detailUrl);
			intent.putExtra("type", "tuihuo_address");
			intent.putExtra("select_type", "tuihuo");
			intent.putExtra("ANOTHER", true);

			startActivity(intent);

			// The current screen closes, so going back skips it; return leaves onClick at once,
			// just as break would.
			finish();
			return;

		// Official buyback follows the same restart, with type "guanfa_huigou" and select_type
		// "do_guanfahuigou".
		case R.id.tv_action_c:

			// 官方回购

			intent = new Intent(this, JishouReleaseActivity.class);
			// 使用当前所用的活动,and pass sn code
			intent.putExtra("sn", orderSn);
			intent.putExtra("url", detailUrl);
			intent.putExtra("type", "guanfa_huigou");
			intent.putExtra("select_type", "do_guanfahuigou");

			intent.putExtra("ANOTHER", true);

			startActivity(intent);

			finish();
			return;
		case R.id.tv_action_main:

			pendingFlag = true;

			// 8 and 9 are the return and buyback states; any other state treats the main action as
			// a re-release.
			if (actionIndex == 8) {
				pendingRelease = "确认要退货？";
			} else if (actionIndex == 9) {
				pendingRelease = "确认要以此价格官方回购？";
			} else {

				pendingRelease = "确定要重新发布?";

			}

			showConfirmDialog(this, pendingRelease, "确定", "取消");

			break;

		case R.id.layout_select_express:
			// tvExpressCompany is passed to the chooser, and the save branch matches that view's
			// text against expressNames.
			selectedExpressIndex = ChoiceDialog.showChoiceDialog(this, "选择快递公司",
					expressNames, tvExpressCompany);
			break;
		// 保存
		case R.id.tv_express_scan_code:

			// 保存物流单号--------------------------
			if (TextUtils.isEmpty(etExpressSn.getText().toString())) {
				// An empty tracking number stops here, before any dialog or request.
				Toast.makeText(this, "单号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			// The number is checked first and the company second, and each failure returns before
			// the loading dialog opens.
			// 检查已选择的快递公司
			String selectedExpress = tvExpressCompany.getText().toString();
			// The chooser answers after showChoiceDialog has returned, so the index is taken again
			// from the displayed company name. A chooser closed without a pick leaves no name.
			selectedExpressIndex = -1;
			for (int i = 0; i < expressNames.length; i++) {
				if (selectedExpress.equals(expressNames[i])) {
					selectedExpressIndex = i;
					break;
				}
			}
			if (-1 == selectedExpressIndex) {
				Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
				return;
			}

			// From here on the number and a listed company are known to be valid.
			showLoadingDialog6();
			resetParams();

			// Signed together with app_key, check_action and sn; the body below repeats these
			// three after prepareRequest has added the rest.
			paramMap.put("express_id", expressIds[selectedExpressIndex]);
			paramMap.put("express_sn", etExpressSn.getText().toString());
			paramMap.put("sn", releaseBean.data.info.sn);

			prepareRequest(releaseBean.data.sub_fahuo_url);

			LogUtils.debug("check_action", releaseBean.data.check_action);
			LogUtils.debug("express_id", expressIds[selectedExpressIndex]);
			LogUtils.debug("express_sn", etExpressSn.getText().toString());

			LogUtils.debug("url!!!!!!!!", releaseBean.data.sub_fahuo_url);

			requestParams.addBodyParameter("express_id", expressIds[selectedExpressIndex]);
			requestParams.addBodyParameter("express_sn", etExpressSn.getText().toString());
			requestParams.addBodyParameter("sn", releaseBean.data.info.sn);

			// The result goes to ReleaseSubmitCallback on this activity.
			httpUtils.send(HttpMethod.POST, releaseBean.data.sub_fahuo_url,
					requestParams, new ReleaseSubmitCallback(this));

			break;

		// 返回
		case R.id.imageBtnBack:
			finish();
			break;
		// 查看全部标签
		case R.id.tv_my_release_tags_all:
			// 切换显示全部标签或收起
			flowTags.removeAllViews();
			// The label must match one of these two strings exactly; any other label leaves the
			// tags cleared above and empty.
			if ("查看全部".equals(tvToggleAll.getText().toString())) {
				renderTags(true);
				tvToggleAll.setText("收    起");
			} else if ("收    起".equals(tvToggleAll.getText().toString())) {
				renderTags(false);
				tvToggleAll.setText("查看全部");
			}

			break;
		// 地址选择
		case R.id.layout_my_select_address_info:
			// The address row is hidden when d_list is empty, so this branch runs with a non-empty
			// list.
			intent = new Intent(this, SelectAddressActivity.class);

			// 准备数据
			List<D_list> list = releaseBean.data.d_list;
			// Three parallel arrays: index i holds one address, its "name  phone" line and its id,
			// in d_list order.
			String[] addresses = new String[list.size()];
			String[] personNames_phones = new String[list.size()];

			String[] addressIds = new String[list.size()];

			for (int i = 0; i < list.size(); i++) {
				addresses[i] = list.get(i).address;
				personNames_phones[i] = list.get(i).link_name + "  "
						+ list.get(i).mobile;
				addressIds[i] = list.get(i).id;
			}
			// 存放数据
			intent.putExtra("address_id", addressIds);
			intent.putExtra("address_lists", addresses);
			intent.putExtra("name_phone", personNames_phones);

			// Set before the picker starts, since onActivityResult updates the address views
			// before the next onResume, which must then skip the refetch.
			waitingResult = true;

			// Request code 100 is the one onActivityResult checks for the address result.
			startActivityForResult(intent, 100);
			break;

		// 添加新地址
		case R.id.layout_commit_middle:
			// waitingResult is not set here, so returning triggers a refetch that rebuilds the
			// address panel from the new d_list.
			intent = new Intent(this, AddNewAddressActivity.class);
			startActivity(intent);
			break;

		default:
			break;

		}
	}
}
