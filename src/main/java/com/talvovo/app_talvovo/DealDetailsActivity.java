/*
 * Shows one transaction record fetched from the server by the id passed in the launching intent.
 * onCreate binds the views, builds a signed GET URL from that id and the stored app_key, then
 * calls loadDetails, which sends it with a callback holding this activity. onDetailsLoaded parses
 * the reply first as BaseBean for its code, and only on "100" as DealDetailsBean to fill the
 * views. The back button finishes the activity.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.DealDetailsBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TimeUtil;

import java.util.HashMap;

/**
 * 交易详情
 */
public class DealDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView amountView;
	private TextView snView;
	private TextView addTimeView;
	private TextView typeView;
	private TextView remarkView;
	private HttpUtils httpUtils;
	private Gson gson;
	private BaseBean baseBean;
	private ImageButton backButton;
	private String signedAmount;
	private String recordId;
	private HashMap<String,String> params;
	private String requestUrl;
	private DealDetailsBean detailsBean;
	private Bundle extras;

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.a_deal_details, null);
	}

	/**
	 * 加载交易记录的详情数据
	 */
	private void loadDetails() {
		httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, requestUrl,
				new DealDetailsCallback(this));
	}

	/**
	 * Parses once just for the code so any reply other than "100" leaves the views unchanged
	 * without being mapped to the detail type.
	 */
	protected void onDetailsLoaded(String resultString) {
		gson = new Gson();
		baseBean = gson.fromJson(resultString, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			
			detailsBean = gson.fromJson(resultString, DealDetailsBean.class);
			// Status "1" marks money going out: act_amount "20.00" shows as "-20.00", while any
			// other status shows "+20.00".
			if("1".equals(detailsBean.data.account_log_info.status)){
				signedAmount = "-"+detailsBean.data.account_log_info.act_amount;
			}else{
				signedAmount = "+"+detailsBean.data.account_log_info.act_amount;
			}
			amountView.setText(signedAmount);
			addTimeView.setText(TimeUtil.formatTimestamp(detailsBean.data.account_log_info.addtime));
			snView.setText(detailsBean.data.account_log_info.sn);
			typeView.setText(detailsBean.data.account_log_info.type_name);
			remarkView.setText(detailsBean.data.account_log_info.remark);
		}
	}

	@Override
	public void onClick(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		amountView = (TextView) findViewById(R.id.dd_amount);
		snView = (TextView) findViewById(R.id.tv_num_dd);
		
		addTimeView = (TextView) findViewById(R.id.tv_pay_time_dd);
		typeView = (TextView) findViewById(R.id.tv_pay_way_dd);
		remarkView = (TextView) findViewById(R.id.tv_pay_reamrk_dd);
		backButton = (ImageButton) findViewById(R.id.backButton21);
		backButton.setOnClickListener(this);
		
		
		extras = getIntent().getExtras();
		if(extras!=null){
			// The id extra is cast to String, so the caller must put it as a String.
			recordId = (String) extras.get("id");
			params = new HashMap<String, String>();
			params.put("id", recordId);
			params.put("app_key", PreferenceStore.getString(DealDetailsActivity.this, "app_key"));
			// id and app_key must both be in params before this call for them to be part of the
			// signed URL.
			requestUrl = RequestSigner.signUrl(this, params,
					"http://www.shop.example/app/member/member_account_log/show_account_log_info.html", true);
			LogUtils.log("!!!!!!!url", requestUrl);
			
		}
		loadDetails();
	}

}
