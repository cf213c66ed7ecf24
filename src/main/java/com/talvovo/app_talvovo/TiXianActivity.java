/*
 * Lets a member withdraw balance to an Alipay account (type "2") or a bank card (type "1"). Each
 * time the screen resumes it fetches the member's withdrawable balance and saved accounts, and
 * `handleResult` either shows them or sends the member to set a pay password or add an account
 * first. The get-code button asks the server to send an SMS code and locks itself for a 60-second
 * countdown. Submitting checks the inputs locally, signs the parameters and posts them behind a
 * modal loading dialog.
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MemberTixianInfoBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

/**
 * 提现页面，提现2/1分别对应支付宝/银行
 * 
 */
public class TiXianActivity extends MyBaseActivity implements TextWatcher, View.OnClickListener {
	private ImageButton backButton;
	private LinearLayout typeLayoutTwo;
	private LinearLayout typeLayoutOne;
	private TextView amountUnit;
	private EditText amountEdit;// 金额
	private TextView amountHint;// 输入金额提示
	private TextView alipayTab;// 支付宝标签
	private TextView bankTab;// 银行卡标签
	private TextView submitButton;
	private EditText codeEdit;// 验证码输入框
	private EditText pwdEdit;// 支付密码输入框
	private TextView balanceText;// 余额
	private TextView alipayInfoText; // 支付宝信息
	private TextView bankInfoText;// 银行信息
	private Intent intent;
	/**
	 * Holds the characters of the current amount text; only its length is used, to detect an empty
	 * field.
	 */
	private char[] amountChars;
	/**
	 * Reused for each signed request; every caller clears it before filling it, so no keys leak
	 * from one request into the next.
	 */
	private HashMap<String, String> paramMap;
	private HttpUtils httpUtils;
	/**
	 * Set before every send by whichever flow runs next, so each send reads the URL its own flow
	 * has just built.
	 */
	private String requestUrl;
	private RequestParams requestParams;
	private Gson gson;
	private BaseBean baseBean;
	private MemberTixianInfoBean memberInfo;
	private char[] cardChars;
	private int cardLastIndex;

	private String bankText;// 银行信息
	private String alipayText;// 支付宝信息
	private String cardTail;
	Dialog loadingDialog;
	private View dialogView;
	private ResendCountDownTimer countDownTimer;
	TextView getCodeButton;// 获取验证码按钮
	boolean codeRequested = false;// 是否已请求验证码
	/**
	 * 2表示支付宝提现,1表示银行提现
	 */
	private String tixianType = "2";
	boolean submitting = false;// 是否正在提现

