/*
 * Handles the ad response. A network failure shows the footer and hides the loading layout. An
 * unparseable body does the same and also shows a toast. A body with code "100" is passed to
 * parseAdvResponse, and any other code changes nothing.
 */
package com.talvovo.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.UiUtil;

class ListResponseCallback extends RequestCallBack<String> {
	
	final TaoErShouFragment fragment;
	
	ListResponseCallback(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}

	private BaseBean baseBean;

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.footerLayout.setVisibility(View.VISIBLE);
		fragment.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		try {
			baseBean = fragment.gson.fromJson(responseInfo.result, BaseBean.class);
			// Gson returns null for an empty body, so this sends that case into the same error
			// path as a parse failure.
			if (baseBean == null) throw new IllegalStateException("empty response");
		} catch (Exception e) {
			UiUtil.showToast(fragment.mainActivity, "网络出错");
			fragment.footerLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
			return;
		}
		if ("100".equals(baseBean.code)) {
			fragment.parseAdvResponse(responseInfo.result);
		}
	}
}
