/*
 * Shows the seller's released goods as a paged list whose rows can run price-drop countdowns.
 * Loading follows the other list pages: initContent signs a page-1 URL once, ReleaseCallback feeds
 * onDataLoaded, and onLoadMore with ReleaseLoadMoreCallback feeds appendReleases. Acting as the
 * adapter's CountdownCallback2 listener, onCountdownTick refetches the page holding a row.
 * CountdownCallback then writes the fresh item back into releases, records its start time and flag
 * in startTimes and countdownStarted, and restarts the stored clock. Those two maps are shared
 * with the adapter by reference.
 */
package com.talvovo.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.activities.ViewPagerActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.fragment.BaseFragment;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyReleaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.CustomDigitalClock;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

public class MyReleaseFragment extends BaseFragment implements CountdownCallback2, LoadMoreListener
{

	private String myReleaseUrl = "http://www.shop.example/app/member/seller/get_seller_goods.html";

	RefreshListView refreshListView;
	private MyReleaseBean myReleaseBean;

	int currentPage;
	private HashMap<String, String> requestParams;//参数表
	private HttpUtils httpUtils;//用于获取数据
	private String firstPageUrl;//获取数据的链接
	/**
	 * Package-visible because CountdownCallback parses its replies with this instance.
	 */
	Gson gson;

	TaoOrderListAdapter adapter;
	/**
	 * Both maps are keyed by list-wide row position and handed to the adapter, so
	 * CountdownCallback's updates are visible to it.
	 */
	HashMap<Integer, Long> startTimes;//获取所有的开始时间
	HashMap<Integer, Boolean> countdownStarted;
	/**
	 * Holds the clock of the row that ticked most recently; CountdownCallback updates whichever
	 * clock is stored when its reply arrives.
	 */
	CustomDigitalClock countdownClock;

	List<MyReleaseBean.List_info> releases;//数据列表

	private void loadFirstPage()
	{
		showLoadingDialog();
		LogUtils.debug("!!!!!!!!!!!!!!!!url~~~~~", firstPageUrl);
		httpUtils.send(HttpMethod.GET, firstPageUrl, new ReleaseCallback(this));
	}


	@Override
	public void onCountdownTick(int position, CustomDigitalClock countdownClock, TextView priceText)
	{//position是指item在listview中的位置，用来请求对应的数值值。
		// Integer division already floors, so position 13 gives 13 / 6 = 2 and page 3; this local
		// shadows the field, leaving the load-more counter unchanged.
		int currentPage = (int) Math.floor(position / 6 + 1);//每页6条，计算position所在的页码
		this.countdownClock = countdownClock;//保存当前item的控件，供回调使用
		this.priceText = priceText;
		// Clears the same map used for paging and held by the adapter, so that map now carries
		// this row's page number.
		requestParams.clear();
		requestParams.put("currentpage", currentPage + "");
		requestParams.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		String countdownUrl = RequestSigner.signUrl(getActivity(), requestParams, "http://www.shop.example/app/member/seller/get_seller_goods.html", true);
		httpUtils.send(HttpMethod.GET, countdownUrl, new CountdownCallback(this, position, currentPage));
	}

	private String moreUrl;

	protected void appendReleases(Class<MyReleaseBean> clazz, String result)
	{
		BaseBean bb = gson.fromJson(result, BaseBean.class);
		if ("100".equals(bb.code))
		{
			myReleaseBean = gson.fromJson(result, clazz);//加载到数据模型类中
			// Equivalent to a size below 6: shorter pages are appended and end paging, while a
			// full page of 6 or more keeps loading open.
			if (!(myReleaseBean.data.list_info.size() >= 1) || !(myReleaseBean.data.list_info.size() >= 6))
			{//如果服务器返回的数据少于6条则不再加载更多
				releases.addAll(myReleaseBean.data.list_info);
				adapter.notifyDataSetChanged();
				refreshListView.setHasNoMoreData(true);//设置已经加载所有数据
				Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				return;
			}
			releases.addAll(myReleaseBean.data.list_info);
			adapter.notifyDataSetChanged();
			return;
		}
		else if ("2200".equals(bb.code))
		{//没有数据
			refreshListView.setHasNoMoreData(true);
			Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
			return;
		}
		refreshListView.setHasNoMoreData(true);
		Toast.makeText(getActivity(), bb.message, Toast.LENGTH_SHORT).show();
		return;
	}

	private View contentView;

	protected void onDataLoaded(String result)
	{//取出数据列表
		BaseBean bb = gson.fromJson(result, BaseBean.class);//先解析成带有errorCode的类
		if ("100".equals(bb.code))
		{
			myReleaseBean = gson.fromJson(result, MyReleaseBean.class);//加载到数据模型类中
			LogUtils.debug("myReleaseBean.data.tip_num", myReleaseBean.data.tip_num);
			//=====tab传出数据
			ViewPagerActivity vpa = (ViewPagerActivity) getActivity();
			try
			{
				// A failure here is ignored so the list still receives its data.
				vpa.tab1Text.setText(myReleaseBean.data.tip_num);
			}
			catch (Exception e)
			{
			}
			//====取出数据列表
			releases = myReleaseBean.data.list_info;//取出数据列表
			// An empty list still falls through, so the adapter is created and wired anyway.
			if ((releases == null) || (releases.size() < 1))
			{//数据为空时，显示空内容
				showEmptyState();
			}
			adapter = new TaoOrderListAdapter(getActivity(), 3, requestParams, myReleaseBean, startTimes, countdownStarted);
			// Registers this fragment, which implements CountdownCallback2, as the adapter's item
			// action listener.
			adapter.setItemActionListener(this);
			refreshListView.setAdapter(adapter);//将数据显示
			return;
		}
		showEmptyState();
	}

	@Override
	public void onLoadMore() {
		// Raised before the request; ReleaseLoadMoreCallback lowers it again if the request fails.
		currentPage += 1;
		requestParams.clear();
		requestParams.put("currentpage", currentPage + "");
		requestParams.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		requestParams.put("currentpage", String.valueOf(currentPage));
		moreUrl = RequestSigner.signUrl(getActivity(), requestParams, myReleaseUrl, true);
		httpUtils.send(HttpMethod.GET, moreUrl, new ReleaseLoadMoreCallback(this));
	}

	@Override
	protected void onRetry() {
		// 清空内容容器
		contentContainer.removeAllViews();
		// 显示加载好的内容页面
		contentContainer.addView(contentView);
		loadFirstPage();
	};

	private TextView priceText;
	@Override
	public void initContent() {
		headerBar.setVisibility(View.GONE);
		// 将内容添加到内容容器中
		contentView = View.inflate(getActivity(), R.layout.list, null);
		contentContainer.addView(contentView);
		refreshListView = (RefreshListView) contentView.findViewById(R.id.rl_listview);
		currentPage = 1;
		requestParams = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		startTimes = new HashMap<Integer, Long>();
		countdownStarted = new HashMap<Integer, Boolean>();
		httpUtils.configCurrentHttpCacheExpiry(0);//禁用缓存
		requestParams.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		requestParams.put("currentpage", String.valueOf(currentPage));
		// Signed once with page 1; onRetry and loadFirstPage reuse it whatever currentPage has
		// become.
		firstPageUrl = RequestSigner.signUrl(getActivity(), requestParams, myReleaseUrl, true);

		refreshListView.setOnRefreshListener(this);
		loadFirstPage();
	}
}
