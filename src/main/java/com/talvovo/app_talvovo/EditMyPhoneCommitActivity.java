/*
 * Second step of changing the phone number: it receives the verification code and the current
 * number from the previous screen, lets the user type a new number, checks its format and then
 * posts a signed form request. While the request runs, a loading dialog that Back cannot close is
 * shown. On a reply code of "100" it opens FastLoginActivity in bind mode with the new number
 * prefilled and finishes; otherwise it shows the server's message.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PhoneValidator;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

/**
 * 修改用户注册时手机号码 ——>提交新手机号码
 */
public class EditMyPhoneCommitActivity extends MyBaseActivity  {

	private TextView backLink;
	EditText newMobileInput;
	private Button submitButton;
	/**
	 * Defaults to an empty string when the intent carries no extras, while mobile then stays null.
	 */
	private String code = "";
	private String mobile;
	private Intent intent;
	private Bundle extras;
	private HashMap<String, String> params;
	private RequestParams requestParams;
	Dialog loadingDialog;
	private View loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_myphone_commit);
		extras = getIntent().getExtras();
		if (extras != null) {
			code = extras.getString("code");
			mobile = extras.getString("mobile");
		}
		initViews();
	}

	private void initViews() {
		backLink = (TextView) findViewById(R.id.edit_myphone_commit_back);
		backLink.setOnClickListener(new EditPhoneCommitCloseListener(this));
		newMobileInput = (EditText) findViewById(R.id.edit_mobile_new_mobile);
		submitButton = (Button) findViewById(R.id.edit_mobile_submit);
		submitButton.setOnClickListener(new EditPhoneCommitSubmitListener(this));
	}

	private void submitChange() {
		// A fresh map is built for each submit so that it holds only these four entries when
		// signed.
		params = new HashMap<String, String>();
		LogUtils.log("code", code);
		LogUtils.log("mobile", mobile);
		LogUtils.log("new_mobile", newMobileInput.getText().toString());
		params.put("code", code);
		params.put("new_mobile", newMobileInput.getText().toString());
		params.put("mobile", mobile);
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		// The URL is signed over the same four values that the form body repeats below.
		String submitMobileUrl = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/member_info/sub_modmobile.html", false);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("code", code);
		requestParams.addBodyParameter("new_mobile", newMobileInput.getText()
				.toString());
		requestParams.addBodyParameter("mobile", mobile);
		requestParams.addBodyParameter("app_key",
				PreferenceStore.getString(this, "app_key"));
		// The signature is read from RequestSigner.lastSign after signUrl has run on this
		// request's params, so these two calls have to stay in this order.
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, submitMobileUrl, requestParams,
				new EditPhoneCommitCallback(this));

	}
	
	/**
	 * 修改手机号码，提交新的手机号码有效性检验
	 * 
	 * @param newMobile
	 *            新手机号码输入框的值
	 */
	@SuppressLint("NewApi")
	final void validateNewMobile(String newMobile) {
		// An empty field only shows a toast; no dialog is shown and nothing is sent.
		if (newMobile.isEmpty()) {
			Toast.makeText(EditMyPhoneCommitActivity.this, "请输入新的手机号码",
					Toast.LENGTH_SHORT).show();
		} else {
			//进行合法性检验
			if (newMobile != null && newMobile != "" && newMobile.length() > 0) {
				// Two checks run in turn, isPhoneFormat and then isMobileNumber; failing either
				// shows the same message and returns before the loading dialog appears.
				if (!PhoneValidator.isPhoneFormat(newMobile)) {
					Toast.makeText(EditMyPhoneCommitActivity.this, "手机格式不正确",
							Toast.LENGTH_SHORT).show();
					return;
				}
				else if (PhoneValidator.isPhoneFormat(newMobile)) {
					if (!PhoneValidator.isMobileNumber(newMobile)) {
						Toast.makeText(EditMyPhoneCommitActivity.this, "手机格式不正确",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			// The dialog is shown before the request starts, so it covers the screen for the whole
			// round trip.
			showLoading();
			submitChange();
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
		// Not cancelable, so neither Back nor an outside touch can close it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
	}
	
	

	/**
	 * 处理修改手机号码反馈结果
	 * 
	 * @param data
	 *            响应的字符串数据
	 */
	protected void handleSubmitResponse(String data) {
		// Resolve the json string.
		BaseBean mobileResponseBean = new Gson().fromJson(
				data, BaseBean.class);
		if ("100".equals(mobileResponseBean.code)) {
			intent = new Intent(this,FastLoginActivity.class);
			// BID_MOBILE set to true makes FastLoginActivity hide the password login and show the
			// bind-phone controls, and NEW_MOBILE is copied into its phone field.
			intent.putExtra("BID_MOBILE", true);
			intent.putExtra("NEW_MOBILE", newMobileInput.getText().toString());
			Toast.makeText(EditMyPhoneCommitActivity.this, "请先绑定您的手机号码",
					Toast.LENGTH_SHORT).show();
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(EditMyPhoneCommitActivity.this,
					mobileResponseBean.message, Toast.LENGTH_SHORT).show();
		}
	}

}
