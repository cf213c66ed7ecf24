/*
 * Dialog button handler on the detail screen that opens RechargeActivity through the activity's
 * shared intent field. The detail activity is not finished.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeDialogListener implements DialogInterface.OnClickListener {

    final OldTaoDetailActivity activity;

    RechargeDialogListener(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 打开充值界面
        activity.intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(activity.intent);
    }
}
