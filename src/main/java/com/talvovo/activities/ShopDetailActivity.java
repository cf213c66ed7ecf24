/*
 * Item detail screen that takes item_id from the launching intent and app_key from stored
 * preferences, then sends a signed GET for that item, with ShopDetailCallback handling the reply.
 * createContentView inflates activity_shop_detail, which supplies the views looked up in onCreate.
 */
package com.talvovo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class ShopDetailActivity extends BaseActivity implements OnClickListener {

	private TextView nameText, sellerText, priceText, oldPriceText,
			inventoryText, shippingText, descriptionText;
	private Button buyButton;
	private ImageButton backButton16;
	private String itemId, appKey;
	private HttpUtils httpUtils;
	private HashMap<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nameText = (TextView) findViewById(R.id.item_name_text);
		sellerText = (TextView) findViewById(R.id.item_hostname_text);
		priceText = (TextView) findViewById(R.id.item_price_text);
		oldPriceText = (TextView) findViewById(R.id.item_old_price_text);
		inventoryText = (TextView) findViewById(R.id.item_inventory_text);
		shippingText = (TextView) findViewById(R.id.shipping_fee_text);
		descriptionText = (TextView) findViewById(R.id.goods_description_text);
		buyButton = (Button) findViewById(R.id.buy_btn);
		backButton16 = (ImageButton) findViewById(R.id.back_btn16);

		params = new HashMap<>();
		appKey = PreferenceStore.getString(this, "app_key");

		buyButton.setOnClickListener(this);
		backButton16.setOnClickListener(this);

		// Without extras itemId stays null and is still put into the request parameters.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			itemId = bundle.getString("item_id");
		}

		// Runs last so itemId and appKey are already set when the request parameters are built.
		showLoadingDialog();
	}

	public void showLoadingDialog() {
		// Each call makes a new HttpUtils and clears the shared params map, so a repeated call
		// sends only item_id and app_key.
		httpUtils = new HttpUtils();
		params.clear();
		params.put("item_id", itemId);
		params.put("app_key", appKey);
		String url = RequestSigner
				.signUrl(this, params,
						"http://www.shop.example/app/member/goods_sub/get_busi_pinggu_price_cache.html",
						true);

		httpUtils.send(HttpMethod.GET, url, new ShopDetailCallback(this));
	}

	@Override
	public View createContentView() {
		View view = View.inflate(this, R.layout.activity_shop_detail, null);
		return view;
	}

	@Override
	public void onClick(View v) {
	}

}
