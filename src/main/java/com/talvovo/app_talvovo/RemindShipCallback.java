/*
 * Handles the reply to the ship reminder request from CurrentStateTaoershouActivity, closing
 * loadingDialog9 on both paths. On failure or a code other than "100", the button label is reset
 * and a toast explains. Code "100" switches the tip text to the reminded string and hides the
 * remind button and buyerAutoLayout.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;

// 提醒发货
  class RemindShipCallback extends RequestCallBack<String> {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    RemindShipCallback(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      activity.loadingDialog9.dismiss();
      // The button label is set back to its plain text so the user can send the reminder again.
      activity.remindSellerBtn.setText("提醒发货");
      Toast.makeText(activity, "网络出错，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      String json = responseInfo.result;
      LogUtils.log("提醒发货json", responseInfo.result);
      activity.loadingDialog9.dismiss();
      // The reply replaces activity.baseBean, a field that the other reply callbacks of this
      // activity also overwrite.
      activity.baseBean = activity.gson.fromJson(json, BaseBean.class);
      if ("100".equals(activity.baseBean.code)) {
        Toast.makeText(activity, "提醒成功", Toast.LENGTH_SHORT).show();
        activity.autoTipText.setText(activity.getResources().getString(R.string.sellerShipReminded));
        // Once hidden, the reminder cannot be sent again from this screen.
        activity.remindSellerBtn.setVisibility(View.GONE);
        activity.buyerAutoLayout.setVisibility(View.GONE);
      } else {
        activity.remindSellerBtn.setText("提醒发货");
        Toast.makeText(activity, activity.baseBean.message, Toast.LENGTH_SHORT)
            .show();
      }
    }
  }
