/*
 * Drives the member-center tab: onCreate builds the HTTP client, Gson and bitmap loader,
 * initContent inflates and binds the layout, sets up a Volley image loader and registers the
 * unread-count receiver, and each onResume reloads login state, signs the index URL and sends it
 * through loadIndex. onIndexResponse parses the reply and either fills the profile views, starts
 * BindAliasTask and logs into the chat service, or resets the views. Clicks funnel through
 * onClick, which redirects to login when no app key is stored and otherwise opens the matching
 * screen, logs out or checks the pay password. params, requestUrl and intent are shared scratch
 * state that each request or navigation overwrites, and the package's helper listeners read
 * indexBean, appKey and intent directly.
 */
package com.talvovo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.ChatListActivity;
import com.talvovo.activities.JishouOrderActivity;
import com.talvovo.activities.ManagerAddressActivity;
import com.talvovo.activities.MyCollectionActivity;
import com.talvovo.activities.SettingActivity;
import com.talvovo.app_talvovo.DealRecordActivity;
import com.talvovo.app_talvovo.EditMyMessgeActivity;
import com.talvovo.app_talvovo.FastLoginActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.ManagerAccountActivity;
import com.talvovo.app_talvovo.OfficRecycyleOrderActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.RechargeActivity;
import com.talvovo.app_talvovo.SetPasswordActivity;
import com.talvovo.app_talvovo.TaoErShouOrderActivity;
import com.talvovo.app_talvovo.TiXianActivity;
import com.talvovo.javabean.ActBean;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.CheckPayPSW;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.receiver.UnreadReceiver;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CircularImage;

import java.util.HashMap;

/**
 * 会员中心
 *
 */
