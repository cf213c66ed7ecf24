/*
 * Ends a bank card change request for ChangeBankCardActivity. Both outcomes dismiss loadingDialog.
 * A success also logs the response JSON and passes it to handleModifyResult.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class BankCardUpdateCallback extends RequestCallBack<String> {
    final ChangeBankCardActivity activity;
    
    BankCardUpdateCallback(ChangeBankCardActivity activity) {
      this.activity = activity;
    }
    
    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {// 正常通信
		// The dialog is dismissed before the result is handled, so it closes whatever
		// handleModifyResult then does.
		activity.loadingDialog.dismiss();
		String modifyJson = responseInfo.result;
		LogUtils.log("!!!!!!!!!!!!!!更改银行卡json", modifyJson);
		activity.handleModifyResult(modifyJson);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {// 通信失败
		activity.loadingDialog.dismiss();
	}
}
