/*
 * Shows a network error toast on the activity held by TaoDetailHandler2.
 */
package com.talvovo.app_talvovo;

import com.talvovo.util.UiUtil;

class NetworkErrorRunnable2 implements Runnable {
    final TaoDetailHandler2 handler;

    NetworkErrorRunnable2(TaoDetailHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        UiUtil.showToast(handler.activity, "网络异常，请重新请求");
    }
}
