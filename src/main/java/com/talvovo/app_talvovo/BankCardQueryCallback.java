/*
 * Passes the raw JSON text of a successful request to ChangeBankCardActivity.parseBankList, which
 * does all the parsing. On failure nothing runs, so the activity receives no call at all.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BankCardQueryCallback extends RequestCallBack<String> {
    final ChangeBankCardActivity activity;
    BankCardQueryCallback(ChangeBankCardActivity activity) {
    	this.activity = activity;
    }
    
    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		activity.parseBankList(json);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {

	}
}
