/*
 * Click handler that opens the scanning screen from CurrentStateTaoershouActivity and waits for it
 * to return a result.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

import com.zxing.activity.CaptureActivity;

// 跳转至扫描界面
  class CaptureScanClickListener implements View.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    CaptureScanClickListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(View v) {
      Intent intent =  new Intent(activity, CaptureActivity.class);  
      // The scan result comes back to the activity with request code 0.
      activity.startActivityForResult(intent,0);
    }
  }
