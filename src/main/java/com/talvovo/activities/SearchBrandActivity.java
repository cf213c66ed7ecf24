/*
 * Lists brands, or the goods_list items of one brand in search mode, and routes the user's pick
 * either to the next screen or back to the caller. Extras read in onCreate set three flags.
 * fromSearchMode decides whether list positions index goods_list or goods_brand_list, while
 * panicBuy and fromConfig decide whether a pick is returned with result code 770 or 75 or opens a
 * new screen. Brand picks under panicBuy or fromConfig open SelectPhoneTypeActivity for a result,
 * and onActivityResult passes that choice on to this activity's own caller. onBrandListLoaded
 * fills the list from a JSON reply.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.ResultBean;
import com.talvovo.javabean.SelectPhoneBrandBean;
import com.talvovo.util.LogUtils;

import java.util.HashMap;

public class SearchBrandActivity extends MyBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Sends a GET to url with a SearchBrandCallback on a fresh HttpUtils; an exception while
	 * sending is only logged, so the list stays as it was.
	 */
	protected void loadBrandList(String url) {
		HttpUtils httpUtils = new HttpUtils();
		try {
			httpUtils.send(HttpMethod.GET, url, new SearchBrandCallback(this));
		} catch (Exception e) {
			LogUtils.log("loadBrandList", e.toString());
		}
	}

	private ImageButton backButton;
	EditText searchEdit;
	private ListView resultList;
	private SearchBrandAdapter listAdapter;
	HashMap<String, String> paramMap;
	SelectPhoneBrandBean brandBean;
	private Intent resultIntent;
	private String selectedId;
	private String selectedName;
	private boolean panicBuy = false;
	private boolean fromConfig = false;
	/**
	 * Set from the "boolean" extra; when true, list positions refer to goods_list entries rather
	 * than brands.
	 */
	boolean fromSearchMode;
	String  urlId;
	private String brand;

	/**
	 * Parses the reply twice: first as ResultBean to read code, then, only when code is "100", as
	 * SelectPhoneBrandBean, whose data onItemClick indexes by position. A new SearchBrandAdapter
	 * is attached on each successful load.
	 */
	protected void onBrandListLoaded(String json) {
		Gson gson = new Gson();
		resultBean = gson.fromJson(json, ResultBean.class);
		LogUtils.log("json", json);
		LogUtils.log("code值", resultBean.code);
		LogUtils.log("resultbean.code.equals(100)",
				resultBean.code.equals("100") + "");
		if (resultBean.code.equals("100")) {
			brandBean = gson.fromJson(json, SelectPhoneBrandBean.class);
			listAdapter = new SearchBrandAdapter(this);
			resultList.setAdapter(listAdapter);
			LogUtils.log("bean为空?", (brandBean == null) + "");
			if (brandBean != null) {
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	ResultBean resultBean;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 770 answers the panicBuy request from onItemClick. The returned extras are copied to a
		// new intent and passed back with the same code only when panicBuy is set, and the return
		// then skips the 75 check. In both cases this screen closes.
		if (resultCode == 770) {
			String selectedType = (String) data.getExtras().get("TYPE_NAME");
			String selectedBrand = (String) data.getExtras().get("BRAND");
			String uriId = (String) data.getExtras().get("URL_ID");
			String gidStr = (String) data.getExtras().get("GID");
			resultIntent = new Intent();
			resultIntent.putExtra("BRAND", selectedBrand);
			resultIntent.putExtra("TYPE_NAME", selectedType);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", uriId);
			resultIntent.putExtra("GID", gidStr);
			if (panicBuy) {
				setResult(770, resultIntent);
				LogUtils.log("299执行了!!!!!!!", "@@@@@@@@@@@@");
				finish();
				return;
			} else {
				finish();
			}
		}
		// 75 is the fromConfig counterpart. Without fromConfig the screen closes without setting a
		// result, so the caller gets the default cancelled result.
		if (resultCode == 75) {
			String selectedType = (String) data.getExtras().get("TYPE_NAME");
			String selectedBrand = (String) data.getExtras().get("BRAND");
			String uriId = (String) data.getExtras().get("URL_ID");
			String gidStr = (String) data.getExtras().get("GID");
			resultIntent = new Intent();
			resultIntent.putExtra("BRAND", selectedBrand);
			resultIntent.putExtra("TYPE_NAME", selectedType);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", uriId);
			resultIntent.putExtra("GID", gidStr);
			if (fromConfig) {
				setResult(75, resultIntent);
				finish();
			} else {
				finish();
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
		case R.id.back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_brand);
		backButton = (ImageButton) findViewById(R.id.back);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		resultList = (ListView) findViewById(R.id.result_listview);
		paramMap = new HashMap<String, String>();
		// 判断之前传递过来的选择状态
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {// 用bundle拿出保存下来的3个参数，经过判断后给他们赋值
			// The "boolean" extra is unboxed directly, so any caller that passes extras must
			// include it.
			fromSearchMode = (Boolean)bundle.get("boolean");
			panicBuy = bundle.getBoolean("PANICBUY");
			fromConfig = bundle.getBoolean("FROM_CONFIG");
			// Search mode also needs URL_ID and BRAND, which are passed on unchanged when an item
			// is picked.
			if (fromSearchMode) {
				// 搜索型号模式
				searchEdit.setHint("搜索手机型号");
				urlId = bundle.getString("URL_ID");
				brand = (String) bundle.getSerializable("BRAND");
			}
		}
		// 注册监听
		resultList.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		// Text changes in searchEdit go to BrandSearchTextWatcher, which is given this activity.
		searchEdit.addTextChangedListener(new BrandSearchTextWatcher(this));
	}

	/**
	 * Branch order matters because the flags can combine. panicBuy with search mode is tested
	 * before fromConfig with search mode, both before plain search mode, and only then the
	 * brand-list cases. Example: with panicBuy true and fromSearchMode false, tapping row 2 opens
	 * SelectPhoneTypeActivity with that brand's id and name for result 770. When that screen
	 * finishes with 770, onActivityResult returns its extras to this screen's caller with 770.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.log("FROM_ONLINE_ASK", panicBuy + "");
		LogUtils.log("IS", fromSearchMode + "");
		if (panicBuy&&fromSearchMode) {
			// In search mode the picked item's id fills both URL_ID and GID.
			selectedId = brandBean.data.goods_list.get(position).id;
			selectedName = brandBean.data.goods_list.get(position).name;
			resultIntent = new Intent();
			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("TYPE_NAME", selectedName);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", selectedId);
			resultIntent.putExtra("GID", selectedId);
			setResult(770, resultIntent);
			LogUtils.log("231执行了!!!!!!!", "@@@@@@@@@@@@");
			finish();
		}
		// 退回抢机项列表
		 else if (fromConfig&&fromSearchMode) {
			selectedId = brandBean.data.goods_list.get(position).id;
			selectedName = brandBean.data.goods_list.get(position).name;
			resultIntent = new Intent();
			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("TYPE_NAME", selectedName);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", selectedId);
			resultIntent.putExtra("GID", selectedId);
			setResult(75, resultIntent);
			finish();
		}else if (fromSearchMode) {
			// Here URL_ID keeps the value passed into this screen, while GID is the picked item's
			// id. The next screen is started without waiting for a result.
			String selectedType2 = brandBean.data.goods_list.get(
					position).name;
			String gidStr = brandBean.data.goods_list.get(
					position).id;
			resultIntent = new Intent(this, OtherPhoneRecycleActivity.class);
			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("TYPE_NAME", selectedType2);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", urlId);
			resultIntent.putExtra("GID", gidStr);
			startActivity(resultIntent);
			finish();
		}
		// 点击在线提问跳转过来
		else if (panicBuy) {
			// Brand-list branches read goods_brand_list; this one waits for result code 770, which
			// onActivityResult handles.
			selectedId = brandBean.data.goods_brand_list.get(position).id;
			selectedName = brandBean.data.goods_brand_list.get(position).name;
			Intent intent = new Intent(this, SelectPhoneTypeActivity.class);
			intent.putExtra("URL_ID", selectedId);
			intent.putExtra("BRAND", selectedName);
			intent.putExtra("PANICBUY", true);
			LogUtils.log("在线问答点击搜索", "258执行了!!!!!!!!!");
			startActivityForResult(intent, 770);
		}
		 else if (fromConfig) {
			selectedId = brandBean.data.goods_brand_list.get(position).id;
			selectedName = brandBean.data.goods_brand_list.get(position).name;
			Intent intent = new Intent(this, SelectPhoneTypeActivity.class);
			intent.putExtra("URL_ID", selectedId);
			intent.putExtra("BRAND", selectedName);
			intent.putExtra("FROM_CONFIG", true);
			startActivityForResult(intent, 75);
		}
		else {
		// With no flag set, the brand is handed to SelectPhoneTypeActivity and this screen closes,
		// so nothing comes back here.
		selectedId = brandBean.data.goods_brand_list.get(position).id;
		selectedName = brandBean.data.goods_brand_list.get(position).name;
		resultIntent = new Intent(this, SelectPhoneTypeActivity.class);
		resultIntent.putExtra("URL_ID", selectedId);
		resultIntent.putExtra("BRAND", selectedName);
		startActivity(resultIntent);
		finish();
	}
	}
}
