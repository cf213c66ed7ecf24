/*
 * Loads an order's checkout data, lets the buyer choose trade method, warranty and film service,
 * shows the running total, and pays either from the balance or through a third-party payment.
 * onCreate requests the order from a ready URL or from one signed here. onOrderLoaded fills the
 * views, picks the address, shows the offered options, attaches the change listeners and then
 * checks a default in each group. pay posts the choices to the order's submit URL, and
 * onAliPayLoaded turns a successful reply into an order string that a PayRunnable handles on its
 * own thread.
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.DAAliBean;
import com.talvovo.javabean.DAOrderBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择交易方式、保修和贴膜服务，余额或支付宝付款
 */
public class ChooseBusinessWayActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	View rootView3;
	View balanceLayout;
	View thirdPartyLayout;
	View moneyLabelView;
	/**
	 * Six buttons per service group, matched by index to the first six entries of each service
	 * list; a button with no matching entry keeps its laid-out visibility.
	 */
	RadioButton[] baoxiuButtons = new RadioButton[6];
	RadioButton[] tiemoButtons = new RadioButton[6];
	/**
	 * Indexes into service.baoxiu and service.tiemo that updatePrice reads; they start at 0, so
	 * each list needs at least one entry before a total can be computed.
	 */
	int baoxiuIndex;
	int tiemoIndex;
	/**
	 * Sent as baoxiu and tiemo with pay; both start empty.
	 */
	String baoxiuKey = "";
	String tiemoKey = "";
	Gson gson = new Gson();
	Handler handler2 = new PayResultHandler(this);
	Intent intent;
	/**
	 * Remembers which button started the current pay request.
	 */
	boolean isThirdParty;
	Dialog loadingDialog8;
	DAOrderBean orderBean;
	/**
	 * Sent with pay and read by updatePrice; "1" is the default and is the only value that adds
	 * the jianding fee.
	 */
	private String jiaoyiMethod = "1";
	/**
	 * Empty until onOrderLoaded picks an address; pay sends it as it is, even when no address was
	 * set.
	 */
	private String addressId = "";
	private HashMap<String, String> params = new HashMap<String, String>();
	private HttpUtils httpUtils = new HttpUtils();
	private TextView totalText;
	private EditText payPwdEdit;

	@Override
	public View createContentView() {
		rootView3 = View.inflate(this, R.layout.layout_choose_business_way, null);
		return rootView3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		balanceLayout = findViewById(R.id.ll_balance);
		thirdPartyLayout = findViewById(R.id.ll_third_party);
		moneyLabelView = findViewById(R.id.tv_pay_money_label);
		totalText = (TextView) findViewById(R.id.tv_total_price);
		payPwdEdit = (EditText) findViewById(R.id.et_pay_pwd);
		RadioGroup baoxiuGroup = (RadioGroup) findViewById(R.id.rg_baoxiu);
		RadioGroup tiemoGroup = (RadioGroup) findViewById(R.id.rg_tiemo);
		int[] ids = { R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6 };
		for (int i = 0; i < ids.length; i++) {
			baoxiuButtons[i] = (RadioButton) baoxiuGroup.findViewById(ids[i]);
			tiemoButtons[i] = (RadioButton) tiemoGroup.findViewById(ids[i]);
		}
		findViewById(R.id.imgbtn_choose_back).setOnClickListener(this);
		findViewById(R.id.btn_pay_balance).setOnClickListener(this);
		findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
		findViewById(R.id.tv_set_pay_pwd).setOnClickListener(new SetPasswordClickListener(this));
		rootView3.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

		// 淘二手详情页带来已签名的 buy_go_url，出价记录带来 url_parameter（id_mgaid）
		String url = getIntent().getStringExtra("buy_go_url");
		// A passed buy_go_url is used unchanged; otherwise the URL is built from the url_parameter
		// extra and signed with the stored app key.
		if (url == null) {
			params.put("app_key", PreferenceStore.getString(this, "app_key"));
			url = RequestSigner.signUrl(this, params, "http://www.shop.example/app/member/orders_received/buy_go/"
					+ getIntent().getStringExtra("url_parameter") + ".html", true);
		}
		// Expiry 0 keeps the order GET from being answered out of the HTTP cache.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpMethod.GET, url, new ChooseBusinessWayLoadCallback(this));
	}

	void onOrderLoaded(String json) {
		orderBean = gson.fromJson(json, DAOrderBean.class);
		if (!"100".equals(orderBean.code)) {
			UiUtil.showToast(this, orderBean.message);
			return;
		}
		DAOrderBean.Data data = orderBean.data;
		((TextView) findViewById(R.id.tv_choose_goods_name)).setText(data.g_name);
		((TextView) findViewById(R.id.tv_choose_goods_price)).setText("成交价：￥" + data.price);
		((TextView) findViewById(R.id.tv_jianding_tip)).setText(data.service.jianding.tip + " ￥" + data.service.jianding.value);
		((TextView) findViewById(R.id.tv_yunfei)).setText("运费：￥" + data.service.yunfei.val);
		((TextView) findViewById(R.id.tv_balance)).setText("账户余额：￥" + data.get_money_info.true_amount);
		if (!"y".equals(data.get_money_info.seted)) {
			findViewById(R.id.tv_set_pay_pwd).setVisibility(View.VISIBLE);
		}
		for (DAOrderBean.Address address : data.address) {
			// The first address is taken, and any address marked default then replaces it, so the
			// last default wins. Example: A, B(default), C ends on B, and A, B, C ends on A.
			if (addressId.isEmpty() || "y".equals(address.ifdefault)) {
				addressId = address.id;
				((TextView) findViewById(R.id.tv_choose_address)).setText(address.link_name + "  " + address.mobile
						+ "\n" + address.order_address);
			}
		}
		for (DAOrderBean.Pay_type type : data.pay_type) {
			// Type "2" shows rb_jiaoyi_2, and any other type shows rb_jiaoyi_1.
			findViewById("2".equals(type.type) ? R.id.rb_jiaoyi_2 : R.id.rb_jiaoyi_1).setVisibility(View.VISIBLE);
		}
		// Button i shows the i-th entry of its list, or stays untouched when the list is shorter;
		// lists longer than six are cut to six.
		for (int i = 0; i < 6; i++) {
			bindServiceButton(baoxiuButtons[i], i < data.service.baoxiu.size() ? data.service.baoxiu.get(i).tip : null,
					i < data.service.baoxiu.size() ? data.service.baoxiu.get(i).value : null);
			bindServiceButton(tiemoButtons[i], i < data.service.tiemo.size() ? data.service.tiemo.get(i).tip : null,
					i < data.service.tiemo.size() ? data.service.tiemo.get(i).value : null);
		}
		((RadioGroup) findViewById(R.id.rg_baoxiu)).setOnCheckedChangeListener(new ServiceRadioCheckedListener(this, baoxiuButtons));
		((RadioGroup) findViewById(R.id.rg_tiemo)).setOnCheckedChangeListener(new ServiceRadioCheckedListener(this, tiemoButtons));
		((RadioGroup) findViewById(R.id.rg_jiaoyi)).setOnCheckedChangeListener(this);
		// The listeners are attached above so these default checks pass through them;
		// data.pay_type must have an entry, because its first type picks the default trade button.
		baoxiuButtons[0].setChecked(true);
		tiemoButtons[0].setChecked(true);
		((RadioButton) findViewById("2".equals(data.pay_type.get(0).type) ? R.id.rb_jiaoyi_2 : R.id.rb_jiaoyi_1)).setChecked(true);
	}

	private void bindServiceButton(RadioButton button, String tip, String value) {
		if (tip != null) {
			button.setText(tip + "  ￥" + value);
			button.setVisibility(View.VISIBLE);
		}
	}

	private static double money(String value) {
		// Empty or null reads as 0, and commas are removed first, so "1,299.50" gives 1299.5; any
		// other non-numeric text throws NumberFormatException.
		return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.replace(",", ""));
	}

	/**
	 * 成交价 + 鉴定费（鉴定交易）+ 保修 + 贴膜 + 运费
	 */
	void updatePrice() {
		DAOrderBean.Service service = orderBean.data.service;
		// Example: price "1,000", yunfei "10", jianding "50", baoxiu "99" and tiemo "20" give
		// 1179.00 with trade method "1" and 1129.00 with "2"; both labels show the same text.
		double total = money(orderBean.data.price) + money(service.yunfei.val)
				+ ("1".equals(jiaoyiMethod) ? money(service.jianding.value) : 0)
				+ money(service.baoxiu.get(baoxiuIndex).value) + money(service.tiemo.get(tiemoIndex).value);
		totalText.setText(String.format("合计：￥%.2f", total));
		((TextView) moneyLabelView).setText(totalText.getText());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_jiaoyi_2 maps to "1".
		jiaoyiMethod = checkedId == R.id.rb_jiaoyi_2 ? "2" : "1";
		updatePrice();
	}

	private void pay(boolean thirdParty) {
		String payPwd = payPwdEdit.getText().toString();
		// Balance payment needs a pay password; third-party payment skips this check and never
		// sends pay_pwd.
		if (!thirdParty && TextUtils.isEmpty(payPwd)) {
			UiUtil.showToast(this, "请输入支付密码");
			return;
		}
		isThirdParty = thirdParty;
		// This loading dialog can't be cancelled; onAliPayLoaded dismisses it.
		loadingDialog8 = new Dialog(this, R.style.MyDialogThemeNoTitle);
		loadingDialog8.setContentView(View.inflate(this, R.layout.dialog_submit, null));
		loadingDialog8.setCancelable(false);
		loadingDialog8.show();
		params.clear();
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		params.put("jiaoyi_method", jiaoyiMethod);
		params.put("baoxiu", baoxiuKey);
		params.put("tiemo", tiemoKey);
		params.put("address_id", addressId);
		params.put("pay_type", thirdParty ? "alipay" : "yue");
		if (!thirdParty) {
			params.put("pay_pwd", payPwd);
		}
		// The submit URL comes from the loaded order, so pay relies on onOrderLoaded having stored
		// orderBean.
		String url = RequestSigner.signUrl(this, params, orderBean.data.yue_sub_gourl, false);
		RequestParams body = new RequestParams();
		for (Map.Entry<String, String> e : params.entrySet()) {
			body.addBodyParameter(e.getKey(), e.getValue());
		}
		// The body repeats every signed entry and adds the sign value read from
		// RequestSigner.lastSign right after signing.
		body.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, body, new ChooseBusinessWayPayCallback(this));
	}

	void onAliPayLoaded(String json) {
		// Dismissed before the code check, so the dialog closes on both outcomes.
		loadingDialog8.dismiss();
		DAAliBean aliBean = gson.fromJson(json, DAAliBean.class);
		if (!"100".equals(aliBean.code)) {
			UiUtil.showToast(this, aliBean.message);
			return;
		}
		DAAliBean.Online_back back = aliBean.data.online_back;
		// Joins online_sn, note and amount as quoted key=value pairs separated by &, for example
		// out_trade_no="A1"&subject="phone"&total_fee="9.90", with the values inserted exactly as
		// received.
		new Thread(new PayRunnable(this, "out_trade_no=\"" + back.online_sn + "\"&subject=\"" + back.note
				+ "\"&total_fee=\"" + back.amount + "\"")).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_choose_back:
			finish();
			break;
		case R.id.btn_pay_balance:
			pay(false);
			break;
		case R.id.btn_pay_alipay:
			pay(true);
			break;
		default:
			break;
		}
	}
}
