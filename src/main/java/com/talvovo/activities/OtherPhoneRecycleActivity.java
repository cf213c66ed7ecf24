/*
 * Lets the user pick a phone brand and model, then opens a configuration details screen for the
 * chosen goods. Brand and model arrive in two ways: through the launching intent (onCreate,
 * onNewIntent), or as results from the selector screens started in onClick. Each path copies
 * brand, typeName, urlId, gid and haveSelect into fields and refreshes the two labels. haveSelect
 * gates the model picker and the details button; without it, both fall back to opening the brand
 * selector. The gid is signed into a details URL passed on as CONFIG_URL, and a JISHOU launch
 * makes back return to MainActivity.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class OtherPhoneRecycleActivity extends MyBaseActivity implements
		OnClickListener {

	private RelativeLayout brandLayout;
	private RelativeLayout typeLayout;
	private ImageButton backButton;
	private TextView brandText;
	private TextView typeText;
	private Button configButton;
	private Intent selectBrandIntent;
	private Intent configIntent;
	private String brand;
	private String typeName;
	/**
	 * urlId is only forwarded to the model selector, while gid below is the single parameter
	 * signed into the details URL.
	 */
	private String urlId;
	private String gid;
	/**
	 * True once a brand and model are known; false by default and whenever an intent or result
	 * lacks HAVE_SELECT, since getBoolean then returns false.
	 */
	private boolean haveSelect;
	private boolean ready = true;
	private String configUrl;
	/**
	 * Set only from the JISHOU extra in onCreate; onNewIntent leaves it unchanged, so the back
	 * behaviour chosen at launch stays.
	 */
	private boolean isSecondHand = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 接收从品牌列表返回得到的品牌
		if (resultCode == 76) {
			brand = (String) data.getExtras().get("BRAND");
			typeName = (String) data.getExtras().get("TYPE_NAME");
			urlId = (String) data.getExtras().get("URL_ID");
			gid = (String) data.getExtras().get("GID");
			haveSelect = data.getExtras().getBoolean("HAVE_SELECT");
			brandText.setText(brand);
			typeText.setText(typeName);
			LogUtils.log("---------------", brand + typeName);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gid", gid);
			// Signed now so configUrl follows the new gid, although the details button signs again
			// from gid before it launches.
			configUrl = RequestSigner
					.signUrl(
							OtherPhoneRecycleActivity.this,
							params,
							"http://www.shop.example/app/goods/get_goods_prop_desc_data.html",
							true);
		}
		// Same steps as the 76 branch, for the other result code.
		if (resultCode == 75) {
			brand = (String) data.getExtras().get("BRAND");
			typeName = (String) data.getExtras().get("TYPE_NAME");
			urlId = (String) data.getExtras().get("URL_ID");
			gid = (String) data.getExtras().get("GID");
			haveSelect = data.getExtras().getBoolean("HAVE_SELECT");
			brandText.setText(brand);
			typeText.setText(typeName);
			LogUtils.log("---------------", brand + typeName);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gid", gid);
			configUrl = RequestSigner
					.signUrl(
							OtherPhoneRecycleActivity.this,
							params,
							"http://www.shop.example/app/goods/get_goods_prop_desc_data.html",
							true);
		}
	}

	@Override
	public void onBackPressed() {
		// With JISHOU set, back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears
		// activities above an existing MainActivity instance, and then finishes this one.
		if (isSecondHand) {
			Intent intent = new Intent(OtherPhoneRecycleActivity.this,
					MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.brand_layout:
			Intent intent1 = new Intent(OtherPhoneRecycleActivity.this,
					SelectPhoneBrandActivity.class);
			// Only this launch sets FROM_CONFIG; the fallback brand-selector launches below omit
			// it.
			intent1.putExtra("FROM_CONFIG", true);
			startActivityForResult(intent1, 74);
			break;
		case R.id.type_layout:
			// The model list needs urlId and brand from a prior choice, so without haveSelect the
			// user gets a toast and the brand selector instead.
			if (haveSelect) {
				Intent intent2 = new Intent(OtherPhoneRecycleActivity.this,
						SelectPhoneTypeActivity.class);
				intent2.putExtra("URL_ID", urlId);
				intent2.putExtra("BRAND", brand);
				startActivityForResult(intent2, 74);
			} else {
				Toast.makeText(OtherPhoneRecycleActivity.this, "请先选择手机品牌",
						Toast.LENGTH_SHORT).show();
				selectBrandIntent = new Intent(OtherPhoneRecycleActivity.this,
						SelectPhoneBrandActivity.class);
				startActivityForResult(selectBrandIntent, 74);
			}
			break;
		case R.id.btn_config_details:
			if (haveSelect) {
				configIntent = new Intent(OtherPhoneRecycleActivity.this,
						ConfigDetailsActivity.class);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("gid", gid);
				// Re-signed from the current gid right before launching, so the details screen
				// gets a URL for the latest selection; this screen then finishes.
				configUrl = RequestSigner
						.signUrl(
								OtherPhoneRecycleActivity.this,
								params,
								"http://www.shop.example/app/goods/get_goods_prop_desc_data.html",
								true);
				configIntent.putExtra("CONFIG_URL", configUrl);
				LogUtils.log("CONFIG_URL", configUrl);
				startActivity(configIntent);
				finish();
			} else {
				Toast.makeText(OtherPhoneRecycleActivity.this, "请先选择手机品牌型号",
						Toast.LENGTH_SHORT).show();
				selectBrandIntent = new Intent(OtherPhoneRecycleActivity.this,
						SelectPhoneBrandActivity.class);
				startActivityForResult(selectBrandIntent, 74);
			}
			break;
		// 返回按钮
		case R.id.imgbtn_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_phone_recycle);
		brandLayout = (RelativeLayout) findViewById(R.id.brand_layout);
		typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
		backButton = (ImageButton) findViewById(R.id.imgbtn_back);
		brandText = (TextView) findViewById(R.id.tv_select_brand);
		typeText = (TextView) findViewById(R.id.tv_select_type);
		configButton = (Button) findViewById(R.id.btn_config_details);
		// Reset before reading extras so a launch without extras starts with nothing selected and
		// the model picker gated.
		haveSelect = false;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isSecondHand = extras.getBoolean("JISHOU");
			brand = extras.getString("BRAND");
			typeName = extras.getString("TYPE_NAME");
			haveSelect = extras.getBoolean("HAVE_SELECT");
			urlId = extras.getString("URL_ID");
			gid = extras.getString("GID");
			brandText.setText(brand);
			typeText.setText(typeName);
		}

		backButton.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		configButton.setOnClickListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the read below sees its extras
		// instead of the original launch intent's.
		setIntent(intent);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			brand = extras.getString("BRAND");
			typeName = extras.getString("TYPE_NAME");
			haveSelect = extras.getBoolean("HAVE_SELECT");
			urlId = extras.getString("URL_ID");
			gid = extras.getString("GID");
			brandText.setText(brand);
			typeText.setText(typeName);
		}
	}

}
