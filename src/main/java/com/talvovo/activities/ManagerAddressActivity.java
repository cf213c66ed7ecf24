/*
 * Lists, edits and deletes the member's delivery addresses. onCreate puts an optional "id" extra
 * and the app key into params. onResume signs the list URL and fetches it each time the screen
 * returns, so changes made in AddNewAddressActivity show up afterwards. handleResponse parses a
 * body. On code "100" it moves the default address to the front and builds the adapter; when the
 * list is null or empty it opens AddNewAddressActivity with NO_ADDRESS set and finishes. A tap
 * opens an editor filled from that row, and a long press opens a delete dialog.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MemberAddressListBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @ClassName: ManagerAddressActivity
 * @Description: 地址管理
 * 
 */
public class ManagerAddressActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, OnItemLongClickListener {

	private ImageButton backButton10;
	private HashMap<String, String> params;
	/**
	 * This defaults to "" so that params always holds a non-null "id", even when the screen is
	 * started without extras.
	 */
	private String addressId = "";
	private String requestUrl;

	private MemberAddressListBean addressBean;
	private BaseBean baseBean;
	private MemberAddressListBean.Data addressData;
	List<MemberAddressListBean.Address_list> addresses;
	private String appKey;
	private ListView addressList;
	private Button addButton;
	private Intent intent;
	boolean dialogShown = false;
	private String selectedId;
	private int selectedPosition;
	private TextView dialogCancelText;
	private TextView dialogDeleteText;
	private View dialogView;
	private AddressListAdapter addressAdapter;
	
	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_manager_address, null);
	}

	protected void handleResponse(String result) {

		Gson gson = new Gson();
		baseBean = gson.fromJson(result, BaseBean.class);
		// Only code "100" is handled; any other code leaves the list as it was, with no message.
		if ("100".equals(baseBean.code)) {
			LogUtils.log("订单确认进来了吗?", "进来了");
			addressBean = gson.fromJson(result,
					MemberAddressListBean.class);
			addressData = addressBean.data;
			addresses = addressData.address_list;
			if (addresses != null) {
				// move the default address to the top of the list
				for (int i = 0; i < addresses.size(); i++) {
					if ("y".equals(addresses.get(i).ifdefault)) {
						// Each default entry is swapped into slot 0. With [A, B(y), C], i=1 gives
						// [B, A, C]. If there are two defaults, the later one ends up first: [A,
						// B(y), C(y)] turns into [C, A, B].
						Collections.swap(addresses, 0, i);
					}
				}
				// An empty list gets the same redirect as a null one. finish() does not return, so
				// the adapter lines below still run.
				if(addresses.size()==0){
					intent = new Intent(ManagerAddressActivity.this,
							AddNewAddressActivity.class);
					intent.putExtra("NO_ADDRESS", true);
					intent.putExtra("id", addressId);
					startActivity(intent);
					Toast.makeText(this, "您还没任何地址信息，请先填写您的收货地址", Toast.LENGTH_SHORT).show();
					this.finish();
				}
				addressAdapter = new AddressListAdapter(this);
				addressList.setAdapter(addressAdapter);
			} else {
				intent = new Intent(ManagerAddressActivity.this,
						AddNewAddressActivity.class);
				intent.putExtra("NO_ADDRESS", true);
				intent.putExtra("id", addressId);
				startActivity(intent);
				Toast.makeText(this, "您还没任何地址信息，请先填写您的收货地址", Toast.LENGTH_SHORT).show();
				this.finish();
			}
		}
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			onBackPressed();
			break;
		case R.id.manager_address_new_address_bitton:
			startActivity(new Intent(this, AddNewAddressActivity.class));
			break;
		case R.id.dialog_cancel_text:
			// loadingDialog is inherited from BaseActivity, and showDeleteDialog puts the delete
			// prompt into it, so cancel only closes that prompt.
			loadingDialog.dismiss();
			break;
		case R.id.dialog_delete_text:
			deleteAddress();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton10 = (ImageButton) findViewById(R.id.button2);
		addressList = (ListView) findViewById(R.id.manager_address_listView);
		addButton = (Button) findViewById(R.id.manager_address_new_address_bitton);

		Bundle extras = getIntent().getExtras();
		params = new HashMap<String, String>();
		if (extras != null) {
			// The extra is cast to String. If it is missing, get returns null and "id" becomes
			// null in params.
			addressId = (String) extras.get("id");
		}
		params.put("id", addressId);
		appKey = PreferenceStore.getString(this, "app_key");
		params.put("app_key", appKey);

		addressList.setOnItemClickListener(this);
		addressList.setOnItemLongClickListener(this);
		backButton10.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		intent = new Intent(ManagerAddressActivity.this,
				AddNewAddressActivity.class);
		intent.putExtra("EDIT_ADDRESS", "编辑收货地址");
		intent.putExtra("province_name", addresses.get(position).province_name);
		intent.putExtra("city_name", addresses.get(position).city_name);
		intent.putExtra("district_name", addresses.get(position).district_name);
		intent.putExtra("address", addresses.get(position).address);
		intent.putExtra("link_name", addresses.get(position).link_name);
		intent.putExtra("mobile", addresses.get(position).mobile);
		intent.putExtra("province_upid", addresses.get(position).province);
		intent.putExtra("city_upid", addresses.get(position).city);
		intent.putExtra("district_upid", addresses.get(position).district);
		intent.putExtra("id", addresses.get(position).id);
		startActivity(intent);
	}
 
	/**
	 * This sends whatever requestUrl holds right now, so it carries both the list fetch and the
	 * delete request. A cache expiry of 0 keeps repeated GETs from being answered out of the HTTP
	 * cache.
	 */
	private void loadAddressList() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, requestUrl, new ManagerAddressCallback(this));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedId = addresses.get(position).id;
		selectedPosition = position;
		showDeleteDialog();
		return true;
	}

	/**
	 * params is rebuilt with only the row's id and the app key. requestUrl must be signed before
	 * loadAddressList runs, because that method reads it. The row is then removed locally without
	 * waiting for the server's reply.
	 */
	private void deleteAddress() {
		params.clear();
		params.put("id", addresses.get(selectedPosition).id);
		params.put("app_key",
				PreferenceStore.getString(this, "app_key"));
		requestUrl = RequestSigner
				.signUrl(
						this,
						params,
						"https://www.shop.example/app/member/member_address/del_address.html",
						true);
		LogUtils.log("\u5220\u9664\u5730\u5740\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01", requestUrl);
		loadAddressList();
		// selectedPosition was recorded by the last long press, so removing it keeps the local
		// list in step with the id that was sent.
		addresses.remove(selectedPosition);
		loadingDialog.dismiss();
		addressAdapter.notifyDataSetChanged();
	}

	private void showDeleteDialog() {
		// Every long press builds a new dialog and inflated view, and the cancel and delete texts
		// route back into onClick.
		loadingDialog = new Dialog(this, R.style.TranslucentDialog);
		dialogView = View.inflate(this, R.layout.activity_dialog_del, null);
		dialogCancelText = (TextView) dialogView
				.findViewById(R.id.dialog_cancel_text);
		dialogDeleteText = (TextView) dialogView
				.findViewById(R.id.dialog_delete_text);
		loadingDialog.setContentView(dialogView);
		// Being cancelable lets back or an outside touch close the prompt without deleting
		// anything.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		dialogShown = true;

		dialogCancelText.setOnClickListener(this);
		dialogDeleteText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// "id" is put back because deleteAddress may have replaced it with a row's id. "app_key"
		// is still there from onCreate or from deleteAddress.
		params.put("id", addressId);
		requestUrl = RequestSigner
				.signUrl(
						this,
						params,
						"https://www.shop.example/app/member/member_address/get_address_list.html",
						true);
		LogUtils.log("\u4f1a\u5458\u5730\u5740url\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01", requestUrl);
		addButton.setOnClickListener(this);
		dialogShown = false;
		loadAddressList();
	}

}
