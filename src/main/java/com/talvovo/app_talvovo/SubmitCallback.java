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
      if ("100".equals(activity.baseBean.code)) {
        activity.priceAgreed = true;
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

        if (activity.orderStatus.intValue() == 29) {
          activity.finish();
        } else {
          LogUtils.log("getTag()为空？？？？？", String.valueOf(activity.currentView.getTag() == null));
          activity.launchIntent = new Intent(activity,CurrentStateTaoershouActivity.class);
          activity.launchIntent.putExtra("order_id", activity.orderId);
          activity.launchIntent.putExtra("deal", activity.dealType);
          activity.launchIntent.putExtra("url", activity.webUrl);
          activity.launchIntent.putExtra("jiaoyi_method",
              activity.jiaoyiMethod);
          activity.startActivity(activity.launchIntent);
          
        if (activity.posted) {
          activity.launchIntent = new Intent(activity,
              CurrentStateTaoershouActivity.class);
          activity.reasonItems = new String[activity.orderBean.data.why_arr
              .size()];
          activity.reasonKeys = new String[activity.orderBean.data.why_arr
              .size()];
          for (int i = 0; i < activity.orderBean.data.why_arr.size(); i++) {
            activity.reasonItems[i] = activity.orderBean.data.why_arr
                .get(i).why;
            activity.reasonKeys[i] = activity.orderBean.data.why_arr
                .get(i).key;
          }
          activity.launchIntent.putExtra("select_items",
              activity.reasonItems);
          activity.launchIntent.putExtra("select_keys",
              activity.reasonKeys);
          activity.launchIntent.putExtra("order_id", activity.orderId);
          activity.launchIntent.putExtra("deal", activity.dealType);
          activity.launchIntent.putExtra("url", activity.webUrl);
          activity.launchIntent.putExtra("jiaoyi_method",
              activity.jiaoyiMethod);
          if ("yes"
              .equals(activity.orderBean.data.check_need_huifu)) {
            activity.launchIntent.putExtra("t", activity.orderData.t);
            activity.launchIntent.putExtra("t_key",
                activity.orderData.t_key);
            activity.launchIntent.putExtra("FIST_TIME", false);
            activity.launchIntent.putExtra("AGAGIN", true);
          }
          if ("1".equals(activity.dealType)) {
            activity.launchIntent.putExtra("do", "3");
          } else if ("2".equals(activity.dealType)) {
            activity.launchIntent.putExtra("do", "5");
          }
        activity.launchIntent.putExtra("BUYED_ORDER_ID", 2);
          activity.startActivity(activity.launchIntent);
        }
          activity.finish();
        }
      } else {
        activity.priceAgreed = false;
        Toast.makeText(activity, activity.baseBean.message, Toast.LENGTH_SHORT)
            .show();
      }
    }
  }
