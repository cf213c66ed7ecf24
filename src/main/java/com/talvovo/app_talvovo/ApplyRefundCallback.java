/*
 * Forwards the body of a successful request to ApplyTuiHuoTuiKuanActivity.parseReasonResponse,
 * which does all the parsing. A failed request is ignored, so the activity gets no call.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ApplyRefundCallback extends RequestCallBack<String> {
   final ApplyTuiHuoTuiKuanActivity activity;
  ApplyRefundCallback(ApplyTuiHuoTuiKuanActivity activity) {
  	this.activity = activity;
  }
  
@Override
public void onSuccess(ResponseInfo<String> responseInfo) {
	activity.parseReasonResponse(responseInfo.result);
}

@Override
public void onFailure(HttpException arg0, String arg1) {
}
}
