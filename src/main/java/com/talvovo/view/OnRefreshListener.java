/*
 * Callbacks for a pull-down refresh and for loading more at the list's bottom.
 */
package com.talvovo.view;

public interface OnRefreshListener extends LoadMoreListener {
	/**
	 * 下拉刷新之后，回调接口刷新整个界面的数据
	 */
	void onRefresh();

	/**
	 * 滑到底部时加载更多的数据
	 */
	void onLoadMore();
}
