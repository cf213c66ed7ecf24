/*
 * Shows a placed order's goods name, company name and price, taken from the launching intent's
 * extras. Back starts MainActivity before finishing this screen, and the home button starts
 * MainActivity with a FROM_SHOP_DETAIL extra.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;

public class OrderSuccessActivity extends MyBaseActivity implements View.OnClickListener{

	private Button backButton;
	private Button homeButton;
	private String itemId;

	private Intent intent;

	private TextView goodsNameText;
	private TextView companyNameText;
	private TextView priceText;
	private String phone;
	private String mobile;
	private String companyName;
	private String goodsName;
	private String price;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_home:
			intent = new Intent(this, MainActivity.class);
			// finish is not called, so this screen stays in the back stack under MainActivity.
			intent.putExtra("FROM_SHOP_DETAIL", 2110);
			startActivity(intent);
			break;						

		}
	}

	/**
	 * When the intent had no extras the fields are null, and setText(null) leaves the views empty.
	 */
	private void showOrderInfo() {
		goodsNameText.setText(goodsName);
		companyNameText.setText(companyName);
		priceText.setText(price);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_success);

		goodsNameText = (TextView) findViewById(R.id.tv_title_name);
		companyNameText = (TextView) findViewById(R.id.tv_shangpin_name);
		priceText = (TextView) findViewById(R.id.tv_shangpin);
		backButton = (Button) findViewById(R.id.btn_back);
		homeButton = (Button) findViewById(R.id.btn_home);
		// 获取传递过来的订单信息
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Each value is cast to String, so a non-String extra under these keys throws
			// ClassCastException.
			companyName = (String)bundle.get("company_name");
			mobile = (String)bundle.get("mobile");
			phone = (String)bundle.get("phone");
			goodsName = (String)bundle.get("goods_name");
			price = (String) bundle.get("price");
			itemId = (String) bundle.get("item_id");
		}
		showOrderInfo();
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// MainActivity is started without flags before super finishes this screen, so a new
		// instance is placed on top of the task rather than clearing back to an existing one.
		intent = new Intent(this, MainActivity.class);		
		startActivity(intent);
		super.onBackPressed();
	}

}
