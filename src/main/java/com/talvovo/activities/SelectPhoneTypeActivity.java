/*
 * Loads one brand's models page by page, using the category id and brand name passed in by the
 * brand screen. onCreate reads the extras, builds the signed page-1 URL and loads it.
 * handleResponse sets or extends typeList, and onLoadMore bumps page and reloads. A tapped model
 * goes back to the caller as result 770 or 75 or on to the recycle screen, and results from the
 * search screen are relayed with the same codes.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.ResultBean;
import com.talvovo.javabean.SelectPhoneBrandBean;
import com.talvovo.javabean.SelectPhoneBrandBean.Goods_list;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the models of one brand. In panic-buy or config mode it returns the selection; otherwise it
 * opens the recycle screen.
 */
public class SelectPhoneTypeActivity extends BaseActivity implements
		OnClickListener,OnItemClickListener,LoadMoreListener {

	private ImageButton backButton14;
	RefreshListView listView;
	private RelativeLayout searchLayout;// 搜索框
	private String brandName;
	/**
	 * Set only from a PANICBUY extra and stays false when that extra is absent; it steers both the
	 * item-tap flow and the search-box flow.
	 */
	private boolean panicBuy = false;//抢拍商品

	// 获取数据
	private HashMap<String, String> requestParams;
	private String requestUrl;
	/**
	 * page == 1 makes handleResponse set the list and adapter; higher pages append.
	 */
	int page = 1;
	private SelectPhoneBrandBean typeBean;
	List<Goods_list> typeList;
	private String categoryId;

	private SelectPhoneTypeAdapter adapter;// 适配器

	private String buildUrl(int page) {
		// pcid carries categoryId from the URL_ID extra; when no extras arrived it is null when
		// put into the map.
		requestParams.put("pcid", categoryId);
		// The shared map keeps pcid and the latest currentpage, so each call signs the full
		// parameter set again.
		requestParams.put("currentpage", String.valueOf(page));
		String url = RequestSigner.signUrl(SelectPhoneTypeActivity.this, requestParams, "http://www.shop.example/app/goods/search_goods.html", true);
		LogUtils.d("~~~~~~~~~~~~~~~~~~~~~~```", url);
		return url;
	}
	
	//获取列表
	private void loadTypes() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, requestUrl, new SelectPhoneTypeCallback(this));
	}
	
	@Override
	public View createContentView() {
		View contentView = View.inflate(this,
				R.layout.activity_selectphonetype, null);
		return contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton14 = (ImageButton) findViewById(R.id.backbutton_ib_2);
		listView = (RefreshListView) findViewById(R.id.list_view_type_details);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_searchbox2);
		Bundle extras = getIntent().getExtras();
		LogUtils.d("---------extras==null---------------", String.valueOf(extras == null));
		if(extras != null) {
			LogUtils.d("!!!!!!进来了吗？？？？？？？？？？？？？？？", "是的");
			categoryId = (String) extras.get("URL_ID");
			brandName = (String) extras.get("BRAND");
			// Checked for null first because unboxing a missing Boolean extra would throw.
			if(extras.get("PANICBUY") != null) {
				panicBuy = (Boolean) extras.get("PANICBUY");
			}
		}

		requestParams = new HashMap<String, String>();
		page = 1;
		LogUtils.d("URL_ID为空？？？", String.valueOf(categoryId != null ? false : true));
		requestUrl = buildUrl(page);
		LogUtils.d("url地址为", requestUrl);
		loadTypes();

		listView.setOnRefreshListener(this);// 上下拉监听
		listView.setOnItemClickListener(this);

		backButton14.setOnClickListener(SelectPhoneTypeActivity.this);
		searchLayout.setOnClickListener(SelectPhoneTypeActivity.this);

	}

	protected void handleResponse(String content) {
		Gson gson = new Gson();
		ResultBean bean = gson.fromJson(content, ResultBean.class);
		// As on the brand screen, the body is parsed once as ResultBean for its code and again as
		// the full bean; codes other than "100" and "2200" change nothing.
		if("100".equals(bean.code)) {// 有数据
			typeBean = gson.fromJson(content, SelectPhoneBrandBean.class);
			if(page == 1) {
				// The first page assigns typeList and installs a new adapter.
				typeList = typeBean.data.goods_list;
				adapter = new SelectPhoneTypeAdapter(this);
				listView.setAdapter(adapter);
			} else if(typeBean.data.goods_list == null || typeBean.data.goods_list.size() < 1) {	
				listView.setHasNoMoreData(true);
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			} else if(typeBean.data.goods_list != null) {
				typeList.addAll(typeBean.data.goods_list);
				adapter.notifyDataSetChanged();
			}
		} else if("2200".equals(bean.code)) {// 没有数据 
			listView.setHasNoMoreData(true);
			Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRetry() {
		LogUtils.d("0000000000000", requestUrl);
		loadTypes();
	}

	@Override
	public void onLoadMore() {
		// Unlike the brand screen, this reuses loadTypes, so no cache expiry is set for later
		// pages.
		page++;
		requestUrl = buildUrl(page);
		loadTypes();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// These results come from the search screen started in onClick: 770 in panic-buy mode, 75
		// in config mode. Both are passed up unchanged with HAVE_SELECT set, and this screen
		// closes.
		if (resultCode == 770) {
			String typeName = (String) data.getExtras().get("TYPE_NAME");
			String brand = (String) data.getExtras().get("BRAND");
			String urlId = (String) data.getExtras().get("URL_ID");
			String gid = (String) data.getExtras().get("GID");
			Intent resultIntent = new Intent();

			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("TYPE_NAME", typeName);
			resultIntent.putExtra("HAVE_SELECT", true);// 已选择手机型号
			resultIntent.putExtra("URL_ID", urlId);
			resultIntent.putExtra("GID", gid);
			setResult(770, resultIntent);// 当前界面销毁
			finish();
		}
		if (resultCode == 75) {
			String typeName = (String) data.getExtras().get("TYPE_NAME");
			String brand = (String) data.getExtras().get("BRAND");
			String urlId = (String) data.getExtras().get("URL_ID");
			String gid = (String) data.getExtras().get("GID");
			Intent resultIntent = new Intent();
			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("TYPE_NAME", typeName);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", urlId);
			resultIntent.putExtra("GID", gid);
			setResult(75, resultIntent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton_ib_2:
			this.onBackPressed();
			break;
		case R.id.rl_searchbox2:// 搜索框
			Intent searchIntent = new Intent(SelectPhoneTypeActivity.this,
					SearchBrandActivity.class);
			// The search screen gets this brand's URL_ID and BRAND; when both flags are set,
			// panic-buy takes priority over FROM_CONFIG.
			searchIntent.putExtra("boolean", true);
			searchIntent.putExtra("URL_ID", categoryId);
			searchIntent.putExtra("BRAND", brandName);
			searchIntent.putExtra("HAVE_SELECT", true);

			if(panicBuy) {
				searchIntent.putExtra("PANICBUY", panicBuy);
				startActivityForResult(searchIntent, 770);
			}else if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FROM_CONFIG")) {
				searchIntent.putExtra("FROM_CONFIG", getIntent().getExtras().getBoolean("FROM_CONFIG"));
				startActivityForResult(searchIntent, 75);
			} else {
				startActivity(searchIntent);
			}
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only name and id of the tapped entry are read; the id travels on as GID, while URL_ID
		// stays the brand's category id.
		String typeName = typeList.get(position).name;
		String gid = typeList.get(position).id;
		// In panic-buy (770) or config (75) mode the tap returns the model to the brand screen and
		// stops here.
		if (panicBuy || (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FROM_CONFIG"))) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("BRAND", brandName);
			resultIntent.putExtra("TYPE_NAME", typeName);
			resultIntent.putExtra("HAVE_SELECT", true);
			resultIntent.putExtra("URL_ID", categoryId);
			resultIntent.putExtra("GID", gid);
			// 770 and 75 are the result codes that the brand screen's onActivityResult relays
			// upward.
			if (panicBuy) {
				setResult(770, resultIntent);
				LogUtils.d("执行了!!!!!!!", "@@@@@@@@@@@@");
				finish();
				return;
			} else {
				setResult(75, resultIntent);
				finish();
				return;
			}
		}
		Intent otherIntent = new Intent(
				SelectPhoneTypeActivity.this,
				OtherPhoneRecycleActivity.class);
		otherIntent.putExtra("BRAND", brandName);
		otherIntent.putExtra("TYPE_NAME", typeName);
		otherIntent.putExtra("HAVE_SELECT", true);
		otherIntent.putExtra("URL_ID", categoryId);
		otherIntent.putExtra("GID", gid);
		// FLAG_ACTIVITY_CLEAR_TOP makes Android clear any activities above an existing recycle
		// screen in the task instead of stacking a new one; finish then removes this list.
		otherIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(otherIntent);
		finish();
	}
}
