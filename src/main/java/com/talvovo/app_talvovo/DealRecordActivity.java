/*
 * Lists the member's transaction records page by page and opens the detail screen for a tapped
 * row. onCreate signs a URL for page 1 with the stored app_key and starts loading; onRefresh and
 * onLoadMore from the list view set currentPage, re-sign through requestPage and load again. The
 * shared params map, currentPage and records carry state between requests: page 1 replaces records
 * with a fresh adapter, later pages append to the same list. A row click passes that record's id
 * to DealDetailsActivity.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.DealRecordBean;
import com.talvovo.javabean.DealRecordBean.Account_log_list;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.OnRefreshListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 交易记录列表
 */
public class DealRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener,OnRefreshListener{

	private HttpUtils httpUtils;
	private HashMap<String, String> params;
	private String requestUrl;
	private Gson gson;
	private ResultBean resultBean;
	private DealRecordBean recordBean;
	/**
	 * Rows shown by the adapter; stays null when page 1 returned no list.
	 */
	List<Account_log_list> records;
	/**
	 * 1-based page number; onRefresh resets it to 1 and onLoadMore increments it before each
	 * request.
	 */
	int currentPage;
	private DealRecordAdapter adapter;
	RefreshListView listView;
	private ImageButton backButton;
	private Intent intent;
	
	
	
	/**
	 * 请求指定页数的交易记录数据
	 */
	private void requestPage(int pageIndex) {
		// Overwrites the currentpage entry in the shared params map, which still holds app_key
		// from onCreate, then re-signs; loadRecords must follow to send it.
		params.put("currentpage", currentPage+"");
		requestUrl = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/member_account_log/get_account_log_list.html", true);
	}
	
	/**
	 * 加载交易记录数据
	 */
	private void loadRecords() {
		httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, requestUrl,
				new DealRecordCallback(this));
	}

	@Override
	public View createContentView() {
		return View.inflate(DealRecordActivity.this, R.layout.a_deal_record,
				null);
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		// Clears the end-of-data flag a previous load-more may have set, so paging works again
		// after a pull to refresh.
		listView.setHasNoMoreData(false);
		requestPage(currentPage);
		loadRecords();
	}

	protected void onRecordsLoaded(String resultString) {
		gson = new Gson();
		resultBean = gson.fromJson(resultString, ResultBean.class);
		if ("100".equals(resultBean.code)) {
			
			recordBean = gson.fromJson(resultString, DealRecordBean.class);
			// Page 1 starts the list over; later pages are appended to it.
			if(currentPage==1){
				
				records = recordBean.data != null ? recordBean.data.account_log_list : null;
				if (records != null) {
					adapter = new DealRecordAdapter(DealRecordActivity.this);
					listView.setAdapter(adapter);
				} else {
					// No records on page 1 leaves the adapter unset and makes the title bar
					// visible.
					getTitleBar().setVisibility(View.VISIBLE);
				}
			}else{
				
				
				// A later page with no data object marks the end: loading page 3 when only two
				// exist tells the list view there is no more data.
				if(recordBean.data == null){
					listView.setHasNoMoreData(true);
				}
				
				if (recordBean.data != null && recordBean.data.account_log_list != null) {
					records.addAll(recordBean.data.account_log_list);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (RefreshListView) findViewById(R.id.lv_my_deal_record);
		backButton = (ImageButton) findViewById(R.id.backButton21);
		params = new HashMap<String, String>();
		params.put("app_key", PreferenceStore.getString(DealRecordActivity.this, "app_key"));
		currentPage=1;
		params.put("currentpage", currentPage+"");
		requestUrl = RequestSigner.signUrl(this, params,
				"http://www.shop.example/app/member/member_account_log/get_account_log_list.html", true);
		LogUtils.log("!!!!!!!!url地址", requestUrl);
		loadRecords();
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		backButton.setOnClickListener(new DealRecordBackListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		intent = new Intent(this, DealDetailsActivity.class);
		// position indexes records directly, so it must line up with the adapter's rows.
		intent.putExtra("id", records.get(position).id);
		startActivity(intent);
	}


	@Override
	public void onLoadMore() {
		// Example: after page 1, the first load-more makes currentPage 2, writes "2" into params,
		// re-signs and loads; the reply is appended.
		currentPage++;
		requestPage(currentPage);
		LogUtils.log("currentpage的值", currentPage+"");
		loadRecords();
	}
	
	
}
