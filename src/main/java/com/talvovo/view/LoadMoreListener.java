package com.talvovo.view;

/**
 * Set on a RefreshListView. End each call with onLoadMoreComplete.
 */
public interface LoadMoreListener {
	void onLoadMore();
}
