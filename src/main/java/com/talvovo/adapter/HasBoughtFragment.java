/*
 * Shows goods the buyer has already bought as a paged list, following the same flow as the
 * bid-record page. initContent signs a page-1 URL once, and loadFirstPage sends it with
 * ListLoadCallback; onDataLoaded sets the second tab's text and installs the adapter. onLoadMore
 * raises currentPage and sends a freshly signed request with HasBoughtCallback, and appendResults
 * adds the reply to the list taken from the first page.
 */
package com.talvovo.adapter;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.ViewPagerActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.fragment.BaseFragment;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HasBoughtBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

public class HasBoughtFragment extends BaseFragment implements LoadMoreListener {
	private String hasBoughtUrl = "http://www.shop.example/app/member/buyer/has_buy_goods.html";
	
	RefreshListView refreshListView;
	private HasBoughtBean hasBoughtBean;
	
	int currentPage;
	private HashMap<String, String> requestParams;//参数表
	private HttpUtils httpUtils;//用于获取数据
	private String firstPageUrl;//获取数据的链接
	private Gson gson;
	private TaoOrderListAdapter adapter;
	private List<HasBoughtBean.List_info> boughtItems;//数据列表

	private void loadFirstPage() {
		showLoadingDialog();
		httpUtils.send(HttpMethod.GET, firstPageUrl, new ListLoadCallback(this));
	}
	
	private String moreUrl;

	protected void appendResults(Class<HasBoughtBean> clazz, String result)
	{
		BaseBean bb = gson.fromJson(result, BaseBean.class);
		if("100".equals(bb.code)) {
			hasBoughtBean = gson.fromJson(result, clazz);//加载到数据模型类中
			// Only a page of 6 or more items keeps loading open; a shorter page, even an empty
			// one, is appended and then paging ends.
			if(!(hasBoughtBean.data.list_info.size() >= 1) || !(hasBoughtBean.data.list_info.size() >= 6)) {//如果服务器返回的数据少于6条则不再加载更多
				refreshListView.setHasNoMoreData(true);
				Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				boughtItems.addAll(hasBoughtBean.data.list_info);
				adapter.notifyDataSetChanged();
				return;
			}
			boughtItems.addAll(hasBoughtBean.data.list_info);
			adapter.notifyDataSetChanged();
			return;
		} else if("2200".equals(bb.code)) {//没有数据
			refreshListView.setHasNoMoreData(true);
			Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
			return;
		}
		// Codes other than "100" and "2200" also end paging, with the server's message shown.
		refreshListView.setHasNoMoreData(true);
		Toast.makeText(getActivity(), bb.message, Toast.LENGTH_SHORT).show();
		return;
	}

	private View contentView;

	protected void onDataLoaded(String result) {
		BaseBean bb = gson.fromJson(result, BaseBean.class);
		if("100".equals(bb.code))
		{
			hasBoughtBean = gson.fromJson(result, HasBoughtBean.class);//加载到数据模型类中
			LogUtils.debug("hasBoughtBean.data.tip_num", hasBoughtBean.data.tip_num);
			//=====tab传出数据
			ViewPagerActivity vpa = (ViewPagerActivity)getActivity();
			try { vpa.tab2Text.setText(hasBoughtBean.data.tip_num); } catch (Exception e) {};
			//====取出数据列表
			boughtItems = hasBoughtBean.data.list_info;//取出数据列表
			// The adapter is still created for an empty list, so the view is wired even after
			// showEmptyState.
			if((boughtItems==null) || (boughtItems.size()<1)) {
				showEmptyState();
			}
			// boughtItems is the list inside this first bean; appendResults adds later pages to
			// that same object while hasBoughtBean is replaced each time.
			adapter = new TaoOrderListAdapter(getActivity(), 2, requestParams, hasBoughtBean, null, null);
			refreshListView.setAdapter(adapter);//将数据显示
			return;
		}
		// A first-page code other than "100" goes straight to the empty state without creating an
		// adapter.
		showEmptyState();
	}

	@Override
	public void onLoadMore() {
		currentPage+=1;
		// This is the map passed to the adapter, so clearing and refilling it also changes what
		// the adapter holds.
		requestParams.clear();
		requestParams.put("currentpage", currentPage+"");
		requestParams.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		requestParams.put("currentpage", String.valueOf(currentPage));
		moreUrl =  RequestSigner.signUrl(getActivity(), requestParams, hasBoughtUrl, true);
		LogUtils.debug("more_url!!!!!!!", moreUrl);
		httpUtils.send(HttpMethod.GET, moreUrl, new HasBoughtCallback(this));
	}

	@Override
	protected void onRetry() {
		// 清空内容容器
		contentContainer.removeAllViews();
		// 显示加载好的内容页面
		contentContainer.addView(contentView);
		loadFirstPage();
	};

	@Override
	public void initContent()
	{
		headerBar.setVisibility(View.GONE);
		// 将内容添加到内容容器中
		contentView = View.inflate(getActivity(), R.layout.list, null);
		contentContainer.addView(contentView);
		refreshListView = (RefreshListView) contentView.findViewById(R.id.rl_listview);
		currentPage = 1;
		requestParams = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		httpUtils.configCurrentHttpCacheExpiry(0);//禁用缓存
		requestParams.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		requestParams.put("currentpage", String.valueOf(currentPage));
		// Signed once with page 1, so every retry re-requests the first page regardless of
		// currentPage.
		firstPageUrl = RequestSigner.signUrl(getActivity(), requestParams, hasBoughtUrl, true);
		//==== 设置刷新监听
		refreshListView.setOnRefreshListener(this);
		loadFirstPage();
	}
}
