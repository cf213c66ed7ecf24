/*
 * Click handler that opens SetPasswordActivity to set the payment password, passing a title and
 * the mobile number from the loaded order.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class SetPasswordClickListener implements View.OnClickListener {

  final ChooseBusinessWayActivity activity;
  @SuppressWarnings("unused")
  SetPasswordClickListener(ChooseBusinessWayActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
            // 准备支付密码设置界面的 Intent
      activity.intent=new Intent(activity, SetPasswordActivity.class);
      activity.intent.putExtra("title", "支付密码设置");
      // orderBean.data must be loaded before this click, or reading mobile throws.
      activity.intent.putExtra("mobile", activity.orderBean.data.mobile);
      activity.startActivity(activity.intent);
    }};
