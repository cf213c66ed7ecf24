/*
 * Handles a submit reply for CurrentStateTaoershouActivity. Failure toasts the error text and
 * closes loadingDialog9. Code "100" sets priceAgreed and reopens the order state screen with the
 * same order_id, deal, jiaoyi_method and url, then closes this one. Any other code clears
 * priceAgreed and toasts the server message.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;

class SubmitSimpleCallback extends RequestCallBack<String> {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    SubmitSimpleCallback(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      Toast.makeText(activity, arg1, Toast.LENGTH_SHORT).show();
      activity.loadingDialog9.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      String json = responseInfo.result;
      LogUtils.log("json", "@!#@!#H@!K#H@!KJH#@!KJH#!K@JHIK");
      LogUtils.log("json", String.valueOf(responseInfo.result == null));
      LogUtils.log("json", json);
      // The dialog closes before parsing, so it is gone even if fromJson throws.
      activity.loadingDialog9.dismiss();
      // The reply overwrites the shared baseBean that the other callbacks of this activity also
      // write.
      activity.baseBean = activity.gson.fromJson(json, BaseBean.class);
      LogUtils.log("postBaseBean.code", activity.baseBean.code);
      if ("100".equals(activity.baseBean.code)) {
        activity.priceAgreed = true;
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        // The new screen gets the same extras this one was built from, so it shows the same order
        // after the submit.
        activity.intent = new Intent(activity,
            CurrentStateTaoershouActivity.class);
        activity.intent.putExtra("order_id", activity.orderId);
        activity.intent.putExtra("deal", activity.dealType);
        activity.intent.putExtra("jiaoyi_method",
            activity.jiaoyiMethod);
        activity.intent.putExtra("url", activity.stateUrl);
        // Starting the new instance before finish lets it replace the current screen.
        activity.startActivity(activity.intent);
        activity.finish();
      } else {
        activity.priceAgreed = false;
        Toast.makeText(activity, activity.baseBean.message, Toast.LENGTH_SHORT)
            .show();
      }
    }
  }
