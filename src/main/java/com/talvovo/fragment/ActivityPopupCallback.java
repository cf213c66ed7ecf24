/*
 * Handles the activity-popup response. Only a body whose BaseBean code is "100" is used: it is
 * parsed again as ActBean into fragment.activityBean and saved raw under "HUODONG_JSON".
 * showAdvIfNeeded is called after that, so it sees the new bean. Network failures and any
 * exception while parsing are ignored, which leaves the previous bean in place.
 */
package com.talvovo.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.ActBean;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;

class ActivityPopupCallback extends RequestCallBack<String> {
	
	final TaoErShouFragment fragment;
	
	ActivityPopupCallback(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			LogUtils.log("活动弹框地址json", responseInfo.result);
			BaseBean baseBean = fragment.gson.fromJson(responseInfo.result,BaseBean.class);
			if ("100".equals(baseBean.code)) {
				fragment.activityBean = fragment.gson.fromJson(responseInfo.result, ActBean.class);
				PreferenceStore.putString(fragment.mainActivity, "HUODONG_JSON", responseInfo.result);
				fragment.showAdvIfNeeded();
			}
		} catch (Exception e) {
		}
	}
}
