/*
 * Shows a consignment confirmation screen for one item and submits the consignment. onCreate takes
 * the item id from the launching intent and the stored app_key, and signs an order-confirmation
 * GET URL once. onResume sends that URL again each time the screen resumes, except right after the
 * address picker is opened. handleResponse checks the reply code and, on "100", fills in the goods
 * name, price, trading tips, chosen address and tags. The chosen addressId is shared state: the
 * reply or the picker result sets it, and submitConsign reads it to build a signed POST.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.JiShouBean;
import com.talvovo.javabean.JiShouBean.Address_list;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class JiShouActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to true just before the address picker opens, so the next onResume skips the reload that
	 * would overwrite the picked address. onResume then clears it.
	 */
	private boolean expanded = false;
	/**
	 * Set to true in onCreate; checkLogin reads it only in a branch that does nothing.
	 */
	private boolean loggedIn;
	private String goodsId;
	private String orderConfUrl;
	/**
	 * Id of the address the consignment ships to. While it is null or empty, submitConsign stops
	 * and asks the user to choose one.
	 */
	private String addressId;
	private String myNamePhone;
	private String myAddressList;
	private String savedAppKey;
	private String appKey;
	private HttpUtils httpUtils;
	Intent intent;
	private HashMap<String, String> params;
	private JiShouBean jiShouBean;
	private BaseBean baseBean;
	Gson gson;
	private RequestParams requestParams;
	Dialog loadingDialog5;
	private View dialogView;
	private ImageButton backButton7;
	private TextView unusedTitleView;
	private FlowLayout tagLayout;
	private RelativeLayout addressLayout;
	private TextView emptyHintView;
	private TextView addressNameView;
	private TextView addressDetailView;
	private LinearLayout addAddressLayout;
	private LinearLayout tipsLayout;
	private TextView expandToggleView;
	private int tagTextSize;
	/**
	 * consignDays and consignKeys are parallel arrays: index i holds the val and key of the i-th
	 * consign_days entry.
	 */
	private String[] consignDays;
	private String[] consignKeys;
	private TextView consignButton;
	private TextView goodsNameView;
	private TextView appraisePriceLabel;
	private TextView priceLabel;
	private TextView priceView;
	private TextView priceValueView;

	/**
	 * Rebuilds the tag area: every property_list name, then the first three pg_desc_list names,
	 * then the rest when showAll is true. For example, with 5 descriptions, false shows 3 and true
	 * shows all 5. It needs jiShouBean parsed from a "100" reply, because data is read without a
	 * null check.
	 */
	private void showTags(boolean showAll) {
		// Clears the area first so that repeated calls and toggles never add the same tags twice.
		tagLayout.removeAllViews();
		// Computed once per call and shared by every tag created below, so all tags have the same
		// size.
		tagTextSize = UiUtil.pxToSp(JiShouActivity.this, 14);
		if (jiShouBean.data.property_list != null)
			for (int i = 0; i < jiShouBean.data.property_list.size(); i++) {
				TextView tagView = new TextView(JiShouActivity.this);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(UiUtil.dpToPx(JiShouActivity.this, 20), UiUtil
						.dpToPx(JiShouActivity.this, 5), 0, UiUtil.dpToPx(
						JiShouActivity.this, 5));

				tagView.setTextSize(tagTextSize);
				tagView.setLayoutParams(lp);
				tagView.setTextColor(getResources().getColor(
						R.color.text_color_light));
				tagView.setBackgroundResource(R.drawable.tag_selector);
				tagView.setPadding(UiUtil.dpToPx(JiShouActivity.this, 10),
						UiUtil.dpToPx(JiShouActivity.this, 5), UiUtil.dpToPx(
								JiShouActivity.this, 10), UiUtil.dpToPx(
								JiShouActivity.this, 5));
				tagView.setText(jiShouBean.data.property_list.get(i).name);
				tagLayout.addView(tagView);
			}

		if (jiShouBean.data.pg_desc_list != null
				&& jiShouBean.data.pg_desc_list.size() > 0) {
			// Math.min caps the collapsed view at three descriptions; a list of two shows both.
			for (int i = 0; i < Math.min(3, jiShouBean.data.pg_desc_list.size()); i++) {
				TextView tagView = new TextView(JiShouActivity.this);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(UiUtil.dpToPx(JiShouActivity.this, 20), UiUtil
						.dpToPx(JiShouActivity.this, 5), 0, UiUtil.dpToPx(
						JiShouActivity.this, 5));

				tagView.setTextSize(tagTextSize);
				tagView.setLayoutParams(lp);
				tagView.setTextColor(getResources().getColor(
						R.color.text_color_light));
				tagView.setBackgroundResource(R.drawable.tag_selector);
				tagView.setPadding(UiUtil.dpToPx(JiShouActivity.this, 10),
						UiUtil.dpToPx(JiShouActivity.this, 5), UiUtil.dpToPx(
								JiShouActivity.this, 10), UiUtil.dpToPx(
								JiShouActivity.this, 5));
				tagView.setText(jiShouBean.data.pg_desc_list.get(i).name);
				tagLayout.addView(tagView);
			}
		}

		if (showAll && jiShouBean.data.pg_desc_list != null) {
			// Starts at index 3, where the collapsed loop stopped, so no description appears twice
			// when expanded.
			for (int i = 3; i < jiShouBean.data.pg_desc_list.size(); i++) {
				TextView tagView = new TextView(JiShouActivity.this);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(UiUtil.dpToPx(JiShouActivity.this, 20), UiUtil
						.dpToPx(JiShouActivity.this, 5), 0, UiUtil.dpToPx(
						JiShouActivity.this, 5));

				tagView.setTextSize(tagTextSize);
				tagView.setLayoutParams(lp);
				tagView.setTextColor(getResources().getColor(
						R.color.text_color_light));
				tagView.setBackgroundResource(R.drawable.tag_selector);
				tagView.setPadding(UiUtil.dpToPx(JiShouActivity.this, 10),
						UiUtil.dpToPx(JiShouActivity.this, 5), UiUtil.dpToPx(
								JiShouActivity.this, 10), UiUtil.dpToPx(
								JiShouActivity.this, 5));
				tagView.setText(jiShouBean.data.pg_desc_list.get(i).name);
				tagLayout.addView(tagView);
			}
		}

	}

	private void requestUrl(String url) {
		httpUtils.send(HttpMethod.GET, url, new JiShouErrorCallback(this));
	}

	/**
	 * Sends the URL signed in onCreate again; its signature and parameters never change while the
	 * activity lives.
	 */
	private void refreshOrderConf() {
		httpUtils.send(HttpMethod.GET, orderConfUrl, new JiShouQuoteCallback(
				this));
	}

	/**
	 * Fills the order section from jiShouBean. jiaoyi_tip is iterated without a null check, so the
	 * reply must contain it.
	 */
	private void fillOrderViews() {
		tipsLayout.removeAllViews();
		for (int i = 0; i < jiShouBean.data.jiaoyi_tip.size(); i++) {
			TextView tipLabel = new TextView(this);
			// Tips are numbered from 1; the second tip gets the prefix "2、".
			tipLabel.setText((i + 1) + "、" + jiShouBean.data.jiaoyi_tip.get(i).txt);
			tipLabel.setTextSize(UiUtil.pxToSp(this, 12));
			tipLabel.setTextColor(Color.parseColor("#999999"));
			tipsLayout.addView(tipLabel);
		}

		goodsNameView.setText(jiShouBean.data.goods_name);
		priceView.setText(jiShouBean.data.price);
		priceValueView.setText(jiShouBean.data.price);

		if (jiShouBean.data.address_list != null
				&& jiShouBean.data.address_list.size() > 0) {
			addressLayout.setVisibility(View.VISIBLE);
			// The first entry is chosen, then any entry whose ifdefault is "y" replaces it, so the
			// last flagged entry wins. For [A, B(y), C] B is chosen; with no flags A stays chosen.
			for (int i = 0; i < jiShouBean.data.address_list.size(); i++) {
				if (i == 0) {
					addressId = jiShouBean.data.address_list.get(0).id;
					addressNameView.setText(jiShouBean.data.address_list.get(0).link_name
							+ "  "
							+ jiShouBean.data.address_list.get(0).mobile);
					addressDetailView
							.setText(jiShouBean.data.address_list.get(0).order_address
									+ jiShouBean.data.address_list.get(0).address);
				}
				if ("y".equals(jiShouBean.data.address_list.get(i).ifdefault)) {
					addressId = jiShouBean.data.address_list.get(i).id;
					addressNameView.setText(jiShouBean.data.address_list.get(i).link_name
							+ "  "
							+ jiShouBean.data.address_list.get(i).mobile);
					addressDetailView
							.setText(jiShouBean.data.address_list.get(i).order_address
									+ jiShouBean.data.address_list.get(i).address);
				}
			}

		} else {
			// With no addresses the block is hidden and addressId keeps its earlier value, null if
			// it was never set.
			addressLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Reuses the shared params map, so it is cleared before it is filled. It signs with the
	 * currently stored app_key.
	 */
	private void requestMemberInfo() {
		params.clear();
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		String uri = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/member_info/index.html", true);
		LogUtils.log("会员中心的地址", uri);
		requestUrl(uri);
	}

	/**
	 * A reply code of "800", or an empty or missing stored app_key, opens the login screen and
	 * closes this one. Only the "800" path adds the FININISH extra and the slide transition.
	 */
	private void checkLogin() {
		if ("800".equals(baseBean.code)) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("FININISH", true);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			Toast.makeText(JiShouActivity.this, "请先登录", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			savedAppKey = PreferenceStore.getString(this, "app_key");
			if (savedAppKey == null || "".equals(savedAppKey)) {
				LogUtils.log("app_key不为空啊", "进入登陆界面");
				Toast.makeText(JiShouActivity.this, "请先登录", Toast.LENGTH_SHORT)
						.show();
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				return;
			} else if (!loggedIn) {
			}
		}
	}

	/**
	 * Needs an address. signUrl is called only for its side effect: the signature is read from
	 * RequestSigner.lastSign straight after. Any signing call made in between would replace that
	 * value.
	 */
	private void submitConsign() {
		if(TextUtils.isEmpty(addressId))
		{
			UiUtil.showToast(this, "请选择收货地址");
			return;
		}else
		showLoadingDialog5();
		params.clear();
		params.put("id", goodsId);
		params.put("address_id", addressId);
		params.put("app_key", appKey);
		RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/assess/consign_sub.html", false);
		params.put("sign", RequestSigner.lastSign);

		// The body carries the same id, address_id and app_key values that were signed above.
		// Change both sets together so that sign matches what is posted.
		requestParams = new RequestParams();
		requestParams.addBodyParameter("id", goodsId);
		requestParams.addBodyParameter("address_id", addressId);
		requestParams.addBodyParameter("app_key", appKey);
		requestParams.addBodyParameter("sign", RequestSigner.lastSign);

		LogUtils.log("id", goodsId);
		LogUtils.log("address_id", addressId);
		LogUtils.log("sign", RequestSigner.lastSign);

		httpUtils.send(HttpMethod.POST,
				"https://www.shop.example/app/member/assess/consign_sub.html", requestParams,
				new JiShouSubmitCallback(this));
	}

	/**
	 * Makes a new dialog on every call. setCancelable(false) stops the back key from closing it.
	 */
	final void showLoadingDialog5() {
		loadingDialog5 = new Dialog(this, R.style.LoadingDialog);
		dialogView = View.inflate(this, R.layout.layout_loading_success, null);
		loadingDialog5.setContentView(dialogView);
		loadingDialog5.setCancelable(false);
		loadingDialog5.show();
	}

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.layout_jishou, null);
	}

	/**
	 * Parses the reply twice: once as BaseBean for the code, and on "100" again as JiShouBean for
	 * the full data. checkLogin may call finish(), but this method still goes on and sends the
	 * member-info request.
	 */
	protected void handleResponse(String response) {
		gson = new Gson();
		baseBean = gson.fromJson(response, BaseBean.class);
		checkLogin();
		requestMemberInfo();
		if ("100".equals(baseBean.code)) {
			jiShouBean = gson.fromJson(response, JiShouBean.class);
			// Sized from consign_days, which must be present in a "100" reply.
			consignDays = new String[jiShouBean.data.consign_days.size()];
			consignKeys = new String[jiShouBean.data.consign_days.size()];
			for (int i = 0; i < jiShouBean.data.consign_days.size(); i++) {
				consignDays[i] = jiShouBean.data.consign_days.get(i).val;
				consignKeys[i] = jiShouBean.data.consign_days.get(i).key;
			}

			// 展示页面
			fillOrderViews();
			// 展示标签，默认收起
			showTags(false);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 carries a picked address; other codes are ignored. That branch
		// expects data with extras to be non-null.
		if (10 == resultCode) {
			myNamePhone = (String) data.getExtras().get("myname_phone");
			myAddressList = (String) data.getExtras().get("myaddress_lists");
			LogUtils.log("myname_phone", myNamePhone);
			LogUtils.log("myaddress_lists", myAddressList);
			addressId = (String) data.getExtras().get("address_id");
			addressNameView.setText(myNamePhone);
			addressDetailView.setText(myAddressList);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.consign_button:
			submitConsign();
			break;
		case R.id.back_button7:
			finish();
			break;
		case R.id.add_address_layout:
			intent = new Intent(this, AddNewAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.address_layout:
			intent = new Intent(JiShouActivity.this, SelectAddressActivity.class);
			// Builds three parallel arrays, one entry per address, formatted as in fillOrderViews,
			// so the picker can return the name, detail and id that match.
			List<Address_list> list = jiShouBean.data.address_list;
			String[] address_lists = new String[list.size()];

			String[] name_phone = new String[list.size()];
			String[] address_id = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {

				address_lists[i] = jiShouBean.data.address_list.get(i).order_address
						+ jiShouBean.data.address_list.get(i).address;
				name_phone[i] = jiShouBean.data.address_list.get(i).link_name
						+ "  "
						+ jiShouBean.data.address_list.get(i).mobile;
				address_id[i] = jiShouBean.data.address_list.get(i).id;

			}
			intent.putExtra("address_id", address_id);
			intent.putExtra("address_lists", address_lists);
			intent.putExtra("name_phone", name_phone);
			// Set before the launch so that returning from the picker does not trigger a reload.
			expanded = true;
			startActivityForResult(intent, 100);
			break;
		case R.id.expand_toggle_view:
			tagLayout.removeAllViews();
			// The action depends on the current label: "查看全部" (view all) expands and "收起"
			// (collapse) folds. Any other label only clears the tags.
			if ("查看全部".equals(expandToggleView.getText().toString())) {
				showTags(true);
				expandToggleView.setText("收起");
			} else if ("收起".equals(expandToggleView.getText().toString())) {
				showTags(false);
				expandToggleView.setText("查看全部");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tagLayout = (FlowLayout) findViewById(R.id.tag_layout);
		addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
		emptyHintView = (TextView) findViewById(R.id.empty_hint_view);
		addressNameView = (TextView) findViewById(R.id.address_name_view);
		addressDetailView = (TextView) findViewById(R.id.address_detail_view);
		addAddressLayout = (LinearLayout) findViewById(R.id.add_address_layout);
		tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
		expandToggleView = (TextView) findViewById(R.id.expand_toggle_view);
		unusedTitleView = (TextView) findViewById(R.id.title_view2);
		consignButton = (TextView) findViewById(R.id.consign_button);
		goodsNameView = (TextView) findViewById(R.id.goods_name_view);
		appraisePriceLabel = (TextView) findViewById(R.id.appraise_price_label);
		appraisePriceLabel.setText("评估价    ￥");
		priceLabel = (TextView) findViewById(R.id.price_label);
		priceLabel.setText("评估价    ￥");
		priceView = (TextView) findViewById(R.id.price_view);
		priceValueView = (TextView) findViewById(R.id.price_value_view);
		backButton7 = (ImageButton) findViewById(R.id.back_button7);

		addAddressLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		expandToggleView.setOnClickListener(this);
		consignButton.setOnClickListener(this);
		backButton7.setOnClickListener(this);

		httpUtils = new HttpUtils();
		// An expiry of 0 keeps GET replies from being served from the cache, so each resume gets
		// fresh data.
		httpUtils.configCurrentHttpCacheExpiry(0);

		params = new HashMap<String, String>();
		Bundle bundle = getIntent().getExtras();
		// Without extras goodsId stays null and is put into params as null.
		if (bundle != null) {
			goodsId = (String) bundle.get("id");
		}
		
		params.clear();
		params.put("id", goodsId);
		appKey = PreferenceStore.getString(this, "app_key");
		params.put("app_key", appKey);
		// Signed once here with the app_key read above; every onResume reuses this URL.
		orderConfUrl = RequestSigner.signUrl(this, params,
				"https://www.shop.example/app/member/assess/order_conf.html", true);
		LogUtils.log("寄售地址", orderConfUrl);
		loggedIn = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.log("寄售地址", orderConfUrl);
		// 从选择地址页面返回时不刷新
		if (expanded == false) {
			refreshOrderConf();
			LogUtils.log("更新刷新", "!!!!!!!!!!!!!!!");
		} else {
			expanded = false;
		}

	}

}
