/*
 * Completes sign-up with an SMS code. The phone and password arrive as extras, and a 60-second
 * RegisterCountDownTimer starts at once. Three listener classes handle close, resend and submit.
 * sendSmsCode and onCodeEntered share paramMap and clear it before each signed request.
 * onRegisterResponse saves the username, app_key and member id on code "100" and closes; on any
 * other code it re-enables the submit button.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.RegisterBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

/**
 * 注册:输入短信验证码完成注册
 */
public class RegisterActivity extends MyBaseActivity {
	EditText codeInput;
	TextView resendButton;
	Button registerButton;
	/**
	 * Kept so onDestroy can cancel it. It runs 60000 ms in 1000 ms ticks.
	 */
	RegisterCountDownTimer countDownTimer;
	/**
	 * Taken from the intent extras, so both are null when those extras are absent.
	 */
	private String mobile, password;
	private HttpUtils httpUtils;
	private HashMap<String, String> paramMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		mobile = getIntent().getStringExtra("register_phone");
		password = getIntent().getStringExtra("register_password");
		httpUtils = new HttpUtils();
		paramMap = new HashMap<String, String>();
		((TextView) findViewById(R.id.register_hint)).setText("验证码已发送至 " + mobile);
		codeInput = (EditText) findViewById(R.id.register_code);
		resendButton = (TextView) findViewById(R.id.register_resend);
		registerButton = (Button) findViewById(R.id.register_submit);
		findViewById(R.id.register_close).setOnClickListener(new CloseClickListener(this));
		resendButton.setOnClickListener(new GetCodeClickListener(this));
		registerButton.setOnClickListener(new VerifyPhoneClickListener(this));
		// 登录页已发出验证码,60秒后才可重发
		countDownTimer = new RegisterCountDownTimer(this, 60000, 1000);
		countDownTimer.start();
	}

	void sendSmsCode() {
		// Clearing keeps fields from an earlier registration attempt out of the code request's
		// signature.
		paramMap.clear();
		paramMap.put("mobile", mobile);
		String url = RequestSigner.signUrl(this, paramMap, "http://www.shop.example/app/members/get_mobile_code.html", true);
		httpUtils.send(HttpMethod.GET, url, new RegisterResponseCallback(this));
	}

	void onSendCodeResponse(String data) {
		BaseBean bean = new Gson().fromJson(data, BaseBean.class);
		// Success shows a fixed message; any other code shows the server's message.
		UiUtil.showToast(this, "100".equals(bean.code) ? "已发出验证码" : bean.message);
	}

	void onCodeEntered(String code) {
		if (TextUtils.isEmpty(code)) {
			UiUtil.showToast(this, "请输入短信验证码");
			return;
		}
		// Disabled before posting so repeated taps do not send duplicate registrations. Only a
		// response without code "100" enables it again.
		registerButton.setClickable(false);
		paramMap.clear();
		paramMap.put("mobile", mobile);
		paramMap.put("password", password);
		paramMap.put("code", code);
		// The body repeats the three signed fields plus lastSign, which is read right after
		// signing so it belongs to these params.
		String url = RequestSigner.signUrl(this, paramMap, "https://www.shop.example/app/members/register.html", false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("password", password);
		params.addBodyParameter("code", code);
		params.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, params, new SendCodeCallback(this));
	}

	void onRegisterResponse(String data) {
		RegisterBean bean = new Gson().fromJson(data, RegisterBean.class);
		if ("100".equals(bean.code)) {
			PreferenceStore.putString(this, "LOGIN_USENAME", mobile);
			// app_key is the key other screens read from PreferenceStore for their signed
			// requests.
			PreferenceStore.putString(this, "app_key", bean.app_key);
			PreferenceStore.putString(this, "MEMBER_ID", bean.data.member_info.id);
			UiUtil.showToast(this, "注册成功");
			finish();
		} else {
			registerButton.setClickable(true);
			UiUtil.showToast(this, bean.message);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the countdown ticking after the screen is gone. The null check covers
		// an onCreate that never reached the timer.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
