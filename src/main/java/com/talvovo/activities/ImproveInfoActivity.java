/*
 * Loads a quoted phone's sale terms, lets the member pick days, price range and network types and
 * dictate a title and description, then posts the form. onCreate reads the "id" extra and the
 * stored app key, and loadInfo requests the form data. handleMemberIndex fills the form and also
 * starts a member-info request whose reply reaches handleMobileCheck. Dialog listeners write the
 * chosen keys back into package-private fields. publish sends those keys with the edited fields as
 * a signed POST whose answer reaches handleSubmitResult. The shared params map is cleared and
 * refilled before each request.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.FastLoginActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ImproveInfoBean;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;

/** 完善信息: publishes a quoted phone ("id" extra) as a price-drop sale. */
public class ImproveInfoActivity extends BaseActivity implements View.OnClickListener {
	private String quoteId;
	private String appKey;
	private HttpUtils httpUtils;
	/**
	 * Cleared and refilled before each request, then handed to RequestSigner.signUrl with the
	 * endpoint; publish also copies it into the POST body.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	ImproveInfoBean infoBean;
	Dialog loadingDialog4;
	private TextView goodsNameText, priceText, dropStepText;
	TextView daysText, priceRangeText, networkTypeView;
	View tipText;
	EditText titleEdit, descriptionEdit, startPriceEdit, endPriceEdit;
	/**
	 * Parallel arrays built from ns_ids_list in handleMemberIndex, where index i of both comes
	 * from the same entry. They stay null until a successful load, so the network dialog does
	 * nothing before then.
	 */
	String[] networkTypeNames, networkTypeKeys;
	/**
	 * Both maps are keyed by index into the network type arrays; row i of the dialog starts
	 * checked when selectedValues contains key i.
	 */
	HashMap<Integer, String> selectedNames = new HashMap<Integer, String>();
	HashMap<Integer, String> selectedValues = new HashMap<Integer, String>();
	/**
	 * Sent as ns_ids on publish; it starts empty, so a form with no network type chosen sends an
	 * empty value.
	 */
	String nsIds = "";
	/**
	 * Set by ImproveInfoItemChoiceListener from the chosen list entry; publish refuses to send
	 * while either key is empty.
	 */
	String daysKey = "", apriceKey = "";
	/**
	 * These record which voice button opened the recognition dialog: the title's button sets the
	 * first and the description's sets the second, never both.
	 */
	boolean isVoiceLayoutOne, isVoiceLayoutTwo;

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_info_improve, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goodsNameText = (TextView) findViewById(R.id.improve_goods_name);
		priceText = (TextView) findViewById(R.id.improve_price);
		daysText = (TextView) findViewById(R.id.improve_days);
		priceRangeText = (TextView) findViewById(R.id.improve_price_range);
		startPriceEdit = (EditText) findViewById(R.id.improve_start_price);
		endPriceEdit = (EditText) findViewById(R.id.improve_end_price);
		dropStepText = (TextView) findViewById(R.id.improve_drop_step);
		networkTypeView = (TextView) findViewById(R.id.improve_network);
		tipText = findViewById(R.id.improve_network_tip);
		titleEdit = (EditText) findViewById(R.id.improve_title);
		descriptionEdit = (EditText) findViewById(R.id.improve_description);
		for (int id : new int[] { R.id.improve_back, R.id.improve_days, R.id.improve_price_range, R.id.improve_network,
				R.id.improve_title_voice, R.id.improve_description_voice, R.id.improve_publish })
			findViewById(id).setOnClickListener(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			quoteId = extras.getString("id");
		}
		appKey = PreferenceStore.getString(this, "app_key");
		httpUtils = new HttpUtils();
		// Expiry 0 keeps a repeated GET, such as the one from onRetry, from being answered out of
		// the HTTP cache.
		httpUtils.configCurrentHttpCacheExpiry(0);
		loadInfo();
	}

	private void loadInfo() {
		params.clear();
		params.put("id", quoteId);
		params.put("app_key", appKey);
		String url = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/goods_sub/get_helan_order_con.html", true);
		httpUtils.send(HttpMethod.GET, url, new ImproveInfoLoadCallback(this));
	}

	@Override
	public void onRetry() {
		loadInfo();
	}

	/** The form's data; "800" sends the member to log in. Then the member index is checked for a bound mobile. */
	void handleMemberIndex(String json) {
		Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(json, BaseBean.class);
		// Code "800" opens LoginActivity with the "FININISH" extra, closes this screen, shows the
		// toast and returns before anything else runs.
		if ("800".equals(baseBean.code)) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("FININISH", true);
			startActivity(intent);
			finish();
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		// The member-info request goes out for every code except "800", including a failed form
		// load, so the mobile check happens either way.
		params.clear();
		params.put("app_key", appKey);
		httpUtils.send(HttpMethod.GET, RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/member_info/index.html", true), new ImproveInfoResultCallback(this));
		// With any code other than "100", only the server message is shown; infoBean stays null,
		// so the days and price-range dialogs do nothing.
		if (!"100".equals(baseBean.code)) {
			UiUtil.showToast(this, baseBean.message);
			return;
		}
		infoBean = gson.fromJson(json, ImproveInfoBean.class);
		goodsNameText.setText(infoBean.data.goods_name);
		priceText.setText("评估价  ￥" + infoBean.data.price);
		startPriceEdit.setText(infoBean.data.sprice);
		endPriceEdit.setText(infoBean.data.eprice);
		dropStepText.setText("每隔" + infoBean.data.depreciate_time + "分钟直降" + infoBean.data.depreciate_price + "元");
		// Example: three entries give two arrays of length 3, and networkTypeNames[1] and
		// networkTypeKeys[1] come from the same second entry.
		int n = infoBean.data.ns_ids_list.size();
		networkTypeNames = new String[n];
		networkTypeKeys = new String[n];
		for (int i = 0; i < n; i++) {
			networkTypeNames[i] = infoBean.data.ns_ids_list.get(i).val;
			networkTypeKeys[i] = infoBean.data.ns_ids_list.get(i).key;
		}
	}

	/** Sends a member without a checked mobile to bind one first. */
	void handleMobileCheck(String json) {
		Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(json, BaseBean.class);
		// Only a successful reply whose if_check_mobile is "n" opens FastLoginActivity with
		// BID_MOBILE set and the current mobile as NEW_MOBILE; this screen stays open under it.
		if ("100".equals(baseBean.code)) {
			MyCenterIndexBean center = gson.fromJson(json, MyCenterIndexBean.class);
			if ("n".equals(center.data.member_info.if_check_mobile)) {
				Intent intent = new Intent(this, FastLoginActivity.class);
				intent.putExtra("BID_MOBILE", true);
				intent.putExtra("NEW_MOBILE", center.data.member_info.mobile);
				Toast.makeText(this, "请先绑定您的手机号码", Toast.LENGTH_SHORT).show();
				startActivity(intent);
			}
		}
	}

	void handleSubmitResult(String json) {
		BaseBean bean = new Gson().fromJson(json, BaseBean.class);
		// Code "100" replaces this screen with ReleaseSucessActivity; any other code keeps the
		// form as it is and shows the server message.
		if ("100".equals(bean.code)) {
			startActivity(new Intent(this, ReleaseSucessActivity.class));
			finish();
		} else {
			UiUtil.showToast(this, bean.message);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.improve_back:
			finish();
			break;
		case R.id.improve_days:
		case R.id.improve_price_range:
			// No lists exist until a successful load sets infoBean, so a tap before that does
			// nothing.
			if (infoBean == null) return;
			boolean days = v.getId() == R.id.improve_days;
			// One branch serves both buttons: days picks jp_days_list or aprice_list for the
			// labels. The listener gets the same flag, so the tapped index points into that same
			// list.
			int n = days ? infoBean.data.jp_days_list.size() : infoBean.data.aprice_list.size();
			String[] items = new String[n];
			for (int i = 0; i < n; i++)
				items[i] = days ? infoBean.data.jp_days_list.get(i).val : infoBean.data.aprice_list.get(i).val;
			new AlertDialog.Builder(this).setTitle(days ? "竞拍天数" : "价格区间")
					.setItems(items, new ImproveInfoItemChoiceListener(this, days)).show();
			break;
		case R.id.improve_network:
			if (networkTypeNames == null) return;
			// Check states are rebuilt from selectedValues on each opening.
			boolean[] checked = new boolean[networkTypeNames.length];
			for (int i = 0; i < checked.length; i++)
				checked[i] = selectedValues.containsKey(i);
			new AlertDialog.Builder(this).setTitle("网络类型")
					.setMultiChoiceItems(networkTypeNames, checked, new ImproveInfoMultiChoiceListener(this))
					.setPositiveButton("确定", new ImproveInfoChoiceConfirmListener(this))
					.setNegativeButton("清空", new ImproveInfoChoiceClearListener(this)).show();
			break;
		case R.id.improve_title_voice:
		case R.id.improve_description_voice:
			isVoiceLayoutOne = v.getId() == R.id.improve_title_voice;
			isVoiceLayoutTwo = !isVoiceLayoutOne;
			// A fresh recognition dialog with an empty settings Bundle is built on each press.
			BaiduASRDigitalDialog voiceDialog = new BaiduASRDigitalDialog(this, new Bundle());
			voiceDialog.setDialogRecogListener(new SpeechRecognitionListener(this));
			voiceDialog.show();
			break;
		case R.id.improve_publish:
			publish();
			break;
		}
	}

	private void publish() {
		// Days, price range and a title that isn't blank after trimming are required; description,
		// prices and network types may be empty.
		if (TextUtils.isEmpty(daysKey) || TextUtils.isEmpty(apriceKey)
				|| TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
			UiUtil.showToast(this, "请选择天数和价格区间并填写标题");
			return;
		}
		// The loading dialog can't be closed with Back while the POST is pending.
		loadingDialog4 = new Dialog(this, R.style.LoadingDialog);
		loadingDialog4.setContentView(View.inflate(this, R.layout.layout_loading_success, null));
		loadingDialog4.setCancelable(false);
		loadingDialog4.show();
		params.clear();
		params.put("id", quoteId);
		params.put("jp_days", daysKey);
		params.put("aprice", apriceKey);
		params.put("sprice", startPriceEdit.getText().toString().trim());
		params.put("eprice", endPriceEdit.getText().toString().trim());
		params.put("ns_ids", nsIds);
		params.put("title", titleEdit.getText().toString().trim());
		params.put("description", descriptionEdit.getText().toString().trim());
		params.put("app_key", appKey);
		String url = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/goods_sub/sub_helan_order.html", false);
		RequestParams body = new RequestParams();
		for (String k : params.keySet())
			body.addBodyParameter(k, params.get(k));
		// The body carries the same entries that went to signUrl, plus the sign value read from
		// RequestSigner.lastSign right after that call.
		body.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, body, new PublishConfirmCallback(this));
	}
}
