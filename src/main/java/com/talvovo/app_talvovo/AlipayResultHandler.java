/*
 * Turns messages posted to this handler into toasts on the recharge screen. A message with what 1
 * must carry the raw payment result string in obj, which PayResult parses; its status then picks
 * one of three toasts. A message with what 2 shows obj directly, and any other code is ignored.
 */
package com.talvovo.app_talvovo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.talvovo.util.LogUtils;

class AlipayResultHandler extends Handler {
	final RechargeActivity activity;

	AlipayResultHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			LogUtils.log("!!!!!!调用支付接口，获取支付结果2", payResult.toString());
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else {
				// Status 8000 gets its own toast saying the result is still being confirmed,
				// rather than being counted as a failure.
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
							.show();
				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		default:
			break;
		}
	}
}
