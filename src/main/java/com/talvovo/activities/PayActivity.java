/*
 * Collects a payment password and an SMS verification code, then submits an order payment as
 * signed POST requests. onCreate reads the order fields from the intent and the app key from
 * preferences. Tapping the send-code label greys it out, starts a 60-second countdown and requests
 * a code; the submit button checks both inputs before posting. Each request signs its parameters
 * into the URL and repeats them, with the signature, as body parameters. Replies are JSON where
 * code "100" means success, and a successful payment returns result code 73 to the caller.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

/**
 * 订单付款
 * **/

public class PayActivity extends MyBaseActivity implements OnClickListener {
	private EditText payPwdInput;
	private EditText smsCodeInput;
	private Button submitButton;
	private ImageButton backButton;
	private HttpUtils httpUtils;
	private RequestParams requestParams;
	private HashMap<String, String> params;
	private String payType;
	private String urlCode;
	private String goodsNo;
	private String urlStr;
	private String appKey;
	private String urlParameter;
	TextView sendCodeButton;
	/**
	 * Built on each send-code tap with 60000 ms total and 1000 ms steps; cancelled in onDestroy.
	 */
	private PayCodeCountdown countDownTimer;
	private View loadingView;
	Dialog loadingDialog;

	private void sendSmsCode() {
		// The shared params map is cleared first so keys from an earlier request are not signed
		// into this one.
		params.clear();
		params.put("app_key", appKey);
		String yzmUrl = RequestSigner.signUrl(PayActivity.this, params,
				"https://www.shop.example/app/member/orders_received/create_pay_code/"
						+ urlParameter + ".html", false);
		LogUtils.log("yzmUrl", yzmUrl);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		// The signature is read from RequestSigner.lastSign right after signUrl, so that read must
		// stay directly after the signing call to match this URL.
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpRequest.HttpMethod.POST, yzmUrl, requestParams,
				new PayCodeCallback(this));
	}

	/**
	 * Every value put into params for signing is also sent as a body parameter under the same key;
	 * keep the two lists in step when adding a field.
	 */
	private void submitPayment(String payPwd, String smsCode) {
		showLoadingDialog();
		params.clear();
		params.put("app_key", appKey);
		params.put("url_code", urlCode);
		params.put("url_str", urlStr);
		params.put("pay_type", payType);
		params.put("g_n", goodsNo);
		params.put("pay_pwd", payPwd);
		params.put("code", smsCode);
		String payUrl = RequestSigner.signUrl(PayActivity.this, params,
				"https://www.shop.example/app/member/orders_received/create_order_post/"
						+ urlParameter + ".html", false);
		LogUtils.log("支付订单地址", payUrl);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("url_code", urlCode);
		requestParams.addBodyParameter("url_str", urlStr);
		requestParams.addBodyParameter("pay_type", payType);
		requestParams.addBodyParameter("g_n", goodsNo);
		requestParams.addBodyParameter("pay_pwd", payPwd);
		requestParams.addBodyParameter("code", smsCode);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpRequest.HttpMethod.POST, payUrl, requestParams,
				new PayCommitCallback(this));
	}

	private void showLoadingDialog() {
		loadingDialog = new Dialog(PayActivity.this,
				R.style.MyDialogThemeNoTitle);
		loadingView = View.inflate(PayActivity.this,
				R.layout.dialog_submit, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	protected void handleOrderResult(String result) {
		// The string "100" is compared first, so a null code simply takes the error branch. On
		// success, result 73 goes to the caller and the screen closes; otherwise the server
		// message is shown and the form stays for another try.
		BaseBean bean = new Gson().fromJson(result, BaseBean.class);
		if ("100".equals(bean.code)) {
			setResult(73, new Intent());
			finish();
		} else {
			// 报错
			UiUtil.showToast(PayActivity.this, bean.message);
		}
	}

	protected void handleSmsResult(String result) {
		BaseBean bean = new Gson().fromJson(result, BaseBean.class);
		// Only failures produce a toast; on success the label stays disabled under the countdown
		// started in onClick.
		if (!"100".equals(bean.code)) {
			UiUtil.showToast(PayActivity.this, bean.message);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_back:
			finish();
			break;
		case R.id.tv_send_sms_code:
			// The label is greyed and made unclickable before the request so it cannot be tapped
			// again while the countdown runs. Padding is set again in dp because
			// setBackgroundResource can replace it with the drawable's padding.
			sendCodeButton.setBackgroundResource(R.drawable.gray_send_yzm);
			UiUtil.setPaddingDp(PayActivity.this, sendCodeButton, 10, 5, 10, 5);
			sendCodeButton.setClickable(false);
			countDownTimer = new PayCodeCountdown(PayActivity.this, 60000, 1000);
			countDownTimer.start();
			sendSmsCode();
			break;
		case R.id.btn_submit_payment:
			String payPwd = payPwdInput.getText().toString();
			String smsCode = smsCodeInput.getText().toString();
			// Password is checked before the SMS code, so with both empty only the password prompt
			// appears and no request is sent.
			if (TextUtils.isEmpty(payPwd)) {
				UiUtil.showToast(PayActivity.this, "请输入您的支付密码");
				break;
			}
			if (TextUtils.isEmpty(smsCode)) {
				UiUtil.showToast(PayActivity.this, "请输入您的短息验证码");
				break;
			}
			submitPayment(payPwd, smsCode);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		payPwdInput = (EditText) findViewById(R.id.ed_payment_pwd);
		smsCodeInput = (EditText) findViewById(R.id.ed_sms_code);
		submitButton = (Button) findViewById(R.id.btn_submit_payment);
		sendCodeButton = (TextView) findViewById(R.id.tv_send_sms_code);
		backButton = (ImageButton) findViewById(R.id.imgbtn_back);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			urlParameter = (String) extras.get("url_parameter");
			urlCode = (String) extras.get("url_code");
			goodsNo = (String) extras.get("g_n");
			urlStr = (String) extras.get("url_str");
			payType = (String) extras.get("pay_type");
		}
		httpUtils = new HttpUtils();
		// A cache expiry of zero keeps this client from reusing cached responses.
		httpUtils.configCurrentHttpCacheExpiry(0);
		params = new HashMap<String, String>();
		// Read once here and reused for both the code request and the payment.
		appKey = PreferenceStore.getString(PayActivity.this, "app_key");

		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Null when no code was ever requested on this screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
