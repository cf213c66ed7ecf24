/*
 * Tops up the account balance. onClick rejects an empty amount, and submitOrder posts the amount
 * and app_key with their signature behind a non-cancelable progress dialog. onOrderResponse, given
 * code "100", reads the order and turns its number, remark and amount into an Alipay order string.
 * It hands that string to AlipayPayRunnable on a new thread. handler is an AlipayResultHandler
 * bound to this activity.
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.talvovo.javabean.OrderInfoBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

/**
 * 充值：提交充值订单，再用支付宝支付
 */
public class RechargeActivity extends MyBaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private EditText amountEdit;
	private Button rechargeButton;
	/**
	 * Created with the activity, so it exists before any payment thread starts.
	 */
	Handler handler = new AlipayResultHandler(this);
	/**
	 * Not cancelable while the order is pending; this class does not dismiss it.
	 */
	Dialog progressDialog;
	private HttpUtils httpUtils;
	private HashMap<String, String> params;
	/**
	 * Read once in onCreate and reused for every order.
	 */
	private String appKey;

	private void submitOrder(String amount) {
		progressDialog = new Dialog(this, R.style.loading_dialog);
		progressDialog.setContentView(View.inflate(this, R.layout.process_dialog, null));
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Clearing keeps only this order's two fields in the signed set.
		params.clear();
		params.put("amount", amount);
		params.put("app_key", appKey);
		// The body repeats exactly the signed fields plus lastSign, which is read right after
		// signing so it belongs to these params.
		String url = RequestSigner.signUrl(this, params, "http://www.shop.example/app/member/member_info/sub_recharge.html", false);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("amount", amount);
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, requestParams, new RechargeOrderCallback(this));
	}

	void onOrderResponse(String result) {
		Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(result, BaseBean.class);
		// Only code "100" goes on to the OrderInfoBean parse; any other code shows the server
		// message.
		if (!"100".equals(baseBean.code)) {
			Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
			return;
		}
		OrderInfoBean.Data order = gson.fromJson(result, OrderInfoBean.class).data;
		// The remark fills both subject and body. For example sn "R1", remark "Top-up" and
		// need_pay "50" give out_trade_no="R1"&subject="Top-up"&body="Top-up"&total_fee="50".
		String payInfo = "out_trade_no=\"" + order.sn + "\"&subject=\"" + order.remark + "\"&body=\"" + order.remark
				+ "\"&total_fee=\"" + order.need_pay + "\"";
		// 支付宝的pay会阻塞,放到子线程
		new Thread(new AlipayPayRunnable(this, payInfo)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_back:
			finish();
			break;
		case R.id.recharge_submit:
			String amount = amountEdit.getText().toString();
			// Only emptiness is checked here; any other text, such as "0" or "12.5", goes to the
			// server as typed.
			if (TextUtils.isEmpty(amount)) {
				Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
				break;
			}
			submitOrder(amount);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		backButton = (ImageButton) findViewById(R.id.recharge_back);
		amountEdit = (EditText) findViewById(R.id.recharge_amount);
		rechargeButton = (Button) findViewById(R.id.recharge_submit);
		// The client, map and app key are set up before the listeners are attached, so a click
		// always finds them ready.
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		params = new HashMap<String, String>();
		appKey = PreferenceStore.getString(this, "app_key");
		backButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}
}
