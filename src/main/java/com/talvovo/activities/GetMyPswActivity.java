/*
 * Resets the payment password using an SMS code. The send-code control disables itself, then asks
 * for a code with a signed POST that carries app_key. The submit button checks that the new
 * password, the confirmation and the code are non-empty, then posts them with the signature from
 * RequestSigner.lastSign behind a loading dialog. The phone number from the "mobile" extra is only
 * displayed. onDestroy cancels the resend timer when one is set.
 */
package com.talvovo.activities;

import android.app.Dialog;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

public class GetMyPswActivity extends MyBaseActivity implements
		OnClickListener {

	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private EditText codeEdit;
	TextView sendCodeButton;
	ResendCountDownTimer resendTimer;
	private Button submitButton;
	private HttpUtils httpUtils;
	Gson gson;
	private RequestParams requestParams;
	private HashMap<String, String> params;
	private String appKey;
	Dialog loadingDialog;
	private View loadingView;
	private ImageButton backButton;
	private TextView mobileText;

	/**
	 * Clears and rebuilds the shared map with app_key alone, so the signature covers exactly the
	 * body fields below.
	 */
	private void requestSmsCode() {
		params.clear();
		params.put("app_key", appKey);
		String url = RequestSigner
				.signUrl(
						this,
						params,
						"http://www.shop.example/app/member/member_pwd/create_mobile_reset_pay_code.html",
						false);
		LogUtils.log("yzmURL", url);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, requestParams,new SendCodeCallback(this));
	}



	/**
	 * Shows the loading dialog first, then signs the four fields and sends the same four in the
	 * body together with lastSign.
	 */
	private void submitPwdReset(String pwd, String rePwd, String yzm) {
		showLoadingDialog();
		params.clear();
		params.put("app_key", appKey);
		params.put("code", yzm);
		params.put("new_pwd", pwd);
		params.put("re_pwd", rePwd);
		String postUrl = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/member_pwd/mod_pay_pwd.html",false);
		LogUtils.log("postUrl", "mod_pay_pwd request sent");
		requestParams = new RequestParams();
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("code", yzm);
		requestParams.addBodyParameter("new_pwd", pwd);
		requestParams.addBodyParameter("re_pwd", rePwd);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		
		httpUtils.send(HttpMethod.POST, postUrl, requestParams, new GetMyPswRequestCallBack(this));
	}

	private void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingView = View.inflate(this, R.layout.loading, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();	
	}

	@Override
	public void onClick(View v) {
		String pwd;
		String confirmPwd;
		String code;
		switch (v.getId()) {
		// Restyles the control and makes it unclickable before requesting, so repeated taps do not
		// send more code requests; the padding is set again after the background because a
		// background resource can replace the padding.
		case R.id.code_sent_text:
			sendCodeButton.setBackgroundResource(R.drawable.code_sent_pressed_bg);
			sendCodeButton.setPadding(5, 10, 5, 10);
			sendCodeButton.setClickable(false);
			 requestSmsCode();
			break;
		case R.id.last_button:
			pwd = newPwdEdit.getText().toString();
			confirmPwd = confirmPwdEdit.getText().toString();
			code = codeEdit.getText().toString();
			// Checks password, confirmation and code in that order; the first empty one shows its
			// toast and nothing is sent.
			if (TextUtils.isEmpty(pwd)) {
				UiUtil.showToast(this, "密码不能为空");
			} else if (TextUtils.isEmpty(confirmPwd)) {
				UiUtil.showToast(this, "确认密码不能为空");
			} else if (TextUtils.isEmpty(code)) {
				UiUtil.showToast(this, "验证码不能为空");
			} else {
				submitPwdReset(pwd, confirmPwd, code);
			}

			break;
		case R.id.back_button:
			this.finish();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_my_psw);

		newPwdEdit = (EditText) findViewById(R.id.get_my_psw_new_psw_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.get_my_psw_confirm_edit);
		codeEdit = (EditText) findViewById(R.id.get_my_psw_code_edit);
		sendCodeButton = (TextView) findViewById(R.id.code_sent_text);
		mobileText = (TextView) findViewById(R.id.my_phone_number_text);
		submitButton = (Button) findViewById(R.id.last_button);		
		backButton = (ImageButton) findViewById(R.id.back_button);
		Bundle mobile = getIntent().getExtras();
		if (mobile != null) {
			// The number is shown only when extras exist; otherwise the text keeps its layout
			// default.
			String number = (String) mobile.getString("mobile");
			mobileText.setText(number);
		}
		
		httpUtils = new HttpUtils();
		// Sets this client's HTTP cache expiry to zero so responses are not served from cache.
		httpUtils.configCurrentHttpCacheExpiry(0);
		gson = new Gson();
		requestParams = new RequestParams();
		params = new HashMap<String, String>();
		// Read once here, so the key stays fixed for this screen even if the stored preference
		// changes later.
		appKey = PreferenceStore.getString(this, "app_key");
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so a running countdown does not keep ticking after the
		// screen is gone.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		super.onDestroy();
	}

}
