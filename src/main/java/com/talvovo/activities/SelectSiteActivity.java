/*
 * Shows one level of the province, city or district picker and returns the chosen entry with
 * result code 20. onCreate reads the site extra, sets the title and builds the request URL for
 * that level, then loads it. handleResponse either fills the list and enables taps, or returns
 * "全市" at once when the level has no children. onItemClick sends back the tapped id as upid, or as
 * district_upid on the district level, together with its name.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.SiteBean;
import com.talvovo.javabean.SiteBean.Child_list;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;
import java.util.List;

/**
 * 选择地址界面(省、市、区列表)
 *
 */
public class SelectSiteActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	private ListView siteListView;
	private TextView titleView;//顶部标题控件
	private ImageButton backButton15;

	private String typeId;//类型id
	/**
	 * Parent id sent as upid for the city and district levels; it is then overwritten with the id
	 * of the tapped entry.
	 */
	private String upId;//父类id
	
	private String site;//选择省市区的传值

	// 请求数据部分
	private HashMap<String, String> params;// 请求参数(因为有两个参数upid和t，所以用键值对来操作，目的是为了组装成url)
	private String requestUrl;//url
	private SiteBean siteBean;
	List<Child_list> childList;// 分类列表
	private String selectedName;//选中的列表内容

	private void loadSites() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, requestUrl, new SelectSiteCallback(this));
	}

	//组装url,添加id和type参数,用于获取城市、区县列表的接口
	private String buildSiteUrl() {
		// params is created in onCreate before any call, so the empty-string fallback applies only
		// if this runs earlier.
		if (params == null) {
			return "";
		}
		requestUrl = RequestSigner.signUrl(SelectSiteActivity.this, params,
				"http://www.shop.example/app/public_main/get_option_city_or_district.html", true);
		return requestUrl;
	}
	
	@Override
	public View createContentView() {
		View contentView = View.inflate(this, R.layout.activity_selectsite,
				null);
		return contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params = new HashMap<String, String>();
		upId = "";
		typeId = "";
		siteListView = (ListView) findViewById(R.id.list_view_site_details);
		titleView = (TextView) findViewById(R.id.tv_select_site_title);
		backButton15 = (ImageButton) findViewById(R.id.backbutton_ib_2);
		backButton15.setOnClickListener(this);
		// getExtras() is used without a null check, so the caller must pass a site extra naming
		// province, city or district.
		site = (String) getIntent().getExtras().get("site");

		//判断是选择省市区
		if(site.equals("province")) {
			titleView.setText("请选择省份");
			// The province level sends the bare endpoint without signing or parameters.
			requestUrl = "http://www.shop.example/app/public_main/get_option_city_or_district.html";
		}
		if(site.equals("city")) {
			titleView.setText("请选择城市");
			upId = (String) getIntent().getExtras().get("upid");
			typeId = (String) getIntent().getExtras().get("t");
			params.put("upid", upId);
			// t is fixed per level, "2" for cities and "3" for districts, while upid comes from
			// the caller's extra.
			params.put("t", "2");
			requestUrl = buildSiteUrl();
		} 
		if(site.equals("district")) {
			titleView.setText("请选择区县");
			upId = (String) getIntent().getExtras().get("upid");
			typeId = (String) getIntent().getExtras().get("t");
			params.put("upid", upId);
			params.put("t", "3");
			requestUrl = buildSiteUrl();
		}
		
		loadSites();
	}
	
	protected void handleResponse(String resonseJson) {
		Gson gson = new Gson();
		//判断是否有数据
		BaseBean bean = gson.fromJson(resonseJson, BaseBean.class);
		// Any code other than "100" returns early, leaving the list empty and taps unregistered.
		if("100".equals(bean.code)) {//有数据
			siteBean = gson.fromJson(resonseJson, SiteBean.class);
		} else {
			return;
		}
		
		if(siteBean.data.child_list != null) {
			childList = siteBean.data.child_list;
			SelectSiteAdapter adapter = new SelectSiteAdapter(this);
			siteListView.setAdapter(adapter);
			// The item listener is attached only here, so taps before data has loaded do nothing.
			siteListView.setOnItemClickListener(SelectSiteActivity.this);
		} else {
			// A level without children finishes at once with id "0" and the name "全市", using the
			// same key split as onItemClick.
			Intent siteIntent = new Intent();
			//判断是否为区县界面进来的，传递值不同
			if(!site.equals("district")) {
				siteIntent.putExtra("upid", "0");
			} else {
				siteIntent.putExtra("district_upid", "0");
			}
			siteIntent.putExtra("name", "全市");
	 		siteIntent.putExtra("FINISH", true);
	 		SelectSiteActivity.this.setResult(20, siteIntent);
	 		SelectSiteActivity.this.finish();
		}
	}

	@Override
	public void onRetry() {
		loadSites();
	}

	@Override
	public void onBackPressed() {
		// Back does not call super, so the system back key only shows a toast matching the current
		// title; the screen closes through the back button or a selection.
		String provinceTitle = titleView.getText().toString();
		if("请选择省份".equals(provinceTitle)) {
			Toast.makeText(SelectSiteActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
		}
		if("请选择城市".equals(provinceTitle)) {
			Toast.makeText(SelectSiteActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
		}
		if("请选择区县".equals(provinceTitle)) {
			Toast.makeText(SelectSiteActivity.this, "请选择区县", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton_ib_2:
			// Closing here sets no result.
			SelectSiteActivity.this.finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// siteBean is already set by the time the listener exists; upId then holds the tapped
		// child's id.
		if(siteBean != null) {
			upId = siteBean.data.child_list.get(position).id;
			selectedName = siteBean.data.child_list.get(position).name;//选中的城市名称
		}
		//创建一个intent,向回传值
 		Intent siteIntent = new Intent();
 		//判断是否为区县界面进来的，传递值不同
 		if(!site.equals("district")) {
 			siteIntent.putExtra("upid", upId);
 		} else {
 			siteIntent.putExtra("district_upid", upId);
 		}
		siteIntent.putExtra("name", selectedName);
 		siteIntent.putExtra("FINISH", true);
 		SelectSiteActivity.this.setResult(20, siteIntent);
 		SelectSiteActivity.this.finish();
	}

}
