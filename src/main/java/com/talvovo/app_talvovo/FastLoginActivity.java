/*
 * Runs the quick login screen as a ViewPager of two inflated pages, a phone login page and a
 * password reset page, with a tab label for each that is highlighted for the current page. When
 * the intent sets BID_MOBILE or BID_MOBILE_RESET_PSW, the screen switches to a bind-phone layout:
 * only the first page is paged, the normal login parts are hidden and the SMS code controls are
 * shown. The send-code button posts a signed request and, on a "100" reply, locks itself and
 * starts a countdown timer. With BID_MOBILE set, the login button posts the number and code to
 * bind them instead of checking a password. One params map, one RequestParams and one HttpUtils
 * are shared by all requests, and each request clears or replaces them before use.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PhoneValidator;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快捷登录页面管理类
 */
public class FastLoginActivity extends MyBaseActivity implements
		OnClickListener {
	/**
	 * The page that onResume shows again; it is package-visible and nothing in this class changes
	 * it.
	 */
	int pageIndex = 0;
	int scrollOffset = 0;
	TextView phoneTab;
	
	private TextView passwordTab;
	private List<View> pages;
	private View phoneLoginPage;
	private EditText phoneInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView helpLink;
	private View passwordPage;
	private EditText phoneInput2;
	private EditText passwordInput2;
	private Button submitButton;
	private Bundle extras;
	private Intent intent;
	private HashMap<String, String> params;
	private RequestParams requestParams;
	private HttpUtils httpClient;
	private String mobile;
	private String smsCode;
	/**
	 * A TextView used as a button; it is made unclickable while the countdown runs.
	 */
	TextView sendCodeButton;
	private RelativeLayout bindMobileContainer;
	private LinearLayout normalLoginContainer;
	private EditText verifyCodeInput;
	private LinearLayout passwordContainer;
	private TextView titleText;
	ViewPager pager;
	ImageView logoImage;
	private Button logoutButton;
	/**
	 * Both flags come from the intent and stay false when there are no extras or the key is
	 * absent, because Bundle.getBoolean defaults to false.
	 */
	private boolean bindMobile = false;
	private boolean resetPassword = false;
	private Resources resources;
	private String logoutUrl;
	private String newMobile;
	/**
	 * Set only after a successful SMS request, so it is null until then; onDestroy cancels it when
	 * it is set.
	 */
	private LoginCodeCountDownTimer countDownTimer;
	private LinearLayout tabContainer;
	/**
	 * Package-visible handle to the dialog from showLoading; onDestroy dismisses it if it is still
	 * showing.
	 */
	Dialog loadingDialog;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fastlogin);
		resources = getResources();
		extras = getIntent().getExtras();
		if (extras != null) {
			bindMobile = extras.getBoolean("BID_MOBILE");
			resetPassword = extras.getBoolean("BID_MOBILE_RESET_PSW");
		}
		LogUtils.log("BID_MOBILE", bindMobile+"");
		// initViews must run first because initPages uses the pager, the login container and the
		// title that it looks up; initPages must in turn run before the NEW_MOBILE prefill below,
		// which writes into phoneInput.
		initViews();
		initPages();
		bindTabs();
		resetLogoMatrix();
		if(extras!=null)
		{
			newMobile=extras.getString("NEW_MOBILE");
			// A NEW_MOBILE extra, as sent by the phone change screen, is put into the phone field
			// of the first page.
			if(newMobile!=null)
			phoneInput.setText(newMobile);
		}
		// The shared request objects are created last; only click handlers use them, and those run
		// after onCreate.
		params = new HashMap<String, String>();
		httpClient = new HttpUtils();
		requestParams = new RequestParams();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returns the pager to pageIndex each time the screen comes back to the foreground.
		pager.setCurrentItem(pageIndex);
	}

	private void initViews() {

		logoImage = (ImageView) findViewById(R.id.logo);
		tabContainer = (LinearLayout)findViewById(R.id.tabs_container);
		normalLoginContainer = (LinearLayout) findViewById(R.id.normal_login_container);
		titleText = (TextView) findViewById(R.id.include_myselfpage_center_title);
		pager = (ViewPager) findViewById(R.id.fastlogin_page);
		// A limit of 2 keeps both pages built, so their input fields keep their text while paging.
		pager.setOffscreenPageLimit(2);
		helpLink = (TextView) findViewById(R.id.fastlogin_help);
		helpLink.setOnClickListener(new FastLoginBackListener(this));

	}

	@SuppressLint("ResourceAsColor")
	void updateTabColors(int pageIndex) {
		int child = pager.getChildCount();
		for (int i = 0; i < child; i++) {
			TextView currentTab = (TextView) tabContainer.getChildAt(i);
			if (pageIndex == i) {
				currentTab.setTextColor(getResources().getColor(
						R.color.login_title_hightlight_text));
			} else {
				currentTab.setTextColor(getResources().getColor(
						R.color.login_tabtitle_text_default));
			}
		}
	}

	/**
	 * 验证登录账号密码
	 * 
	 * @param username
	 * @param password
	 */
	@SuppressLint("NewApi")
	private void validateLogin(String username, String password) {
		// An empty number shows a toast and stops here; otherwise the number goes through
		// isPhoneFormat and isMobileNumber and then the password through isPasswordValid, and each
		// failure shows its own toast.
		if (username.isEmpty()) {
			Toast.makeText(FastLoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (username != null && username != "" && username.length() > 0) {
				if (!PhoneValidator.isPhoneFormat(username)) {
					Toast.makeText(FastLoginActivity.this, "手机格式不正确",
							Toast.LENGTH_SHORT).show();
					return;
				}
				else if (PhoneValidator.isPhoneFormat(username)) {
					if (!PhoneValidator.isMobileNumber(username)) {
						Toast.makeText(FastLoginActivity.this, "手机格式不正确",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			// An empty password shows the prompt, and a non-empty one that fails isPasswordValid
			// shows the 8 to 16 character message.
			if (password.isEmpty()) {
				Toast.makeText(FastLoginActivity.this, "请输入登录密码",
						Toast.LENGTH_SHORT).show();
			} else if (password != null && password != "" && password.length() > 0) {
				if (!PhoneValidator.isPasswordValid(password)) {
					Toast.makeText(FastLoginActivity.this, "请输入8~16位的密码",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}

	}

	private void initPages() {
		pages = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		phoneLoginPage = inflater.inflate(R.layout.fastlogin_tab1, null);
		passwordPage = inflater.inflate(R.layout.fastlogin_tab2, null);
		phoneInput = (EditText) phoneLoginPage.findViewById(R.id.phone);
		passwordInput = (EditText) phoneLoginPage.findViewById(R.id.password);
		bindMobileContainer = (RelativeLayout) phoneLoginPage.findViewById(R.id.bindmobile_container);
		passwordContainer = (LinearLayout) phoneLoginPage.findViewById(R.id.fastlogin_password_container);
		// The send-code, login, logout and reset buttons all go to this activity's onClick, which
		// tells them apart by view id.
		sendCodeButton = (TextView) phoneLoginPage.findViewById(R.id.btnSmsCode);
		verifyCodeInput = (EditText) phoneLoginPage.findViewById(R.id.bind_mobile_verify);
		sendCodeButton.setOnClickListener(this);
		phoneInput2 = (EditText) passwordPage.findViewById(R.id.reset_password_mobile);
		passwordInput2 = (EditText) passwordPage.findViewById(R.id.reset_password_password);
		loginButton = (Button) phoneLoginPage.findViewById(R.id.login);
		logoutButton = (Button) phoneLoginPage.findViewById(R.id.fastlogin_logout);
		submitButton = (Button) passwordPage.findViewById(R.id.reset_password_next_step);
		
		loginButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		pages.add(phoneLoginPage);
		// In either bind or reset mode only the first page is added, so the pager cannot be swiped
		// to the reset page.
		if (!bindMobile&&!resetPassword) {
			pages.add(passwordPage);
		}
		pager.setAdapter(new FastLoginPagerAdapter(this, pages));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new FastLoginPageChangeListener(this));
		// Bind mode also shows the logout button; reset mode below shows the same bind controls
		// but leaves the logout button as the layout sets it.
		if (bindMobile) {
			normalLoginContainer.setVisibility(View.GONE);
			passwordContainer.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			bindMobileContainer.setVisibility(View.VISIBLE);
			titleText.setText("绑定手机");
		}
		if (resetPassword) {
			normalLoginContainer.setVisibility(View.GONE);
			passwordContainer.setVisibility(View.GONE);
			bindMobileContainer.setVisibility(View.VISIBLE);
			titleText.setText("绑定手机");
		}
	}

	/**
	 * 调整Logo宽度，仅在宽度变化时更新布局参数
	 * 
	 * @param width
	 */
	void setLogoWidth(int width) {
		// The layout params are replaced only when the width differs, so a call with the current
		// width, say 300 against 300, requests no new layout.
		if (width != logoImage.getWidth()) {
			// The cast requires the logo's parent to be a LinearLayout.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
			layoutParams.width = width;
			logoImage.setLayoutParams(layoutParams);
		}
	}

	private void bindTabs() {
		phoneTab = (TextView) findViewById(R.id.quick_login_phone);

		passwordTab = (TextView) findViewById(R.id.forget_password);
		// Tab indices 0 and 1 match the order in which initPages adds the pages.
		phoneTab.setOnClickListener(new FastLoginTabListener(this, 0));
		passwordTab.setOnClickListener(new FastLoginTabListener(this, 1));

	}

	/**
	 * 请求登录后的注销操作
	 * 
	 * @param requestUrl
	 */
	private void requestLogout(String requestUrl) {
		// The cache expiry is set to 0 so that this GET goes to the server rather than being
		// served from xUtils' cache.
		httpClient.configCurrentHttpCacheExpiry(0);
		httpClient.send(HttpMethod.GET, requestUrl,
				new FastLoginDismissCallback(this));
	}

	/**
	 * 重置Matrix
	 */
	private void resetLogoMatrix() {
		Matrix resetMatrix = new Matrix();
		// Translating by 0, 0 leaves the matrix as the identity, so the logo is drawn with no
		// offset or scale.
		resetMatrix.postTranslate(0, 0);
		logoImage.setImageMatrix(resetMatrix);
	}


	/**
	 * Submit to bind the user's phone to the account.
	 */
	private void submitBindMobile() {
		// Clearing first keeps entries left by an earlier request out of what signUrl receives.
		params.clear();
		params.put("mobile", mobile);
		params.put("code", smsCode);
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		LogUtils.log("mobile", mobile);
		LogUtils.log("code", smsCode);
		String sbmitBindMobileUrl = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/member_info/sub_boundmobile.html", false);
		// The form body repeats the signed values and adds the sign read from
		// RequestSigner.lastSign after signUrl, so the signing call has to come first.
		requestParams = new RequestParams();
		requestParams.addBodyParameter("mobile", mobile);
		requestParams.addBodyParameter("code", smsCode);
		requestParams.addBodyParameter("app_key",
				PreferenceStore.getString(this, "app_key"));
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpClient.configCurrentHttpCacheExpiry(0);
		LogUtils.log("phoneNum",mobile);
		LogUtils.log("msgCode",smsCode);
		LogUtils.log("url",sbmitBindMobileUrl);
		httpClient.send(HttpMethod.POST, sbmitBindMobileUrl, requestParams,
				new FastLoginCallback(this));
	}

	/**
	 * Uses mobile as captured by the send-code click, which has already checked that it is
	 * non-empty and exactly 11 characters long.
	 */
	private void requestSmsCode() {
		params.clear();
		params.put("mobile", mobile);
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		String requestSmsUrl = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/member_info/send_bound_tel_code.html", false);
		LogUtils.log("url!!!!!!!!!!", requestSmsUrl);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("mobile", mobile);
		requestParams.addBodyParameter("app_key",
				PreferenceStore.getString(this, "app_key"));
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpClient.configCurrentHttpCacheExpiry(0);
		httpClient.send(HttpMethod.POST, requestSmsUrl, requestParams,
				new FastLoginResultCallback(this));
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Dismissing a dialog that is still showing before the activity goes away avoids leaking
		// its window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this screen; in bind mode MainActivity is then
		// started with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing
		// MainActivity instance.
		super.onBackPressed();
		if (bindMobile) {
			intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * 显示Loading界面
	 */
	private void showLoading() {
		loadingDialog = new Dialog(this, R.style.DiaglogNOtitle);
		loadingView = View.inflate(this, R.layout.layout_fastlogin_loadding,
				null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only emptiness and a length of exactly 11 are checked here, so a 10 character entry gets
		// the correct-number toast and no request is sent.
		case R.id.btnSmsCode:
			mobile = phoneInput.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, "请先输入您的手机号码", Toast.LENGTH_SHORT).show();
			} else if (mobile.length() != 11) {
				Toast.makeText(this, "请输入正确的手机号码",
						Toast.LENGTH_SHORT).show();
			} else {
				requestSmsCode();
			}
			break;
		case R.id.fastlogin_logout:
			intent = new Intent(this, LoginActivity.class);
			// The loading dialog is shown, but this screen finishes right after sending, and
			// onDestroy then dismisses the dialog.
			showLoading();
			params.clear();
			// app_key is read and signed into the logout URL before it is overwritten with an
			// empty string below, so this order must stay.
			String app_key = PreferenceStore.getString(this, "app_key");
			params.put("app_key", app_key);
			logoutUrl = RequestSigner.signUrl(this, params,
					"http://www.shop.example/app/member/member_info/logout.html", true);
			requestLogout(logoutUrl);
			PreferenceStore.putString(this, "app_key", "");
			intent.putExtra("ISFROMMAINUI", true);
			// LoginActivity is opened with ISFROMMAINUI without waiting for the logout reply.
			startActivity(intent);
			finish();
			break;
		case R.id.login:
			mobile = phoneInput.getText().toString();
			// Without BID_MOBILE the button only runs the number and password checks; with it, a
			// non-empty SMS code sends the bind request.
			if (!bindMobile) {
				validateLogin(phoneInput.getText().toString(), passwordInput
						.getText().toString());
			} else {
				smsCode = verifyCodeInput.getText().toString();
				if (TextUtils.isEmpty(smsCode)) {
					Toast.makeText(this, "请输入您的手机验证码", Toast.LENGTH_SHORT).show();
				} else {
					showLoading();
					submitBindMobile();
				}

			}
			break;
		case R.id.reset_password_next_step:
			validateResetPassword(phoneInput2.getText().toString(),
					passwordInput2.getText().toString());
			break;
		default:
			break;
		}

	}

	/**
	 * 验证重置密码有效性
	 * 
	 * @param preMobileNum
	 * @param newPassword
	 */
	@SuppressLint("NewApi")
	private void validateResetPassword(String preMobileNum, String newPassword) {
		// Runs the same two number checks as validateLogin, then shows a prompt if the new
		// password is empty.
		if (preMobileNum.isEmpty()) {
			Toast.makeText(FastLoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 进行合法性检验
			if (preMobileNum != null && preMobileNum != ""
					&& preMobileNum.length() > 0) {
				if (!PhoneValidator.isPhoneFormat(preMobileNum)) {
					Toast.makeText(FastLoginActivity.this, "手机格式不正确",
							Toast.LENGTH_SHORT).show();
					return;
				}
				else if (PhoneValidator.isPhoneFormat(preMobileNum)) {
					if (!PhoneValidator.isMobileNumber(preMobileNum)) {
						Toast.makeText(FastLoginActivity.this, "手机格式不正确",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}

			if (newPassword.isEmpty()) {
				Toast.makeText(FastLoginActivity.this, "请输入登录密码",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 处理对指定接口发送手机号码绑定请求后返回数据的操作
	 * 
	 * @param data
	 */
	protected void handleBindResponse(String data) {
		// Resolve the json string.
		BaseBean loginResponseBean = new Gson().fromJson(
				data, BaseBean.class);
		// A "100" reply closes the screen; any other code keeps it open and shows the server's
		// message.
		if ("100".equals(loginResponseBean.code)) {
			finish();
		} else {
			Toast.makeText(FastLoginActivity.this, loginResponseBean.message,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 处理对指定接口请求获取手机验证码后返回数据的操作
	 * 
	 * @param data
	 */
	protected void handleSmsResponse(String data) {
		// 数据解析
		BaseBean response = new Gson().fromJson(data,
				BaseBean.class);
		if ("100".equals(response.code)) {
			// SMS code sent, disable the button during the countdown
			sendCodeButton.setBackgroundResource(R.drawable.login_btnsmscode);
			// setPadding takes pixels, so 5 dp horizontally and 10 dp vertically are converted
			// first; the padding is set after the background because setting a background resource
			// can replace earlier padding.
			sendCodeButton.setPadding(UiUtil.dpToPx(FastLoginActivity.this, 5), UiUtil.dpToPx(FastLoginActivity.this, 10),
					UiUtil.dpToPx(FastLoginActivity.this, 5), UiUtil.dpToPx(FastLoginActivity.this, 10));
			sendCodeButton.setClickable(false);
			// The timer is built with 60000 and 1000 and started at once; it is kept in
			// countDownTimer so that onDestroy can cancel it.
			countDownTimer = new LoginCodeCountDownTimer(this, 60000, 1000);
			countDownTimer.start();
		} else {
			Toast.makeText(FastLoginActivity.this, response.message,
					Toast.LENGTH_SHORT).show();
		}
	}

}
