/*
 * Completes the first-page load for a HasBoughtFragment. Both outcomes dismiss the loading dialog;
 * failure then shows the error state, and success hands the response JSON to onDataLoaded.
 */
package com.talvovo.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class ListLoadCallback extends RequestCallBack<String>{
	HasBoughtFragment owner;
	
		ListLoadCallback(HasBoughtFragment owner){
			this.owner=owner;
		}
	
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			owner.dismissLoadingDialog();
			owner.showErrorState();
			
		}
		
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogUtils.log("!!!!!!!!!!", "!!!!!!!!!!");
			owner.dismissLoadingDialog();
			owner.onDataLoaded(responseInfo.result);
		}
}
