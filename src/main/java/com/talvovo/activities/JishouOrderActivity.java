/*
 * Shows a summary of the member's consignment orders, with one row for each order state. onCreate
 * wires three rows and a back button, reads the stored app key, then calls loadData. loadData
 * sends a signed GET request, using an OrderCallback built on this activity. showCounts turns a
 * JSON body into count badges. Tapping a row opens JiShouOrderListActivity with a title and a tag
 * from "0" to "2" that picks the list, and back closes the screen.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class JishouOrderActivity extends Activity implements OnClickListener {
	private ImageButton backButton;
	private TextView consignCountText;
	private TextView biddingCountText;
	private TextView soldCountText;
	private String appKey;
	private String requestUrl;
	private HttpUtils httpUtils;
	private HashMap<String, String> params;
	private Gson gson;
	private RelativeLayout biddingLayout;
	private RelativeLayout soldLayout;
	private RelativeLayout consignLayout;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_jishou_order);

		backButton = (ImageButton) findViewById(R.id.button2);
		consignCountText = (TextView) findViewById(R.id.consign_num);
		biddingCountText = (TextView) findViewById(R.id.bidding_num);
		soldCountText = (TextView) findViewById(R.id.has_sell_num);
		biddingLayout = (RelativeLayout) findViewById(R.id.my_jishou_order_bidding_layout);
		soldLayout = (RelativeLayout) findViewById(R.id.my_jishou_order_has_sell_layout);
		consignLayout = (RelativeLayout) findViewById(R.id.my_jishou_order_consign_layout);

		biddingLayout.setOnClickListener(this);
		soldLayout.setOnClickListener(this);
		consignLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		httpUtils = new HttpUtils();
		params = new HashMap<String, String>();
		gson = new Gson();
		// loadData puts this value into params, so it has to be read before the call on the next
		// line.
		appKey = PreferenceStore.getString(this, "app_key");

		loadData();
	}

	/**
	 * params is a field that is reused, so calling this again overwrites "app_key" instead of
	 * adding a second entry; the true flag is passed to signUrl just as the other screens pass it
	 * for GET requests.
	 */
	private void loadData() {
		params.put("app_key", appKey);
		requestUrl = RequestSigner
				.signUrl(
						this,
						params,
						"http://www.shop.example/app/member/consign/index.html",
						true);
		LogUtils.log("!!!!!!!url", requestUrl);
		httpUtils.send(HttpMethod.GET, requestUrl, new OrderCallback(this));
	}

	protected void showCounts(String json) {
		MyCenterIndexBean Bean = gson.fromJson(json, MyCenterIndexBean.class);
		// Counts come as strings. A badge's text and visibility are left as the layout set them
		// when the value is exactly "0", and set otherwise; the same test runs for bidding and
		// sold below.
		if (!"0".equals(Bean.data.tip.consign)) {

			consignCountText.setText(Bean.data.tip.consign);
			consignCountText.setVisibility(View.VISIBLE);
		}

		if (!"0".equals(Bean.data.tip.bidding)) {

			biddingCountText.setText(Bean.data.tip.bidding);
			biddingCountText.setVisibility(View.VISIBLE);
		}

		if (!"0".equals(Bean.data.tip.has_sell)) {

			soldCountText.setText(Bean.data.tip.has_sell);
			soldCountText.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// Each row opens the same list screen, told apart only by its tag: "0" for consign, "1"
		// for bidding and "2" for sold.
		switch (v.getId()) {
		case R.id.my_jishou_order_consign_layout:
			intent = new Intent(this, JiShouOrderListActivity.class);
			intent.putExtra("title", "我发布的寄售");
			intent.putExtra("tag", "0");
			startActivity(intent);
			break;
		case R.id.my_jishou_order_bidding_layout:
			intent = new Intent(this, JiShouOrderListActivity.class);
			intent.putExtra("title", "寄售正在竞拍");
			intent.putExtra("tag", "1");
			startActivity(intent);
			break;
		case R.id.my_jishou_order_has_sell_layout:
			intent = new Intent(this, JiShouOrderListActivity.class);
			intent.putExtra("title", "寄售已卖出");
			intent.putExtra("tag", "2");
			startActivity(intent);
			break;
		case R.id.button2:
			finish();
			break;

		default:
			break;
		}
	}
}
