/*
 * Shows the seller's sold goods in a paged list. onCreate signs a page-1 URL from the stored
 * app_key and calls fetchSoldGoods; SoldGoodsLoadCallback then hands the JSON to showSoldGoods,
 * which builds the adapter. onLoadMore raises pageIndex and signs a new URL, and
 * SoldGoodsMoreCallback feeds loadMorePage, which appends to soldItems. params, pageIndex,
 * soldItems and listView are shared across these steps.
 */
package com.talvovo.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.ViewPagerActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.fragment.BaseFragment;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HasSoldBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

public class SoldGoodsFragment extends BaseFragment implements LoadMoreListener {
	private TaoOrderListAdapter soldAdapter;
	private HasSoldBean soldBean;
	private View contentView;
	private Gson gson;
	private String soldGoodsUrl = "http://www.talvovo.com/app/member/seller/has_sold_goods.html";
	private String requestUrl;
	private String signedUrl;
	private HashMap<String, String> params;
	int pageIndex;
	private HttpUtils http;
	RefreshListView listView;
	private List<HasSoldBean.List_info> soldItems;

	// A page with fewer than six items is appended and ends paging.
	protected void loadMorePage(Class<HasSoldBean> clz, String json) {
		BaseBean postal = gson.fromJson(json, BaseBean.class);
		// Only code "100" adds rows. Code "2200" and any other code end paging without adding
		// rows; other codes show the server's message.
		if (("100").equals(postal.code)) {
			soldBean = gson.fromJson(json, clz);
			// For example, a page of 4 items is appended and stops paging, while a page of 6 is
			// appended and leaves paging open.
			if (soldBean.data.list_info.size()<1 || soldBean.data.list_info.size() < 6) {
				// soldItems is the first page's list_info, set in showSoldGoods. New rows are
				// added to it before the adapter is notified.
				soldItems.addAll(soldBean.data.list_info);
				soldAdapter.notifyDataSetChanged();
				listView.setHasNoMoreData(true);
				Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
			} else {
				soldItems.addAll(soldBean.data.list_info);
				soldAdapter.notifyDataSetChanged();
			}
		} else if (("2200").equals(postal.code)) {
			listView.setHasNoMoreData(true);
			Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
		} else {
			listView.setHasNoMoreData(true);
			Toast.makeText(getActivity(), postal.message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showSoldGoods(String json) {
		BaseBean postal = gson.fromJson(json, BaseBean.class);
		if (("100").equals(postal.code)) {
			soldBean = gson.fromJson(json, HasSoldBean.class);
			LogUtils.log("hasSoldBean.data.tip_num", soldBean.data.tip_num);
	        ViewPagerActivity viewpagerActivity=(ViewPagerActivity) getActivity();
	        // Writes tip_num into the activity's second tab label. Any exception while setting the
	        // label is swallowed, so the list is still built.
	        try{
	        viewpagerActivity.tab2Text.setText(soldBean.data.tip_num);
	        }catch(Exception e){
	        	
	        }


			soldItems = soldBean.data.list_info;
			// An empty first page shows the empty state, but the adapter below is still created.
			if (soldItems == null || soldItems.size() < 1) {
				showEmptyState();
			}


			// The adapter gets the shared params map, which onLoadMore later clears and refills.
			soldAdapter = new TaoOrderListAdapter(getActivity(), 4, params, soldBean, null, null);
			listView.setAdapter(soldAdapter);

		} else {
			showEmptyState();
		}
	}

	@Override
	public void onLoadMore() {
		// pageIndex is raised before sending, and SoldGoodsMoreCallback lowers it again on
		// failure. Clearing params drops the previous values before the new page number goes in.
		pageIndex = pageIndex + 1;
		params.clear();
		params.put("currentpage", pageIndex + "");
		params.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		params.put("currentpage", pageIndex + "");
		signedUrl = RequestSigner.signUrl(getActivity(), params, soldGoodsUrl, true);
		LogUtils.log("more_url!!!!!!!", signedUrl);
		LogUtils.log("MY_URL！！！！！！！！", requestUrl);
		http.send(HttpMethod.GET, signedUrl,
				new SoldGoodsMoreCallback(this));

	}

	@Override
	protected void onRetry() {
		// Makes the list view the container's only child again, then resends the page-1 request
		// using requestUrl from onCreate.
		contentContainer.removeAllViews();
		contentContainer.addView(contentView);
		fetchSoldGoods();
	};

	@Override
	public void initContent() {
		headerBar.setVisibility(View.GONE);
		contentView = View.inflate(getActivity(), R.layout.fragment_refresh_list, null);
		contentContainer.addView(contentView);
		listView = (RefreshListView) contentView.findViewById(R.id.mListView);
		LogUtils.log("!!!!!!!!!@@@@@@@@@@@", "##################");
		// Registers this fragment, so its onLoadMore runs when the list asks for more.
		listView.setOnRefreshListener(this);

	}

	public void fetchSoldGoods() {
		showLoadingDialog();
		LogUtils.log("ConstantValue.HAS_SOLD！！！！！！！！", "http://www.talvovo.com/app/member/seller/has_sold_goods.html");
		// requestUrl always holds the page-1 URL; later pages go through onLoadMore instead.
		http.send(HttpMethod.GET, requestUrl,
				new SoldGoodsLoadCallback(this)
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageIndex = 1;
		params = new HashMap<String, String>();
		http = new HttpUtils();
		gson = new Gson();
		http.configCurrentHttpCacheExpiry(0);
		params.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		params.put("currentpage", pageIndex + "");
		requestUrl = RequestSigner.signUrl(getActivity(), params, soldGoodsUrl, true);
		fetchSoldGoods();
	}
}
