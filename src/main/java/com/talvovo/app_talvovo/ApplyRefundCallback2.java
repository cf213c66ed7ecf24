/*
 * Handles the server reply to the refund or return request sent from ApplyTuiHuoTuiKuanActivity. A
 * failure closes the loading dialog and shows a network error toast. A success parses the JSON
 * into a BaseBean on the activity, closes the dialog, and then either finishes the screen or moves
 * on to the order state screen.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;

  class ApplyRefundCallback2 extends RequestCallBack<String>{
    /**
     * Built fresh on each successful reply and used only for navigation.
     */
    private Intent intent;
    final ApplyTuiHuoTuiKuanActivity activity;
    @SuppressWarnings("unused")
    ApplyRefundCallback2(ApplyTuiHuoTuiKuanActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      activity.loadingDialog.dismiss();
      Toast.makeText(activity, "网络出错，请稍后再试", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      String json = responseInfo.result;
      LogUtils.log("json!!!!!!!!!", responseInfo.result);
      // The parsed reply is written to activity.response, so the activity holds the latest result
      // after this call.
      activity.response = activity.gson.fromJson(json, BaseBean.class);
      activity.loadingDialog.dismiss();
      // Only code "100" counts as success; any other code shows the server's message and leaves
      // the screen open.
      if ("100".equals(activity.response.code)) {
        // When isJs is set the screen just closes; otherwise CurrentStateTaoershouActivity opens
        // with the deal, order_id and jiaoyi_method extras before finishing.
        if (activity.isJs) {
          activity.finish();
        } else {
          intent = new Intent(activity, CurrentStateTaoershouActivity.class);
          intent.putExtra("deal", activity.deal);
          intent.putExtra("order_id", activity.orderId);
          intent.putExtra("jiaoyi_method", activity.jiaoyiMethod);
          activity.startActivity(intent);
          activity.finish();
          Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(activity, activity.response.message, Toast.LENGTH_SHORT).show();
      }


    }

  }
