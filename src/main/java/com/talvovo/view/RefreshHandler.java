/*
 * Runs the end of a refresh or of a load-more on the handler's thread when mRefreshListView posts
 * message 77070, writing straight into the list's package-private fields.
 */
package com.talvovo.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RefreshHandler extends Handler {
	final mRefreshListView listView;

	RefreshHandler(mRefreshListView refreshListView) {
		this.listView = refreshListView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 77070:
			// 加载更多完成，隐藏底部布局
			if (listView.isLoading) {
				// A running load-more is handled first: only the footer is hidden, and the header
				// is left as it is.
				listView.isLoading = false;
				listView.footerView.setPadding(0, -listView.footerHeight, 0, 0);
			} else {
				// 刷新完成了，隐藏头部布局并回到正常状态
				listView.headerContent.setPadding(0, -listView.headerHeight, 0, 0);
				// 0 is the list's STATE_NORMAL, so the next pull can begin again.
				listView.state = 0;
				listView.headerProgress.setVisibility(View.INVISIBLE);
				listView.arrowImage.setVisibility(View.VISIBLE);
				listView.tipText.setText("下拉刷新");
				listView.lastUpdateText.setText("最后刷新时间: " + listView.getCurrentTime());
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
