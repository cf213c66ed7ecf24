/*
 * Completes the hot Q&A load for a HotQaFragment. Both outcomes dismiss the loading dialog if it
 * is up; failure adds a network-error toast, and success passes the response body to showHotQa.
 */
package com.talvovo.adapter;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class HotQaLoadCallback extends RequestCallBack<String>{
	HotQaFragment owner;
	
		HotQaLoadCallback(HotQaFragment owner){
			this.owner=owner;
		}
	
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			Toast.makeText(owner.getActivity(), "网络出错", Toast.LENGTH_SHORT).show();
			// The null and isShowing checks mean dismiss runs only when a dialog is actually
			// visible.
			if (owner.loadingDialog!=null && owner.loadingDialog.isShowing()){
				owner.loadingDialog.dismiss();
			}
		}
	
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogUtils.log("!!!!!!!!!!", "!!!!!!!!!!");
			if (owner.loadingDialog!=null && owner.loadingDialog.isShowing()){
				owner.loadingDialog.dismiss();
			}
			owner.showHotQa(responseInfo.result);
		}
}