public class MemberCenterFragment extends BaseFragment implements
		View.OnClickListener {

	/********** 控件 ****************/

	/** 拨打电话布局 **/
	private LinearLayout callLayout;
	/** 地址管理布局 **/
	private LinearLayout addressLayout;
	/** 余额 **/
	private TextView trueAmountText;
	/** false_amount 金额 **/
	private TextView falseAmountText;
	/** 等级图标 **/
	private ImageView levelImage;
	/** 用户头像 **/
	private CircularImage avatarImage;
	/** hg_order_num 订单数量 **/
	private TextView hgOrderCount;
	/** jing_order_num 订单数量 **/
	private TextView jingOrderCount;
	/** 用户名 **/
	private TextView usernameText;
	/** 服务电话 **/
	private TextView serviceTelText;
	/** 我的活动布局 **/
	private LinearLayout activityLayout;
	/** 退出登陆按钮 **/
	private Button logoutButton;
	/** 充值文本 **/
	private TextView rechargeText;
	/** 提现文本 **/
	private TextView payPwdText;
	/** 回收订单布局 **/
	private LinearLayout officRecycleLayout;
	 /** 设置布局 **/
	private LinearLayout settingLayout;
	/** 交易记录布局 **/
	private LinearLayout dealRecordLayout;
	/** 消费记录布局 **/
	private LinearLayout recordLayout;
	/** 账户管理 **/
	private LinearLayout accountLayout;
	/** 我的收藏 **/
	private LinearLayout collectionLayout;
	/** 寄售布局 **/
	private LinearLayout jishouLayout;
	/** 寄售的数量 **/
	private TextView jishouCountText;
	/** 寄售订单的数量 **/
	private TextView consignCountText;
	/** 个人信息布局 **/
	private RelativeLayout profileLayout;

	/******************布局文件的View********************/
	private View rootView2;

	/********** 工具类 ****************/

	/** HTTP请求 **/
	private HttpUtils httpUtils;
	/** 必须有的请求参数 **/
	private HashMap<String, String> params;
	/** 请求地址 **/
	private String requestUrl;
	/** gson工具类 **/
	private Gson gson;
	/**
	 * Parsed from the last index response and read by onClick to pick login redirects; it stays
	 * null until the first reply parses, and a reply that fails to parse leaves the previous value
	 * in place.
	 */
	private BaseBean baseResponse;
	/** 实体类对象 **/
	MyCenterIndexBean indexBean;
	/** 付款密码 **/
	private BaseBean baseResult;
	/** 判断用户是否设置支付密码 **/
	private CheckPayPSW payPswResult;

	/** 服务电话号码 **/
	private String phoneNumber;
	/** 是否设置支付密码 **/
	private String payPswSet;
	/** 用户头像 **/
	private String avatarUrl;
	/** 第三方登录平台 **/
	private Platform sharePlatform;

	/******* 更新用户等级使用的常量 *******************/
	/** 存放5中等级图片的数组 **/
	private int levelIcons[] = new int[] { R.drawable.level_0,
			R.drawable.level_1, R.drawable.level_2, R.drawable.level_3,
			R.drawable.level_4 };
	/** 活动内容 **/
	ActBean actBean;
	/**
	 * Set only when the ad is clickable, before its click listener is attached.
	 */
	String activityUrl;
	/**
	 * loadingDialog2 is created lazily on logout and is not cancelable, so a tap on the back key
	 * does not close it.
	 */
	Dialog activityDialog, loadingDialog2;
	LinearLayout tipLayout;

	/** 第三方登录类型 **/
	private String apiType = "0";
	/** 是否第三方登录 **/
	private boolean thirdPartyLogin = false;
	
	/** 标签  **/
	private TextView labelText,extraText;
	/** 错误后刷新按钮 **/
	private Button  refreshButton;
 
	/** 登录凭证 app_key **/
	String appKey = "";
	/** 隐藏的布局 **/
	private RelativeLayout hiddenLayout;

	/****** 图片 *********/
	private BitmapUtils bitmapUtils;
	
	private RequestQueue requestQueue;
	/**
	 * Holds the bitmaps Volley loads for the ad image; ActivityBitmapCache reads and writes it
	 * through the owner reference.
	 */
	LruCache<String, Bitmap> bitmapCache;
	private ImageLoader.ImageCache imageCache;
	private ImageLoader imageLoader;
	/** 淘二手订单布局 **/
	private LinearLayout taoErShouLayout;
	/**
	 * Shared by onClick, the response handlers and ChatEntryClickListener; each navigation builds
	 * a new Intent and overwrites this one.
	 */
	Intent intent;
	/** 是否已退出登录 **/
	boolean loggedOut = false;

	/**
	 * Assigned in both onCreate and initContent, since the cast to MainActivity is needed before
	 * views, receivers and preferences are touched.
	 */
	MainActivity mainActivity;
	/** 广播 **/
	private UnreadReceiver unreadReceiver;
	private ImageView editIcon;
	/** 请求 requestUrl 接口 **/
	private void loadIndex() {

		// Sends whatever requestUrl currently holds, so callers must sign it first: onResume signs
		// the index URL and the logout case signs the logout URL, and both replies go to
		// PersonalCenterCallback.
		httpUtils.send(HttpMethod.GET, requestUrl,
				new PersonalCenterCallback(this));
	}

	/** 加载失败--还原用户信息的初始化值 **/
	private void resetUserInfo() {
		trueAmountText.setText("");
		falseAmountText.setText("");
		levelImage.setVisibility(View.INVISIBLE);
		avatarImage.setImageResource(R.drawable.default_user_icon);
		usernameText.setText("点击登录");
		hgOrderCount.setVisibility(View.INVISIBLE);
		jingOrderCount.setVisibility(View.INVISIBLE);
	}

	/**
	 * 加载成功的实体类的数据
	 */
	private void showUserInfo() {
		// Expects indexBean to be filled with data and member_info; the numeric fields below are
		// parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException.
		logoutButton.setVisibility(View.VISIBLE);
		LogUtils.log("刷新！！！！！！！！", indexBean.data.member_info.real_name);
		levelImage.setVisibility(View.VISIBLE);
		// 设置用户头像
		avatarUrl = indexBean.data.img_base_path
				+ indexBean.data.member_info.img_path
				+ "/"
				+ indexBean.data.member_info.head_img;
		LogUtils.log("touxiang", avatarUrl);
		// The avatar is built as img_base_path + img_path + "/" + head_img, e.g. "B", "p" and
		// "h.jpg" give "Bp/h.jpg", and is saved under MY_USER_HEADER before being displayed.
		PreferenceStore.putString(mainActivity, "MY_USER_HEADER", avatarUrl);
		bitmapUtils.display(avatarImage, avatarUrl);
		LogUtils.log("touxiagn", avatarUrl);
		// 设置会员可用余额
		trueAmountText.setText(indexBean.data.member_info.true_amount + "  元");
		// 设置 false_amount 金额
		falseAmountText.setText(indexBean.data.member_info.false_amount
				+ "  元");

		// When tid is "3" the mobile number is shown in place of the username.
		if ("3".equals(indexBean.data.member_info.tid)) {
			usernameText.setText(indexBean.data.member_info.mobile);
			LogUtils.log("tv_username!!!!!!!!!!!",
					indexBean.data.member_info.mobile);
		} else {
			// 设置用户名
			usernameText.setText(indexBean.data.member_info.username);
			LogUtils.log("tv_username!!!!!!!!!!!",
					indexBean.data.member_info.username);
		}

		// level is 1-based while the array is 0-based, e.g. level "3" gives index 2 and the
		// level_2 icon; only levels 1 to 5 fit the five entries.
		levelImage.setImageResource(levelIcons[Integer
				.parseInt(indexBean.data.member_info.level) - 1]);
		// 设置服务热线
		PreferenceStore.putString(getActivity(), "SERVICE_PHONE",
				indexBean.data.server_tel);
		// The call button later reads the number back from this TextView rather than from
		// preferences.
		serviceTelText.setText(indexBean.data.server_tel);
		// 设置 hg 订单数量
		int hgOrderNum = Integer.parseInt(indexBean.data.hg_order_num);
		// A badge is only shown and updated for a positive count; a zero count leaves it as it
		// was, and resetUserInfo is what hides the order badges.
		if (hgOrderNum > 0) {
			hgOrderCount.setVisibility(View.VISIBLE);
			hgOrderCount.setText(hgOrderNum + "");
		}

		// 设置 jing 订单数量
		int jingOrderNum = Integer.parseInt(indexBean.data.jing_order_num);
		if (jingOrderNum > 0) {
			jingOrderCount.setVisibility(View.VISIBLE);
			jingOrderCount.setText(jingOrderNum + "");
		}

		// 设置寄售
		int consignCount = Integer.parseInt(indexBean.data.consign_tip.all);
		// Uses consign_tip.all as the consignment badge count, with the same
		// show-only-when-positive rule as the order badges.
		if (consignCount > 0) {
			consignCountText.setVisibility(View.VISIBLE);
			consignCountText.setText(consignCount + "");
		}
		//如果是第三方登录开启的
		if (PreferenceStore.getBoolean(mainActivity, "SANFANG", false)) {
			bitmapUtils.display(avatarImage,
					PreferenceStore.getString(mainActivity, "USERICON"));
			usernameText.setText(PreferenceStore.getString(mainActivity,
					"USERNAME"));
		}

		// 推送
		new BindAliasTask(this, indexBean.data.member_info.id, "TALVOVO")
				.execute();
		// 会员的ID
		PreferenceStore.putString(mainActivity, "MEMBER_ID",
				indexBean.data.member_info.id);
		// 环信的初始化
		EMChat.getInstance().setAppInited();
		// EMChat is marked initialised on the line before, so that step precedes the chat login.
		loginIm();
	}

	/***************************************************** 分割 ****************************************************************************/

	/**
	 * 登陆环信--绑定用户到环信
	 */
	private void loginIm() {
		// Logs in with the chat credentials from the index response; the result goes to
		// ChatLoginCallback.
		EMChatManager.getInstance().login(indexBean.data.login.login_user,
				indexBean.data.login.login_pwd,
				new ChatLoginCallback(this));
	}

	//广告dialog
	/***********************************************判断是否有活动dialog*********************************************/
	private void loadActivityAd() {
		// 活动json 缓存
		try {
			// Any exception, from malformed cached JSON or from missing fields read while building
			// the dialog, is swallowed here, so the ad dialog simply does not appear.
			actBean = gson.fromJson(PreferenceStore.getString(mainActivity,
					"HUODONG_JSON"), ActBean.class);
			showActivityDialog();
		} catch (Exception e) {
		}
	}

	/**
	 * 活动dialog
	 */
	private void showActivityDialog() {
		activityDialog = new Dialog(mainActivity, R.style.dialog);
		View returnView = View.inflate(mainActivity,
				R.layout.activity_ad_layout, null);
		// 活动图片
		NetworkImageView adImageView = (NetworkImageView) returnView
				.findViewById(R.id.iv_activity);
		// When if_gourl is "n" the image cannot be clicked; any other value stores the link in
		// activityUrl and attaches ViewWebAdClickListener.
		if ("n".equals(actBean.data.info.if_gourl)) {
			adImageView.setClickable(false);
		} else {

			// 外连接地址
			activityUrl = actBean.data.info.url;
			adImageView.setClickable(true);
			adImageView.setOnClickListener(new ViewWebAdClickListener(this));
		}

		TextView cancelButton = (TextView) returnView
				.findViewById(R.id.positiveButton);
		cancelButton.setOnClickListener(new DismissDialogListener(this));

		// 不显示退出按钮
		TextView logoutButton = (TextView) returnView.findViewById(R.id.logout);
		// The shared ad layout has a logout view that is hidden in this dialog.
		logoutButton.setVisibility(View.GONE);

		// 设置广告图片
		adImageView.setImageUrl(actBean.data.info.img, imageLoader);
		// The same image is requested both through Volley's imageLoader, which uses bitmapCache,
		// and through BitmapUtils.
		bitmapUtils.display(adImageView, actBean.data.info.img);

		activityDialog.setContentView(returnView);
		activityDialog.setCancelable(true);
		activityDialog.show();
	}

	private void showLoadingDialog2() {
		loadingDialog2 = new Dialog(mainActivity, R.style.dialog);
		rootView2 = View.inflate(mainActivity, R.layout.dialog_loading2, null);
		loadingDialog2.setContentView(rootView2);
		loadingDialog2.setCancelable(false);
		loadingDialog2.show();
	}
	
	/**
	 * 判断是否设置支付密码--先检查支付密码，如果设置成功则跳转到提现界面，如果没有，则跳转到设置支付密码
	 */
	private void checkPayPassword() {	
 		// requestUrl must already be signed for the pay-password endpoint, as the tv_password case
 		// does just before calling this; the reply goes to SettingsRequestCallback.
 		UiUtil.showToast(mainActivity, "正在检查您的账户信息");
		httpUtils.send(HttpMethod.GET, requestUrl,
				new SettingsRequestCallback(this));
	}
 
	/************************************************ 分割 *******************************************************************************/

	/**
	 * 请求会员中心数据的回调信息
	 * 
	 * @param response
	 */
	protected void onIndexResponse(String response) {
		//首先判断解析是否出错
		try {
			// The reply is first parsed as BaseBean to read code; a parse failure shows a toast
			// and returns with indexBean and baseResponse left from the previous reply.
			baseResponse = gson.fromJson(response, BaseBean.class);
		} catch (Exception e) {
			UiUtil.showToast(mainActivity, "网络出错");
			return;
		}

		// Only code "100" parses the same string a second time into MyCenterIndexBean and fills
		// the views; any other code hides logout and resets the views.
		if ("100".equals(baseResponse.code)) {
			indexBean = gson.fromJson(response, MyCenterIndexBean.class);
			showUserInfo();
		} else {
			logoutButton.setVisibility(View.GONE);
			resetUserInfo();
		}

		/*
		 * 检测手机号码是否绑定过: if_check_mobile 为 n 时，
		 * 跳转到手机号码快速登陆界面
		 */
		if ("100".equals(baseResponse.code)) {
			// When if_check_mobile is "n" the user is sent to FastLoginActivity with BID_MOBILE
			// set and the current mobile as NEW_MOBILE.
			if ("n".equals(indexBean.data.member_info.if_check_mobile)) {
				// 未绑定手机号码
				intent = new Intent(mainActivity,
						FastLoginActivity.class);
				intent.putExtra("BID_MOBILE", true);
				intent.putExtra("NEW_MOBILE",
						indexBean.data.member_info.mobile);
				Toast.makeText(mainActivity, "请先绑定您的手机号码", Toast.LENGTH_SHORT).show();
				startActivity(intent);
			}
		} else {
			resetUserInfo();
		}

	}

	/**
	 * 检测设置账户密码的接口
	 * 
	 * @param response
	 */
	protected void onPayPswResponse(final String response) {

		// 重新自主解析
		gson = new Gson();
		// A new Gson replaces the shared instance before parsing; code is read first to choose the
		// path.
		baseResult = gson.fromJson(response, BaseBean.class);

		// For code "100", seted "y" opens TiXianActivity; any other value opens
		// SetPasswordActivity, which needs indexBean loaded for the mobile extra.
		if ("100".equals(baseResult.code)) {
			// 解析结果
			payPswResult = gson.fromJson(response, CheckPayPSW.class);
			payPswSet = payPswResult.data.seted;
			LogUtils.log("!!!!!!!!!seted", payPswSet);
			if ("y".equals(payPswSet)) {
				// 已设置支付密码，跳转提现
				intent = new Intent(mainActivity, TiXianActivity.class);
			} else {
				// 需要设置支付密码
				Toast.makeText(getActivity(), "请先设置支付密码", Toast.LENGTH_SHORT)
						.show();
				intent = new Intent(getActivity(),
						SetPasswordActivity.class);
				intent.putExtra("title", "支付密码设置");
				intent.putExtra("mobile", indexBean.data.member_info.mobile);
				intent.putExtra("TIXIAN", true);
			}
			startActivity(intent);
		} else {
			// Any other code shows the server's message and starts no screen.
			UiUtil.showToast(mainActivity, baseResult.message);
		}
	}

	@Override
	public void initContent() {
		
		//获取所属的Activity
		mainActivity = (MainActivity) getActivity();
		// 初始化请求参数
		params = new HashMap<String, String>();

		// titleView, subtitleView, headerBar and contentContainer come from BaseFragment; the
		// inflated layout is added to contentContainer.
		titleView.setText("我");
		subtitleView.setVisibility(View.VISIBLE);
		headerBar.setVisibility(View.GONE);
		rootView2 = View.inflate(getActivity(),
				R.layout.activity_member_center_layout, null);
		contentContainer.addView(rootView2);
		// 找到控件--设置点击监听器
		taoErShouLayout = (LinearLayout) rootView2.findViewById(R.id.tao_ershou);
		logoutButton = (Button) rootView2.findViewById(R.id.logout);
		avatarImage = (CircularImage) rootView2.findViewById(R.id.circula_image);
		trueAmountText = (TextView) rootView2.findViewById(R.id.vip_amount);
		falseAmountText = (TextView) rootView2.findViewById(R.id.vip_point);
		usernameText = (TextView) rootView2.findViewById(R.id.vip_name);
		levelImage = (ImageView) rootView2.findViewById(R.id.vip_level);
		serviceTelText = (TextView) rootView2.findViewById(R.id.vip_telephone);

		hgOrderCount = (TextView) rootView2.findViewById(R.id.hg_order_count);
		jingOrderCount = (TextView) rootView2
				.findViewById(R.id.jing_order_count);
		callLayout = (LinearLayout) rootView2.findViewById(R.id.ll_phone_layout);
		addressLayout = (LinearLayout) rootView2.findViewById(R.id.my_address);

		activityLayout = (LinearLayout) rootView2.findViewById(R.id.my_activity);
		rechargeText = (TextView) rootView2.findViewById(R.id.tv_recharge);
		payPwdText = (TextView) rootView2.findViewById(R.id.tv_password);
		officRecycleLayout = (LinearLayout) rootView2
				.findViewById(R.id.offic_order_count);

		settingLayout = (LinearLayout) rootView2.findViewById(R.id.service_setting);

		dealRecordLayout = (LinearLayout) rootView2
				.findViewById(R.id.my_deal_record);
		recordLayout = (LinearLayout) rootView2.findViewById(R.id.consume_record);
		accountLayout = (LinearLayout) rootView2.findViewById(R.id.account_manager);
		collectionLayout = (LinearLayout) rootView2
				.findViewById(R.id.user_collection);
		jishouLayout = (LinearLayout) rootView2.findViewById(R.id.jishou_record);
		jishouCountText = (TextView) rootView2.findViewById(R.id.jishou_count);
		consignCountText = (TextView) rootView2.findViewById(R.id.consign_count);
		profileLayout = (RelativeLayout) rootView2
				.findViewById(R.id.profile_layout);
		hiddenLayout = (RelativeLayout) rootView2
				.findViewById(R.id.jishou_layout);
		 
		// The consignment section starts hidden and nothing in this class shows it again.
		hiddenLayout.setVisibility(View.GONE);
		tipLayout = (LinearLayout) rootView2.findViewById(R.id.tip_layout2);
		refreshButton = (Button) rootView2.findViewById(R.id.refresh);
		labelText = (TextView) rootView2.findViewById(R.id.user_label);
		extraText = (TextView) rootView2.findViewById(R.id.vip_extra);
		// 实例化请求队列
		requestQueue = Volley.newRequestQueue(mainActivity);
		// With LruCache's default sizeOf each entry counts as 1, so at most 20 bitmaps are kept
		// and the least recently used is evicted first.
		bitmapCache = new LruCache<String, Bitmap>(20);
		imageCache = new ActivityBitmapCache(this);
		// The ImageLoader reads and writes bitmapCache through ActivityBitmapCache, and
		// NetworkImageView uses it in the ad dialog.
		imageLoader = new ImageLoader(requestQueue, imageCache);
		
		//接收广播
		unreadReceiver = new UnreadReceiver(actionView);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talvovo.broadcast.unreadLabel");
		// Registered on the activity here and unregistered in onDestroyView; the receiver updates
		// actionView when the unread-label broadcast arrives.
		mainActivity.registerReceiver(unreadReceiver, intentFilter);
		
		
		// 添加点击监听器
		collectionLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		taoErShouLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		activityLayout.setOnClickListener(this);
		subtitleView.setOnClickListener(this);
		usernameText.setOnClickListener(this);
		jishouLayout.setOnClickListener(this);
		editIcon = (ImageView) rootView2.findViewById(R.id.edit_icon);
		editIcon.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		officRecycleLayout.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
		payPwdText.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		dealRecordLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		// The activity's title view opens the chat list through ChatEntryClickListener, which
		// reads this fragment's appKey and indexBean.
		mainActivity.titleView.setOnClickListener(new ChatEntryClickListener(this));

	}

	@Override
	public void onDataReady() {

	}

	
	@Override
	public void onClick(View v) {
		// 我的活动--显示活动dialog
		if (v.getId() == R.id.my_activity) {
			// The activity entry opens the ad only when IS_SHOW is true and cached HUODONG_JSON is
			// not empty; otherwise the click does nothing.
			if (PreferenceStore.getBoolean(mainActivity, "IS_SHOW", false) && ! TextUtils.isEmpty(PreferenceStore.getString(mainActivity, "HUODONG_JSON"))) {
				loadActivityAd();
			} 
		}else if (v.getId() == R.id.service_setting) {
			// 设置界面
			intent = new Intent(mainActivity,
					SettingActivity.class);
			startActivity(intent);
		} else {
			// Every view except the activity and settings entries requires a stored app key;
			// without one the user is sent to login and the click stops.
			try {
				// 未登录
				if (appKey == null || "".equals(appKey)) {
					UiUtil.showToast(mainActivity, "请先登录");
					intent = new Intent(mainActivity, LoginActivity.class);
					intent.putExtra("ISFROMMAINUI", true);
					startActivity(intent);
					mainActivity.overridePendingTransition(R.anim.fade,
							R.anim.hold);
					return;
				}

				// 登陆回来，验证信息
				if ("100".equals(baseResponse.code)
						&& "n".equals(indexBean.data.member_info.if_check_mobile)) {
					// 未绑定手机号码
					intent = new Intent(mainActivity,
							FastLoginActivity.class);
					// This redirect does not return, so the switch below still runs for the
					// clicked view after FastLoginActivity is started.
					intent.putExtra("BID_MOBILE", true);
					intent.putExtra("NEW_MOBILE",
							indexBean.data.member_info.mobile);
					Toast.makeText(mainActivity, "请先绑定您的手机号码", Toast.LENGTH_SHORT)
							.show();
					startActivity(intent);
				}

				// 登陆信息过期,再次转到登陆界面
				if ("800".equals(baseResponse.code)) {
					// Code "800" sends the user to login and returns, using a local Intent so the
					// intent field is left untouched.
					Toast.makeText(mainActivity, "未登录或者登录超时,请先登录", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent(mainActivity, LoginActivity.class);
					intent.putExtra("ISFROMMAINUI", true);
					startActivity(intent);
					return;
				}
			} catch (Exception e) {
				// An exception here, for example when baseResponse or indexBean is still null
				// before any index reply, stops only the edit, profile and logout clicks with a
				// default toast; other views fall through to the switch.
				if (v.getId() == R.id.edit_icon || v.getId() == R.id.profile_layout || v.getId() == R.id.logout) {
					UiUtil.showDefaultToast(mainActivity);
					return;
				}
			}

			switch (v.getId()) {
			case R.id.ll_phone_layout:
				// 获取服务电话
				phoneNumber = serviceTelText.getText().toString();
                 
				// Dashes are stripped and only a literal "()" pair is removed, e.g. "12-34"
				// becomes "1234".
				phoneNumber = phoneNumber.replace("-", "");
				phoneNumber = phoneNumber.replace("()", "");
				// 打电话--打到以上的电话
				Intent pintent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + phoneNumber));
				// NEW_TASK lets the dial intent start as its own task.
				pintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(pintent);
				break;

			case R.id.my_address:
				// 地址管理ManagerAddressActivity
				startActivity(new Intent(mainActivity,
						ManagerAddressActivity.class));
				break;

			case R.id.edit_icon://笔
				intent = new Intent(getActivity(),
						EditMyMessgeActivity.class);
				intent.putExtra("real_name", indexBean.data.member_info.real_name);
				intent.putExtra("sex", indexBean.data.member_info.sex);
				// The birthday is joined as year + 年 + month + 月 + day + 日 from the three separate
				// fields.
				intent.putExtra(
						"birthday",
						indexBean.data.member_info.year + "年"
								+ indexBean.data.member_info.month + "月"
								+ indexBean.data.member_info.day + "日");
				intent.putExtra("mobile", indexBean.data.member_info.mobile);
				intent.putExtra("touxiang", avatarUrl);
				startActivity(intent);
				break;
			case R.id.my_deal_record:
				// 交易记录
				intent = new Intent(mainActivity,
						DealRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.consume_record:
				// 消费记录 DealRecordActivity
				intent = new Intent(mainActivity,
						DealRecordActivity.class);
				startActivity(intent);
				break;

			case R.id.tv_recharge:
				// 我要充值
				intent = new Intent(mainActivity,
						RechargeActivity.class);
				startActivity(intent);
				break;

			case R.id.tv_password:
				// 需要判断用户是否已经设置了支付密码
				params.clear();
				// The key is read from preferences rather than appKey, and requestUrl now points
				// at the pay-password endpoint until onResume signs the index URL again.
				params.put("app_key",
						PreferenceStore.getString(getActivity(), "app_key"));
				requestUrl = RequestSigner.signUrl(getActivity(), params,
						"https://www.shop.example/app/member/member_pwd/get_pay_pwd_seted.html", true);
				// Only exceptions thrown while sending are caught here; the reply is handled in
				// SettingsRequestCallback.
				try {
					checkPayPassword();
				} catch (Exception e) {
					UiUtil.showDefaultToast(mainActivity);
				}
				break;

			case R.id.offic_order_count:
				// 回收订单
				intent = new Intent(mainActivity,
						OfficRecycyleOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.jishou_record:
				// 寄售
				startActivity(new Intent(mainActivity, JishouOrderActivity.class));
				break;

			case R.id.tao_ershou:
				// 淘二手订单
				intent = new Intent(getActivity(),
						TaoErShouOrderActivity.class);
				startActivity(intent);
				break;
			
			case R.id.user_collection:
				intent = new Intent(mainActivity,
						MyCollectionActivity.class);
				startActivity(intent);
				break;

			case R.id.account_manager:
				// 账户管理
				startActivity(new Intent(mainActivity, ManagerAccountActivity.class));
				break;

			// 退出登陆
			case R.id.logout:
				// 解绑
				new UnbindAliasTask(this, indexBean.data.member_info.id,
						"TALVOVO").execute();
				// NO_MORE_TIP is reset to false on logout.
				PreferenceStore.putBoolean(mainActivity, "NO_MORE_TIP", false);
				intent = new Intent(mainActivity, LoginActivity.class);

				// A new loading dialog is shown only if none is already showing, so repeated taps
				// do not stack dialogs.
				if (loadingDialog2 == null || !loadingDialog2.isShowing()) {
					showLoadingDialog2();
				}
				// 请求服务器，退出登录
				params.clear();
				// The current appKey is signed into the logout request before it is cleared below.
				params.put("app_key", appKey);
				requestUrl = RequestSigner
						.signUrl(
								mainActivity,
								params,
								"https://www.shop.example/app/member/member_info/logout.html",
								true);
				// Sends the logout URL through the same PersonalCenterCallback used for the index
				// request.
				loadIndex();
				// 重置app_key
				appKey = "";
				// The cleared key and the SANFANG flag are persisted at once, so the next onResume
				// sees a logged-out user.
				PreferenceStore.putString(mainActivity, "app_key", appKey);
				PreferenceStore.putBoolean(mainActivity, "SANFANG", false);
				// 第三方退出登陆
				if (thirdPartyLogin) {
					// apiType "1" selects Sina Weibo and "5" selects QZone; any other value leaves
					// sharePlatform as it was, and removeAccount runs only for a valid platform.
					if ("1".equals(apiType)) {
						sharePlatform = ShareSDK
								.getPlatform(SinaWeibo.NAME);
					} else if ("5".equals(apiType)) {
						sharePlatform = ShareSDK.getPlatform(QZone.NAME);
					}
					if (sharePlatform != null && sharePlatform.isValid()) {
						sharePlatform.removeAccount(true);
					}
				}
				// Marked here and reset to false at the start of the next onResume.
				loggedOut = true;
				intent.putExtra("ISFROMMAINUI", true);
				startActivity(intent);
				break;
			// 聊天列表
			case R.id.lit_view:
				Intent chatIntent = new Intent(mainActivity,
						ChatListActivity.class);
				chatIntent.putExtra("memberID", indexBean.data.member_info.id);
				chatIntent.putExtra("IsGroudList", true);
				startActivity(chatIntent);
				break;

			// 点击刷新按钮
			case R.id.refresh:
				// Re-sends whatever requestUrl currently holds, normally the index URL signed in
				// onResume, and hides the error tip.
				loadIndex();
				// 隐藏提示布局
				tipLayout.setVisibility(View.GONE);
				break;
				
				
			case R.id.profile_layout:
				//个人信息
				intent = new Intent(getActivity(),
							EditMyMessgeActivity.class);
				// Sends the same profile extras as the edit icon case.
				intent.putExtra("real_name", indexBean.data.member_info.real_name);
				intent.putExtra("sex", indexBean.data.member_info.sex);
				intent.putExtra(
							"birthday",
							indexBean.data.member_info.year + "年"
									+ indexBean.data.member_info.month + "月"
									+ indexBean.data.member_info.day + "日");
				intent.putExtra("mobile", indexBean.data.member_info.mobile);
				intent.putExtra("touxiang", avatarUrl);
				startActivity(intent);
				break;

			default:
				break;
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化请求类
		httpUtils = new HttpUtils();
		// 禁止缓存数据
		httpUtils.configCurrentHttpCacheExpiry(0);
		// 初始化解析类
		gson = new Gson();
		mainActivity = (MainActivity) getActivity();
		bitmapUtils = new BitmapUtils(mainActivity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registerReceiver and the queue created in initContent.
		mainActivity.unregisterReceiver(unreadReceiver);
		requestQueue.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 更新角标的未读
		if (mainActivity.unreadCount > 0) {
			actionView.setText(mainActivity.unreadCount + "");
			actionView.setVisibility(View.VISIBLE);
		}

		// 读取第三方登录状态
		thirdPartyLogin = PreferenceStore
				.getBoolean(mainActivity, "SANFANG", false);
		// 第三方登录类型
		apiType = PreferenceStore
				.getString(mainActivity, "api_type");
		loggedOut = false;
		// Login state is read again on each resume, so a login or logout made in another screen
		// takes effect here.
		appKey = PreferenceStore.getString(mainActivity, "app_key");	 

		// params is created again if it is absent, then rebuilt from scratch for the index
		// request.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.clear();
		params.put("app_key",
				PreferenceStore.getString(mainActivity, "app_key"));

		// Device brand and model are added to the signed parameters.
		params.put("brd", android.os.Build.BRAND);
		params.put("mdl", android.os.Build.MODEL);

		requestUrl = RequestSigner
				.signUrl(
						mainActivity,
						params,
						"https://www.shop.example/app/member/member_info/index.html",
						true);
		// Spaces left in the signed URL are replaced with "+", e.g. "a b" becomes "a+b".
		requestUrl = requestUrl.replace(" ", "+");
 
		// IS_SHOW controls whether the activity entry is visible.
		if (PreferenceStore.getBoolean(mainActivity, "IS_SHOW", false)) {
			activityLayout.setVisibility(View.VISIBLE);
		} else {
			activityLayout.setVisibility(View.GONE);
		}
		// The index is requested on every resume, refreshing the profile or resetting it.
		loadIndex();
	}
 
}
