/*
 * Runs when the user confirms cancelling an order. It signs the app_key, pending sn and pending
 * check_action with RequestSigner, then POSTs the same values plus the signature to the activity's
 * pending URL. The reply goes to a CancelOrderCallback, which holds this listener and the dialog
 * so it can close the dialog.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;

//取消订单对话框的点击监听
class CancelOrderDialogListener implements DialogInterface.OnClickListener {

	final JiShouOrderListActivity activity;
	
	CancelOrderDialogListener(JiShouOrderListActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		
		//签名
		activity.params.clear();
		activity.params.put("app_key", activity.appKey);
		activity.params.put("sn", activity.pendingSn);
		activity.params.put("check_action", activity.pendingCheckAction);
		RequestSigner.signUrl(activity, activity.params, activity.pendingUrl, false);

		// The body repeats the three signed values and adds RequestSigner.lastSign, which is read
		// only after signUrl has run over them.
		activity.requestParams=new RequestParams();
		activity.requestParams.addBodyParameter("app_key", activity.appKey);
		activity.requestParams.addBodyParameter("sn", activity.pendingSn);
		activity.requestParams.addBodyParameter("check_action", activity.pendingCheckAction);
		activity.requestParams.addBodyParameter("sign", RequestSigner.lastSign);
		
		LogUtils.debug("url!!!!!!", activity.pendingUrl);
		
		activity.httpUtils.send(HttpMethod.POST, activity.pendingUrl, activity.requestParams, new CancelOrderCallback(this,dialog));
	}
	
}
