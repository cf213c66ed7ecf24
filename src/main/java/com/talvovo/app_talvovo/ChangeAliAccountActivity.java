/*
 * Lets the user change the Alipay account name and real name tied to the id passed in the intent.
 * Tapping submit shows a blocking loading dialog, signs the form values with RequestSigner and
 * keeps its lastSign; submitChange then posts the same values plus that signature. handleResult
 * parses the reply: code 100 shows a success toast and closes the screen, and any other code shows
 * the server message. onCreate must run before any click because it creates the parameter map and
 * reads the id.
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class ChangeAliAccountActivity extends MyBaseActivity implements View.OnClickListener{

	private EditText realNameInput;
	private EditText alipayAccountInput;
	private Button submitButton;
	private ImageButton backButton;
	private HashMap<String, String> queryParams;
	private String requestUrl;
	private HttpUtils httpUtils;
	private RequestParams postParams;
	private Bundle extras;
	/**
	 * Read from the intent extra id; stays null when the intent has no extras.
	 */
	private String userId;
	/**
	 * Copied from RequestSigner.lastSign right after signing, since later signing calls would
	 * replace that shared value.
	 */
	private String signature;
	Dialog loadingDialog;
	private View loadingView;
	private Gson gson;
	private BaseBean resultBean;
	
	/**
	 * The body values must match what onClick signed; both read the same text fields within one
	 * click.
	 */
	private void submitChange(){
		
		httpUtils = new HttpUtils();
		postParams = new RequestParams();
		postParams.addBodyParameter("id", userId);
		postParams.addBodyParameter("alipay_username", alipayAccountInput.getText().toString());
		postParams.addBodyParameter("realname", realNameInput.getText().toString());
		postParams.addBodyParameter("sign", signature);
		postParams.addBodyParameter("app_key", PreferenceStore.getString(this, "app_key"));
		httpUtils.send(HttpMethod.POST, requestUrl, postParams, new ChangeAliAccountCallback(this));
	
	}

	/**
	 * A new dialog is built on each submit and cannot be cancelled by back or outside taps.
	 */
	private void showLoading() {
		loadingDialog = new Dialog(ChangeAliAccountActivity.this,
				R.style.DiaglogNOtitle);
		loadingView = View.inflate(ChangeAliAccountActivity.this, R.layout.loading_page_loading, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	protected void handleResult(String json) {
		gson = new Gson();
		resultBean = gson.fromJson(json, BaseBean.class);
		if ("100".equals(resultBean.code)) {
			Toast.makeText(ChangeAliAccountActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			Toast.makeText(ChangeAliAccountActivity.this, resultBean.message, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_bar_return_for_all:
			onBackPressed();
			break;
		// The map persists across clicks, but all four keys are overwritten each time, so the
		// signature covers only the current values.
		case R.id.btn_submit_info_for_vf:
			showLoading();
			queryParams.put("id", userId);
			queryParams.put("alipay_username", alipayAccountInput.getText().toString());
			queryParams.put("realname", realNameInput.getText().toString());
			queryParams.put("app_key", PreferenceStore.getString(this, "app_key"));
			requestUrl = RequestSigner.signUrl(this, queryParams, "http://www.market.example/app/member/member_bank/mod_alipay_info.html", false);
			signature = RequestSigner.lastSign;
			LogUtils.debug("支付宝修改url", requestUrl);
			submitChange();
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chagnge_ali_account);
		realNameInput = (EditText) findViewById(R.id.et_realname_for_vf);
		alipayAccountInput = (EditText) findViewById(R.id.et_alipay_for_vf);
		submitButton = (Button) findViewById(R.id.btn_submit_info_for_vf);
		backButton = (ImageButton) findViewById(R.id.imagebutton_bar_return_for_all);
		extras = getIntent().getExtras();
		if(extras != null){
			userId = (String) extras.get("id");
		}
		queryParams = new HashMap<String, String>();
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

}
