/*
 * Handles a submit reply for CurrentStateTaoershouActivity and decides where to go next. Failure
 * toasts the error text and closes loadingDialog9. On code "100" it sets priceAgreed, then closes
 * the screen when the order state is 29. For any other state it reopens the order state screen,
 * or, when reviewApplySubmitted is set, opens it with the why_arr reasons and review extras. Any
 * other code clears priceAgreed and toasts the server message.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;

class SubmitCallback extends RequestCallBack<String> {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    SubmitCallback(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
      // arg1 is the failure text from the HTTP layer, shown unchanged.
      Toast.makeText(activity, arg1, Toast.LENGTH_SHORT).show();
      activity.loadingDialog9.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      String json = responseInfo.result;
      
      LogUtils.log("json", "@!#@!#H@!K#H@!KJH#@!KJH#!K@JHIK");
      LogUtils.log("json", String.valueOf(responseInfo.result == null));
      LogUtils.log("json", json);
      activity.loadingDialog9.dismiss();
      activity.baseBean = activity.gson.fromJson(json, BaseBean.class);
      // priceAgreed tracks the last reply: true on code "100", false otherwise.
      if ("100".equals(activity.baseBean.code)) {
        activity.priceAgreed = true;
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

        // State 29 closes this screen without opening another.
        if (activity.orderState.intValue() == 29) {
          activity.finish();
        } else {
          LogUtils.log("getTag()为空？？？？？", String.valueOf(activity.bindView.getTag() == null));
          // This intent is started only when reviewApplySubmitted is false; otherwise the branch
          // below replaces it.
          activity.intent = new Intent(activity,CurrentStateTaoershouActivity.class);
          activity.intent.putExtra("order_id", activity.orderId);
          activity.intent.putExtra("deal", activity.dealType);
          activity.intent.putExtra("url", activity.stateUrl);
          activity.intent.putExtra("jiaoyi_method",
              activity.jiaoyiMethod);
          if (!activity.reviewApplySubmitted) {
            activity.startActivity(activity.intent);
          }
          
        // With reviewApplySubmitted set, a new intent carries why_arr as two parallel arrays:
        // selectItems holds each why and selectKeys the key at the same index.
        if (activity.reviewApplySubmitted) {
          activity.intent = new Intent(activity,
              CurrentStateTaoershouActivity.class);
          // Both arrays are sized from why_arr, so an empty list sends two empty arrays.
          activity.selectItems = new String[activity.orderBean.data.why_arr
              .size()];
          activity.selectKeys = new String[activity.orderBean.data.why_arr
              .size()];
          for (int i = 0; i < activity.orderBean.data.why_arr.size(); i++) {
            activity.selectItems[i] = activity.orderBean.data.why_arr
                .get(i).why;
            activity.selectKeys[i] = activity.orderBean.data.why_arr
                .get(i).key;
          }
          activity.intent.putExtra("select_items",
              activity.selectItems);
          activity.intent.putExtra("select_keys",
              activity.selectKeys);
          activity.intent.putExtra("order_id", activity.orderId);
          activity.intent.putExtra("deal", activity.dealType);
          activity.intent.putExtra("url", activity.stateUrl);
          activity.intent.putExtra("jiaoyi_method",
              activity.jiaoyiMethod);
          // When check_need_huifu is "yes", the t and t_key values from orderData are added, along
          // with FIST_TIME false and AGAGIN true.
          if ("yes"
              .equals(activity.orderBean.data.check_need_huifu)) {
            activity.intent.putExtra("t", activity.orderData.t);
            activity.intent.putExtra("t_key",
                activity.orderData.t_key);
            activity.intent.putExtra("FIST_TIME", false);
            activity.intent.putExtra("AGAGIN", true);
          }
          // dealType "1" sends do "3" and "2" sends do "5"; any other value sends no do extra.
          if ("1".equals(activity.dealType)) {
            activity.intent.putExtra("do", "3");
          } else if ("2".equals(activity.dealType)) {
            activity.intent.putExtra("do", "5");
          }
        // BUYED_ORDER_ID is always 2 on this path.
        activity.intent.putExtra("BUYED_ORDER_ID", 2);
          activity.startActivity(activity.intent);
        }
          // Every non-29 success ends by closing this screen, whether or not a new one was
          // started.
          activity.finish();
        }
      } else {
        activity.priceAgreed = false;
        Toast.makeText(activity, activity.baseBean.message, Toast.LENGTH_SHORT)
            .show();
      }
    }
  }