	/**
	 * 调用接口提交提现的信息
	 */
	private void submitWithdraw() {
		// Sends the same values that `onClick` just signed. The `sign` field reads
		// `RequestSigner.lastSign`, so `signUrl` must run right before this call over these exact
		// values, or the signature will not match the body.
		requestParams = new RequestParams();
		requestParams.addBodyParameter("amount", amountEdit.getText().toString() + "");
		requestParams.addBodyParameter("code", codeEdit.getText().toString() + "");
		requestParams.addBodyParameter("pwd", pwdEdit.getText().toString() + "");
		requestParams.addBodyParameter("t", tixianType);
		requestParams.addBodyParameter("app_key", PreferenceStore.getString(TiXianActivity.this, "app_key"));
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, requestParams, new WithdrawCallback(this));
	}

	private void requestCode() {
		// Signs only `app_key`. The code is tied to the account, not to the amount or the type.
		paramMap.clear();
		paramMap.put("app_key", PreferenceStore.getString(TiXianActivity.this, "app_key"));
		requestUrl = RequestSigner.signUrl(TiXianActivity.this, paramMap, "https://www.shop.example/app/member/member_info/get_mobile_code_by_tixian.html", true);
		codeRequested = true;
		loadInfo();// 加载短信信息
	}

	private void loadInfo() {
		// A zero cache expiry makes every GET reach the server, so a repeat code request or a
		// balance reload never gets a cached reply.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, new SmsSendCallback(this));
	}

	private void showLoading() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		dialogView = View.inflate(this, R.layout.process_dialog, null);
		loadingDialog.setContentView(dialogView);
		// The dialog cannot be cancelled, so it stays up until `handleResult` dismisses it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	protected void handleResult(String result) {
		gson = new Gson();
		baseBean = gson.fromJson(result, BaseBean.class);

		// The server reports success with code "100". On any other code its message is shown and
		// any loading dialog and submit flag are cleared.
		if ("100".equals(baseBean.code)) {
			if (submitting) {
				submitting = false;// 将正在提交的标识清除
				loadingDialog.dismiss();
				Toast.makeText(this, "提现成功,24小时之内到账", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// A success reply that is not a submit result is read a second time as member info.
			memberInfo = gson.fromJson(result, MemberTixianInfoBean.class);
			balanceText.setText(memberInfo.data.true_amount);

			// An "n" in `seted` means no pay password has been set. This activity stays open, so
			// `onResume` reloads the info once the member returns.
			if ("n".equals(memberInfo.data.seted)) {
				intent = new Intent(TiXianActivity.this, SetPasswordActivity.class);
				intent.putExtra("title", "支付密码设置");
				Toast.makeText(this, "请先设置您的账户支付密码，用于提现", Toast.LENGTH_SHORT).show();
				startActivity(intent);
			} else if (memberInfo.data.member_alipay_info == null && memberInfo.data.member_bank_info == null) {
				intent = new Intent(TiXianActivity.this, ManagerAccountActivity.class);
				Toast.makeText(this, "请先设置您的提现账户", Toast.LENGTH_SHORT).show();
				intent.putExtra("FROM_TIXIAN", true);
				startActivity(intent);
				finish();
			} else {
				if (memberInfo.data.member_alipay_info != null) {
					// Masks the username by keeping the first three characters and everything from
					// index 7 on. For example, "abcdefghijk" becomes "abc****hijk".
					alipayText = memberInfo.data.member_alipay_info.realname + "    " + memberInfo.data.member_alipay_info.alipay_username.substring(0, 3) + "****" + memberInfo.data.member_alipay_info.alipay_username.substring(7);
					alipayInfoText.setText(alipayText);
				}
				if (memberInfo.data.member_bank_info != null) {
					cardChars = memberInfo.data.member_bank_info.card_sn.toCharArray();
					cardLastIndex = cardChars.length - 1;
					// Keeps the last four characters of the card number. For example, a
					// 16-character number has a last index of 15, so `substring(12, 16)` returns
					// its final four digits.
					cardTail = memberInfo.data.member_bank_info.card_sn.substring(cardLastIndex - 3, cardLastIndex + 1);
					bankText = memberInfo.data.member_bank_info.realname + "    " + "尾号" + cardTail;
					bankInfoText.setText(bankText);
				}
			}
		} else {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			submitting = false;
			Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		paramMap = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		backButton = (ImageButton) findViewById(R.id.btn_back);
		typeLayoutTwo = (LinearLayout) findViewById(R.id.ll_tixian_type_two);
		typeLayoutOne = (LinearLayout) findViewById(R.id.ll_tixian_type_one);
		alipayTab = (TextView) findViewById(R.id.tv_alipay_tab);
		bankTab = (TextView) findViewById(R.id.tv_card_tab);
		submitButton = (TextView) findViewById(R.id.btn_submit_tixian);
		getCodeButton = (TextView) findViewById(R.id.btn_code);
		amountUnit = (TextView) findViewById(R.id.tv_rmb_unit);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		alipayInfoText = (TextView) findViewById(R.id.tv_alipay_account);
		bankInfoText = (TextView) findViewById(R.id.tv_card_account);
		amountHint = (TextView) findViewById(R.id.tv_amount_hint);
		amountEdit = (EditText) findViewById(R.id.et_balance);
		codeEdit = (EditText) findViewById(R.id.et_code);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		paramMap.put("app_key", PreferenceStore.getString(this, "app_key"));
		// This URL is only built here. The first load happens in `onResume`, which runs after
		// `onCreate` and rebuilds the URL anyway.
		requestUrl = RequestSigner.signUrl(this, paramMap, "https://www.shop.example/app/member/member_info/show_tixian.html", true);// 得到当前请求页面的地址
		LogUtils.log("提现界面的地址", requestUrl);
		backButton.setOnClickListener(this);
		typeLayoutTwo.setOnClickListener(this);
		typeLayoutOne.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(this);
	}

	// 在activity从后台回到前台的时候执行
	@Override
	protected void onResume() {
		super.onResume();
		// The info is reloaded on every resume, so the balance and accounts are current after
		// returning from the password or account screens.
		paramMap.clear();
		paramMap.put("app_key", PreferenceStore.getString(this, "app_key"));
		requestUrl = RequestSigner.signUrl(this, paramMap, "https://www.shop.example/app/member/member_info/show_tixian.html", true);
		loadInfo();// 重新加载数据
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Mirrors the typed amount as whole yuan. For example, "12" shows as "￥12.00".
		amountHint.setText("￥" + s + ".00");
		amountUnit.setVisibility(View.VISIBLE);
		amountChars = s.toString().toCharArray();
		// An empty field hides both the hint and the currency unit.
		if (amountChars.length == 0) {
			amountHint.setText("");
			amountUnit.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tixian_type_two:
			alipayTab.setBackgroundResource(R.drawable.tab_chosen);
			bankTab.setBackgroundResource(R.drawable.tab_normal);
			// Only the tab backgrounds and `tixianType` change. Both account labels stay filled
			// in.
			tixianType = "2";
			break;
		case R.id.ll_tixian_type_one:
			alipayTab.setBackgroundResource(R.drawable.tab_normal);
			bankTab.setBackgroundResource(R.drawable.tab_chosen);
			tixianType = "1";
			break;
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_code:
			// The button is disabled before the request is sent, so repeated taps cannot start
			// another request or another timer.
			getCodeButton.setBackgroundResource(R.drawable.bg_code_btn_disabled);
			getCodeButton.setPadding(5, 10, 5, 10);
			getCodeButton.setClickable(false);
			requestCode();// 请求验证码
			// Runs for 60 000 ms with a tick every 1 000 ms, which gives 60 ticks.
			countDownTimer = new ResendCountDownTimer(TiXianActivity.this, 60 * 1000, 1000);
			countDownTimer.start();
			break;
		case R.id.btn_submit_tixian:
			LogUtils.log("type_tx", tixianType);
			String balance1 = amountEdit.getText().toString();
			// Checks run in order: amount, password, code, then loaded account info. The first
			// failure shows a toast and stops the submit.
			if (TextUtils.isEmpty(balance1)) {
				Toast.makeText(TiXianActivity.this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
				Toast.makeText(TiXianActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				Toast.makeText(TiXianActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			// Submitting before the first info reply has arrived would have no balance to compare
			// against.
			if (memberInfo == null) {
				Toast.makeText(TiXianActivity.this, "账户信息加载中，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			}
			// Removes a ".00" suffix so whole balances parse as integers. For example, "1500.00"
			// becomes "1500".
			String trueAmountStr = memberInfo.data.true_amount.replace(".00", "");
			try {
				if (Integer.parseInt(balance1) > Integer.parseInt(trueAmountStr)) {
					Toast.makeText(TiXianActivity.this, "提现金额不能大于账户余额", Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				LogUtils.log("true_amount", trueAmountStr);
				// Reached when the balance still has a fraction. For example, "1500.50" splits
				// into "1500" and "50", and only the integer part is compared.
				String[] split = trueAmountStr.split("[.]");
				LogUtils.log("split.length", split.length + "");
				if (Integer.parseInt(balance1) > Integer.parseInt(split[0])) {
					Toast.makeText(TiXianActivity.this, "提现金额不能大于账户余额", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			paramMap.clear();
			paramMap.put("amount", amountEdit.getText().toString() + "");
			paramMap.put("code", codeEdit.getText().toString() + "");
			paramMap.put("pwd", pwdEdit.getText().toString() + "");
			paramMap.put("t", tixianType);
			paramMap.put("app_key", PreferenceStore.getString(TiXianActivity.this, "app_key"));
			// The submit URL is signed with the full set of withdrawal parameters. The last
			// argument is `false` here, while the info and code requests pass `true`.
			requestUrl = RequestSigner.signUrl(TiXianActivity.this, paramMap, "https://www.shop.example/app/member/member_info/sub_tixian_account.html", false);
			// The loading dialog is shown before the POST is sent, so the member cannot interact
			// with the screen until the reply arrives.
			showLoading();
			submitWithdraw();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The timer holds a reference to this activity, so it is cancelled here to stop ticks
		// after the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
