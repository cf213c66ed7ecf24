/*
 * Order hub for second-hand trading, with rows that open the payment, buyer and seller screens
 * through listener objects. onCreate binds the views, creates one reusable parameter map and an
 * HttpUtils client whose cache expiry is 0. On each resume it refills the map with the stored
 * app_key, signs the tip URL and sends a GET with an OrderCallback. showOrderTips turns a JSON
 * response into the buyer and seller badge counts.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class TaoErShouOrderActivity extends MyBaseActivity {
	Intent intent;
	private LinearLayout receiveOrderLayout;
	private LinearLayout sellerOrderLayout;
	private TextView payOrderView;
	private TextView payTipView;
	private TextView receiveTipView;
	private TextView buyerTipView;
	private TextView sellerTipView;
	private HttpUtils httpUtils;
	private HashMap<String, String> requestParams;

	/**
	 * The response is parsed twice: first as BaseBean to read the status code, then as
	 * MyCenterIndexBean only when that code is "100". Any other code leaves both badges as they
	 * were.
	 */
	protected void showOrderTips(String responseStr) {
		Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(responseStr, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			MyCenterIndexBean myCenterIndexBean = gson.fromJson(responseStr, MyCenterIndexBean.class);

			// A tip value that is not an integer string, including null, makes parseInt throw
			// NumberFormatException. For example, "3" shows the badge with the text 3.
			int buyerTipNum = Integer.parseInt(myCenterIndexBean.data.buyer_tip);
			int sellerTipNum = Integer.parseInt(myCenterIndexBean.data.seller_tip);

			// A count of zero or less hides a badge that an earlier resume already showed.
			if (buyerTipNum > 0) {
				buyerTipView.setText(buyerTipNum + "");
				buyerTipView.setVisibility(View.VISIBLE);
			} else {
				buyerTipView.setVisibility(View.GONE);
			}

			if (sellerTipNum > 0) {
				sellerTipView.setText(sellerTipNum + "");
				sellerTipView.setVisibility(View.VISIBLE);
			} else {
				sellerTipView.setVisibility(View.GONE);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.tao_ershou_my_order, null);
		setContentView(view);
		payOrderView = (TextView) findViewById(R.id.pay_order_view);
		payTipView = (TextView) findViewById(R.id.pay_order_tips);
		receiveTipView = (TextView) findViewById(R.id.receive_order_tips);
		buyerTipView = (TextView) findViewById(R.id.buyer_tip);
		sellerTipView = (TextView) findViewById(R.id.seller_tip);
		payOrderView.setOnClickListener(new OrderFinishListener(this));

		receiveOrderLayout = (LinearLayout) findViewById(R.id.receive_order);
		receiveOrderLayout.setOnClickListener(new OpenBuyerListener(this));
		sellerOrderLayout = (LinearLayout) findViewById(R.id.seller_order);
		sellerOrderLayout.setOnClickListener(new OpenSellerListener(this));
		requestParams = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		// Expiry 0 keeps an earlier GET response from being reused, so each resume sees fresh
		// counts.
		httpUtils.configCurrentHttpCacheExpiry(0L);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The map is shared across resumes, so it is cleared before the only parameter, app_key,
		// is added again.
		requestParams.clear();
		requestParams.put("app_key", PreferenceStore.getString(this, "app_key"));
		String ocUrl = "http://www.shop.example/app/member/member_info/jing_order_tip.html";
		// The signed URL carries the parameters from the map, so the map must be complete before
		// this call.
		String url = RequestSigner.signUrl(this, requestParams, ocUrl, true);
		LogUtils.logDebug("tipUrl", url);
		httpUtils.send(HttpMethod.GET, url, new OrderCallback(this));

	}
}
