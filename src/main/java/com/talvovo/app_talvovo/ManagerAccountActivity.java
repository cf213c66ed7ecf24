/*
 * Shows the user's withdrawal accounts (Alipay and bank card), reloaded from the server on every
 * resume, and opens the editor for each. onResume sends a signed GET with cache disabled, and its
 * response reaches bindAccountData. bindAccountData fills the two rows and only then makes them
 * clickable, so onClick always has accountBean loaded for those rows. Back press also opens
 * TiXianActivity when the screen came from there and an account now exists.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ManagerAccountBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

/**
 * 提现账户管理：支付宝、银行卡
 */
public class ManagerAccountActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private LinearLayout alipayLayout;
	private LinearLayout bankLayout;
	private TextView alipayText;
	private TextView bankText;
	private ManagerAccountBean accountBean;
	/**
	 * Rebuilt on each resume holding only app_key.
	 */
	private HashMap<String, String> params;

	@Override
	public View createContentView() {
		View view = View.inflate(this, R.layout.activity_manager_account, null);
		backButton = (ImageButton) view.findViewById(R.id.manager_account_back);
		alipayLayout = (LinearLayout) view.findViewById(R.id.manager_account_alipay);
		bankLayout = (LinearLayout) view.findViewById(R.id.manager_account_bank);
		alipayText = (TextView) view.findViewById(R.id.manager_account_alipay_text);
		bankText = (TextView) view.findViewById(R.id.manager_account_bank_text);
		backButton.setOnClickListener(this);
		return view;
	}

	void bindAccountData(String result) {
		Gson gson = new Gson();
		// The response is parsed once as BaseBean to read code and message. Only code "100" goes
		// on to the full ManagerAccountBean parse and the row updates.
		BaseBean baseBean = gson.fromJson(result, BaseBean.class);
		if (!"100".equals(baseBean.code)) {
			Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
			return;
		}
		accountBean = gson.fromJson(result, ManagerAccountBean.class);
		ManagerAccountBean.Member_alipay_info alipay = accountBean.data.member_alipay_info;
		ManagerAccountBean.Member_bank_info bank = accountBean.data.member_bank_info;
		alipayText.setText(alipay == null ? "未设置" : alipay.realname + "    " + alipay.alipay_username);
		// A bank row shows the bank name, the holder and the last four characters of card_sn, so
		// "6222001234" shows "尾号1234". card_sn needs at least four characters for substring(length
		// - 4).
		bankText.setText(bank == null ? "未设置" : bank.bank_name + "    " + bank.realname + "    尾号" + bank.card_sn.substring(bank.card_sn.length() - 4));
		// The rows become clickable only after data arrives, because onClick reads
		// accountBean.data.
		alipayLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// 从提现进来的,设好账户后回到提现
		if (getIntent().getBooleanExtra("FROM_TIXIAN", false) && accountBean != null
				&& (accountBean.data.member_alipay_info != null || accountBean.data.member_bank_info != null)) {
			// Every condition above needs a loaded accountBean with at least one account set.
			startActivity(new Intent(this, TiXianActivity.class));
		}
		// This runs in both cases, so the screen closes even after TiXianActivity has been
		// started.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.manager_account_back:
			// Routed through onBackPressed so the return-to-withdrawal rule applies to the back
			// button too.
			onBackPressed();
			break;
		case R.id.manager_account_alipay:
			intent = new Intent(this, ChangeAliAccountActivity.class);
			// With no Alipay account set, the editor starts without an "id" extra.
			if (accountBean.data.member_alipay_info != null) {
				intent.putExtra("id", accountBean.data.member_alipay_info.id);
			}
			startActivity(intent);
			break;
		case R.id.manager_account_bank:
			intent = new Intent(this, ChangeBankCardActivity.class);
			ManagerAccountBean.Member_bank_info bank = accountBean.data.member_bank_info;
			if (bank != null) {
				intent.putExtra("id", bank.id);
				intent.putExtra("bank_id", bank.bank_id);
			}
			// "HAS_NOT_SET" is true exactly when no bank info exists, which is also when "id" and
			// "bank_id" are left out.
			intent.putExtra("HAS_NOT_SET", bank == null);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		params = new HashMap<String, String>();
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		String url = RequestSigner.signUrl(this, params, "http://www.shop.example/app/member/member_bank/get_account_info.html", true);
		HttpUtils http = new HttpUtils();
		// A cache expiry of 0 stops xUtils from serving a cached reply, so returning from an
		// editor shows the changed account.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, new ManagerAccountCallback(this));
	}
}
