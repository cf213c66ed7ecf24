/*
 * Handles the reply to the payment request of ChooseBusinessWayActivity. When isThirdParty is set,
 * the JSON goes to onAliPayLoaded unparsed and loadingDialog8 is left open. Otherwise the reply is
 * parsed as a BaseBean. Code "100" opens ReleaseSucessActivity with IS_PAY true and closes this
 * screen; any other code toasts the server message.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.activities.ReleaseSucessActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

 // 支付请求回调
  class ChooseBusinessWayPayCallback extends RequestCallBack<String> {

    final ChooseBusinessWayActivity activity;
    @SuppressWarnings("unused")
    ChooseBusinessWayPayCallback(ChooseBusinessWayActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      // Failure shows the default toast and keeps this screen open.
      activity.loadingDialog8.dismiss();
      UiUtil.showDefaultToast(activity);
      return;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      String json = responseInfo.result;
      LogUtils.log("!!!!!!!!!!支付返回的json", json);
      if (activity.isThirdParty) {
        activity.onAliPayLoaded(json);
        return;
      } else {
        BaseBean postBaseBean = activity.gson.fromJson(json, BaseBean.class);
        // Dismiss errors are swallowed, so a dialog that is already gone does not stop the result
        // handling below.
        try {
          activity.loadingDialog8.dismiss();
        } catch (Exception e) {
        }
        if ("100".equals(postBaseBean.code)) {
          activity.intent=new Intent(activity, ReleaseSucessActivity.class);
          activity.intent.putExtra("IS_PAY", true);
          activity.startActivity(activity.intent);
          activity.finish();
        } else {
          UiUtil.showToast(activity, postBaseBean.message);
        }
      }
    }
  }
