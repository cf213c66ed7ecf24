/*
 * Shows a configured item's name, price range and option tags, and starts the quote step from
 * there. onCreate binds the views and reads the item and selection ids and the NATIVE flag from
 * the launching intent's extras. Each onResume builds a signed price URL from those ids and sends
 * a GET. handleResponse fills the name, the price text and the tag flow layout, and also builds
 * the signed member-info URL. The submit button sends that URL behind a loading dialog, so it
 * needs handleResponse to have run first. Back navigation opens one of two recycle screens, chosen
 * by the NATIVE flag.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.MinMaxPriceBean;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;

import java.util.HashMap;

public class ConfirmConfigDetailsActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Set first from the "url" extra, then replaced in onResume with a freshly signed URL before
	 * any fetch, because onResume always runs after onCreate.
	 */
	private String minMaxPriceUrl;
	private String goodsId;
	private String propertyIds;
	private String descIds;
	private HashMap<String, String> minMaxParams;
	/**
	 * Stays null until a response with code "100" is parsed, which is why the expand toggle checks
	 * it before rendering tags.
	 */
	MinMaxPriceBean priceBean;
	private TextView goodsNameText;
	private FlowLayout flowLayout;
	private TextView priceText;
	private TextView expandToggleView;
	private Button submitButton;
	private HashMap<String,String> params;
	private HttpUtils httpUtils;
	private String pjIds;
	private float textSizePx;
	private String priceRangeText;
	Dialog loadingDialog;
	private View loadingView;
	private String memberInfoUrl;
	private String appKey;
	private ImageButton backButton;
	boolean isNative = false; //返回时是否回到本机回收页
	boolean loaded;
	ResultBean pendingResult;
	ResultBean resultBean;
	boolean isQuoting;
	
	
 	/**
 	 * Clears the flow layout, then adds one styled TextView for each property_list entry. Only
 	 * when showFull is true does it also add one for each pg_desc_list entry after them, so the
 	 * collapsed view shows properties only. A null list is skipped, and text size, margins and
 	 * padding are recomputed on every call.
 	 */
 	private void renderTags(boolean showFull) {
		textSizePx = UiUtil.pxToSp(this,14);
		flowLayout.removeAllViews();
				
		// 属性标签
		if (priceBean.data.property_list != null) {
			for (int i = 0; i < priceBean.data.property_list.size(); i++) {
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tvLayoutParams.setMargins(UiUtil.dpToPx(this,10), UiUtil.dpToPx(this,5), 0, UiUtil.dpToPx(this,5));
				tv.setTextSize(textSizePx);
				tv.setLayoutParams(tvLayoutParams);
				tv.setTextColor(getResources().getColor(R.color.text2));
				tv.setBackgroundResource(R.drawable.tag_item_bg);
				tv.setPadding(UiUtil.dpToPx(this,10), UiUtil.dpToPx(this,2), UiUtil.dpToPx(this,10), UiUtil.dpToPx(this,2));

				tv.setText(priceBean.data.property_list.get(i).name);
				flowLayout.addView(tv);
			}
		}
		
		
      //将选配步骤展开
		if (showFull && priceBean.data.pg_desc_list != null) {

			for (int i = 0; i < priceBean.data.pg_desc_list.size(); i++) {
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tvLayoutParams.setMargins(UiUtil.dpToPx(this,10), UiUtil.dpToPx(this,5), 0, UiUtil.dpToPx(this,5));
				tv.setTextSize(textSizePx);
				tv.setLayoutParams(tvLayoutParams);
				tv.setTextColor(getResources().getColor(R.color.text2));
				tv.setBackgroundResource(R.drawable.tag_item_bg);
				tv.setPadding(UiUtil.dpToPx(this,10), UiUtil.dpToPx(this,2), UiUtil.dpToPx(this,10), UiUtil.dpToPx(this,2));

				tv.setText(priceBean.data.pg_desc_list.get(i).name);
				flowLayout.addView(tv);
			}
		}

	}

	/**
	 * Uses a new HttpUtils on every call; onRetry calls this again to repeat the same GET with the
	 * current URL.
	 */
	private void fetchMinMaxPrice() {
		HttpUtils httpUtils = new HttpUtils();		
		httpUtils.send(HttpMethod.GET, minMaxPriceUrl,new ConfirmConfigDetailsRequestCallBack(this));		
	}

	public void showQuoteDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingView = View.inflate(this, R.layout.loading, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();	
	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.confirm_config_detail, null);
	}

	/**
	 * Stores an empty app_key preference when none exists, so the value read into params comes
	 * after a default has been saved. It then parses the response twice: as ResultBean to check
	 * the code, and as MinMaxPriceBean for the fields. For example, min 100 and max 300 give
	 * "￥100－￥300".
	 */
	protected void handleResponse(String currentResponse) {
		params = new HashMap<String, String>();		
		if (PreferenceStore.getString(this, "app_key")==null) {
			PreferenceStore.putString(this, "app_key", "");
		}
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		memberInfoUrl = RequestSigner.signUrl(this, params, "https://www.shop.example/app/member/member_info/index.html", true);
		
		Gson gson = new Gson();
		resultBean = gson.fromJson(currentResponse, ResultBean.class);
		// Treats code "100" as success; any other code leaves the views unchanged, although
		// resultBean still holds the parsed result.
		if ("100".equals(resultBean.code)) {			
			priceBean = gson.fromJson(currentResponse, MinMaxPriceBean.class);
			goodsNameText.setText(priceBean.data.goods_name);
			priceRangeText = "￥" + priceBean.data.min_price + "－"
					+ "￥" + priceBean.data.max_price;
			priceText.setText(priceRangeText);

			// Renders in full when at least one of the two lists is present, so the first render
			// matches the expanded state.
			if (priceBean.data.property_list != null
					|| priceBean.data.pg_desc_list != null) {
				renderTags(true);
			}
		}

	}

	@Override
	public void onRetry() {
		fetchMinMaxPrice();

	}

	
	/**
	 * Runs super.onBackPressed first, then opens NativeRecycleActivity when isNative is set and
	 * OtherPhoneRecycleActivity otherwise, and finishes this screen in both cases.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		if (isNative) {	
			startActivity(new Intent(this,NativeRecycleActivity.class));
			finish();
		} else {
			startActivity(new Intent(this,OtherPhoneRecycleActivity.class));
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recycle_now:
			// 立即回收
			httpUtils = new HttpUtils();
			
			// The dialog is shown before the request and cannot be cancelled, so it covers the
			// screen while the member-info GET runs.
			showQuoteDialog();
			httpUtils.send(HttpMethod.GET, memberInfoUrl, new ConfirmConfigDetailsQuoteCallBack(this));
			break;
		// The expanded or collapsed state lives only in the label text: "查看全部" (view all) switches
		// to the full render and the label "收    起" (collapse), and the reverse. The compare needs
		// the exact strings, including the four spaces. The layout is cleared first, so with no
		// priceBean it stays empty.
		case R.id.expand_config_toggle:
			flowLayout.removeAllViews();
			if ("查看全部".equals(expandToggleView.getText().toString())) {
				expandToggleView.setText("收    起");
				if (priceBean != null) {
					renderTags(true);
				}
			} else if ("收    起".equals(expandToggleView.getText().toString())) {
				expandToggleView.setText("查看全部");
				if (priceBean != null) {
					renderTags(false);
				}
			}
			break;
		case R.id.back_button:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		goodsNameText = (TextView) findViewById(R.id.goods_name);
		priceText = (TextView) findViewById(R.id.price_range);
		flowLayout = (FlowLayout) findViewById(R.id.flowlayout);
		expandToggleView = (TextView) findViewById(R.id.expand_config_toggle);
		submitButton = (Button) findViewById(R.id.recycle_now);
		backButton = (ImageButton) findViewById(R.id.back_button);
		
		submitButton.setOnClickListener(this);
		expandToggleView.setOnClickListener(this);
		appKey = PreferenceStore.getString(this, "app_key");
		// When there are no extras, the ids stay null and are put into the price parameters as
		// nulls in onResume.
		Bundle pendingPayParams = getIntent().getExtras(); // 取链接的参数
		if (pendingPayParams != null) {
			minMaxPriceUrl = (String) pendingPayParams.get("url");
			goodsId = (String) pendingPayParams.get("gid");
			propertyIds = (String) pendingPayParams.get("property_ids");
			descIds = (String) pendingPayParams.get("desc_ids");
			pjIds = (String) pendingPayParams.get("pj_ids");
			// getBoolean returns false when NATIVE is absent, so back goes to
			// OtherPhoneRecycleActivity by default.
			isNative = pendingPayParams.getBoolean("NATIVE");
			
		}
		loaded = true;
		
		backButton.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		appKey = PreferenceStore.getString(this, "app_key");
		
		loaded = true;
		// The parameter map and signed URL are rebuilt on every resume, so coming back to this
		// screen fetches the price again.
		minMaxParams = new HashMap<String, String>();
		minMaxParams.put("gid", goodsId);
		minMaxParams.put("property_ids", propertyIds);
		minMaxParams.put("desc_ids", descIds);
		minMaxParams.put("pj_ids", pjIds);
		minMaxPriceUrl = RequestSigner.signUrl(this, minMaxParams,
				"https://www.shop.example/app/goods/get_goods_min_max_price.html",true);
		fetchMinMaxPrice();
		
		
	}
}
