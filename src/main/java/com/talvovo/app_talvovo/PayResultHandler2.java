/*
 * Handler for the pay flow of OldChooseBusinessWayActivity. A message with what 1 carries
 * PayRunnable2's raw result string, which is wrapped in PayResult and reported by status. A
 * message with what 2 carries CheckAccountRunnable2's boolean and is shown as a toast. Other codes
 * are ignored.
 */
package com.talvovo.app_talvovo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.talvovo.util.LogUtils;

class PayResultHandler2 extends Handler {
    final OldChooseBusinessWayActivity activity;

    PayResultHandler2(OldChooseBusinessWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult result = new PayResult((String) msg.obj);
                LogUtils.log("!!!!!!调用支付接口，获取支付结果2", result.toString());
                String resultInfo = result.getResult();// 同步返回需要验证的信息
                String resultStatus = result.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                    // Only the 9000 status closes the activity. Status 8000 shows a "confirming"
                    // toast and any other status shows a failure toast; both leave the screen
                    // open.
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
