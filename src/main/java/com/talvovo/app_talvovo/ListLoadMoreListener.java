/*
 * Drives paging for BuyerActivity's lists. onLoadMore advances activity.pageNum, refills the
 * shared activity.queryParams with the page and stored app_key, builds the URL from baseUrl, and
 * sends a GET whose ListLoadCallBack routes the body back to one handler by listType. Each handler
 * first reads the code from a BaseBean parse, and only on "100" parses the typed bean, appends its
 * entries to the activity's list and notifies that list's adapter. pageNum lives on the activity
 * and is shared by every listener: OffShelfCallBack resets it to 1 and ListLoadCallBack steps it
 * back on failure.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.BidRecordBean;
import com.talvovo.javabean.HasBoughtBean;
import com.talvovo.javabean.HasSoldBean;
import com.talvovo.javabean.MyReleaseBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

class ListLoadMoreListener implements LoadMoreListener {
	/**
	 * Holds the URL of the latest request only.
	 */
	private String requestUrl;
	final BuyerActivity owner;
	/**
	 * Picks the handler in ListLoadCallBack: 1 bid, 2 bought, 3 release, 4 sold.
	 */
	int listType;
	RefreshListView listView;
	String baseUrl;

	public ListLoadMoreListener(BuyerActivity owner, int listType,
			RefreshListView listView, String baseUrl) {
		this.owner = owner;
		this.listType = listType;
		this.listView = listView;
		this.baseUrl = baseUrl;
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request is sent. For example, pageNum 2 asks for page 3,
		// and a failure sets it back to 2.
		owner.pageNum += 1;
		// The shared map is emptied first, so only this call's page and app_key are in it when
		// buildUrl runs.
		owner.queryParams.clear();
		owner.queryParams.put("currentpage", String.valueOf(owner.pageNum));
		owner.queryParams.put("app_key",
				PreferenceStore.getString(owner, "app_key"));
		owner.queryParams.put("currentpage", String.valueOf(owner.pageNum));
		requestUrl = owner.buildUrl(baseUrl);
		owner.httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl,
				new ListLoadCallBack(this));

	}

	protected void handleBidResponse(Class<BidRecordBean> clazz, String response) {
		// The code is read from a BaseBean parse first. Any code other than "100" leaves the list,
		// adapter and no-more flag untouched.
		owner.baseBean = owner.gson.fromJson(response, BaseBean.class);
		if ("100".equals(owner.baseBean.code)) {
			owner.bidRecord = owner.gson.fromJson(response, clazz);
			// Any entries in the page are appended. A page with fewer than 6 entries, including
			// an empty one, marks the list as having no more data.
			if (owner.bidRecord.data.list_info.size() >= 1) {
				owner.bidList.addAll(owner.bidRecord.data.list_info);
				owner.bidAdapter.notifyDataSetChanged();
			}
			if (owner.bidRecord.data.list_info.size() < 6) {
				owner.primaryListView.setHasNoMoreData(true);
				Toast.makeText(this.owner, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sold pages go to soldList and mark secondaryListView as exhausted when fewer than 6 entries
	 * arrive: 4 entries are appended and loading then stops.
	 */
	protected void handleSoldResponse(Class<HasSoldBean> clazz, String response) {
		owner.baseBean = owner.gson.fromJson(response, BaseBean.class);
		if ("100".equals(owner.baseBean.code)) {
			owner.soldBean = owner.gson.fromJson(response, clazz);
			if (owner.soldBean.data.list_info.size() >= 1) {
				owner.soldList.addAll(owner.soldBean.data.list_info);
				owner.soldAdapter.notifyDataSetChanged();
			}
			if (owner.soldBean.data.list_info.size() < 6) {
				owner.secondaryListView.setHasNoMoreData(true);
				Toast.makeText(this.owner, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Release pages follow the bid rules and also mark primaryListView.
	 */
	protected void handleReleaseResponse(Class<MyReleaseBean> clazz,
			String response) {
		owner.baseBean = owner.gson.fromJson(response, BaseBean.class);
		if ("100".equals(owner.baseBean.code)) {
			owner.releaseBean = owner.gson.fromJson(response, clazz);
			if (owner.releaseBean.data.list_info.size() >= 1) {
				owner.releaseList.addAll(owner.releaseBean.data.list_info);
				owner.releaseAdapter.notifyDataSetChanged();
			}
			if (owner.releaseBean.data.list_info.size() < 6) {
				owner.primaryListView.setHasNoMoreData(true);
				Toast.makeText(this.owner, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Bought pages follow the sold rules and also mark secondaryListView.
	 */
	protected void handleBoughtResponse(Class<HasBoughtBean> clazz,
			String response) {
		owner.baseBean = owner.gson.fromJson(response, BaseBean.class);
		if ("100".equals(owner.baseBean.code)) {
			owner.boughtBean = owner.gson.fromJson(response, clazz);
			if (owner.boughtBean.data.list_info.size() >= 1) {
				owner.boughtList.addAll(owner.boughtBean.data.list_info);
				owner.boughtAdapter.notifyDataSetChanged();
			}
			if (owner.boughtBean.data.list_info.size() < 6) {
				owner.secondaryListView.setHasNoMoreData(true);
				Toast.makeText(this.owner, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
