/*
 * Ends the order request in RechargeActivity: on success the body goes to onOrderResponse and the
 * progress dialog is closed afterwards. A failure closes the dialog and shows an error toast.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class RechargeOrderCallback extends RequestCallBack<String> {
    final RechargeActivity activity;

    RechargeOrderCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "网络出错，提交订单失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.log("!!!!!!!!json", arg0.result);
        // onOrderResponse runs while the dialog is still up.
        activity.onOrderResponse(arg0.result);
        activity.progressDialog.dismiss();
    }


}
