/*
 * Completes a sold-goods load-more request. Both outcomes end the list's load-more state after
 * handling the result.
 */
package com.talvovo.adapter;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.HasSoldBean;

class SoldGoodsMoreCallback extends RequestCallBack<String>{
	SoldGoodsFragment owner;
	SoldGoodsMoreCallback(SoldGoodsFragment owner){
		this.owner=owner;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		Toast.makeText(owner.getActivity(), "网络出错", Toast.LENGTH_SHORT).show();
		// onLoadMore has already raised pageIndex, so lowering it makes the next load-more ask for
		// this page again. For example, a failed page 3 leaves pageIndex at 2.
		owner.pageIndex--;
		owner.listView.onLoadMoreComplete();
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		owner.loadMorePage(HasSoldBean.class, responseInfo.result);
		owner.listView.onLoadMoreComplete();
	}	
}
