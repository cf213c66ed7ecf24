/*
 * Handles the cancel button on a row in the canceling state. It reads the row position from the
 * view's tag and asks the activity to show a confirm dialog carrying that order's cancel_do_url,
 * sn and check_action.
 */
package com.talvovo.activities;

import android.view.View;

import com.talvovo.util.LogUtils;

//“发布中”界面“取消”点击事件监听器
class CancelReleaseClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	CancelReleaseClickListener(OrderListAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		int mPostion=(Integer) v.getTag();
		LogUtils.debug("mPostion", String.valueOf(mPostion));
		LogUtils.debug("cancel_do_url", adapter.activity.releaseList.get(mPostion).cancel_do_url);
		
		adapter.activity.showConfirmDialog(adapter.activity, "确定取消订单", "确定", "稍后再说", adapter.activity.releaseList.get(mPostion).cancel_do_url, adapter.activity.releaseList.get(mPostion).sn, adapter.activity.releaseList.get(mPostion).check_action);
	}
	
}
