/*
 * Closes a Dialog passed as the message object and shows a success toast in the application
 * context; messages carrying anything else are ignored.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.talvovo.base.BaseApplication;
import com.talvovo.util.UiUtil;

class CacheClearHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// The instanceof test already rejects null, so only real Dialog objects reach the cast.
		if (msg.obj instanceof Dialog && msg.obj != null) {
			((Dialog) msg.obj).dismiss();
			UiUtil.showToast(BaseApplication.getAppContext(), "清理成功");
		}
	}
}
