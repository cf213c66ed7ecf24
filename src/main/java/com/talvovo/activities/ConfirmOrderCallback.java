/*
 * Handles the server reply to a price confirmation on the order list activity. A network failure
 * shows the default toast. Code "100" resets paging to page one, empties the release list and
 * reloads; any other code shows the server message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

//确认请求的回调
class ConfirmOrderCallback extends RequestCallBack<String> {
	final JiShouOrderListActivity activity;
	
	ConfirmOrderCallback(JiShouOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.debug("json!!!!!", arg0.result);
		BaseBean base=activity.gson.fromJson(arg0.result, BaseBean.class);
		
		if ("100".equals(base.code)) {
			UiUtil.showToast(activity, "确认成功");
			
			//请求完成后，还原几个重要参数的值，代表开始再次加载一个全新的页面
			activity.page=1;
			// Here the list and adapter are null-checked, so if either is absent the page still
			// resets and loadList still runs.
			if(activity.releaseList!=null){
				activity.releaseList.clear();
			}
			activity.loadingMore=false;
			if(activity.adapter!=null){
				activity.adapter.notifyDataSetChanged();
			}
			activity.loadList();
			
		}else {
			UiUtil.showToast(activity, base.message);
		}
		
	}
	
}
