/*
 * Receives a page fetched by ListLoadMoreListener.onLoadMore and hands the body to the handler for
 * its listType: 1 bids, 2 bought, 3 releases, 4 sold. Each handler parses the body into its own
 * bean class.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BidRecordBean;
import com.talvovo.javabean.HasBoughtBean;
import com.talvovo.javabean.HasSoldBean;
import com.talvovo.javabean.MyReleaseBean;

class ListLoadCallBack extends RequestCallBack<String> {
	ListLoadCallBack(ListLoadMoreListener listener) {
		owner=listener;
	}
	
	
	final ListLoadMoreListener owner;

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// Any other listType parses nothing but still ends the load below.
		switch (owner.listType) {
		case 1:
			owner.handleBidResponse(BidRecordBean.class, arg0.result);
			break;
		case 2:
			owner.handleBoughtResponse(HasBoughtBean.class, arg0.result);
			break;
		case 3:
			owner.handleReleaseResponse(MyReleaseBean.class, arg0.result);
			break;
		case 4:
			owner.handleSoldResponse(HasSoldBean.class, arg0.result);
			break;
		default:
			break;
		}
		// Runs after every handled case, so the list leaves its loading state even when the server
		// code is not "100" and nothing was appended.
		owner.listView.onLoadMoreComplete();
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// A failure shows a toast, steps the page back so the next load asks for it again, and
		// still ends the load.
		Toast.makeText(owner.owner, "网络出错", Toast.LENGTH_SHORT).show();
		owner.owner.pageNum -= 1;
		owner.listView.onLoadMoreComplete();
	}
}
