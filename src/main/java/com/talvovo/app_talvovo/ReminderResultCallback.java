/*
 * Handles a reply for CurrentStateTaoershouActivity. Code "100" calls showLoadingDialog, other
 * codes toast the server message, and failures toast a network error. loadingDialog9 is dismissed
 * first on both paths.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;

  class ReminderResultCallback extends RequestCallBack<String> {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    ReminderResultCallback(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      activity.loadingDialog9.dismiss();
      Toast.makeText(activity, "网络出错，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      // The dialog closes before parsing, so it goes away even if fromJson throws.
      activity.loadingDialog9.dismiss();
      String json = responseInfo.result;
      LogUtils.log("json!!!!!!!!!", responseInfo.result);
      // Stores the parsed reply in the shared baseBean field, replacing whatever an earlier
      // callback left there.
      activity.baseBean = activity.gson
          .fromJson(json, BaseBean.class);
      if ("100".equals(activity.baseBean.code)) {
        // A success only calls showLoadingDialog; nothing else changes here.
        activity.showLoadingDialog();
      } else {
        Toast.makeText(activity, activity.baseBean.message, Toast.LENGTH_SHORT)
            .show();
      }
    }
  }
