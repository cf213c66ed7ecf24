/*
 * Handles the response to a request made from TaoDetailActivity: it closes the progress dialog,
 * and on result code "100" opens ChooseBusinessWayActivity with the buy URL given at construction;
 * any other code shows the server message.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.UiUtil;

class BusinessWayCallback extends RequestCallBack<String> {
    final TaoDetailActivity activity;
    private final String buyGoUrl;

    BusinessWayCallback(TaoDetailActivity activity, String buyGoUrl) {
        this.activity = activity;
        this.buyGoUrl = buyGoUrl;
    }


    @Override
    public void onFailure(HttpException arg0, String arg1) {
        UiUtil.showDefaultToast(activity);
        // Any exception from dismiss is swallowed, so the error toast above still shows and the
        // callback ends normally.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // The body is parsed as BaseBean before the dialog is closed, and only its code and
        // message are read.
        BaseBean queryBean = activity.gson.fromJson(arg0.result, BaseBean.class);
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }

        if ("100".equals(queryBean.code)) {
            activity.loginIntent = new Intent(activity, ChooseBusinessWayActivity.class);
            activity.loginIntent.putExtra("buy_go_url", buyGoUrl);
            activity.startActivity(activity.loginIntent);
        } else {
            UiUtil.showToast(activity, queryBean.message);
        }
    }
}
