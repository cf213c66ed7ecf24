/*
 * Handles the server reply to a cancel-order request sent by CancelOrderDialogListener, reaching
 * the list activity through that listener. On code "100" it resets the activity's paging state and
 * reloads the list from page one; otherwise it shows the server's message. The confirm dialog is
 * cancelled on a failure and on both success outcomes.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

//取消请求的回调
class CancelOrderCallback extends RequestCallBack<String> {
	private final DialogInterface dialog;
	final CancelOrderDialogListener cancelListener;
	
	CancelOrderCallback(CancelOrderDialogListener cancelListener,DialogInterface dialog) {
		this.cancelListener=cancelListener;
		this.dialog=dialog;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		dialog.cancel();
		UiUtil.showDefaultToast(cancelListener.activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.debug("json!!!!!!", arg0.result);
		BaseBean base=cancelListener.activity.gson.fromJson(arg0.result, BaseBean.class);
		
		if ("100".equals(base.code)) {
			UiUtil.showToast(cancelListener.activity, "取消成功");
			
			// Page, list and loadingMore are reset together, and the adapter is told the list is
			// empty, before loadList fetches a fresh first page.
			cancelListener.activity.page=1;
			cancelListener.activity.releaseList.clear();
			cancelListener.activity.loadingMore=false;
			cancelListener.activity.adapter.notifyDataSetChanged();
			cancelListener.activity.loadList();
		}else {
			UiUtil.showToast(cancelListener.activity, base.message);
		}

		dialog.cancel();
	}
	

}
