/*
 * Lets the member set or change the payment password. onCreate reads the title, mobile and TIXIAN
 * extras, builds the HTTP client, and then asks the server whether a payment password already
 * exists. That answer decides whether the old-password row and the forget link are shown. The
 * send-code and submit taps each refill the shared params map, sign it with RequestSigner and send
 * it. A successful change closes the screen, first opening TiXianActivity when the screen was
 * entered from that flow.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.GetMyPswActivity;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.CheckPayPSW;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

/**
 * 支付密码设置：短信验证码+新密码，已设置过的还要原支付密码；忘记了去GetMyPswActivity重置
 */
public class SetPasswordActivity extends MyBaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleText;
	private TextView mobileText;
	private LinearLayout oldPwdLayout;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private EditText codeEdit;
	TextView sendCodeButton;
	PasswordCountDownTimer unusedHelper;
	private Button submitButton;
	private TextView forgetText;
	private TextView serviceText;
	Gson gson;
	private HttpUtils httpUtils;
	private RequestParams requestParams;
	/**
	 * Shared by every request; each request method clears it first, so no key from an earlier call
	 * is sent again.
	 */
	private HashMap<String, String> params;
	private String appKey;
	private String mobile;
	private boolean fromTixian;// 从提现进来,设置完去提现
	/**
	 * Stays false until the status reply reports "y"; while false, submit skips the old-password
	 * check and sends an empty old_pwd.
	 */
	private boolean pwdSeted;

	/**
	 * Asks by signed GET whether a payment password is set, signing only app_key;
	 * SetPasswordCallback receives the reply.
	 */
	private void loadPaySetStatus() {
		params.clear();
		params.put("app_key", appKey);
		String url = RequestSigner.signUrl(this, params, "http://www.shop.example/app/member/member_pwd/get_pay_pwd_seted.html", true);
		httpUtils.send(HttpMethod.GET, url, new SetPasswordCallback(this));
	}

	/**
	 * Asks for the SMS code by POST; post reads RequestSigner.lastSign right after this signUrl
	 * call.
	 */
	private void sendCode() {
		params.clear();
		params.put("app_key", appKey);
		String url = RequestSigner.signUrl(this, params, "http://www.shop.example/app/member/member_pwd/create_mobile_reset_pay_code.html", false);
		post(url, new VerifyCodeCallback(this));
	}

	/**
	 * old_pwd arrives here empty when no password was set. Both new_pwd and re_pwd go to the
	 * server, because this side only checks that they are not empty.
	 */
	private void submitPassword(String oldPwd, String pwd, String rePwd, String code) {
		params.clear();
		params.put("app_key", appKey);
		params.put("old_pwd", oldPwd);
		params.put("code", code);
		params.put("new_pwd", pwd);
		params.put("re_pwd", rePwd);
		String url = RequestSigner.signUrl(this, params, "https://www.shop.example/app/member/member_pwd/mod_pay_pwd.html", false);
		post(url, new ModifyPasswordCallback(this));
	}

	// 提交签过名的参数(空值签名时已去掉)和sign
	private void post(String url, RequestCallBack<String> callBack) {
		// A fresh RequestParams each time keeps the body fields of an earlier request from being
		// carried over; every key left in params becomes a body field, and sign is added last.
		requestParams = new RequestParams();
		for (String key : params.keySet()) {
			requestParams.addBodyParameter(key, params.get(key));
		}
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, requestParams, callBack);
	}

	/**
	 * Parses the reply twice: first as BaseBean for the code, then, only on "100", as CheckPayPSW
	 * for data.seted. Any other code leaves pwdSeted and both views as they were.
	 */
	void onPaySetStatusResponse(String result) {
		BaseBean base = gson.fromJson(result, BaseBean.class);
		if ("100".equals(base.code)) {
			pwdSeted = "y".equals(gson.fromJson(result, CheckPayPSW.class).data.seted);
			oldPwdLayout.setVisibility(pwdSeted ? View.VISIBLE : View.GONE);
			forgetText.setVisibility(pwdSeted ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * On code "100" it shows a toast and closes; with fromTixian the withdrawal screen is started
	 * before finish. Any other code shows the server's message and keeps the form.
	 */
	void onPasswordChangeResponse(String result) {
		BaseBean base = gson.fromJson(result, BaseBean.class);
		if ("100".equals(base.code)) {
			UiUtil.showToast(this, "支付密码设置成功");
			if (fromTixian) {
				startActivity(new Intent(this, TiXianActivity.class));
			}
			finish();
		} else {
			UiUtil.showToast(this, base.message);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_psw_back:
			finish();
			break;
		case R.id.set_psw_send_code:
			sendCode();
			break;
		case R.id.set_psw_forget:
			Intent intent = new Intent(this, GetMyPswActivity.class);
			intent.putExtra("mobile", mobile);
			startActivity(intent);
			break;
		// Checks run top to bottom and stop at the first empty field. For example, a blank new
		// password with a filled old one shows only the empty-password toast. The old password
		// counts only when pwdSeted.
		case R.id.set_psw_submit:
			String oldPwd = oldPwdEdit.getText().toString();
			String pwd = newPwdEdit.getText().toString();
			String confirmPwd = confirmPwdEdit.getText().toString();
			String code = codeEdit.getText().toString();
			if (pwdSeted && TextUtils.isEmpty(oldPwd)) {
				UiUtil.showToast(this, "请输入原支付密码");
			} else if (TextUtils.isEmpty(pwd)) {
				UiUtil.showToast(this, "密码不能为空");
			} else if (TextUtils.isEmpty(confirmPwd)) {
				UiUtil.showToast(this, "确认密码不能为空");
			} else if (TextUtils.isEmpty(code)) {
				UiUtil.showToast(this, "验证码不能为空");
			} else {
				submitPassword(pwdSeted ? oldPwd : "", pwd, confirmPwd, code);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		backButton = (ImageButton) findViewById(R.id.set_psw_back);
		titleText = (TextView) findViewById(R.id.set_psw_title);
		mobileText = (TextView) findViewById(R.id.set_psw_mobile);
		oldPwdLayout = (LinearLayout) findViewById(R.id.set_psw_old_layout);
		oldPwdEdit = (EditText) findViewById(R.id.set_psw_old_edit);
		newPwdEdit = (EditText) findViewById(R.id.set_psw_new_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.set_psw_confirm_edit);
		codeEdit = (EditText) findViewById(R.id.set_psw_code_edit);
		sendCodeButton = (TextView) findViewById(R.id.set_psw_send_code);
		submitButton = (Button) findViewById(R.id.set_psw_submit);
		forgetText = (TextView) findViewById(R.id.set_psw_forget);
		serviceText = (TextView) findViewById(R.id.set_psw_service);
		titleText.setText(getIntent().getStringExtra("title"));
		mobile = getIntent().getStringExtra("mobile");
		mobileText.setText(mobile);
		fromTixian = getIntent().getBooleanExtra("TIXIAN", false);

		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		gson = new Gson();
		params = new HashMap<String, String>();
		appKey = PreferenceStore.getString(this, "app_key");
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		serviceText.setOnClickListener(new DialServiceClickListener(this));
		// Called last, because it needs httpUtils, params and appKey, which are set above.
		loadPaySetStatus();
	}

	@Override
	protected void onDestroy() {
		if (unusedHelper != null) {
			unusedHelper.cancel();
		}
		super.onDestroy();
	}
}
