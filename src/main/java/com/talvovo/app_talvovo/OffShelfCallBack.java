/*
 * Handles the reply to a take-down request. Code "100" shows success, resets pageNum to 1 and
 * reloads the release list through loadUrl with type 3. Any other code toasts the server message,
 * and a network failure shows the default toast.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

/** 
 * 下架后的回调
 */
class OffShelfCallBack extends RequestCallBack<String> {
	final BuyerActivity activity;

	OffShelfCallBack(BuyerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseBean bean = activity.gson.fromJson(arg0.result, BaseBean.class);
		LogUtils.print("下架json", arg0.result);
		if ("100".equals(bean.code)) {
			UiUtil.showToast(activity, "下架成功");
			// The reload must start from the first page, not from the page that load-more had
			// reached.
			activity.pageNum = 1;// 复位
			activity.loadUrl(activity.releaseUrl, 3);// 刷新列表
		} else {
			UiUtil.showToast(activity, bean.message);
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
	}
}
