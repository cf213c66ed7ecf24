/*
 * Lists phone brands page by page from a signed server query and lets the user drill into one
 * brand's models. onCreate builds the page-1 URL and loads it. handleResponse either installs a
 * fresh adapter or appends later pages, while onLoadMore advances the shared page counter. Taps
 * open the model screen or the brand search for a result. onActivityResult then relays a returned
 * model upward, as 77 when it arrives as 770 (panic-buy) or as 76 when it arrives as 75 (config),
 * and closes this screen.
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
import com.talvovo.javabean.SelectPhoneBrandBean.Goods_brand_list;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 手机品牌选择界面
 * 
 */
public class SelectPhoneBrandActivity extends BaseActivity implements
		OnClickListener,OnItemClickListener,LoadMoreListener {

	private ImageButton backButton13;
	private RelativeLayout searchLayout;// 搜索框
	RefreshListView listView;
	private Bundle extras;// 界面传过来的值

	// 请求数据
	private HashMap<String, String> requestParams;
	private String requestUrl;
	/**
	 * Current page number; handleResponse uses page == 1 to decide between replacing the list and
	 * appending to it.
	 */
	private int page;
	private SelectPhoneBrandBean brandBean;
	List<Goods_brand_list> brandList;
	private String brandId;//品牌id
	private String brandName;//品牌名称

	private SelectPhoneBrandAdapter adapter;// 适配器
	private Intent resultIntent;
	

	private String buildUrl(int page) {
		// requestParams is reused across calls, so this put overwrites the previous currentpage;
		// page 3 yields a signed URL carrying currentpage=3.
		requestParams.put("currentpage", String.valueOf(page));
		return RequestSigner.signUrl(SelectPhoneBrandActivity.this, requestParams,
				"http://www.shop.example/app/goods/search_goods_brand.html", true);
	}
	
	//加载数据
	private void loadBrands() {
		HttpUtils httpUtils = new HttpUtils();
		LogUtils.d("url!!!!!~~~~~~~~~~~~~`", requestUrl);
		httpUtils
				.send(HttpMethod.GET, requestUrl, new SelectPhoneBrandCallback(this));
	}
	
	@Override
	public View createContentView() {
		View contentView = View.inflate(this, R.layout.activity_selectphonebrand, null);
		return contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton13 = (ImageButton) findViewById(R.id.backbutton_ib_2);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_searchbox);
		listView = (RefreshListView) findViewById(R.id.list_view_phonetype);

		requestParams = new HashMap<String, String>();
		page = 1;
		requestUrl = buildUrl(page);

		loadBrands();

		searchLayout.setOnClickListener(this);
		backButton13.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

	}

	protected void handleResponse(String content) {
		Gson gson = new Gson();
		ResultBean bean = gson.fromJson(content, ResultBean.class);
		// The body is parsed twice: first as ResultBean only to read code, then as
		// SelectPhoneBrandBean when code is "100". Codes other than "100" and "2200" leave the
		// list untouched.
		if("100".equals(bean.code)) {// 有数据
			brandBean = gson.fromJson(content, SelectPhoneBrandBean.class);
			if(page == 1) {
				brandList = brandBean.data.goods_brand_list;
				adapter = new SelectPhoneBrandAdapter(this);
				listView.setAdapter(adapter);
			} else if(brandBean.data.goods_brand_list == null || brandBean.data.goods_brand_list.size() < 1) {	
				LogUtils.d("!!!!!!!", "哈哈哈哈");
				listView.setHasNoMoreData(true);
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			} else if(brandBean.data.goods_brand_list != null) {
				brandList.addAll(brandBean.data.goods_brand_list);
				adapter.notifyDataSetChanged();
			}
		} else if("2200".equals(bean.code)) {// 没有数据 
			listView.setHasNoMoreData(true);
			Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRetry() {
		// Retry resends requestUrl unchanged, that is, whichever page was built last.
		loadBrands();
	}

	//上拉加载
	@Override
	public void onLoadMore() {
		// The page is raised before the request, so the first pull-up after the initial load asks
		// for currentpage=2.
		page++;
		requestUrl = buildUrl(page);
		HttpUtils httpUtils = new HttpUtils();
		// A zero cache expiry keeps HttpUtils from answering this GET from its cache, so each page
		// is fetched fresh.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpMethod.GET, requestUrl, new SelectPhoneBrandLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 770 arrives in panic-buy mode and is passed on as 77; 75 arrives in config mode and is
		// passed on as 76 together with the HAVE_SELECT flag. data is read without a null check,
		// so both codes must come with a result intent.
		if (resultCode == 770) {
			String typename = (String) data.getExtras().get("TYPE_NAME");
			String brand = (String) data.getExtras().get("BRAND");
			String url = (String) data.getExtras().get("URL_ID");
			String gid = (String) data.getExtras().get("GID");
			resultIntent = new Intent();
			// 向上一个界面传递值
			resultIntent.putExtra("TYPE_NAME", typename);
			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("URL_ID", url);
			resultIntent.putExtra("GID", gid);
			setResult(77, resultIntent);
			LogUtils.d("!!!!!!", typename);
			LogUtils.d("!!!!!!", brand);
			finish();// 销毁手机品牌选择界面
		} else if(resultCode == 75){
			resultIntent = new Intent();
			String brand = (String) data.getExtras().get("BRAND");
			String typename = (String) data.getExtras().get("TYPE_NAME");
			String url = (String) data.getExtras().get("URL_ID");
			String gid = (String) data.getExtras().get("GID");
			boolean havaselect = (boolean) data.getExtras().getBoolean("HAVE_SELECT");
			resultIntent.putExtra("BRAND", brand);
			resultIntent.putExtra("TYPE_NAME", typename);
			resultIntent.putExtra("URL_ID", url);
			resultIntent.putExtra("GID", gid);
			resultIntent.putExtra("HAVE_SELECT", havaselect);
			setResult(76, resultIntent);
			finish();// 销毁手机品牌选择界面
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// 控件点击处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton_ib_2:// 返回键
			this.onBackPressed();
			break;
		case R.id.rl_searchbox:// 搜索框
			Intent searchIntent = new Intent(this, SearchBrandActivity.class);
			searchIntent.putExtra("boolean", false);
			// 如果上一个界面传过来值是PANICBUY
			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getBoolean("PANICBUY")) {
				searchIntent.putExtra("PANICBUY", true);
				startActivityForResult(searchIntent, 770);
			} else if(getIntent().getExtras() != null
					&& getIntent().getExtras().getBoolean("FROM_CONFIG")) {
				searchIntent.putExtra("FROM_CONFIG", true);
				startActivityForResult(searchIntent, 75);
			}
			else {
				startActivity(searchIntent);
			}
			break;
		}
	}

	// 列表点击处理
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// brandList holds the entries of every page loaded so far, in the order received.
		brandId = brandList.get(position).id;
		brandName = brandList.get(position).name;
		//手机类型列表
		Intent phoneTypeIntent = new Intent(this,
				SelectPhoneTypeActivity.class);
		phoneTypeIntent.putExtra("URL_ID", brandId);
		phoneTypeIntent.putExtra("BRAND", brandName);
		extras = getIntent().getExtras();
		// In panic-buy mode the model screen is started with 770 and the method returns, so this
		// screen stays and its onActivityResult relays the choice.
		if (extras != null && getIntent().getExtras().getBoolean("PANICBUY")) {// 如果数据不为空，就获取数据到手机型号界面,判断是否是抢拍商品
			phoneTypeIntent.putExtra("PANICBUY", (Boolean)extras.get("PANICBUY"));
			if(("PANICBUY") != null && (Boolean)extras.get("PANICBUY") != null && (Boolean)extras.get("PANICBUY")) {
				startActivityForResult(phoneTypeIntent, 770);
				return;// 不销毁当前界面
			}
		} 
		// Every other case starts the model screen with request code 78, leaving this screen open
		// underneath.
		if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FROM_CONFIG")
				&& (Boolean)extras.get("FROM_CONFIG")) {
			startActivityForResult(phoneTypeIntent, 78);// 当前界面不销毁
		} else {
			startActivityForResult(phoneTypeIntent, 78);// 当前界面不销毁
		}
	}
}
