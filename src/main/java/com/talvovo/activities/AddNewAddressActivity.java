/*
 * Collects a recipient, phone number, province, city, district and street address, then posts them
 * to the server to create a shipping address or change an existing one. The region is chosen
 * through a chain of SelectSiteActivity screens: picking a province opens the city picker, and
 * picking a city opens the district picker. Each result arrives in onActivityResult and resets the
 * levels below it. Edit mode is decided by the title text, which onCreate fills from the
 * EDIT_ADDRESS extra; that same check later picks the edit URL and adds the address id. On submit
 * the fields are validated in order, signed with RequestSigner and sent with xUtils HttpUtils.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

/**
 * 添加/修改收货地址 页面
 */
public class AddNewAddressActivity extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * 返回按钮、标题视图
	 */
	private ImageButton backButton;
	private TextView titleView;
	/**
	 * 添加/修改收货地址视图：省、市、区域、地址补充、默认地址/非默认地址、确定添加/编辑
	 */
	private RelativeLayout provinceLayout, cityLayout, districtLayout;
	private TextView provinceText, cityText, districtText;
	/**
	 * 收件人、联系方式、地址补充
	 */
	private EditText contactInput, mobileInput, addressInput;
	/**
	 * 是否默认、非默认
	 */
	private LinearLayout defaultLayout, notDefaultLayout;
	/**
	 * 提交内容按钮
	 */
	private Button submitButton;
	/**
	 * 跳转到省市区域选择页面
	 */
	Intent siteIntent;
	/**
	 * Upid and name of the last region returned from SelectSiteActivity; they are kept across
	 * results, so a result without extras reuses the previous pick.
	 */
	private String selectedUpid, selectedName;

	/**
	 * 弹出地址加载框
	 */
	Dialog loadingDialog;
	private View loadingView;

	/** 是否选择了地址信息 */
	private boolean provinceSelected = false, citySelected = false,
			districtSelected = false;

	/** 是否默认标志 */
	private String defaultFlag = "";
	/** 省份ID，城市ID，区域ID */
	private String provinceId = "", cityId = "", districtId = "";
	/** 收件人，联系方式 */
	private String linkName = "", mobile = "";
	/** 详细地址 */
	private String address = "";

	/**
	 * Server id of the address being edited; it is sent as id only in edit mode.
	 */
	String addressId;

	private String requestUrl;

	private Bundle extras;
	private boolean finishFlag = false;

	boolean noAddress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressedit);
		defaultFlag = "n";
		titleView = (TextView) findViewById(R.id.adrdreeedit_title);
		provinceLayout = (RelativeLayout) findViewById(R.id.adreditpage_plan_p);
		cityLayout = (RelativeLayout) findViewById(R.id.adreditpage_plan_c);
		districtLayout = (RelativeLayout) findViewById(R.id.adreditpage_plan_d);
		provinceText = (TextView) findViewById(R.id.addedit_provence_text);
		cityText = (TextView) findViewById(R.id.addedit_city_text);
		districtText = (TextView) findViewById(R.id.addedit_district_text);
		backButton = (ImageButton) findViewById(R.id.addressedit_back_btn);
		submitButton = (Button) findViewById(R.id.btn_add_address_submit);
		contactInput = (EditText) findViewById(R.id.add_address_colloct_name_input);
		mobileInput = (EditText) findViewById(R.id.add_address_mobile_input);
		addressInput = (EditText) findViewById(R.id.add_address_addR_input);
		extras = this.getIntent().getExtras();

		// 判断是添加收货（不带参数）还是编辑收货地址(带参数)
		if (extras != null && extras.get("NO_ADDRESS") != null) {
			noAddress = extras.getBoolean("NO_ADDRESS");
			addressId = extras.getString("id");
		}
		// Prefill runs for any extras unless NO_ADDRESS was true. The title comes from
		// EDIT_ADDRESS, and when it reads 编辑收货地址 the submit path treats this as an edit. The three
		// region ids are restored as well, so an unchanged region is submitted as it was.
		if (extras != null & !noAddress) {
			titleView.setText((CharSequence) extras.get("EDIT_ADDRESS"));
			// 手机号码
			mobileInput.setText((CharSequence) extras.get("mobile"));
			// 补充地址
			addressInput.setText((CharSequence) extras.get("address"));
			// 联系人
			contactInput.setText((CharSequence) extras.get("link_name"));

			// 省份
			provinceText.setText((CharSequence) extras.get("province_name"));
			cityText.setText((CharSequence) extras.get("city_name"));
			districtText.setText((CharSequence) extras.get("district_name"));

			// 其它Id
			districtId = extras.getString("district_upid");
			cityId = extras.getString("city_upid");
			provinceId = extras.getString("province_upid");
			addressId = extras.getString("id");

		}
		notDefaultLayout = (LinearLayout) findViewById(R.id.addressadd_notdefault);
		defaultLayout = (LinearLayout) findViewById(R.id.address_defalut);

		// 设置监听器
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		districtLayout.setOnClickListener(this);
		notDefaultLayout.setOnClickListener(this);
		defaultLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.addressedit_back_btn:
			onBackPressed();
			break;
		case R.id.adreditpage_plan_p:
			selectProvince();
			break;
		case R.id.adreditpage_plan_c:
			// citySelected only becomes true after a province result, so tapping the city row
			// first sends the user to the province picker instead.
			if (citySelected) {
				selectCity();
			} else {
				Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
				selectProvince();
			}
			break;
		case R.id.adreditpage_plan_d:
			// Without a chosen city, the district row opens the city picker only if a province is
			// already chosen; with neither chosen, the tap does nothing.
			if (districtSelected) {
				selectDistrict();
			} else {
				if (citySelected) {
					Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
					selectCity();
				}

			}
			break;
		// The two layouts act as a toggle: tapping either one hides it, shows the other and flips
		// defaultFlag between n and y.
		case R.id.address_defalut: // 从默认到非默认
			defaultLayout.setVisibility(View.GONE);
			notDefaultLayout.setVisibility(View.VISIBLE);
			defaultFlag = "n";
			break;
		case R.id.addressadd_notdefault:
			notDefaultLayout.setVisibility(View.GONE);
			defaultLayout.setVisibility(View.VISIBLE);
			defaultFlag = "y";
			break;
		case R.id.btn_add_address_submit:
			linkName = contactInput.getText().toString();
			mobile = mobileInput.getText().toString();
			address = addressInput.getText().toString();
			// 收货人和手机号不为空
			if (!TextUtils.isEmpty(linkName) && !TextUtils.isEmpty(mobile)) {
				// 省市区域不能为空
				if (!TextUtils.isEmpty(districtText.getText().toString())
						&& !TextUtils.isEmpty(provinceText.getText().toString())
						&& !TextUtils.isEmpty(cityText.getText().toString())) {
					// 补充地址不为空
					if (!TextUtils.isEmpty(address)) {
						// 11位手机号码
						if (mobile.length() == 11) {
							showLoadingDialog();
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("address", address);

							// 根据默认地址标志位设默认地址
							if (notDefaultLayout.isShown()) {
								defaultFlag = "n";
							} else {
								defaultFlag = "y";
							}
							LogUtils.log("是否默认地址", defaultFlag);

							params.put("ifdefault", defaultFlag);
							params.put("link_name", linkName);
							params.put("mobile", mobile);

							// The params map feeds only the signature, and the same values are
							// added separately to the POST body below, so a key added to one must
							// also be added to the other.
							final String appKey = PreferenceStore.getString(
									this, "app_key");
							params.put("app_key", appKey);
							params.put("province", provinceId);
							params.put("city", cityId);
							params.put("district", districtId);
							// Edit mode is detected from the title text; only then does the id
							// take part in both the signature and the body.
							if ("编辑收货地址".equals(titleView.getText().toString())) {
								params.put("id", addressId);
							}

							LogUtils.log("ifdefault", defaultFlag);
							LogUtils.log("link_name", linkName);
							LogUtils.log("mobile", mobile);
							LogUtils.log("province", provinceId);
							LogUtils.log("city", cityId);
							LogUtils.log("district", districtId);

							// 编辑收货地址
							if ("编辑收货地址".equals(titleView.getText().toString())) {

								requestUrl = RequestSigner
										.signUrl(
												this,
												params,
												"https://www.shop.example/app/member/member_address/mod_address.html",
												false);
							} else {
								// 新增收货地址
								requestUrl = RequestSigner
										.signUrl(
												this,
												params,
												"https://www.shop.example/app/member/member_address/add_address.html",
												false);

							}
							HttpUtils httpUtils = new HttpUtils();
							RequestParams requestParams = new RequestParams();
							if ("编辑收货地址".equals(titleView.getText().toString())) {
								requestParams.addBodyParameter("id", addressId);
							}
							requestParams.addBodyParameter("address", address);
							requestParams.addBodyParameter("ifdefault",
									defaultFlag);
							requestParams.addBodyParameter("link_name",
									linkName);
							requestParams.addBodyParameter("mobile", mobile);
							requestParams.addBodyParameter("app_key", appKey);
							requestParams.addBodyParameter("province",
									provinceId);
							requestParams.addBodyParameter("city", cityId);
							requestParams
									.addBodyParameter("district", districtId);
							// lastSign is read from RequestSigner after signUrl has run above, so
							// this line must stay after that call.
							requestParams.addBodyParameter("sign",
									RequestSigner.lastSign);

							// Saving is asynchronous and SaveAddressCallback receives the
							// response; the non-cancelable loading dialog shown earlier is not
							// dismissed anywhere in this class.
							httpUtils.send(HttpMethod.POST, requestUrl,
									requestParams, new SaveAddressCallback(this));
						} else {
							Toast.makeText(this, "请输入正确的手机号码",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(this, "请填写您的详细地址",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "省份、城市、区县不能为空",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "联系人或者手机号码不能为空",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);

		// Only result code 20 from SelectSiteActivity is handled, and the request code tells which
		// level came back: 100 province, 200 city, 300 district.
		if (20 == arg1) {
			if (arg2 != null && arg2.getExtras() != null) {
				selectedUpid = arg2.getExtras().getString("upid");
				selectedName = arg2.getExtras().getString("name");
				finishFlag = arg2.getExtras().getBoolean("FINISH");
			}

			// A new province clears the city and district ids and texts, enables the city row and
			// opens the city picker at once.
			if (100 == arg0) {
				provinceId = selectedUpid;
				provinceSelected = true;
				citySelected = true;
				provinceText.setText(selectedName);
				cityId = "";
				districtId = "";
				cityText.setText("");
				districtText.setText("");
				districtSelected = false;
				selectCity();
			}

			// A new city clears the district, enables the district row and opens the district
			// picker for the new city id.
			if (200 == arg0) {
				districtSelected = true;
				cityText.setText(selectedName);
				cityId = arg2.getExtras().getString("upid");
				districtId = "";
				districtText.setText("");
				selectDistrict();

			}

			// The district id is read from the district_upid extra rather than from upid.
			if (300 == arg0) {
				districtSelected = true;
				districtText.setText(selectedName);
				districtId = arg2.getExtras().getString("district_upid");

			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// 省
	private void selectProvince() {
		siteIntent = new Intent(this, SelectSiteActivity.class);
		siteIntent.putExtra("site", "province");
		startActivityForResult(siteIntent, 100);

	}

	// 市
	private void selectCity() {
		siteIntent = new Intent(this, SelectSiteActivity.class);
		siteIntent.putExtra("site", "city");
		siteIntent.putExtra("upid", provinceId);
		// The city and district pickers receive the parent region id as upid, plus a t extra of 1
		// or 2.
		siteIntent.putExtra("t", "1");
		startActivityForResult(siteIntent, 200);
	}

	// 区县
	private void selectDistrict() {
		siteIntent = new Intent(this, SelectSiteActivity.class);
		siteIntent.putExtra("site", "district");
		siteIntent.putExtra("upid", cityId);
		siteIntent.putExtra("t", "2");
		startActivityForResult(siteIntent, 300);
	}

	/**
	 * Builds a new dialog on every call; setCancelable(false) means the back key cannot close it,
	 * so it stays until dismissed in code.
	 */
	private void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingView = View.inflate(this, R.layout.loading_dialog, null);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

}
