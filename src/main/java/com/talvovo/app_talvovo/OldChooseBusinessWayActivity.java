/*
 * Pays for a won auction. onCreate fetches the order with a signed GET, and handleGoPayResponse
 * fills in the goods, fees, balance, address, trade methods and up to six repair and film options,
 * then wires the radio groups. Selection changes lead to updatePayTotal, which sums the chosen
 * prices from orderBean. Both pay buttons post the same signed form through submitOrder, with
 * pay_type "yue" or "alipay". A successful submit response opens PayActivity, whose result code 73
 * leads to the success screen. An Alipay response starts PayRunnable2 on its own thread.
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.PayActivity;
import com.talvovo.activities.ReleaseSucessActivity;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.DAAliBean;
import com.talvovo.javabean.DAOrderBean;
import com.talvovo.javabean.OrderPayBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞拍成功后付款：选择交易方式、保修和贴膜，余额（PayActivity）或支付宝付款
 */
public class OldChooseBusinessWayActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	Handler goPayHandler = new PayResultHandler2(this);
	/**
	 * Shown only for balance payment and not cancelable. Nothing in this class dismisses it.
	 */
	Dialog loadingDialog10;
	/**
	 * Six button slots per group. handleGoPayResponse shows only as many as the server sends, and
	 * any entries past six are ignored.
	 */
	RadioButton[] repairButtons = new RadioButton[6];
	RadioButton[] stickerButtons = new RadioButton[6];
	/**
	 * Index into service.baoxiu (and stickerIndex into service.tiemo), used by updatePayTotal for
	 * prices and by submitOrder for keys. Both start at 0, matching the first buttons checked in
	 * handleGoPayResponse.
	 */
	int repairIndex;
	int stickerIndex;
	private DAOrderBean orderBean;
	private String urlParameter;
	/**
	 * Either "1" or "2", set from the trade-method group. Only "1" adds the jianding fee to the
	 * total.
	 */
	private String jiaoyiMethod = "1";
	/**
	 * Starts empty so the first address in the order data is always taken.
	 */
	private String addressId = "";
	private Gson gson = new Gson();
	/**
	 * Shared by the first GET and every submit; submitOrder clears it before refilling.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private HttpUtils httpUtils = new HttpUtils();
	private TextView totalText;

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.old_layout_choose_business_way, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		totalText = (TextView) findViewById(R.id.tv_total_price);
		RadioGroup repairGroup = (RadioGroup) findViewById(R.id.rg_repair);
		RadioGroup stickerGroup = (RadioGroup) findViewById(R.id.rg_sticker);
		// Both groups use the same six child ids, so each button is looked up inside its own
		// group. A search of the whole activity would return the first match for both.
		int[] ids = { R.id.way_1, R.id.way_2, R.id.way_3, R.id.way_4, R.id.way_5, R.id.way_6 };
		for (int i = 0; i < ids.length; i++) {
			repairButtons[i] = (RadioButton) repairGroup.findViewById(ids[i]);
			stickerButtons[i] = (RadioButton) stickerGroup.findViewById(ids[i]);
		}
		findViewById(R.id.imgbtn_choose_back).setOnClickListener(this);
		findViewById(R.id.btn_pay_balance).setOnClickListener(this);
		findViewById(R.id.btn_pay_alipay).setOnClickListener(this);

		// Becomes part of the request path, e.g. "abc" gives ".../buy_go/abc.html".
		urlParameter = getIntent().getStringExtra("url_parameter");
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpMethod.GET, RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/orders_received/buy_go/" + urlParameter + ".html", true),
				new ChooseWaySubmitCallback(this));
	}

	void handleGoPayResponse(String json) {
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
		// The first address is always taken, and any address marked "y" overrides it. For A(n),
		// B(y), C(n): A is set, then B replaces it, and C is skipped, so B is used. With several
		// defaults, the last one wins.
		for (DAOrderBean.Address address : data.address) {
			if (addressId.isEmpty() || "y".equals(address.ifdefault)) {
				addressId = address.id;
				((TextView) findViewById(R.id.tv_choose_address)).setText(address.link_name + "  " + address.mobile
						+ "\n" + address.order_address);
			}
		}
		// Each type "2" shows rb_jiaoyi_2, and any other type shows rb_jiaoyi_1. Buttons not
		// listed stay as the layout has them.
		for (DAOrderBean.Pay_type type : data.pay_type) {
			findViewById("2".equals(type.type) ? R.id.rb_jiaoyi_2 : R.id.rb_jiaoyi_1).setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < 6; i++) {
			if (i < data.service.baoxiu.size()) {
				repairButtons[i].setText(data.service.baoxiu.get(i).tip + "  ￥" + data.service.baoxiu.get(i).value);
				repairButtons[i].setVisibility(View.VISIBLE);
			}
			if (i < data.service.tiemo.size()) {
				stickerButtons[i].setText(data.service.tiemo.get(i).tip + "  ￥" + data.service.tiemo.get(i).value);
				stickerButtons[i].setVisibility(View.VISIBLE);
			}
		}
		((RadioGroup) findViewById(R.id.rg_repair)).setOnCheckedChangeListener(new RadioCheckedListener(this, repairButtons));
		((RadioGroup) findViewById(R.id.rg_sticker)).setOnCheckedChangeListener(new RadioCheckedListener(this, stickerButtons));
		((RadioGroup) findViewById(R.id.rg_jiaoyi)).setOnCheckedChangeListener(this);
		// These checks run after the three listeners are attached, so they go through them. The
		// trade-method check that follows picks its button from the first pay_type, which must
		// exist. It calls onCheckedChanged, which sets jiaoyiMethod and shows the first total.
		repairButtons[0].setChecked(true);
		stickerButtons[0].setChecked(true);
		((RadioButton) findViewById("2".equals(data.pay_type.get(0).type) ? R.id.rb_jiaoyi_2 : R.id.rb_jiaoyi_1)).setChecked(true);
	}

	/**
	 * Null or empty counts as 0, and commas are stripped, so "1,299.50" becomes 1299.5. Other
	 * non-numeric text throws NumberFormatException.
	 */
	private static double money(String value) {
		return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.replace(",", ""));
	}

	/**
	 * 成交价 + 鉴定费（鉴定交易）+ 保修 + 贴膜 + 运费
	 */
	void updatePayTotal() {
		DAOrderBean.Service service = orderBean.data.service;
		// Example: price "1,000", yunfei "10", jianding "50" with method "1", repair "0" and film
		// "20" gives "合计：￥1080.00". Method "2" drops the 50, giving 1030.00.
		totalText.setText(String.format("合计：￥%.2f", money(orderBean.data.price) + money(service.yunfei.val)
				+ ("1".equals(jiaoyiMethod) ? money(service.jianding.value) : 0)
				+ money(service.baoxiu.get(repairIndex).value) + money(service.tiemo.get(stickerIndex).value)));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_jiaoyi_2 counts as method "1".
		jiaoyiMethod = checkedId == R.id.rb_jiaoyi_2 ? "2" : "1";
		updatePayTotal();
	}

	/**
	 * 提交订单：yue 下单后转余额付款页，alipay 取支付宝订单
	 */
	private void submitOrder(String payType, RequestCallBack<String> callback) {
		// Clearing drops the map's earlier contents before this submit's fields are added and
		// signed.
		params.clear();
		params.put("app_key", PreferenceStore.getString(this, "app_key"));
		params.put("jiaoyi_method", jiaoyiMethod);
		params.put("baoxiu", orderBean.data.service.baoxiu.get(repairIndex).key);
		params.put("tiemo", orderBean.data.service.tiemo.get(stickerIndex).key);
		params.put("address_id", addressId);
		params.put("pay_type", payType);
		// Both pay types post to the server-given yue_sub_gourl. The URL is signed over exactly
		// the fields copied into the body below.
		String url = RequestSigner.signUrl(this, params, orderBean.data.yue_sub_gourl, false);
		RequestParams body = new RequestParams();
		for (Map.Entry<String, String> e : params.entrySet()) {
			body.addBodyParameter(e.getKey(), e.getValue());
		}
		// lastSign is read right after signUrl, so it holds the signature of these params. Another
		// signUrl call in between would replace it.
		body.addBodyParameter("sign", RequestSigner.lastSign);
		httpUtils.send(HttpMethod.POST, url, body, callback);
	}

	void handleSubmitResponse(String json) {
		OrderPayBean payBean = gson.fromJson(json, OrderPayBean.class);
		if (!"100".equals(payBean.code)) {
			UiUtil.showToast(this, payBean.message);
			return;
		}
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("url_parameter", payBean.data.url_parameter);
		intent.putExtra("url_code", payBean.data.url_code);
		intent.putExtra("url_str", payBean.data.url_str);
		intent.putExtra("g_n", payBean.data.g_n);
		intent.putExtra("pay_type", payBean.data.pay_type);
		// Request code 0. onActivityResult looks only at the result code.
		startActivityForResult(intent, 0);
	}

	void handleAlipayResponse(String json) {
		DAAliBean aliBean = gson.fromJson(json, DAAliBean.class);
		if (!"100".equals(aliBean.code)) {
			UiUtil.showToast(this, aliBean.message);
			return;
		}
		DAAliBean.Online_back back = aliBean.data.online_back;
		// Builds the Alipay order string from online_sn, note and amount, each in double quotes,
		// e.g. out_trade_no="S1"&subject="N"&total_fee="9.90". The payment runs on a new thread so
		// it does not hold the UI thread.
		new Thread(new PayRunnable2(this, "out_trade_no=\"" + back.online_sn + "\"&subject=\"" + back.note
				+ "\"&total_fee=\"" + back.amount + "\"")).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PayActivity 余额付款成功返回 73
		if (73 == resultCode) {
			// Opens the success page in pay mode, then finishes so back does not return to this
			// order.
			Intent intent = new Intent(this, ReleaseSucessActivity.class);
			intent.putExtra("IS_PAY", true);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_choose_back:
			finish();
			break;
		case R.id.btn_pay_balance:
			// The non-cancelable dialog blocks further taps while the balance order is submitted.
			loadingDialog10 = new Dialog(this, R.style.MyDialogThemeNoTitle);
			loadingDialog10.setContentView(View.inflate(this, R.layout.dialog_submit, null));
			loadingDialog10.setCancelable(false);
			loadingDialog10.show();
			submitOrder("yue", new ChooseWayOfferCallback(this));
			break;
		case R.id.btn_pay_alipay:
			// Alipay submission shows no dialog.
			submitOrder("alipay", new ChooseWayEmptyCallback(this));
			break;
		default:
			break;
		}
	}
}
