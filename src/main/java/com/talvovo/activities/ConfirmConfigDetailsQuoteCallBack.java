/*
 * Handles the quote-confirmation response for ConfirmConfigDetailsActivity and moves on to
 * EndQuoteActivity. Both outcomes dismiss the loading dialog inside a try block, so a missing
 * dialog or a failed dismiss does not stop the callback. A success stores the parsed ResultBean on
 * the activity, copies the quote ids from priceBean when it exists, clears isQuoting and finishes
 * the screen.
 */
package com.talvovo.activities;

import android.content.Intent;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.ResultBean;
import com.talvovo.util.LogUtils;

class ConfirmConfigDetailsQuoteCallBack extends RequestCallBack<String> {
    final ConfirmConfigDetailsActivity activity;

    ConfirmConfigDetailsQuoteCallBack(ConfirmConfigDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Replaced with a new instance on every success rather than shared with the activity.
     */
    Gson gson;

    @Override
    public void onFailure(HttpException error, String msg) {
        try {
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            // 忽略关闭对话框时的异常
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        gson = new Gson();
        try {
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            // 忽略关闭对话框时的异常
        }

        activity.resultBean = gson.fromJson(responseInfo.result, ResultBean.class);
        LogUtils.log("resultBean2.code", activity.resultBean.code);
        Intent intent = new Intent(activity, EndQuoteActivity.class);
        // Without priceBean the intent carries no extras, yet EndQuoteActivity is still started.
        if (activity.priceBean != null) {
            intent.putExtra("gid", activity.priceBean.data.gid);
            intent.putExtra("property_ids", activity.priceBean.data.property_ids);
            intent.putExtra("desc_ids", activity.priceBean.data.desc_ids);
            intent.putExtra("pj_ids", activity.priceBean.data.pj_ids);
            intent.putExtra("NATIVE", activity.isNative);
        }
        // Cleared only on success; the failure path leaves isQuoting unchanged.
        activity.isQuoting = false;
        activity.startActivity(intent);
        activity.finish();
    }
}
