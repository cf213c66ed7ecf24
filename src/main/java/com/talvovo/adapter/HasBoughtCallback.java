/*
 * Receives the result of a next-page request for a HasBoughtFragment. Success appends the parsed
 * HasBoughtBean results and failure shows a network-error toast; both paths then end the list's
 * load-more state.
 */
package com.talvovo.adapter;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.HasBoughtBean;

class HasBoughtCallback extends RequestCallBack<String> {
	HasBoughtFragment owner;
	
		HasBoughtCallback(HasBoughtFragment owner){
			this.owner=owner;
		}
	
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Toast.makeText(owner.getActivity(), "网络出错", Toast.LENGTH_SHORT).show();
			// Lowers currentPage by one, so a later request built from it uses this page number
			// again.
			owner.currentPage--;
			owner.refreshListView.onLoadMoreComplete();
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			owner.appendResults(HasBoughtBean.class, responseInfo.result);
			owner.refreshListView.onLoadMoreComplete();
		}
	}
