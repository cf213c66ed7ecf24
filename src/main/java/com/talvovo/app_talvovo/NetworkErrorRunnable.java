/*
 * Shows the network error toast for TaoDetailHandler's activity; TaoDetailHandler posts it through
 * runOnUiThread.
 */
package com.talvovo.app_talvovo;

import com.talvovo.util.UiUtil;

class NetworkErrorRunnable implements Runnable {

    final TaoDetailHandler handler;

    NetworkErrorRunnable(TaoDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        UiUtil.showToast(handler.activity, "网络异常，请重新请求");
    }
}
