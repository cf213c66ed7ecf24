/*
 * Sends the chosen item configuration for a final quote and shows the returned prices. onCreate
 * reads the ids from the extras and the app key from preferences, then calls submitEndQuote.
 * submitEndQuote calls prepareRequest to build a signed URL and a matching POST body, and sends
 * it. onQuoteLoaded parses a response text into the price views. The order, consignment and
 * improve rows pass the returned quote id to their screens, and they ignore clicks until a quote
 * with data has been parsed.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class EndQuoteActivity extends BaseActivity implements
		OnClickListener {

	private String signedUrl;
	/**
	 * Stays empty only when the intent carries no extras; an extras bundle without "gid" sets it
	 * to null.
	 */
	private String goodsId = "";
	private String propertyIds;
	private String descIds;
	private ResultBean resultBean;

	private RequestParams requestParams;
	private HashMap<String,String> params;
	private HttpUtils httpUtils;
	private String appKey = "";
	private TextView pgPriceText;
	private ImageButton backButton;
	private TextView spriceText;
	private TextView epriceText;
	private TextView depreciateText;
	private TextView spriceDetailText;
	private TextView epriceDetailText;
	private TextView depreciateDetailText;
	private RelativeLayout orderLayout;
	private RelativeLayout improveLayout;
	private RelativeLayout jiShouLayout;
	private String pjIds;
	private boolean isNative = false; //返回时是否回到本机回收页
	
	/**
	 * prepareRequest must run first, because it sets both signedUrl and requestParams, which the
	 * POST sends.
	 */
	private void submitEndQuote() {
		prepareRequest();
		
		httpUtils = new HttpUtils();
		LogUtils.log("url", signedUrl);
		httpUtils.send(HttpMethod.POST, signedUrl, requestParams, new EndQuoteRequestCallBack(this));
		
	}
	

	/**
	 * Signs the same four fields that go into the body, plus app_key only when it is non-empty, so
	 * the signed set and the posted set match.
	 */
	private void prepareRequest() {
		params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(appKey)) {
			params.put("app_key", appKey);			
		}
		params.put("gid", goodsId);
		params.put("property_ids", propertyIds);
		params.put("pj_ids", pjIds);
		params.put("desc_ids", descIds);
		
		signedUrl = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/goods/sub_huigo_goods.html",false);

		requestParams = new RequestParams();
		requestParams.addBodyParameter("gid", goodsId);
		requestParams.addBodyParameter("property_ids", propertyIds);
		requestParams.addBodyParameter("pj_ids", pjIds);
		requestParams.addBodyParameter("desc_ids", descIds);
		if (!TextUtils.isEmpty(appKey)) {
			requestParams.addBodyParameter("app_key",appKey);			
		}
		// lastSign is read right after signUrl, so it holds this request's signature; any other
		// signUrl call in between would replace it.
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		LogUtils.log("url",signedUrl);
		LogUtils.log("gid",goodsId);
		LogUtils.log("property_ids",propertyIds);
		LogUtils.log("pj_ids",pjIds);
		LogUtils.log("desc_ids",descIds);
		LogUtils.log("SignUtils.MD5SIGN", RequestSigner.lastSign);

	}
	



	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.end_quote, null);
	}
	 

	 
	/**
	 * On code "100", the summary views and detail views get the same values. For example,
	 * depreciate_time 10 and depreciate_price 5 give "(每隔10分钟直降5元)", meaning a drop of 5 yuan
	 * every 10 minutes. Other codes change nothing on screen.
	 */
	protected void onQuoteLoaded(String resultText) {
		Gson gson = new Gson();
		resultBean = gson.fromJson(resultText,ResultBean.class);
		if ("100".equals(resultBean.code)) {
			pgPriceText.setText("  ￥" + resultBean.data.pg_price);
			spriceText.setText("  ￥" + resultBean.data.sprice);
			epriceText.setText("  ￥" + resultBean.data.eprice);
			depreciateText.setText("(每隔" + resultBean.data.depreciate_time + "分钟直降" + resultBean.data.depreciate_price + "元)");
			spriceDetailText.setText("  ￥" + resultBean.data.sprice);
			epriceDetailText.setText("  ￥" + resultBean.data.eprice);
			depreciateDetailText.setText("(每隔" + resultBean.data.depreciate_time + "分钟直降" + resultBean.data.depreciate_price + "元)");
			
		}
	
	}
	
	@Override
	public void onRetry() {
		submitEndQuote();
	}
	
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
		Intent intent;
		// Drops every click except back while no quote data exists, so the cases below can read
		// resultBean.data.id.
		if (v.getId() != R.id.back_button && (resultBean == null || resultBean.data == null)) {
			return;
		}
		switch (v.getId()) {
		case R.id.order_now:
			intent = new Intent(this,OrderConfirmActivity.class);
			intent.putExtra("id", resultBean.data.id);
			startActivity(intent);;
			break;
		case R.id.jishoufangshi:
			intent = new Intent(this,JiShouActivity.class);
			intent.putExtra("id", resultBean.data.id);
			startActivity(intent);
			break;
		case R.id.quan_bi_ti_sheng:
			intent = new Intent(this,ImproveInfoActivity.class);
			intent.putExtra("id", resultBean.data.id);
			startActivity(intent);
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
		pgPriceText = (TextView) findViewById(R.id.pg_price);
		spriceText = (TextView) findViewById(R.id.start_price);
		epriceText = (TextView) findViewById(R.id.end_price);
		depreciateText = (TextView) findViewById(R.id.accelerated_price);
		spriceDetailText = (TextView) findViewById(R.id.start_price_detail);
		epriceDetailText = (TextView) findViewById(R.id.end_price_detail);
		depreciateDetailText = (TextView) findViewById(R.id.accelerated_price_detail);
		orderLayout = (RelativeLayout) findViewById(R.id.order_now);
		improveLayout = (RelativeLayout) findViewById(R.id.quan_bi_ti_sheng);
		jiShouLayout = (RelativeLayout) findViewById(R.id.jishoufangshi);
		backButton = (ImageButton) findViewById(R.id.back_button);
		
		Bundle pendingPayParams = getIntent().getExtras(); // 取链接的参数
		if (pendingPayParams != null) {
			goodsId = (String) pendingPayParams.get("gid");
			propertyIds = (String) pendingPayParams.get("property_ids");
			pjIds = (String) pendingPayParams.get("pj_ids");
			descIds = (String) pendingPayParams.get("desc_ids");
			isNative = pendingPayParams.getBoolean("NATIVE");
			
		}
		LogUtils.log("!!!!!!!!@", goodsId);	
		// appKey must be read before submitEndQuote, because prepareRequest decides from it
		// whether to add app_key.
		appKey = PreferenceStore.getString(this,"app_key");
		
		// The quote is requested once here; onResume does not refetch it, and only onRetry repeats
		// it.
		submitEndQuote();
				
		backButton.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		 
		improveLayout.setOnClickListener(this);
		jiShouLayout.setOnClickListener(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
