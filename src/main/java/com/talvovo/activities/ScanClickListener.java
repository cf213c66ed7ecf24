/*
 * Opens the zxing CaptureActivity for a result with request code 0, which the release activity
 * must match when it handles the result.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

import com.zxing.activity.CaptureActivity;

class ScanClickListener implements View.OnClickListener {

    final JishouReleaseActivity activity;

    ScanClickListener(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 转扫码界面
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
