/*
 * Binds a third-party login to a phone account. The user enters a phone number and an SMS code,
 * and in one mode also a password and its confirmation. The screen then posts a signed request,
 * and on a code "100" reply it sets the SANFANG preference and returns to MainActivity. The active
 * mode is read from whether existingAccountIndicator is shown, and the two tab clicks toggle that
 * indicator, the password fields and which send-code button is visible. Each request fills the
 * shared params map for RequestSigner.signUrl, rebuilds the shared requestParams body with the
 * same fields plus the signature, and only then sends it. Backing out drops the stored third-party
 * authorization and sets SANFANG to false.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CircularImage;

import java.util.HashMap;

public class SanfangBidingActivity extends MyBaseActivity implements
		View.OnClickListener {

	private TextView submitButton;
	private TextView existingAccountTab;
	private TextView newAccountTab;
	private TextView backButton;
	private ImageView newAccountIndicator;
	private ImageView existingAccountIndicator;
	private LinearLayout extraFieldsLayout;

	private EditText phoneEdit;
	private EditText confirmPasswordEdit;
	private EditText passwordEdit;
	private EditText codeEdit;

	private String phone;
	private String verificationCode;
	private String confirmPassword;
	private String password;
	private String accountUrl;
	private String newAccountUrl;
	private String apiType;
	/**
	 * Reused for every signed request; each builder clears it first so that keys from an earlier
	 * request, such as password, do not end up in the next signature.
	 */
	private HashMap<String, String> params;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	/**
	 * Built by the caller just before postBinding, sendCodeForNew or sendCodeForExisting, which
	 * send whatever body this field holds at that moment.
	 */
	private RequestParams requestParams;
	private String sendCodeUrl;
	private CircularImage avatarImage;
	private TextView userNameText;
	private Gson gson;
	private Intent intent;
	private Platform platform;
	private TextView titleBackButton;
	TextView newSendCodeButton;
	TextView existingSendCodeButton;

	/**
	 * Runs when submit is pressed while existingAccountIndicator is shown. Validates phone and
	 * code, then signs and posts mobile, code, certificate (the stored USERID) and api_type to the
	 * bound_has_user endpoint.
	 */
	private void submitExistingAccount() {
		// params参数须清空
		phone = phoneEdit.getText().toString();
		verificationCode = codeEdit.getText().toString();
		// Phone must be exactly 11 characters, so a 10-character entry gets the wrong-number toast
		// and nothing is sent. Phone is checked before code, so only the first failing field is
		// reported.
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			if (!TextUtils.isEmpty(verificationCode)) {
				params.clear();
				params.put("mobile", phone);
				params.put("code", verificationCode);
				params.put("certificate",
						PreferenceStore.getString(this, "USERID"));
				params.put("api_type",
						PreferenceStore.getString(this, "api_type"));
				accountUrl = RequestSigner.signUrl(this, params,
						"https://www.app-server.example/app/third_api/bound_has_user.html", false);
				LogUtils.log("accountUrl", accountUrl);
				// The body repeats the signed fields and adds RequestSigner.lastSign, which is
				// read only after signUrl has run for these params.
				requestParams = new RequestParams();
				requestParams.addBodyParameter("sign", RequestSigner.lastSign);
				requestParams.addBodyParameter("mobile", phone);
				requestParams.addBodyParameter("code", verificationCode);
				requestParams.addBodyParameter("certificate",
						PreferenceStore.getString(this, "USERID"));
				requestParams.addBodyParameter("api_type",
						PreferenceStore.getString(this, "api_type"));
				postBinding(accountUrl);
			} else {
				UiUtil.showToast(this, "请输入验证码");
			}
		} else {
			UiUtil.showToast(this, "请输入正确的手机号码");
		}
	}

	/**
	 * Runs when existingAccountIndicator is hidden and the password fields are visible. Sends the
	 * same fields as submitExistingAccount plus password and con_password, to the bound_new_user
	 * endpoint.
	 */
	private void submitNewAccount() {
		phone = phoneEdit.getText().toString();
		verificationCode = codeEdit.getText().toString();
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			if (!TextUtils.isEmpty(verificationCode)) {
				password = passwordEdit.getText().toString();
				confirmPassword = confirmPasswordEdit.getText().toString();
				if (!TextUtils.isEmpty(password)) {
					if (!TextUtils.isEmpty(confirmPassword)) {
						// Only the minimum is checked: a 5-character password gets the 6~16 toast,
						// while a 20-character one passes. The two passwords are sent as typed and
						// are not compared here.
						if (password.length() >= 6) {
							params.clear();
							params.put("mobile", phone);
							params.put("code", verificationCode);
							params.put("certificate",
									PreferenceStore
											.getString(this, "USERID"));
							params.put("api_type",
									PreferenceStore.getString(this, "api_type"));
							params.put("password", password);
							params.put("con_password", confirmPassword);
							newAccountUrl = RequestSigner.signUrl(this, params,
									"https://www.app-server.example/app/third_api/bound_new_user.html", false);
							LogUtils.log("newAccountUrl", newAccountUrl);
							requestParams = new RequestParams();
							requestParams.addBodyParameter("sign",
									RequestSigner.lastSign);
							requestParams.addBodyParameter("mobile", phone);
							requestParams.addBodyParameter("code",
									verificationCode);
							requestParams.addBodyParameter("certificate",
									PreferenceStore
											.getString(this, "USERID"));
							requestParams.addBodyParameter("api_type",
									PreferenceStore.getString(this, "api_type"));
							requestParams.addBodyParameter("password", password);
							requestParams.addBodyParameter("con_password",
									confirmPassword);
							postBinding(newAccountUrl);
						} else {
							UiUtil.showToast(this, "请输入6~16位的密码");
						}
					} else {
						UiUtil.showToast(this, "请输入确认密码");
					}
				} else {
					UiUtil.showToast(this, "请设置密码");
				}
			} else {
				UiUtil.showToast(this, "请输入验证码");
			}
		} else {
			UiUtil.showToast(this, "请输入正确的手机号码");
		}
	}

	/**
	 * Shared by both submit paths; the URL is the one signUrl returned and the body is the
	 * requestParams field the caller prepared.
	 */
	private void postBinding(String url) {
		httpUtils.send(HttpMethod.POST, url, requestParams,
				new BindingDataCallback(this));
	}

	/**
	 * Code "100" is the only success value. Any other code shows the server's message and leaves
	 * the user on this screen to try again.
	 */
	protected void onBindResult(String json) {
		LogUtils.log("json", json);
		BaseBean bean = gson.fromJson(json, BaseBean.class);
		if ("100".equals(bean.code)) {
			PreferenceStore.putBoolean(SanfangBidingActivity.this,
					"SANFANG", true);
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("TOMYCENTER", true);
			// With CLEAR_TOP, if a MainActivity is already in the task, the activities above it,
			// this one included, are closed as it comes forward.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			UiUtil.showToast(this, bean.message);
		}
	}

	protected void onSendCodeNewResult(String json) {
		BaseBean bean = gson.fromJson(json, BaseBean.class);
		if ("100".equals(bean.code)) {
			// On success the button is greyed and made unclickable before the countdown starts, so
			// no further code can be requested meanwhile.
			newSendCodeButton.setBackgroundResource(R.drawable.btn_gray_normal);
			// Padding is set again after setBackgroundResource because a new background drawable
			// can replace the view's padding.
			newSendCodeButton.setPadding(5, 10, 5, 10);
			newSendCodeButton.setClickable(false);
			// BindingCodeCountdown is given this activity, a total of 60000 ms and a step of 1000
			// ms.
			new BindingCodeCountdown(this, 60000, 1000).start();
		} else {
			// The click handler disabled the button before sending, so a failed reply must make it
			// clickable again for a retry.
			newSendCodeButton.setClickable(true);
			UiUtil.showToast(SanfangBidingActivity.this, bean.message);
		}
	}

	/**
	 * Posts the body that onClick's send_code_new branch built to sendCodeUrl.
	 */
	private void sendCodeForNew() {
		httpUtils.send(HttpMethod.POST, sendCodeUrl, requestParams,
				new BindingCodeCallback(this));
	}

	/**
	 * Same handling as onSendCodeNewResult, applied to existingSendCodeButton.
	 */
	protected void onSendCodeExistingResult(String json) {
		BaseBean bean = gson.fromJson(json, BaseBean.class);
		if ("100".equals(bean.code)) {
			existingSendCodeButton.setBackgroundResource(R.drawable.btn_gray_normal);
			existingSendCodeButton.setPadding(5, 10, 5, 10);
			existingSendCodeButton.setClickable(false);
			new BindingCodeCountdown(this, 60000, 1000).start();
		} else {
			existingSendCodeButton.setClickable(true);
			UiUtil.showToast(SanfangBidingActivity.this, bean.message);
		}
	}

	/**
	 * Same request as sendCodeForNew; only the callback object handed to httpUtils differs.
	 */
	private void sendCodeForExisting() {
		httpUtils.send(HttpMethod.POST, sendCodeUrl, requestParams,
				new BindingSubmitCallback(this));
	}

	// 返回时取消这次第三方授权
	@Override
	public void onBackPressed() {
		// apiType "1" selects the Sina Weibo platform and "5" selects QZone; any other value
		// leaves the platform field as it was.
		if ("1".equals(apiType)) {
			platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		} else if ("5".equals(apiType)) {
			platform = ShareSDK.getPlatform(QZone.NAME);
		}
		// isValid checks for a stored authorization, and removeAccount(true) drops it, undoing the
		// login that led to this screen.
		if (platform.isValid()) {
			platform.removeAccount(true);
		}
		// false records that no binding was completed, the opposite of what onBindResult stores on
		// success.
		PreferenceStore.putBoolean(SanfangBidingActivity.this,
				"SANFANG", false);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// The mode comes from the indicator's visibility rather than a separate flag, so only
			// the tab handlers below switch it.
			if (existingAccountIndicator.isShown()) {
				submitExistingAccount();
			} else {
				submitNewAccount();
			}
			break;
		case R.id.send_code_new:// 新账号发送验证码
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				UiUtil.showToast(this, "请输入正确的手机号码");
			} else {
				// Disabled before the request so further taps are ignored while it is in flight;
				// the result handler enables it again on failure.
				newSendCodeButton.setClickable(false);
				params.clear();
				params.put("mobile", phone);
				// The endpoint follows the current mode, not the button pressed: send_bound_code
				// while existingAccountIndicator is shown, send_bound_code_re otherwise.
				if (existingAccountIndicator.isShown()) {
					sendCodeUrl = RequestSigner.signUrl(this, params,
							"http://www.app-server.example/app/third_api/send_bound_code.html", false);
				} else {
					sendCodeUrl = RequestSigner.signUrl(this, params,
							"http://www.app-server.example/app/third_api/send_bound_code_re.html", false);
				}
				requestParams = new RequestParams();
				requestParams.addBodyParameter("mobile", phone);
				requestParams
						.addBodyParameter("sign", RequestSigner.lastSign);
				LogUtils.log("yzmUrl", sendCodeUrl);
				sendCodeForNew();
			}
			break;
		// Same steps as the send_code_new branch, using the other button and sendCodeForExisting.
		case R.id.send_code_existing:// 已有账号发送验证码
			phone = phoneEdit.getText().toString();
			if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
				existingSendCodeButton.setClickable(false);
				params.clear();
				params.put("mobile", phone);
				if (existingAccountIndicator.isShown()) {
					sendCodeUrl = RequestSigner.signUrl(this, params,
							"http://www.app-server.example/app/third_api/send_bound_code.html", false);
				} else {
					sendCodeUrl = RequestSigner.signUrl(this, params,
							"http://www.app-server.example/app/third_api/send_bound_code_re.html", false);
				}
				requestParams = new RequestParams();
				requestParams.addBodyParameter("mobile", phone);
				requestParams
						.addBodyParameter("sign", RequestSigner.lastSign);
				LogUtils.log("yzmUrl", sendCodeUrl);
				sendCodeForExisting();
			} else {
				UiUtil.showToast(this, "请输入正确的手机号码");
			}
			break;
		case R.id.back:
		case R.id.title_back:
			onBackPressed();
			break;
		// Shows existingAccountIndicator and hides the password fields, so submit goes to
		// submitExistingAccount; the two tab texts swap colours to mark the choice.
		case R.id.new_account:
			existingSendCodeButton.setVisibility(View.VISIBLE);
			newSendCodeButton.setVisibility(View.GONE);
			newAccountIndicator.setVisibility(View.INVISIBLE);
			extraFieldsLayout.setVisibility(View.GONE);
			existingAccountIndicator.setVisibility(View.VISIBLE);
			newAccountTab.setTextColor(getResources().getColor(
					R.color.green_text));
			existingAccountTab.setTextColor(getResources().getColor(
					R.color.center_text));
			break;
		// Reverse of the branch above: hides existingAccountIndicator and shows the password
		// fields and newSendCodeButton, so submit goes to submitNewAccount.
		case R.id.existing_account:
			newSendCodeButton.setVisibility(View.VISIBLE);
			existingSendCodeButton.setVisibility(View.GONE);
			newAccountIndicator.setVisibility(View.VISIBLE);
			extraFieldsLayout.setVisibility(View.VISIBLE);
			existingAccountIndicator.setVisibility(View.GONE);
			existingAccountTab.setTextColor(getResources().getColor(
					R.color.green_text));
			newAccountTab.setTextColor(getResources().getColor(
					R.color.center_text));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sanfang_biding);
		// Paired with ShareSDK.stopSDK in onDestroy, and done before onBackPressed asks ShareSDK
		// for a platform.
		ShareSDK.initSDK(this);

		titleBackButton = (TextView) findViewById(R.id.title_back);
		existingAccountTab = (TextView) findViewById(R.id.existing_account);
		newAccountTab = (TextView) findViewById(R.id.new_account);
		submitButton = (TextView) findViewById(R.id.submit);
		backButton = (TextView) findViewById(R.id.back);
		newSendCodeButton = (TextView) findViewById(R.id.send_code_new);
		existingSendCodeButton = (TextView) findViewById(R.id.send_code_existing);
		// Only the new-code button is visible at start; which indicator is shown first comes from
		// the layout.
		existingSendCodeButton.setVisibility(View.GONE);
		newAccountIndicator = (ImageView) findViewById(R.id.new_account_indicator);
		existingAccountIndicator = (ImageView) findViewById(R.id.existing_account_indicator);
		extraFieldsLayout = (LinearLayout) findViewById(R.id.more_layout);

		phoneEdit = (EditText) findViewById(R.id.phone_biding);
		passwordEdit = (EditText) findViewById(R.id.password);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);// 确认密码
		codeEdit = (EditText) findViewById(R.id.code);// 验证码

		avatarImage = (CircularImage) findViewById(R.id.first_avatar);
		userNameText = (TextView) findViewById(R.id.first_username);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.display(avatarImage,
				PreferenceStore.getString(this, "USERICON"));
		userNameText.setText(PreferenceStore.getString(this, "USERNAME"));

		params = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		// Read once here; onBackPressed uses it to pick the platform whose authorization it drops.
		apiType = PreferenceStore.getString(this, "api_type");
		httpUtils.configCurrentHttpCacheExpiry(0);// 去除缓存
		// 注册监听
		existingAccountTab.setOnClickListener(this);
		newAccountTab.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		newSendCodeButton.setOnClickListener(this);
		existingSendCodeButton.setOnClickListener(this);
		titleBackButton.setOnClickListener(this);
		LogUtils.log("api_type", apiType);
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
}
